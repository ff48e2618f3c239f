/*
 * Wraps one TextMessage as a conference list entry; getMessage returns it as given, possibly null.
 * The class also holds shared static SimpleDateFormat instances for timestamp, date-time, time and
 * date patterns.
 */
package com.dorrorel.android.util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

public class ConferenceMessageItem {
    private static final DateFormat fileTimestampFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS");
    static final DateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    static final DateFormat timeFormat = new SimpleDateFormat("HH:mm");
    private static final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private TextMessage message;

    public ConferenceMessageItem(TextMessage message) {
        this.message = message;
    }

    public TextMessage getMessage() {
        return message;
    }
}
