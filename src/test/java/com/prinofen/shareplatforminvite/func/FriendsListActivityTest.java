/*
 * Drives the friends screen under Robolectric against a local platform server that StubPlatform
 * starts. Each test begins with a fresh platform and an activity whose first page has already
 * loaded, and the server is stopped afterwards. Network answers arrive on a real thread, so the
 * tests idle the main looper until a condition holds rather than idling just once. Results are
 * read from the activity's package-visible fields and from the views it built.
 */
package com.prinofen.shareplatforminvite.func;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.prinofen.shareplatform.model.PrinofenContactEntity;
import com.prinofen.shareplatform.network.PlatformHttpRequest;
import com.prinofen.shareplatform.util.SideBar;
import com.prinofen.shareplatform.util.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import server.PlatformStubServer;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FriendsListActivityTest {
	private StubPlatform platform;
	private FeixinFriendsListActivity activity;

	@Before
	public void openFriendsList() throws Exception {
		platform = new StubPlatform();
		// Share type 1 shares to a friend.
		activity = platform.invite(1);
	}

	@After
	public void stopPlatform() {
		platform.server.stop();
	}

	private int firstRowShown() {
		// Idling first lets the posted list selection happen before the position is read.
		shadowOf(Looper.getMainLooper()).idle();
		return activity.friendsListView.getFirstVisiblePosition();
	}

	/**
	 * Searches depth first: the view itself if it matches, otherwise the first match among its
	 * children, in order.
	 */
	private static <T extends View> T find(View view, Class<T> type) {
		if (type.isInstance(view)) {
			return type.cast(view);
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			T found = find(((ViewGroup) view).getChildAt(i), type);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	@Test
	public void firstPageShowsOneHeaderALetterWithNamesAndAvatars() throws Exception {
		assertEquals(20, activity.friendsList.size());
		// One letter for each first appearance across the 20 rows.
		assertEquals("#ABCDHL", activity.letterIndex.toString());
		ListView list = activity.friendsListView;
		// Position 1 is 安娜, the first A row, so its header shows. Alice at position 2 shares that
		// letter, so her header is hidden.
		View anna = list.getAdapter().getView(1, null, list);
		View alice = list.getAdapter().getView(2, null, list);
		List<TextView> texts = new ArrayList<TextView>();
		for (View row : new View[] { anna, alice }) {
			texts.add(find(((ViewGroup) row).getChildAt(0), TextView.class));
			texts.add(find(((ViewGroup) row).getChildAt(1), TextView.class));
		}
		assertEquals(View.VISIBLE, texts.get(0).getVisibility());
		assertEquals("A", texts.get(0).getText().toString());
		assertEquals("安娜", texts.get(1).getText().toString());
		assertEquals(View.GONE, texts.get(2).getVisibility());
		assertEquals("Alice", texts.get(3).getText().toString());
		final ImageView avatar = find(anna, ImageView.class);
		assertNotNull(avatar.getBackground());
		// The avatar image loads later, so the test idles until it is set.
		StubPlatform.idleUntil(() -> avatar.getDrawable() != null);
	}

	@Test
	public void scrollingToTheEndLoadsTheNextPageUntilAllAreLoaded() throws Exception {
		assertFalse(activity.isAllLoaded);
		StubPlatform.stopScrollAtEnd(activity);
		// 20 rows plus a second page of 9, which is short and so ends the list.
		StubPlatform.idleUntil(() -> activity.friendsList.size() == 29);
		assertEquals(2, activity.pageIndex);
		assertTrue(activity.isAllLoaded);
		assertEquals("#ABCDHLMWZ", activity.letterIndex.toString());
		// letterPositions covers the rows of both pages, so Z's first row, 25, lies in the second
		// page.
		assertEquals(Integer.valueOf(25), activity.letterPositions.get("Z"));

		// Once everything is loaded, another stop at the end asks for nothing, and the footer
		// stays hidden.
		StubPlatform.stopScrollAtEnd(activity);
		assertEquals(2, activity.pageIndex);
		assertEquals(View.GONE, activity.footerView.getVisibility());
	}

	@Test
	public void aPageThatFailedIsAskedForAgainOnTheNextStop() throws Exception {
		String serverUrl = PlatformHttpRequest.serverUrl;
		// Port 0 takes any free port. Stopping the server leaves a URL where nothing answers, so
		// the request fails.
		PlatformStubServer stopped = PlatformStubServer.start(0, new File("stubs/platform-data.tsv"));
		PlatformHttpRequest.serverUrl = "http://localhost:" + stopped.getPort() + "/";
		stopped.stop();
		StubPlatform.stopScrollAtEnd(activity);
		StubPlatform.idleUntil(() -> "请求服务器失败".equals(ShadowToast.getTextOfLatestToast()));
		// A failed page doesn't advance the index, so the same page is asked for the next time.
		assertEquals(1, activity.pageIndex);

		PlatformHttpRequest.serverUrl = serverUrl;
		StubPlatform.stopScrollAtEnd(activity);
		StubPlatform.idleUntil(() -> activity.friendsList.size() == 29);
		assertEquals(2, activity.pageIndex);
	}

	@Test
	public void searchMovesTheListToTheFirstMatch() {
		activity.searchEdit.setText("Carl");
		assertEquals(9, firstRowShown());
		activity.searchEdit.setText("b");
		assertEquals(4, firstRowShown());
		activity.searchEdit.setText("黄磊");
		assertEquals(14, firstRowShown());
		activity.searchEdit.setText("丁");
		assertEquals(11, firstRowShown());
		activity.searchEdit.setText("");
		assertEquals(0, firstRowShown());

		// After c, a q that matches nobody shows a toast and puts the list back at row 0.
		activity.searchEdit.setText("c");
		activity.searchEdit.setText("q");
		assertEquals("未找到任何好友", ShadowToast.getTextOfLatestToast());
		assertEquals(0, firstRowShown());
	}

	@Test
	public void sideBarMovesToALetterAndTheOverlayHidesAfterASecond() {
		SideBar sideBar = find(activity.getWindow().getDecorView(), SideBar.class);
		// The middle of slice 4, which is the fifth label, D.
		float y = (4 + 0.5f) * sideBar.getHeight() / SideBar.LETTERS.length;
		sideBar.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 5, y, 0));
		assertEquals(11, firstRowShown());
		assertEquals("D", activity.letterOverlay.getText().toString());
		assertEquals(View.VISIBLE, activity.letterOverlay.getVisibility());
		// A delayed task hides the overlay one second later.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(View.GONE, activity.letterOverlay.getVisibility());
	}

	@Test
	public void aFriendWhoCannotBeSharedToGetsAToastInsteadOfTheConfirmation() {
		// The friend in row 0 can't be shared to, so a toast appears and no confirmation dialog
		// opens.
		activity.friendsListView.performItemClick(null, 0, 0);
		assertEquals("此用户没有电话号码", ShadowToast.getTextOfLatestToast());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void aShortPageIsTheLastAndLettersKeepTheirFirstRow() {
		List<PrinofenContactEntity> page = new ArrayList<PrinofenContactEntity>();
		for (int i = 0; i < FeixinFriendsListActivity.PAGE_SIZE; i++) {
			PrinofenContactEntity friend = new PrinofenContactEntity();
			friend.firstchar = i < 5 ? "#" : "Y";
			friend.nickname = "friend" + i;
			page.add(friend);
		}
		// Page 1 with mode 1 replaces the list with these 20 friends.
		FriendsListLoadHandler firstPage = new FriendsListLoadHandler(activity, activity, 1, 1);
		firstPage.onSuccess(page);
		assertFalse(activity.isAllLoaded);
		assertEquals("#Y", activity.letterIndex.toString());
		assertEquals(Integer.valueOf(5), activity.letterPositions.get("Y"));

		// Page 2 with mode 2 appends 19 rows, and because the page is short, it ends the list.
		new FriendsListLoadHandler(activity, activity, 2, 2).onSuccess(page.subList(0, 19));
		assertTrue(activity.isAllLoaded);
		assertEquals(39, activity.friendsList.size());
		assertEquals(20, activity.previousPageSize);
		assertEquals(19, activity.lastPageSize);
	}

	@Test
	public void lettersAreTheUpperCaseFirstLetterOrHash() {
		assertEquals("L", Utils.getAlpha("lucy"));
		assertEquals("#", Utils.getAlpha("10086"));
		assertEquals("#", Utils.getAlpha("张"));
	}
}
