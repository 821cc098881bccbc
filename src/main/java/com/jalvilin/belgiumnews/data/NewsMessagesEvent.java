package com.jalvilin.belgiumnews.data;

import java.util.List;

/**
 * Carries a batch of fetched messages for one paper and stores the given list reference as is.
 */
public class NewsMessagesEvent {

    private PaperEnum paper;
    private List<NewsMessage> messages;

    public NewsMessagesEvent(PaperEnum paper, List<NewsMessage> messages) {
        this.paper = paper;
        this.messages = messages;
    }

    public PaperEnum getPaper() {
        return paper;
    }

    public List<NewsMessage> getMessages() {
        return messages;
    }

    public void setMessages(List<NewsMessage> messages) {
        this.messages = messages;
    }
}
