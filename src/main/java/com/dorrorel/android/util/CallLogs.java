/*
 * Static one-shot access to the call log: each method builds a fresh CallLogDatabase, opens it,
 * runs a single operation, closes it and returns the result, so callers handle no connection
 * lifecycle. Results mirror the database class: insert returns the row id, queryByUser returns a
 * list of CallLogEntry objects, and each delete reports whether any row was removed.
 */
package com.dorrorel.android.util;

import android.content.Context;

import java.util.List;

public class CallLogs {
        public static long insert(Context context, CallDetails log) {
                long logId;
                CallLogDatabase adapter = new CallLogDatabase(context);

                adapter.open();

                logId = adapter.insert(log);

                adapter.close();

                return logId;
        }

        public static List queryByUser(Context context, String user) {
                List logList;
                CallLogDatabase adapter = new CallLogDatabase(context);

                adapter.open();

                // The list is built entirely from the cursor before close, so it stays usable
                // after the connection is released.
                logList = adapter.queryByUser(user);

                adapter.close();

                return logList;
        }

        public static boolean deleteById(Context context, long id) {
                boolean result;
                CallLogDatabase adapter = new CallLogDatabase(context);

                adapter.open();

                // An id with no matching row gives false rather than an exception.
                result = adapter.deleteById(id);

                adapter.close();

                return result;
        }

        public static boolean deleteByUserAndContact(Context context, String user,
                        String contact) {
                boolean result;
                CallLogDatabase adapter = new CallLogDatabase(context);

                adapter.open();

                result = adapter.deleteByUserAndContact(user, contact);

                adapter.close();

                return result;
        }

        public static boolean deleteByUser(Context context, String user) {
                boolean result;
                CallLogDatabase adapter = new CallLogDatabase(context);

                adapter.open();

                result = adapter.deleteByUser(user);

                adapter.close();

                return result;
        }
}
