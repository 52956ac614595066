/*
 * Deletes every statistic row on a background thread via the DAO's writable database.
 */
package com.prinofen.shareplatform.db;

final class DeleteThread extends Thread {
	private StatisticDao dao;

	DeleteThread(StatisticDao dao) {
		this.dao = dao;
	}

	@Override
	public final void run() {
		dao.writableDb.delete(
								"statistic", null,
								null);

	}

}
