/*
 * Checks, under Robolectric, that share statistics written in the background can be read back and
 * deleted. It also checks that the bordered edit box draws its four lines in the expected places.
 */
package com.prinofen.shareplatform;

import static org.junit.Assert.assertEquals;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.prinofen.shareplatform.db.StatisticDao;
import com.prinofen.shareplatform.model.StatisticInfo;
import com.prinofen.shareplatform.view.BorderEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.IntSupplier;

@RunWith(RobolectricTestRunner.class)
public class SharePlatformTest {

	/**
	 * Polls up to 200 times at 20 ms, about four seconds in all, then asserts, so a slow
	 * background write fails with the last value seen.
	 */
	private static void waitFor(int expected, IntSupplier actual) throws InterruptedException {
		for (int i = 0; i < 200 && actual.getAsInt() != expected; i++) {
			Thread.sleep(20);
		}
		assertEquals(expected, actual.getAsInt());
	}

	private static StatisticInfo info(String url, String platform) {
		StatisticInfo info = new StatisticInfo();
		info.setShareUrl(url);
		info.setResult("1");
		info.setAppName("demo");
		info.setPhoenModel("Pixel");
		info.setNetworkType("wifi");
		info.setTargetPlatform(platform);
		return info;
	}

	@Test
	public void statisticsAreWrittenReadBackAndDeleted() throws InterruptedException {
		final StatisticDao dao = StatisticDao.getInstance(RuntimeEnvironment.getApplication());
		dao.insertAsync(info("http://a", "friends"));
		dao.insertAsync(info("http://b", "messages"));
		// Both inserts run asynchronously, so the test waits until query sees two rows.
		waitFor(2, () -> dao.query().size());
		StatisticInfo row = dao.query().get(0);
		// The test doesn't fix the row order, so the expected platform follows from the row's URL.
		String platform = row.getShareUrl().equals("http://a") ? "friends" : "messages";
		assertEquals(platform, row.getTargetPlatform());
		assertEquals("1", row.getResult());
		assertEquals("demo", row.getAppName());
		assertEquals("Pixel", row.getPhoenModel());
		assertEquals("wifi", row.getNetworkType());

		dao.deleteAsync();
		waitFor(0, () -> dao.query().size());
	}

	@Test
	public void borderIsDrawnInOrangeAroundTheBox() {
		BorderEditText edit = new BorderEditText(RuntimeEnvironment.getApplication(), 40);
		edit.layout(0, 0, 200, 60);
		final List<String> lines = new ArrayList<String>();
		// This canvas subclass records the colour and end points of each line instead of drawing
		// it.
		edit.draw(new Canvas() {
			@Override
			public void drawLine(float x1, float y1, float x2, float y2, Paint paint) {
				lines.add(Integer.toHexString(paint.getColor()) + " " + (int) x1 + "," + (int) y1 + "-" + (int) x2 + "," + (int) y2);
			}
		});
		// With 40 passed to the constructor and a 200 by 60 layout, the lines run along y 1 and 39
		// and along x 1 and 199, all in the same colour.
		assertEquals("[ffff5809 0,1-200,1, ffff5809 1,0-1,40, ffff5809 199,0-199,39, ffff5809 0,39-199,39]",
				lines.toString());
	}
}
