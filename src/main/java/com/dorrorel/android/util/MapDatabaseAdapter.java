/*
 * Reads and writes the phone-to-vsir table of map.db. open must come before either query method,
 * since it creates the helper and the writable database they use, and close releases the helper.
 */
package com.dorrorel.android.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class MapDatabaseAdapter {
	
	private Context context = null;
	private SQLiteDatabase database = null;
	private MapDatabaseHelper helper = null;
	
	public MapDatabaseAdapter(Context context) {
		this.context = context;
	}
	
	//打开数据库
	public void open() {
		helper = new MapDatabaseHelper(context);
		database = helper.getWritableDatabase();
	}
	
	//关闭数据库
	public void close() {
		helper.close();
	}
	
	//插入手机号与vsir的映射信息,插入成功返回true，否则返回false
	public boolean insertMapping(String vsir, String phone) {
		boolean result = false;
		// The table has no unique constraint, so this lookup is what keeps a second mapping for
		// the same phone out.
		if (phone != null && vsir != null && findVsirByPhone(phone) == null) {
			ContentValues values = new ContentValues(); 
			values.put("phone", phone);
			values.put("vsir", vsir);
	        long rowID = database.insert("map", "_id", values);
	        Logger.warn("MapDatabaseAdapter", "insertData: " + String.valueOf(rowID));
	        // SQLiteDatabase.insert returns -1 on failure, so only a positive row id counts as
	        // success.
	        if (rowID > 0) {
	        	result = true;
	        }
		}
		return result;
	}
	
	//返回查找到的vsir信息，若没有找到，则返回null
	public String findVsirByPhone(String phone) {
		String result = null;
		Cursor cursor = database.query(true, "map", null, "phone=?", new String[] { String.valueOf(phone) }, null, null, null, null);
		if(cursor != null){
			// If several rows match, the vsir of the last row read wins.
			while (cursor.moveToNext()) {
				result = cursor.getString(cursor.getColumnIndex("vsir"));
			}
			cursor.close();
		}
		Logger.warn("MapDatabaseAdapter", "map: " + result);
		return result;
	}
}
