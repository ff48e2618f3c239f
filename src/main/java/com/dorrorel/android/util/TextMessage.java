/*
 * Holds one text message with sender, recipient, content and timestamp, and formats the time with
 * the shared formatters in ConferenceMessageItem.
 */
package com.dorrorel.android.util;

import java.util.Date;

public class TextMessage {
    private String from;
    private String to;
    private String content;
    private Date date;

    public TextMessage(String from, String to, String content, Date date) {
        this.from = from;
        this.to = to;
        this.content = content;
        this.date = date;
    }

    public String getFrom() {
        return this.from;
    }

    public String getContent() {
        return this.content;
    }

    public String getTimeText() {
        return ConferenceMessageItem.timeFormat.format(this.date);
    }

    public String getDateText() {
        return ConferenceMessageItem.dateTimeFormat.format(this.date);
    }

    /**
     * Sender and recipient must be non-empty, and content and date non-null; an empty content
     * string still counts as valid.
     */
    public boolean isValid() {
        return this.from != null && !this.from.equals("") && this.to != null && !this.to.equals("") && this.content != null && this.date != null;
    }

    /**
     * A valid message prints as four labeled lines. An invalid one prints just "invalid", so
     * toString never calls getDateText on a null date.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        if (isValid()) {
            sb.append("From: ").append(this.from);
            sb.append("\nTo: ").append(this.to);
            sb.append("\nContent: ").append(this.content);
            sb.append("\nDate: ").append(getDateText());
        } else {
            sb.append("invalid");
        }
        return sb.toString();
    }
}
