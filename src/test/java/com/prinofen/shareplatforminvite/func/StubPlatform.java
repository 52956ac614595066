/*
 * Starts a PlatformStubServer on a free port and points PlatformHttpRequest.serverUrl at it, so a
 * StubPlatform must be built before invite is called. invite calls InviteFuncEntry.inviteFriends
 * with this object as the listener, then builds the activity that was started. The listener
 * methods turn each callback into a string in outcomes. idleUntil polls under Robolectric while
 * the HTTP calls run on other threads, and both test classes use it. The caller owns server and
 * must stop it.
 */
package com.prinofen.shareplatforminvite.func;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.AbsListView;
import android.widget.ListView;

import com.prinofen.shareplatform.listener.IFeixinShareListener;
import com.prinofen.shareplatform.model.SharePlatformInfo;
import com.prinofen.shareplatform.network.PlatformHttpRequest;
import com.squareup.picasso.Picasso;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.PlatformStubServer;

/**
 * The stand-in server on a free port, and the caller app's side of the invite flow.
 */
final class StubPlatform implements IFeixinShareListener {
	final PlatformStubServer server;
	/**
	 * Entries read "completed <success>", "failure <message>" or "time-out", in call order, and
	 * are never removed.
	 */
	final List<String> outcomes = new ArrayList<String>();

	StubPlatform() throws Exception {
		// Picasso keeps one instance for the whole run, whose threads an earlier test ended.
		Field picasso = Picasso.class.getDeclaredField("singleton");
		picasso.setAccessible(true);
		// Nulling the static field makes the next Picasso use build a new instance with live
		// threads.
		picasso.set(null, null);
		// Port 0 lets the OS pick a free port. The data path is relative to the working directory,
		// and the server also reads portrait.png from the same folder.
		server = PlatformStubServer.start(0, new File("stubs/platform-data.tsv"));
		// The trailing slash is needed because request paths such as "p/1" are appended straight
		// to this address.
		PlatformHttpRequest.serverUrl = "http://localhost:" + server.getPort() + "/";
	}

	/**
	 * Runs the main looper, and the clock for the delayed messages of other loopers, until the
	 * condition holds, for ten seconds at most.
	 */
	static void idleUntil(BooleanSupplier condition) throws InterruptedException {
		// Each round moves Robolectric's clock 20 ms, running due tasks, then sleeps 20 ms of real
		// time for background threads. 500 rounds bound the wait at about 10 seconds.
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			Thread.sleep(20);
		}
		// The condition is checked once more, so one that turns true on the final round still
		// passes; otherwise the test fails here.
		assertTrue(condition.getAsBoolean());
	}

	/** Stops a scroll at the end of the friends list, as a finger does. */
	static void stopScrollAtEnd(FeixinFriendsListActivity activity) throws Exception {
		ListView list = activity.friendsListView;
		// Selecting count - 2 brings the last rows into view, and idling lets the layout run.
		list.setSelection(list.getCount() - 2);
		shadowOf(Looper.getMainLooper()).idle();
		Field listener = AbsListView.class.getDeclaredField("mOnScrollListener");
		listener.setAccessible(true);
		((AbsListView.OnScrollListener) listener.get(list)).onScrollStateChanged(list, 0);
	}

	/** Calls the invite entry as a caller app does and starts the friends list it opens. */
	FeixinFriendsListActivity invite(int shareType, String message, SharePlatformInfo info) throws InterruptedException {
		final Application app = RuntimeEnvironment.getApplication();
		// The token "demo-token" and the value 7 are the same on every call; only the share type,
		// message and info vary.
		InviteFuncEntry.inviteFriends(app, "demo-token", shareType, 7, message, info, this);
		idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
		Intent intent = shadowOf(app).getNextStartedActivity();
		final FeixinFriendsListActivity activity = Robolectric
				.buildActivity(FeixinFriendsListActivity.class, intent).setup().get();
		// Returns only after the first page of friends has arrived, so callers can tap rows at
		// once.
		idleUntil(() -> !activity.friendsList.isEmpty());
		return activity;
	}

	/**
	 * A shorthand with a fixed page URL and the message "快来看看", used by the tests that don't check
	 * the share text.
	 */
	FeixinFriendsListActivity invite(int shareType) throws InterruptedException {
		SharePlatformInfo info = new SharePlatformInfo();
		info.setPageUrl("http://example.org/article/7");
		return invite(shareType, "快来看看", info);
	}

	@Override
	public void onCompleted(boolean success) {
		outcomes.add("completed " + success);
	}

	@Override
	public void onFailure(String message) {
		outcomes.add("failure " + message);
	}

	@Override
	public void onTimeOut() {
		outcomes.add("time-out");
	}
}
