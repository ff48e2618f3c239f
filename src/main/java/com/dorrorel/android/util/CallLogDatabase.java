/*
 * Wraps the SQLite call-log table: open creates the helper and a writable database, and insert,
 * the delete methods and queryByUser all go through that database, so open must come before them
 * and close after. Inserting flattens a CallDetails into columns, storing the date as compact text
 * and the type as its enum name. queryByUser reverses this, rebuilding each row into a CallDetails
 * and wrapping it with its row id in a CallLogEntry.
 */
package com.dorrorel.android.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class CallLogDatabase {
	private Context context = null;
	private SQLiteDatabase database = null;
	private CallLogOpenHelper helper = null;
	
	public CallLogDatabase(Context c){
		context = c;
	}
	
	public long insert(CallDetails log){
		ContentValues values = new ContentValues();
		values.put(CallLogOpenHelper.COLUMN_USER, log.getUser());
		values.put(CallLogOpenHelper.COLUMN_TYPE, log.getTypeName());
		values.put(CallLogOpenHelper.COLUMN_CONTACT, log.getContact());
		values.put(CallLogOpenHelper.COLUMN_DATE, log.getDateText());
		values.put(CallLogOpenHelper.COLUMN_DURATION, log.getDuration());
		// Returns the new row id, or -1 when SQLite reports that the insert failed.
		return database.insert(CallLogOpenHelper.TABLE_NAME, 
				CallLogOpenHelper.COLUMN_ID, values);
	}
	
	public void open() {
		helper = new CallLogOpenHelper(context);
		database = helper.getWritableDatabase();
	}
	
	/**
	 * Each delete method reports true only when at least one row was removed.
	 */
	public boolean deleteById(long id){
		return database.delete(CallLogOpenHelper.TABLE_NAME, CallLogOpenHelper.COLUMN_ID 
				+ "='" + id + "'", null) > 0;
	}
	
	public boolean deleteByUser(String user){
		return database.delete(CallLogOpenHelper.TABLE_NAME, CallLogOpenHelper.COLUMN_USER 
				+ "=?", new String[] { String.valueOf(user) }) > 0;
	}
	
	public boolean deleteByUserAndContact(String user, String contact){
		return database.delete(CallLogOpenHelper.TABLE_NAME, CallLogOpenHelper.COLUMN_USER 
				+ "=? AND " + CallLogOpenHelper.COLUMN_CONTACT
				+ "=?", new String[] { String.valueOf(user), String.valueOf(contact) }) > 0;
	}
	
	public List queryByUser(String user) {
		String type = null;
		String contact = null;
		String callDate = null;
		long duration = 0;
		CallLogEntry log = null;
		List logList = new ArrayList();
		String sql = CallLogOpenHelper.COLUMN_USER + "=?";
		
		// With a null projection every column is returned, and because _id is the primary key,
		// distinct never merges two rows. Rows come back in the database's own order, not sorted
		// by date.
		Cursor c = database.query(true, CallLogOpenHelper.TABLE_NAME,
				null, sql, new String[] { String.valueOf(user) }, null, null, null, null);
		if (c != null) {
			while (c.moveToNext()) {
				type = c.getString(c.getColumnIndex(CallLogOpenHelper.COLUMN_TYPE));
				contact = c.getString(c.getColumnIndex(CallLogOpenHelper.COLUMN_CONTACT));
				callDate = c.getString(c.getColumnIndex(CallLogOpenHelper.COLUMN_DATE));
				duration = c.getLong(c.getColumnIndex(CallLogOpenHelper.COLUMN_DURATION));
				Logger.debug("CallLogDatabaseAdapter", "date=" + callDate);
				// The user argument, not the stored column, fills the record's user. The duration
				// goes back through text so that every row passes through the string constructor's
				// parsing and date handling.
				CallDetails record = new CallDetails(user, type,
						contact, callDate, String.valueOf(duration));
				log = new CallLogEntry(c.getLong(c
						.getColumnIndex(CallLogOpenHelper.COLUMN_ID)), record);
				logList.add(log);
			}
			c.close();
			return logList;
		} else {
			return logList;
		}
	}
	
	public void close() {
		helper.close();
	}
}
