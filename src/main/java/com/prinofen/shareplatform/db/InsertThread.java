/*
 * Writes one StatisticInfo as a row of the statistic table on a background thread, using the DAO's
 * shared writable database inside a transaction.
 */
package com.prinofen.shareplatform.db;

import android.content.ContentValues;
import android.database.SQLException;

import com.prinofen.shareplatform.model.StatisticInfo;

final class InsertThread extends Thread {

	private StatisticDao dao;
	private final StatisticInfo info;

	InsertThread(StatisticDao dao, StatisticInfo info) {
		super();
		this.dao=dao;
		this.info = info;
	}

	@Override
	public final void run() {
		ContentValues values = new ContentValues();
		// shareUrl goes into the ip column and result into usetime; query reads them back by the
		// same mapping.
		values.put("ip",
				info.getShareUrl());
		values.put("usetime",
				info.getResult());
		values.put("appname",
				info.getAppName());
		values.put("phonemodel",
				info.getPhoenModel());
		values.put("networktype",
				info.getNetworkType());
		values.put(
				"targetplatform",
				info.getTargetPlatform());
		dao.writableDb.beginTransaction();
		try{
			dao.writableDb.insert(
									"statistic", null,
									values);
			// Reached only after insert returns, so endTransaction commits; without this mark it
			// rolls the transaction back.
			dao.writableDb.setTransactionSuccessful();
		}catch (SQLException excep){
			// a failed insert is silently dropped
			return;
		}finally{
			dao.writableDb.endTransaction();
		}
		
	}

}
