/*
 * Checks the invite flow end to end against a PlatformStubServer. A fresh StubPlatform per test
 * serves the friends, records shares and collects the listener's outcomes. Each test opens the
 * friends list through platform.invite, shares through shareTo, and asserts on server.shares and
 * platform.outcomes. Between them the tests cover the short-URL lookup, the share type, a rejected
 * token and a server that can't be reached.
 */
package com.prinofen.shareplatforminvite.func;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import com.prinofen.shareplatform.model.OauthToken;
import com.prinofen.shareplatform.model.SharePlatformInfo;
import com.prinofen.shareplatform.network.PlatformHttpRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.net.ServerSocket;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class InviteFlowTest {
	private StubPlatform platform;

	@Before
	public void startPlatform() throws Exception {
		platform = new StubPlatform();
	}

	@After
	public void stopPlatform() {
		// Frees the port. The next test's StubPlatform starts a new server and points
		// PlatformHttpRequest.serverUrl at it again.
		platform.server.stop();
	}

	/** Taps the friend at position and confirms the share; returns the dialog's title. */
	private String shareTo(FeixinFriendsListActivity activity, int position) throws InterruptedException {
		activity.friendsListView.performItemClick(null, position, position);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		String title = shadowOf(dialog).getTitle().toString();
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// outcomes is never cleared, so a second shareTo in the same test would return at once.
		// Each test therefore shares only once.
		StubPlatform.idleUntil(() -> !platform.outcomes.isEmpty());
		return title;
	}

	@Test
	public void entryLooksThePageUpAndSharesToAFriend() throws Exception {
		SharePlatformInfo info = new SharePlatformInfo();
		info.setPageUrl("http://example.org/article/7");
		FeixinFriendsListActivity activity = platform.invite(1, "快来看看", info);
		String shortUrl = PlatformHttpRequest.serverUrl + "p/1";
		assertEquals(shortUrl, info.getPageUrl());
		// The share text is the message, one space, then the short URL that replaced the page URL
		// in info.
		assertEquals("快来看看 " + shortUrl, FeixinFriendsListActivity.getShareText(activity));

		assertEquals("将动态分享给好友“安娜”?", shareTo(activity, 1));
		// The server records "userId: content". Row 1 is the friend whose userId is 1002 in the
		// server's firstchar order.
		assertEquals(Arrays.asList("1002: 快来看看 " + shortUrl), platform.server.shares);
		assertEquals(Arrays.asList("completed true"), platform.outcomes);
	}

	@Test
	public void sharesToMessagesWhenTheShareTypeIsNotOne() throws Exception {
		shareTo(platform.invite(2), 2);
		// The server puts friend and message shares in the same list, so only the count is
		// checked.
		assertEquals(1, platform.server.shares.size());
		assertEquals(Arrays.asList("completed true"), platform.outcomes);
	}

	@Test
	public void aRejectedTokenCompletesTheShareAsFalse() throws Exception {
		FeixinFriendsListActivity activity = platform.invite(1);
		// The token is swapped after the list has loaded, so only the share request carries it.
		// The server answers 401 to that request and records nothing.
		activity.oauthToken = new OauthToken("expired");
		shareTo(activity, 1);
		assertEquals(Collections.emptyList(), platform.server.shares);
		assertEquals(Arrays.asList("completed false"), platform.outcomes);
	}

	@Test
	public void anUnreachablePlatformReportsAFailure() throws Exception {
		FeixinFriendsListActivity activity = platform.invite(1);
		// Binding port 0 and closing the socket yields a port that nothing listens on. The list
		// was already loaded, so only the share request fails to connect.
		ServerSocket closed = new ServerSocket(0);
		closed.close();
		PlatformHttpRequest.serverUrl = "http://localhost:" + closed.getLocalPort() + "/";
		shareTo(activity, 1);
		assertEquals(Arrays.asList("failure 请求服务器失败"), platform.outcomes);
	}

}
