/*
 * Static helpers with no shared state, which the friends screen uses for its network check, its
 * index letters and its asset images.
 */
package com.prinofen.shareplatform.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.IOException;
import java.io.InputStream;

public class Utils {

	public static boolean isNetworkAvaliable(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Returns false when the service or an active network is missing, or when the network
		// isn't connected.
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/**
	 * The upper-case first letter of str, or "#" when it does not start with a letter.
	 */
	public static String getAlpha(String str) {
		String text = str == null ? "" : str.trim();
		// The string is trimmed first, so " lucy" gives L. "10086", "张", an empty string and null
		// all give #.
		char c = text.length() == 0 ? '#' : Character.toUpperCase(text.charAt(0));
		return c >= 'A' && c <= 'Z' ? String.valueOf(c) : "#";
	}

	/**
	 * Decodes an image of the assets folder; null when it can't be read.
	 */
	public static Bitmap getImageFromAssetsFile(Context context, String fileName) {
		try {
			InputStream in = context.getAssets().open(fileName);
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			in.close();
			return bitmap;
		} catch (IOException e) {
			return null;
		}
	}
}
