/*
 * Creates the one SQLite table that share statistics are kept in, inside a database file at
 * version 1. An upgrade changes nothing in the table.
 */
package com.prinofen.shareplatform.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Holds the statistic table that InsertThread writes and StatisticDao.query reads.
 */
public class DBHelper extends SQLiteOpenHelper {
	private static final String DB_NAME = "shareplatform_statistic.db";
	private static final int DB_VERSION = 1;

	public DBHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// All six columns are text, so every value is stored and read back as a string.
		db.execSQL("create table statistic (ip text, usetime text, appname text, phonemodel text, networktype text, targetplatform text)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
