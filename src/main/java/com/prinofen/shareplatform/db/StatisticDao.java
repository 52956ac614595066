/*
 * Stores and reads share statistics in a local SQLite table. getInstance lazily creates and caches
 * one static instance, whose constructor opens a writable and a readable handle once. insertAsync
 * and deleteAsync start one new thread per call, and each thread writes through the
 * package-visible writable handle. query reads all rows synchronously on the caller's thread. No
 * ordering is enforced between these background writes and query.
 */
package com.prinofen.shareplatform.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.prinofen.shareplatform.model.StatisticInfo;

import java.util.ArrayList;
import java.util.List;

public class StatisticDao {

	private static StatisticDao instance = null;
	private DBHelper dbHelper = null;
	/**
	 * Package-visible so InsertThread and DeleteThread can write through it.
	 */
	SQLiteDatabase writableDb;
	private SQLiteDatabase readableDb;

	public StatisticDao(Context context) {
		dbHelper = new DBHelper(context);
		writableDb = dbHelper.getWritableDatabase();
		readableDb = dbHelper.getReadableDatabase();
	}

	public static synchronized StatisticDao getInstance(Context context) {
		if (instance == null) {
			instance = new StatisticDao(context);
		}
		return instance;
	}

	// 删除统计记录
	public void deleteAsync() {
		new DeleteThread(this).start();

	}

	// 添加统计记录
	public void insertAsync(StatisticInfo info) {
		new InsertThread(this, info).start();
	}

	public List<StatisticInfo> query() {
		List<StatisticInfo> list = new ArrayList<StatisticInfo>();

		StringBuilder sb = new StringBuilder("select * from statistic");
		Cursor cursor = readableDb.rawQuery(sb.toString(), null);
		if (cursor != null) {
			// moveToFirst is false on an empty table, so the result is an empty list rather than
			// null.
			if (cursor.moveToFirst()) {
				do {
					StatisticInfo info = new StatisticInfo();
					info.setShareUrl(cursor.getString(cursor
									.getColumnIndex("ip")));
					info.setResult(cursor.getString(cursor
									.getColumnIndex("usetime")));
					info.setAppName(cursor.getString(cursor
									.getColumnIndex("appname")));
					info.setPhoenModel(cursor.getString(cursor
									.getColumnIndex("phonemodel")));
					info.setNetworkType(cursor.getString(cursor
									.getColumnIndex("networktype")));
					info.setTargetPlatform(cursor.getString(cursor
									.getColumnIndex("targetplatform")));
					list.add(info);
				} while (cursor.moveToNext());
			}
		}
		if (cursor != null) {
			cursor.close();
		}
		return list;

	}
}
