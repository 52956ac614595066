/*
 * Builds the friends screen entirely in code: a search box above a list with a loading footer, a
 * centred spinner, a letter overlay and a side bar. onCreate requests the first page, and each
 * answer goes to FriendsListLoadHandler. onPageLoaded then rebuilds the letter index from the
 * whole list and refreshes the adapter, which reads friendsList directly. The static helpers take
 * the activity as an argument and work on its package-visible fields. The scroll, search, side bar
 * and click listeners share those same fields.
 */
package com.prinofen.shareplatforminvite.func;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.prinofen.shareplatform.model.OauthToken;
import com.prinofen.shareplatform.model.PrinofenContactEntity;
import com.prinofen.shareplatform.network.PlatformHttpRequest;
import com.prinofen.shareplatform.util.CharacterParser;
import com.prinofen.shareplatform.util.SideBar;
import com.prinofen.shareplatform.view.BorderEditText;
import com.prinofen.shareplatforminvite.adapter.FriendsListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The friends list of a share: started by InviteFuncEntry with the share mode, the message, the
 * page URL and the caller's access token, it loads the friends page by page.
 */
public class FeixinFriendsListActivity extends Activity {
	static final String TAG = FeixinFriendsListActivity.class.getSimpleName();
	static final String EXTRA_SHARE_MODE = "shareMode";
	static final String EXTRA_MESSAGE = "message";
	static final String EXTRA_PAGE_URL = "pageUrl";
	static final String EXTRA_ACCESS_TOKEN = "accessToken";
	/**
	 * Sent as the page size in each request, and compared with the length of each page in
	 * onPageLoaded.
	 */
	static final int PAGE_SIZE = 20;

	EditText searchEdit;
	ListView friendsListView;
	View footerView;
	ProgressBar footerProgress;
	TextView footerText;
	View loadingView;
	TextView letterOverlay;
	/**
	 * Index letters in the order they first appear in friendsList, rebuilt after each page.
	 */
	StringBuilder letterIndex = new StringBuilder();
	/**
	 * Maps each letter to its first row; for example, a list that starts # # A gives # at 0 and A
	 * at 2.
	 */
	Map<String, Integer> letterPositions = new HashMap<String, Integer>();
	Handler handler = new Handler();
	Runnable hideOverlayRunnable = new HideLetterRunnable(this);
	CharacterParser pinyinParser = new CharacterParser();
	List<PrinofenContactEntity> friendsList = new ArrayList<PrinofenContactEntity>();
	AlertDialog.Builder dialogBuilder;
	int shareMode;
	OauthToken oauthToken;
	/**
	 * Counts pages from 1. The tests show it at 2 once the second page is in, and still at 1 when
	 * that request fails.
	 */
	int pageIndex = 1;
	/**
	 * Starts at -1. After a 20-row page and then a 19-row page, the tests read 20 here and 19 in
	 * lastPageSize.
	 */
	int previousPageSize = -1;
	int lastPageSize;
	boolean isAllLoaded;
	private String message;
	private String pageUrl;
	private FriendsListAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Mode 1 is used when the caller passed none.
		shareMode = getIntent().getIntExtra(EXTRA_SHARE_MODE, 1);
		message = getIntent().getStringExtra(EXTRA_MESSAGE);
		pageUrl = getIntent().getStringExtra(EXTRA_PAGE_URL);
		oauthToken = new OauthToken(getIntent().getStringExtra(EXTRA_ACCESS_TOKEN));

		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(Color.WHITE);
		searchEdit = new BorderEditText(this);
		searchEdit.setHint("搜索好友");
		searchEdit.setSingleLine();
		searchEdit.addTextChangedListener(new SearchTextWatcher(this));
		root.addView(searchEdit, new LinearLayout.LayoutParams(-1, -2));

		FrameLayout content = new FrameLayout(this);
		friendsListView = new ListView(this);
		LinearLayout footer = new LinearLayout(this);
		footer.setGravity(Gravity.CENTER);
		footerProgress = new ProgressBar(this);
		footer.addView(footerProgress, new LinearLayout.LayoutParams(FriendsListAdapter.dip2px(this, 24),
				FriendsListAdapter.dip2px(this, 24)));
		footerText = new TextView(this);
		footerText.setText("正在加载…");
		footer.addView(footerText);
		footerView = footer;
		footerView.setVisibility(View.GONE);
		// The footer isn't selectable, and it is added before setAdapter, which older platform
		// versions require.
		friendsListView.addFooterView(footerView, null, false);
		adapter = new FriendsListAdapter(this, friendsList);
		friendsListView.setAdapter(adapter);
		friendsListView.setOnItemClickListener(new FriendItemClickListener(this));
		friendsListView.setOnScrollListener(new LoadMoreScrollListener(this));
		content.addView(friendsListView);

