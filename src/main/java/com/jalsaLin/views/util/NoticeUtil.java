/*
 * Static helpers for user feedback: centred custom toasts marked as success or failure, an overlay
 * fragment reporting network errors, and dialog dismissal. Every showNotice and showNetworkError
 * overload ends in the String-based showCustomToast, which picks the success or fail layout. The
 * panel methods attach a NetworkErrorFragment over the activity's content, give it a callback that
 * forwards reloads to the activity as an IUICycle, and commit. closeNetworkErrorPanel removes the
 * panel again. Adding and removing are guarded by isAdded, so repeated calls leave the screen
 * unchanged.
 */
package com.jalsaLin.views.util;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.callback.AjaxStatus;
import com.syritra.libs.R;
import com.jalsaLin.views.util.NetworkErrorFragment.INetErrorReload;

public class NoticeUtil {
	public static final String TOKEN_NETWORK_ERROR_FRAGMENT = "TOKEN_NETWORK_ERROR_FRAGMENT"; 
	
	/**
	 * Resolves resourceID to a string and shows it as a short custom toast.
	 */
	public static void showNotice(Context context, int dtrationTime,
			int resourceID, boolean success) {
		showCustomToast(context, resourceID, success);
	}

	/**
	 * Both layouts must contain a TextView with the platform id text1, or findViewById returns
	 * null and setText throws.
	 */
	private static void showCustomToast(Context context, String resource,boolean success) {

		/** 下面是载入自定义提示框的布局文件 **/
		LayoutInflater inflater = LayoutInflater.from(context);
		View layout;
		if(success) {
			layout = inflater.inflate(R.layout.fragment_global_toast_success, null);
		} else {
			layout = inflater.inflate(R.layout.fragment_global_toast_fail, null);
		}

		TextView text = (TextView) layout.findViewById(android.R.id.text1);

		text.setText(resource);

		/** 使用Toast来显示自定义的提示框 **/

		Toast toast = new Toast(context);

		// Centres the toast vertically with no offset, instead of the default bottom placement.
		toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setView(layout);
		toast.show();
	}
	
	/**
	 * getString throws if resourceID does not name a string resource.
	 */
	private static void showCustomToast(Context context, int resourceID,boolean success) {
		String resource = context.getString(resourceID);
		showCustomToast(context,resource,success);
	}

	public static void showNotice(Context context, int resourceID, boolean b) {
		showCustomToast(context, resourceID,b);
	}

	public static void showNotice(Context context, String resource, boolean b) {
		showCustomToast(context, resource,b);
	}
	
	public static void showNetworkError(Context context,int duration) {
		showCustomToast(context, "请检查你的网络", false);
	}
	
	/**
	 * Does nothing for a null fragment or one already attached. The callback casts the activity to
	 * IUICycle, so a reload click requires the activity to implement it.
	 */
	public static void showNetworkErrorPanel(final FragmentActivity activity,NetworkErrorFragment networkErrorFragment) {
		if (networkErrorFragment != null && !networkErrorFragment.isAdded()) {		
			FragmentManager fragmentManager = activity.getSupportFragmentManager();
			
			FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
			// android.R.id.content is the activity's root content container, so the panel covers
			// the whole page.
			fragmentTransaction.add(android.R.id.content,networkErrorFragment);

			// The callback is set before commit, so it is in place when the fragment's onResume
			// reads it.
			networkErrorFragment.setNetErrorReload(new INetErrorReload(){
				public void reload(){
					((IUICycle) activity).networkErrorReload();
				}

				@Override
				public String getNetErrorText() {
					return "请检查一下您的网络是否联网";
				}

				@Override
				public String setButtonText() {
					return "重新加载";
				}
			});
			
			fragmentTransaction.commit();
		}
	}

	/**
	 * Works like the overload above, but the reload is forwarded only when the activity implements
	 * IUICycle; otherwise a click has no effect.
	 */
	public static void showNetworkErrorPanel(final FragmentActivity activity,final AjaxStatus status,NetworkErrorFragment networkErrorFragment) {
		if(!networkErrorFragment.isAdded()) {
			FragmentManager fragmentManager = activity.getSupportFragmentManager();
			FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
			fragmentTransaction.add(android.R.id.content, networkErrorFragment);

			networkErrorFragment.setNetErrorReload(new INetErrorReload() {
				public void reload() {
					if (activity instanceof IUICycle) {
						((IUICycle) activity).networkErrorReload();
					}
				}

				@Override
				public String getNetErrorText() {
					// The status code is read each time the fragment asks for its text, not when
					// the panel is created.
					int code = status.getCode();
					String text = "网络慢";
					if (code == AjaxStatus.NETWORK_ERROR) {
						text = "网络慢";
					}
					return text;
				}

				@Override
				public String setButtonText() {
					return "重新加载";
				}
				
			});

			fragmentTransaction.commit();
		}
	}
	
	/**
	 * Removes the panel only while it is attached, so a call with no panel shown has no effect.
	 */
	public static void closeNetworkErrorPanel(FragmentActivity activity,NetworkErrorFragment noDataFragment) {
		if (noDataFragment != null && noDataFragment.isAdded()) {
			FragmentManager fragmentManager = activity.getSupportFragmentManager();
			FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
			fragmentTransaction.remove(noDataFragment);
			fragmentTransaction.commit();
		}
	}

	public static void showNetworkError(Context context) {
		showNetworkError(context,0);
	}

	/**
	 * Dismisses only a non-null dialog that is currently showing.
	 */
	public static void closeDialog(Dialog dialog) {
		if(dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}
	

}
