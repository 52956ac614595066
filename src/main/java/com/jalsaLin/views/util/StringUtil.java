/*
 * Helpers for numeric strings: price display without a zero fraction, and comparison of dotted
 * version strings.
 */
package com.jalsaLin.views.util;

import android.util.Log;

public class StringUtil {
	private static final String TAG = StringUtil.class.getName();
	
	public static String parsePrice(String price){
		String result = "";
		try {
			float originalPrice = Float.parseFloat(price);
			int floatToInt = (int) originalPrice;
			// Whole values drop their fraction, so "12.0" gives "12" and "12.5" is returned as is.
			// Input that cannot be parsed yields "".
			if(originalPrice == floatToInt){
				result = String.valueOf(floatToInt);
			}else{
				result = price;
			}
		} catch (Exception e) {
			Log.i(TAG, "price is not a float");
		}
		return result;
	}
	
	public static String parsePrice(double price){
		return StringUtil.parsePrice(String.valueOf(price));
	}
	
	public static int compareString(final String paramA, final String paramB) {
		if (paramA == null || paramB == null) {
			throw new IllegalArgumentException(
					"compare String can not be null");
		}

		String[] paramAarray = paramA.split("\\.");
		String[] paramBarray = paramB.split("\\.");
		int len = Math.min(paramAarray.length, paramBarray.length);

		try {
			// Segments compare as integers: "1.2.10" vs "1.2.9" gives 10 - 9 = 1.
			for (int i = 0; i < len; i++) {  // 注意此处为正序比
				int result = Integer.parseInt(paramAarray[i])- Integer.parseInt(paramBarray[i]);
				if (result != 0) {
					return result;
				}
			}

			// When the shared segments are equal, length decides: "1.2" vs "1.2.0" gives -1.
			return paramAarray.length - paramBarray.length;
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
