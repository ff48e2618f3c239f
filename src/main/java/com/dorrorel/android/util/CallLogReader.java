package com.dorrorel.android.util;

import android.content.Context;
import android.database.Cursor;
import android.provider.CallLog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** Reads the phone's own call log, newest call first. */
public class CallLogReader {
	public static List readCallLog(Context context) {
		List list = new ArrayList();
		Cursor c = context.getContentResolver().query(CallLog.Calls.CONTENT_URI,
				new String[] { CallLog.Calls.TYPE, CallLog.Calls.NUMBER, CallLog.Calls.CACHED_NAME, CallLog.Calls.DATE, CallLog.Calls.DURATION },
				null, null, CallLog.Calls.DEFAULT_SORT_ORDER);
		if (c == null) {
			return list;
		}
		while (c.moveToNext()) {
			list.add(new CallLogEntry2(c.getInt(0), PhoneUtils.normalizeNumber(c.getString(1)), c.getString(2),
					new Date(c.getLong(3)), c.getLong(4)));
		}
		c.close();
		return list;
	}
}
