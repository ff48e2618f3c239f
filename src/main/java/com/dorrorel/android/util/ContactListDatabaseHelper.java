/*
 * Defines the table and column names that ContactListDatabaseAdapter uses, and creates the schema
 * at version 2: a contact table and a contact_group table. Each table is keyed by an INTEGER
 * PRIMARY KEY, so an insert returns that key as the row id. On creation it seeds one shared
 * contact under user "0" with a null comment and a null group id, which the adapter displays under
 * a resource name. An upgrade from version 1 only replaces that seeded row.
 */
package com.dorrorel.android.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

class ContactListDatabaseHelper extends SQLiteOpenHelper {
	public static final String CONTACT_TABLE_NAME = "contact";
	public static final String CONTACT_COLUMN_ID = "_id";
	public static final String CONTACT_COLUMN_USER = "user";
	public static final String CONTACT_COLUMN_CONTACT = "contact";
	public static final String CONTACT_COLUMN_COMMENT = "comment";
	public static final String CONTACT_COLUMN_GROUP_ID = "group_id";
	public static final String GROUP_TABLE_NAME = "contact_group";
	/**
	 * This is the same column name as CONTACT_COLUMN_GROUP_ID; in this table it is the primary key
	 * that contact rows point to.
	 */
	public static final String GROUP_COLUMN_ID = "group_id";
	public static final String GROUP_COLUMN_USER = "user";
	public static final String GROUP_COLUMN_GROUP_NAME = "group_name";
	private static final String DATABASE_NAME = "contact_list.db";
	private static final int DATABASE_VERSION = 2;
	
	ContactListDatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		String contactTableDef = "CREATE TABLE " + ContactListDatabaseHelper.CONTACT_TABLE_NAME 
			+ " (" + ContactListDatabaseHelper.CONTACT_COLUMN_ID + " INTEGER PRIMARY KEY"
				+ "," + ContactListDatabaseHelper.CONTACT_COLUMN_USER + " VARCHAR(15)"
				+ "," + ContactListDatabaseHelper.CONTACT_COLUMN_CONTACT + " VARCHAR(15)"
				+ "," + ContactListDatabaseHelper.CONTACT_COLUMN_COMMENT + " VARCHAR(20)"
				+ "," + ContactListDatabaseHelper.CONTACT_COLUMN_GROUP_ID + " INTEGER"
			+ ")";
		Logger.info("ContactListDatabaseAdapter", contactTableDef);
		String groupTableDef = "CREATE TABLE " + ContactListDatabaseHelper.GROUP_TABLE_NAME 
			+ " (" + ContactListDatabaseHelper.GROUP_COLUMN_ID + " INTEGER PRIMARY KEY"
				+ "," + ContactListDatabaseHelper.GROUP_COLUMN_USER + " VARCHAR(15)"
				+ "," + ContactListDatabaseHelper.GROUP_COLUMN_GROUP_NAME + " VARCHAR(30)"
			+ ")";
		Logger.info("ContactListDatabaseAdapter", groupTableDef);
		// The contact table has to exist before the seed insert below.
		db.execSQL(contactTableDef);
		db.execSQL(groupTableDef);
		// built-in service contact, shared by all users
		ContentValues values = new ContentValues();
		values.put(ContactListDatabaseHelper.CONTACT_COLUMN_USER, "0");
		values.put(ContactListDatabaseHelper.CONTACT_COLUMN_CONTACT, "5550100000");
		values.put(ContactListDatabaseHelper.CONTACT_COLUMN_COMMENT, (String)null);
		values.put(ContactListDatabaseHelper.CONTACT_COLUMN_GROUP_ID, (String)null);
        db.insert(ContactListDatabaseHelper.CONTACT_TABLE_NAME, ContactListDatabaseHelper.CONTACT_COLUMN_ID, values);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Only version 1 is handled. It deletes every row with the service number, whatever its
		// user, then inserts a fresh shared row and leaves the table definitions unchanged.
		if (oldVersion == 1) {
			db.delete(ContactListDatabaseHelper.CONTACT_TABLE_NAME, ContactListDatabaseHelper.CONTACT_COLUMN_CONTACT + "='5550100000'", null);
			ContentValues values = new ContentValues();
			values.put(ContactListDatabaseHelper.CONTACT_COLUMN_USER, "0");
			values.put(ContactListDatabaseHelper.CONTACT_COLUMN_CONTACT, "5550100000");
			values.put(ContactListDatabaseHelper.CONTACT_COLUMN_COMMENT, (String)null);
			values.put(ContactListDatabaseHelper.CONTACT_COLUMN_GROUP_ID, (String)null);
	        db.insert(ContactListDatabaseHelper.CONTACT_TABLE_NAME, ContactListDatabaseHelper.CONTACT_COLUMN_ID, values);
		}
	}
}
