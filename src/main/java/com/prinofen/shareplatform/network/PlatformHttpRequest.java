/*
 * Sends form-encoded POST requests to the share platform, starting one new thread per call. Each
 * public method only names a path and its name/value pairs. post then encodes and sends them,
 * reads the whole body, and parses it with Gson if a type is given. It finally posts a single
 * result to the main thread, and the kind of that result picks the callback. Calls share nothing
 * but the static serverUrl, so their replies may arrive in any order.
 */
package com.prinofen.shareplatform.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.prinofen.shareplatform.json.handle.PrinofenFriendsListTaskHandler;
import com.prinofen.shareplatform.json.handle.PrinofenPublicAccountHandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Requests to the share platform. Each runs off the main thread and answers its handler on the main
 * thread: the response text to onSuccess, a time-out to onTimeOut, any other failure to onFailed.
 */
public class PlatformHttpRequest {
	/** The platform's address; by default the stand-in server of stubs/ on this machine. */
	public static String serverUrl = "http://localhost:8765/";
	/**
	 * The same limit applies to connecting and to reading, so a request can wait up to ten seconds
	 * for each.
	 */
	private static final int TIMEOUT_MILLIS = 10000;

	/**
	 * It is created with the main looper given explicitly, so it works even though post's worker
	 * thread has no looper.
	 */
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	public PlatformHttpRequest(Context context) {
	}

	public void PrinofenToFriends(String token, String userId, String content, PrinofenPublicAccountHandler handler) {
		post("friends/share", handler, null, "access_token", token, "userId", userId, "content", content);
	}

	public void PrinofenToMessages(String token, String userId, String content, PrinofenPublicAccountHandler handler) {
		post("messages/share", handler, null, "access_token", token, "userId", userId, "content", content);
	}

	/** Asks for the friends page handler.pageIndex; onSuccess gets it parsed as listType. */
	public void getFriendsList(String token, int pageSize, Type listType, PrinofenFriendsListTaskHandler handler) {
		// The page number and size are sent as decimal text; for example, page 2 with 20 rows
		// sends page=2&size=20 after the token.
		post("friends", handler, listType, "access_token", token, "page", String.valueOf(handler.pageIndex),
				"size", String.valueOf(pageSize));
	}

	/** Stores a page URL on the platform; onSuccess gets its short code. */
	public void getPageUrl(String pageUrl, PrinofenPublicAccountHandler handler) {
		post("pageurl", handler, null, "url", pageUrl);
	}

	/**
	 * params must hold names and values in turn. Names are sent as given, values are URL-encoded,
	 * and a null value becomes empty.
	 */
	private void post(final String path, final PrinofenPublicAccountHandler handler, final Type resultType,
			final String... params) {
		new Thread() {
			@Override
			public void run() {
				Object result;
				try {
					StringBuilder form = new StringBuilder();
					for (int i = 0; i < params.length; i += 2) {
						// For the name url and the value "a b", this adds url=a+b. Only the pairs
						// after the first get a leading &.
						form.append(i == 0 ? "" : "&").append(params[i]).append('=')
								.append(URLEncoder.encode(params[i + 1] == null ? "" : params[i + 1], "UTF-8"));
					}
					// serverUrl is read here, when the request actually runs, and it must end with
					// a slash because path is joined to it directly.
					HttpURLConnection connection = (HttpURLConnection) new URL(serverUrl + path).openConnection();
					connection.setConnectTimeout(TIMEOUT_MILLIS);
					connection.setReadTimeout(TIMEOUT_MILLIS);
					connection.setDoOutput(true);
					connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
					OutputStream out = connection.getOutputStream();
					out.write(form.toString().getBytes("UTF-8"));
					out.close();
					// Any status other than 200 becomes an exception and so reaches onFailed.
					if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
						throw new IOException("HTTP " + connection.getResponseCode());
					}
					InputStream in = connection.getInputStream();
					ByteArrayOutputStream body = new ByteArrayOutputStream();
					byte[] buffer = new byte[4096];
					for (int n; (n = in.read(buffer)) != -1;) {
						body.write(buffer, 0, n);
					}
					in.close();
					String text = body.toString("UTF-8");
					// Without a type, the raw text is the result, so even an empty body counts as
					// success. A body that Gson can't parse throws, and the request counts as a
					// failure.
					result = resultType == null ? text : new Gson().fromJson(text, resultType);
				} catch (SocketTimeoutException e) {
					result = e;
				} catch (Exception e) {
					result = null;
				}
				final Object answer = result;
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						// This check comes first because the time-out marker is not null and would
						// otherwise reach onSuccess.
						if (answer instanceof SocketTimeoutException) {
							handler.onTimeOut();
						} else if (answer == null) {
							handler.onFailed();
						} else {
							handler.onSuccess(answer);
						}
					}
				});
			}
		}.start();
	}
}
