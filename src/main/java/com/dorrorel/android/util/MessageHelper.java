package com.dorrorel.android.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The store of chat messages, one table per device, keyed by the account (user). */
public class MessageHelper {
	private static final String TABLE_NAME = "message";

	private static class OpenHelper extends SQLiteOpenHelper {
		OpenHelper(Context context) {
			super(context, "message.db", null, 1);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL("CREATE TABLE " + TABLE_NAME + " (_id INTEGER PRIMARY KEY,"
					+ "user VARCHAR(30),contact VARCHAR(30),sender VARCHAR(30),receiver VARCHAR(30),"
					+ "type INTEGER,content TEXT,time INTEGER,status INTEGER,unread INTEGER)");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
			onCreate(db);
		}
	}

	private static SQLiteDatabase open(Context context) {
		return new OpenHelper(context.getApplicationContext()).getWritableDatabase();
	}

	/** Stores the message; a message that the user did not send is unread. Returns its id. */
	public static long insertMessage(Context context, String user, ChatMessage msg) {
		boolean outgoing = user != null && user.equals(msg.getFrom());
		msg.contact = outgoing ? msg.getTo() : msg.getFrom();
		ContentValues values = new ContentValues();
		values.put("user", user);
		values.put("contact", msg.contact);
		values.put("sender", msg.getFrom());
		values.put("receiver", msg.getTo());
		values.put("type", msg.getType().ordinal());
		values.put("content", msg.getContent());
		values.put("time", msg.getTime().getTime());
		values.put("status", msg.getStatus());
		values.put("unread", outgoing ? 0 : 1);
		SQLiteDatabase db = open(context);
		long id = db.insert(TABLE_NAME, "_id", values);
		db.close();
		return id;
	}

	/** The conversation of the user with the contact, oldest first. */
	public static List<MessageRecord2> listMessages(Context context, String user, String contact) {
		List<MessageRecord2> list = new ArrayList<MessageRecord2>();
		SQLiteDatabase db = open(context);
		Cursor c = db.query(TABLE_NAME, new String[] { "_id", "sender", "receiver", "type", "content", "time", "status", "contact" },
				"user=? AND contact=?", new String[] { String.valueOf(user), String.valueOf(contact) }, null, null, "time,_id");
		while (c.moveToNext()) {
			ChatMessage msg = new ChatMessage(c.getString(1), c.getString(2), MessageType.values()[c.getInt(3)],
					c.getString(4), new Date(c.getLong(5)));
			msg.setStatus(c.getInt(6));
			msg.contact = c.getString(7);
			list.add(new MessageRecord2(c.getLong(0), msg));
		}
		c.close();
		db.close();
		return list;
	}

	/** The contacts the user has conversations with, the latest conversation first. */
	public static List<String> listContacts(Context context, String user) {
		List<String> list = new ArrayList<String>();
		SQLiteDatabase db = open(context);
		Cursor c = db.query(TABLE_NAME, new String[] { "contact", "MAX(time) AS last" }, "user=?",
				new String[] { String.valueOf(user) }, "contact", null, "last DESC");
		while (c.moveToNext()) {
			list.add(c.getString(0));
		}
		c.close();
		db.close();
		return list;
	}

	/** Number of unread messages per contact. */
	public static Map<String, Integer> countContacts(Context context, String user) {
		Map<String, Integer> counts = new HashMap<String, Integer>();
		SQLiteDatabase db = open(context);
		Cursor c = db.query(TABLE_NAME, new String[] { "contact", "SUM(unread)" }, "user=?",
				new String[] { String.valueOf(user) }, "contact", null, null);
		while (c.moveToNext()) {
			counts.put(c.getString(0), Integer.valueOf(c.getInt(1)));
		}
		c.close();
		db.close();
		return counts;
	}

	public static void updateStatus(Context context, long id, int status) {
		ContentValues values = new ContentValues();
		values.put("status", status);
		update(context, values, "_id=?", new String[] { String.valueOf(id) });
	}

	public static void updateContent(Context context, long id, String content) {
		ContentValues values = new ContentValues();
		values.put("content", content);
		update(context, values, "_id=?", new String[] { String.valueOf(id) });
	}

	/** Marks the conversation with the contact read. */
	public static void updateStatusByContact(Context context, String user, String contact) {
		ContentValues values = new ContentValues();
		values.put("unread", 0);
		update(context, values, "user=? AND contact=?", new String[] { String.valueOf(user), String.valueOf(contact) });
	}

	/** Marks every message of the user read. */
	public static void updateStatusBySender(Context context, String user) {
		ContentValues values = new ContentValues();
		values.put("unread", 0);
		update(context, values, "user=?", new String[] { String.valueOf(user) });
	}

	/** Files still in transfer when the user signs in again have failed. */
	public static void resetFailedAttachments(Context context, String user) {
		ContentValues values = new ContentValues();
		values.put("status", 0);
		update(context, values, "user=? AND status=2", new String[] { String.valueOf(user) });
	}

	public static void deleteMessage(Context context, long id) {
		SQLiteDatabase db = open(context);
		db.delete(TABLE_NAME, "_id=?", new String[] { String.valueOf(id) });
		db.close();
	}

	public static void deleteConversation(Context context, String user, String contact) {
		SQLiteDatabase db = open(context);
		db.delete(TABLE_NAME, "user=? AND contact=?", new String[] { String.valueOf(user), String.valueOf(contact) });
		db.close();
	}

	private static void update(Context context, ContentValues values, String where, String[] args) {
		SQLiteDatabase db = open(context);
		db.update(TABLE_NAME, values, where, args);
		db.close();
	}
}
