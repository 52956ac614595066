/*
 * Holds the callbacks that report how a share to a friend ended: it completed, it failed, or it
 * timed out.
 */
package com.prinofen.shareplatform;

public class EntryDispatcher {

	/**
	 * Receives the outcome of a share to a friend.
	 */
	public static abstract class DispatcherFriendsListListener {
		public abstract void onCompleted(boolean success);

		public abstract void onFailure(String message);

		public abstract void onTimeOut();
	}
}
