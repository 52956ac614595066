/*
 * Each share reports its end through one of these three callbacks.
 */
package com.prinofen.shareplatform.listener;

/**
 * The caller's listener for the outcome of a share.
 */
public interface IFeixinShareListener {
	void onCompleted(boolean success);

	void onFailure(String message);

	void onTimeOut();
}
