/*
 * Stores crash records in the crashtable of a local SQLite file, opening and closing the database
 * for each insert.
 */
package com.testin.agent.base;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.testin.agent.db.CrashRecord;

/**
 * 缓存未上传的崩溃记录
 */
public final class DatabaseHelper extends SQLiteOpenHelper {

	public DatabaseHelper(Context context) {
		// Version 1 is fixed here, so onUpgrade runs only if this number is raised.
		super(context, "testin_agent.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// This runs once, when the database file is first created; every column except the id and
		// the two counts is text.
		db.execSQL("CREATE TABLE crashtable (_id INTEGER PRIMARY KEY AUTOINCREMENT, type TEXT, time TEXT, tag TEXT,"
				+ " dei TEXT, pro TEXT, mach TEXT, oti TEXT, msg TEXT, nwt TEXT, act TEXT, et TEXT, log TEXT, csc TEXT,"
				+ " cpun TEXT, file_path TEXT, crashed_num INTEGER, max_upload_num INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * synchronized serializes callers on this helper, and table must have crashtable's columns.
	 * Returns the new row id, or -1 when SQLite reports an error.
	 */
	public final synchronized long insert(String table, CrashRecord r) {
		ContentValues values = new ContentValues();
		values.put("type", r.getCrashType());
		values.put("time", r.getCrashTime());
		values.put("tag", r.getCrashTag());
		values.put("dei", r.getCrashDei());
		values.put("pro", r.getCrashPro());
		values.put("mach", r.getCrashMach());
		values.put("oti", r.getCrashOti());
		values.put("msg", r.getCrashMsg());
		values.put("nwt", r.getCrashNwt());
		values.put("act", r.getCrashAct());
		values.put("et", r.getCrashEt());
		values.put("log", r.getCrashLog());
		values.put("csc", r.getCrashCsc());
		values.put("cpun", r.getCrashCpun());
		values.put("file_path", r.getCrashFilePath());
		values.put("crashed_num", r.getCrashedNum());
		values.put("max_upload_num", r.getMaxUploadNum());
		SQLiteDatabase db = getWritableDatabase();
		try {
			return db.insert(table, null, values);
		} finally {
			// Closing in finally releases the database even when the insert throws.
			db.close();
		}
	}
}
