package com.jalvilin.belgiumnews.data;

import java.util.List;

/**
 * Carries a batch of fetched messages and stores the given list reference as is.
 */
public class NewsMessagesEvent {

    private List<NewsMessage> messages;

    public NewsMessagesEvent(List<NewsMessage> messages) {
        this.messages = messages;
    }

    public List<NewsMessage> getMessages() {
        return messages;
    }

    public void setMessages(List<NewsMessage> messages) {
        this.messages = messages;
    }
}
