/*
 * Adds a page number to the request callbacks. getFriendsList reads pageIndex when it builds the
 * request, and the number can't change once the handler is built.
 */
package com.prinofen.shareplatform.json.handle;

import android.content.Context;

/**
 * Callbacks of the request for one friends page; onSuccess gets the page as
 * List<PrinofenContactEntity>.
 */
public abstract class PrinofenFriendsListTaskHandler extends PrinofenPublicAccountHandler {
	/** The page this handler asks for, counted from 1. */
	public final int pageIndex;

	public PrinofenFriendsListTaskHandler(Context context, int pageIndex) {
		this.pageIndex = pageIndex;
	}
}
