/*
 * Drives one whole invite from the caller's side and prints each stage instead of asserting. It
 * calls InviteFuncEntry.inviteFriends with an anonymous listener that records its callbacks in
 * outcome. It then builds the FeixinFriendsListActivity the entry started and scrolls it to load a
 * second page. Next it reads the rendered rows, taps the first row with isCmUser == 1, confirms
 * the dialog and waits for the listener. It starts no server of its own, so every request goes to
 * whatever PlatformHttpRequest.serverUrl holds when it runs.
 */
package com.prinofen.shareplatforminvite.func;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prinofen.shareplatform.listener.IFeixinShareListener;
import com.prinofen.shareplatform.model.SharePlatformInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * An example caller app, run against the stand-in server on its default port (see README.md):
 * invites a friend to a page, prints what the friends list shows, confirms a share to the first
 * friend who can be shared to and prints the outcome.
 */
@RunWith(RobolectricTestRunner.class)
public class InviteExample {

	@Test
	public void inviteAFriend() throws Exception {
		final Application app = RuntimeEnvironment.getApplication();
		// The listener's callbacks land here in call order. The final wait ends on the first one,
		// so a later callback may be missing from the printout.
		final List<String> outcome = new ArrayList<String>();
		SharePlatformInfo info = new SharePlatformInfo();
		info.setPageUrl("http://example.org/article/7");
		InviteFuncEntry.inviteFriends(app, "demo-token", 1, 7, "快来看看这篇文章", info, new IFeixinShareListener() {
			public void onCompleted(boolean success) {
				outcome.add("onCompleted(" + success + ")");
			}

			public void onFailure(String message) {
				outcome.add("onFailure(" + message + ")");
			}

			public void onTimeOut() {
				outcome.add("onTimeOut()");
			}
		});
		// The entry starts the friends list through the application context. The wait ends once
		// Robolectric has recorded that start; the recorded intent is then taken and built with
		// setup(), which runs create, start and resume.
		StubPlatform.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
		final FeixinFriendsListActivity activity = Robolectric
				.buildActivity(FeixinFriendsListActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
		// The list is filled only after the first page request answers, so rows can't be read
		// before this.
		StubPlatform.idleUntil(() -> !activity.friendsList.isEmpty());

		StubPlatform.stopScrollAtEnd(activity);
		// Both checks are needed: pageIndex alone can rise before the second page's rows are
		// appended.
		StubPlatform.idleUntil(() -> activity.pageIndex > 1 && activity.friendsList.size() > activity.previousPageSize);
		System.out.println("Friends list, " + activity.previousPageSize + " on the first page and "
				+ activity.lastPageSize + " more after scrolling to its end:");
		int tapped = -1;
		for (int i = 0; i < activity.friendsList.size(); i++) {
			// A null convertView makes the adapter build a fresh row for every position. The child
			// indexes below rely on that row's layout: child 0 holds the letter header, and child
			// 1 holds the name at index 1.
			ViewGroup row = (ViewGroup) activity.friendsListView.getAdapter().getView(i, null, activity.friendsListView);
			TextView letter = (TextView) ((ViewGroup) row.getChildAt(0)).getChildAt(0);
			TextView name = (TextView) ((ViewGroup) row.getChildAt(1)).getChildAt(1);
			// A header is printed only where the adapter left the letter visible, so each printed
			// letter starts a group of friends.
			if (letter.getVisibility() == View.VISIBLE) {
				System.out.println("[" + letter.getText() + "]");
			}
			System.out.println("  " + name.getText() + "  avatar " + activity.friendsList.get(i).portraitMiddle);
			// tapped keeps the first index whose isCmUser is 1, because only such a friend is
			// chosen for the share.
			if (tapped < 0 && activity.friendsList.get(i).isCmUser == 1) {
				tapped = i;
			}
		}
		System.out.println("Text to share: " + FeixinFriendsListActivity.getShareText(activity));

		activity.friendsListView.performItemClick(null, tapped, tapped);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		System.out.println("Dialog: " + shadowOf(dialog).getTitle() + " -> 确定");
		// In this dialog the negative button is the one that goes ahead with the share;
		// InviteFlowTest sees the share recorded after the same click.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		StubPlatform.idleUntil(() -> !outcome.isEmpty());
		System.out.println("Share outcome: " + outcome);
	}
}
