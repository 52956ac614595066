/*
 * Checks, under Robolectric, the notice toasts, the network-error panel fragment, dialog closing
 * and two string helpers, judging each only by its visible effects. Toast views are read back from
 * ShadowToast, and their text and background colour are compared. The panel tests show and close
 * fragments on an activity. They then idle the main looper so the pending fragment work runs
 * before the views are inspected.
 */
package com.jalsaLin.views.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.androidquery.callback.AjaxStatus;
import com.syritra.libs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ViewsKitTest {

	/**
	 * Counts reload calls, so a test can see that the panel's button reached the activity.
	 */
	public static class ReloadActivity extends FragmentActivity implements IUICycle {
		int reloads;

		@Override
		public void networkErrorReload() {
			reloads++;
		}
	}

	private static View latestToast() {
		return ShadowToast.getLatestToast().getView();
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	private static int colour(View view) {
		return ((ColorDrawable) view.getBackground()).getColor();
	}

	@Test
	public void noticeShowsTextInTheColourOfItsOutcome() {
		NoticeUtil.showNotice(RuntimeEnvironment.getApplication(), "分享成功", true);
		View success = latestToast();
		assertEquals("分享成功", text(success, android.R.id.text1));

		NoticeUtil.showNotice(RuntimeEnvironment.getApplication(), 0, R.string.app_name, false);
		View fail = latestToast();
		// The resource id resolves to the app name string.
		assertEquals("分享平台", text(fail, android.R.id.text1));
		// A failure notice must look different from a success notice.
		assertNotEquals(colour(success), colour(fail));

		NoticeUtil.showNetworkError(RuntimeEnvironment.getApplication());
		assertEquals("请检查你的网络", text(latestToast(), android.R.id.text1));
		// The network error notice uses the failure colour.
		assertEquals(colour(fail), colour(latestToast()));
	}

	@Test
	public void panelCoversTheActivityReloadsItAndCloses() {
		ReloadActivity activity = Robolectric.buildActivity(ReloadActivity.class).setup().get();
		NetworkErrorFragment panel = new NetworkErrorFragment();
		NoticeUtil.showNetworkErrorPanel(activity, panel);
		// Showing the same panel twice must still leave only one panel; closing it below removes
		// every reload button.
		NoticeUtil.showNetworkErrorPanel(activity, panel);
		shadowOf(Looper.getMainLooper()).idle();

		View content = activity.findViewById(android.R.id.content);
		assertEquals("请检查一下您的网络是否联网", text(content, R.id.neterror_textview_describe));
		assertEquals("重新加载", text(content, R.id.neterror_button_reload));
		activity.findViewById(R.id.neterror_button_reload).performClick();
		assertEquals(1, activity.reloads);

		NoticeUtil.closeNetworkErrorPanel(activity, panel);
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(panel.isAdded());
		assertNull(activity.findViewById(R.id.neterror_button_reload));

		NetworkErrorFragment slowPanel = new NetworkErrorFragment();
		// A network error status whose message is timeout changes the text to 网络慢.
		NoticeUtil.showNetworkErrorPanel(activity, new AjaxStatus(AjaxStatus.NETWORK_ERROR, "timeout"), slowPanel);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("网络慢", text(content, R.id.neterror_textview_describe));
		activity.findViewById(R.id.neterror_button_reload).performClick();
		assertEquals(2, activity.reloads);
	}

	@Test
	public void statusPanelReloadIgnoresAnActivityWithoutUICycle() {
		FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		NoticeUtil.showNetworkErrorPanel(activity, new AjaxStatus(), new NetworkErrorFragment());
		shadowOf(Looper.getMainLooper()).idle();
		activity.findViewById(R.id.neterror_button_reload).performClick();
		// This activity has no reload method, so the click changes nothing and the panel stays on
		// screen.
		assertTrue(activity.findViewById(R.id.neterror_button_reload).isShown());
	}

	@Test
	public void closeDialogDismissesOnlyAShownDialog() {
		ReloadActivity activity = Robolectric.buildActivity(ReloadActivity.class).setup().get();
		AlertDialog dialog = new AlertDialog.Builder(activity).setTitle("分享").show();
		NoticeUtil.closeDialog(dialog);
		assertFalse(dialog.isShowing());
		// Closing an already dismissed dialog, and closing null, must not throw.
		NoticeUtil.closeDialog(dialog);
		NoticeUtil.closeDialog(null);
	}

	@Test
	public void priceDropsOnlyAZeroFraction() {
		// Only a zero fraction is dropped. Text that isn't a number, and null, give an empty
		// string.
		assertEquals("12", StringUtil.parsePrice("12.0"));
		assertEquals("12.5", StringUtil.parsePrice("12.5"));
		assertEquals("3", StringUtil.parsePrice(3.0));
		assertEquals("", StringUtil.parsePrice("abc"));
		assertEquals("", StringUtil.parsePrice(null));
	}

	@Test
	public void versionsCompareNumericallyPartByPart() {
		// Parts compare as numbers, so 10 beats 9. When the leading parts are equal, the longer
		// version is greater.
		assertTrue(StringUtil.compareString("1.10", "1.9") > 0);
		assertTrue(StringUtil.compareString("1.2", "1.2.0") < 0);
		assertEquals(0, StringUtil.compareString("2.0.1", "2.0.1"));
		// Parts that aren't numbers count as equal, while a null argument throws.
		assertEquals(0, StringUtil.compareString("1.a", "1.b"));
		try {
			StringUtil.compareString(null, "1");
			fail();
		} catch (IllegalArgumentException expected) {
		}
	}
}
