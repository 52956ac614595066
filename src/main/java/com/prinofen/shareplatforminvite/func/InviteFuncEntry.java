/*
 * Starts a share. It keeps the caller's token and listener in static fields, asks the platform for
 * the page's short code, and hands everything needed to open the friends list to
 * PageUrlInviteHandler. openFriendsList packs the share into the extras of the activity's intent.
 */
package com.prinofen.shareplatforminvite.func;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.prinofen.shareplatform.EntryDispatcher;
import com.prinofen.shareplatform.listener.IFeixinShareListener;
import com.prinofen.shareplatform.model.SharePlatformInfo;
import com.prinofen.shareplatform.network.PlatformHttpRequest;

/**
 * The caller app's entry to share a page with a friend.
 */
public class InviteFuncEntry {
	static final String TAG = InviteFuncEntry.class.getSimpleName();
	/** The short page URL is this prefix joined with the code the platform answers. */
	static final String PAGE_URL_PATH = "p/";

	/**
	 * Wraps the caller's listener. Each call replaces it, so only the latest share's listener is
	 * kept.
	 */
	static EntryDispatcher.DispatcherFriendsListListener gfriendsListListener;
	/**
	 * openFriendsList reads this later, so the token of the newest call is the one sent.
	 */
	private static String accessToken;

	/**
	 * Looks the page URL up on the platform, then opens the friends list for the share; shareType 1
	 * shares to a friend, any other to the friend's messages. The outcome reaches listener.
	 */
	public static void inviteFriends(Context context, String accessToken, int shareType, int sourceId,
			String message, SharePlatformInfo info, IFeixinShareListener listener) {
		InviteFuncEntry.accessToken = accessToken;
		gfriendsListListener = new ShareListenerAdapter(listener);
		// The base handed on is serverUrl as it is at call time, followed by p/.
		new PlatformHttpRequest(context).getPageUrl(info.getPageUrl(), new PageUrlInviteHandler(info,
				PlatformHttpRequest.serverUrl + PAGE_URL_PATH, context, shareType, sourceId, message));
	}

	static void openFriendsList(Context context, int shareType, int sourceId, String message, SharePlatformInfo info) {
		Intent intent = new Intent(context, FeixinFriendsListActivity.class);
		intent.putExtra(FeixinFriendsListActivity.EXTRA_SHARE_MODE, shareType);
		intent.putExtra(FeixinFriendsListActivity.EXTRA_MESSAGE, message);
		intent.putExtra(FeixinFriendsListActivity.EXTRA_PAGE_URL, info.getPageUrl());
		intent.putExtra(FeixinFriendsListActivity.EXTRA_ACCESS_TOKEN, accessToken);
		// Starting an activity from a context that isn't an activity needs a new task.
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}
}
