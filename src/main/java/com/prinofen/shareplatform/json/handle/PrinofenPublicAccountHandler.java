/*
 * Each platform request ends by calling exactly one of these three methods: success, failure or
 * time-out.
 */
package com.prinofen.shareplatform.json.handle;

/**
 * Callbacks of a platform request, called on the main thread; onSuccess gets the response text.
 */
public abstract class PrinofenPublicAccountHandler {
	public abstract void onSuccess(Object result);

	public abstract void onFailed();

	public abstract void onTimeOut();
}
