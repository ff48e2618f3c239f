/*
 * Defines the call_log table schema and the column names that CallLogDatabase uses.
 * SQLiteOpenHelper calls onCreate the first time the file is opened and calls onUpgrade when
 * DATABASE_VERSION rises above the stored version.
 */
package com.dorrorel.android.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

class CallLogOpenHelper extends SQLiteOpenHelper {
	private static final String DATABASE_NAME = "call_log.db";
	/**
	 * Raising this number makes onUpgrade drop and recreate the table, discarding every stored
	 * call.
	 */
	private static final int DATABASE_VERSION = 1;
	public static final String TABLE_NAME = "call_log";
	public static final String COLUMN_ID = "_id";
	public static final String COLUMN_USER = "user";
	public static final String COLUMN_TYPE = "type";
	public static final String COLUMN_CONTACT = "contact";
	public static final String COLUMN_DATE = "date";
	public static final String COLUMN_DURATION = "duration";

	CallLogOpenHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// INTEGER PRIMARY KEY makes _id SQLite's row id, so insert assigns it automatically.
		String sql = "CREATE TABLE " + TABLE_NAME + " ("
				+ COLUMN_ID + " INTEGER PRIMARY KEY,"
				+ COLUMN_USER + " VARCHAR(15)," 
				+ COLUMN_TYPE + " VARCHAR(5)," 
				+ COLUMN_CONTACT + " VARCHAR(15)," 
				+ COLUMN_DATE + " VARCHAR(20)," 
				+ COLUMN_DURATION + " INTEGER)";
		db.execSQL(sql);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
		onCreate(db);
	}
}
