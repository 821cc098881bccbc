/*
 * Holds one feed item. The setters normalize their input: the title is trimmed and the message's
 * HTML is reduced to trimmed plain text, while the other fields are stored as given.
 */
package com.jalvilin.belgiumnews.data;

import android.os.Build;
import android.text.Html;

import java.util.Date;
import java.util.regex.Pattern;

public class NewsMessage {

    private String title;
    private String message;
    private String image;
    private String permaLink;
    private Date publishedDate;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        // The title must be non-null, because trim is called on it directly.
        this.title = title.trim();
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = cleanup_html(message);
    }

    private String cleanup_html(String message) {
        String retVal = message;

        if (message != null) {
            // Paragraph tags and self-closing img tags are stripped before the HTML is rendered to
            // text.
            retVal = retVal.replaceAll("<P>", "").replaceAll("<p>", "").replaceAll("</P>", "").replaceAll("</p>", "").replaceAll("<img .*?/>", "");
            // The match is greedy and uses DOTALL, so it runs from the first feedflare div to the
            // last closing div, across line breaks, and removes everything between them.
            Pattern pattern = Pattern.compile("<div class=\"feedflare\">(.*)?</div>", Pattern.DOTALL);
            retVal = pattern.matcher(retVal).replaceAll("");
            // API 24 and later take the flags argument; older versions use the single-argument
            // form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                retVal = Html.fromHtml(retVal, Html.FROM_HTML_MODE_LEGACY).toString();
            } else {
                retVal = Html.fromHtml(retVal).toString();
            }
            retVal = retVal.trim();
        }

        return retVal;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getPermaLink() {
        return permaLink;
    }

    public void setPermaLink(String permaLink) {
        this.permaLink = permaLink;
    }

    public Date getPublishedDate() {
        return publishedDate;
    }

    public void setPublishedDate(Date publishedDate) {
        this.publishedDate = publishedDate;
    }

}
