/*
 * Caches the three child views of one built row, copied from the adapter fields right after that
 * row is created.
 */
package com.prinofen.shareplatforminvite.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class ViewHolder {

	public TextView letterView;
	public ImageView avatarView;
	public TextView nameView;

	public ViewHolder(FriendsListAdapter friendsListAdapter) {
		this.avatarView = friendsListAdapter.avatarView;
		this.nameView = friendsListAdapter.nameView;
		this.letterView = friendsListAdapter.letterView;
	}
}