		loadingView = new ProgressBar(this);
		content.addView(loadingView, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
		letterOverlay = new TextView(this);
		letterOverlay.setTextSize(40);
		letterOverlay.setTextColor(Color.WHITE);
		letterOverlay.setBackgroundColor(Color.GRAY);
		letterOverlay.setGravity(Gravity.CENTER);
		letterOverlay.setVisibility(View.GONE);
		content.addView(letterOverlay, new FrameLayout.LayoutParams(FriendsListAdapter.dip2px(this, 80),
				FriendsListAdapter.dip2px(this, 80), Gravity.CENTER));
		SideBar sideBar = new SideBar(this);
		sideBar.setOnTouchingLetterChangedListener(new SideBarTouchListener(this));
		content.addView(sideBar, new FrameLayout.LayoutParams(FriendsListAdapter.dip2px(this, 30), -1, Gravity.RIGHT));
		// A height of 0 with weight 1 lets the list area take all the space left under the search
		// box.
		root.addView(content, new LinearLayout.LayoutParams(-1, 0, 1));
		setContentView(root);

		// This runs after the views exist, because the answer updates the footer and the adapter.
		loadPage(this, pageIndex);
	}

	/**
	 * The row to select for a search text that is empty or longer than one character: the first
	 * friend whose name, or its pinyin, contains the text; else the first row.
	 */
	static int findSearchPosition(FeixinFriendsListActivity activity, String text) {
		// An empty or blank key skips the loop and gives row 0.
		String key = text.trim().toLowerCase();
		for (int i = 0; key.length() > 0 && i < activity.friendsList.size(); i++) {
			String nickname = activity.friendsList.get(i).nickname;
			// The pinyin is lower case without tones, so a lower-cased latin key can match it; for
			// example, huang finds 黄磊.
			if (nickname.toLowerCase().contains(key) || activity.pinyinParser.getSelling(nickname).contains(key)) {
				return i;
			}
		}
		return 0;
	}

	/**
	 * After a page is added to friendsList: the letters and their first rows, whether the last page
	 * came (it is shorter than a full page), and the list shown again.
	 */
	static void onPageLoaded(FeixinFriendsListActivity activity, List<?> page) {
		// The index is cleared and rebuilt from the whole list, not just the new page, so each
		// letter keeps its first row across pages.
		activity.letterIndex.setLength(0);
		activity.letterPositions.clear();
		for (int i = 0; i < activity.friendsList.size(); i++) {
			String letter = activity.friendsList.get(i).firstchar;
			if (!activity.letterPositions.containsKey(letter)) {
				activity.letterPositions.put(letter, i);
				activity.letterIndex.append(letter);
			}
		}
		// A full page of 20 leaves more to load, and a page of 19 ends the list. A final page of
		// exactly 20 needs one more, shorter answer.
		activity.isAllLoaded = page.size() < PAGE_SIZE;
		activity.footerProgress.setVisibility(View.GONE);
		activity.footerText.setVisibility(View.GONE);
		activity.adapter.notifyDataSetChanged();
	}

	/**
	 * Loads the friends page pageIndex: the first replaces the list, the others are appended.
	 */
	static void loadPage(FeixinFriendsListActivity activity, int pageIndex) {
		// The handler gets mode 1 for page 1 and mode 2 for any later page.
		new PlatformHttpRequest(activity).getFriendsList(activity.oauthToken.access_token, PAGE_SIZE,
				new ContactListTypeToken(activity).getType(),
				new FriendsListLoadHandler(activity, activity, pageIndex, pageIndex == 1 ? 1 : 2));
	}

	/**
	 * The text that is shared: the message with the page URL.
	 */
	static String getShareText(FeixinFriendsListActivity activity) {
		// For example, the message hi with the URL u gives "hi u"; without a URL, only the message
		// is shared.
		return activity.pageUrl == null ? activity.message : activity.message + " " + activity.pageUrl;
	}
}
