/*
 * Creates and versions the map.db SQLite database, which holds one map table with vsir and phone
 * text columns and an integer primary key.
 */
package com.dorrorel.android.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

class MapDatabaseHelper extends SQLiteOpenHelper{
	
    private static final String DATABASE_NAME = "map.db";
    private static final String TABLE_NAME = "map";
    private static final int DATABASE_VERSION = 1;
    
    MapDatabaseHelper(Context context) {
    	super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }
    
    @Override
	//创建映射表
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE " + TABLE_NAME + " (_id INTEGER PRIMARY KEY,vsir VARCHAR(15),phone VARCHAR(15))");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Any version change drops the table and recreates it empty, so stored mappings are lost
		// on upgrade.
		db.execSQL("DROP TABLE IF EXISTS "+ TABLE_NAME);
		onCreate(db);
	}
}
