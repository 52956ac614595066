/*
 * On each side-bar letter touch, jumps to that letter's row if one is known, shows the letter in
 * the overlay, and restarts a one-second hide timer.
 */
package com.prinofen.shareplatforminvite.func;

import android.view.View;

import com.prinofen.shareplatform.util.SideBar;

final class SideBarTouchListener
  implements SideBar.OnTouchingLetterChangedListener
{
  private FeixinFriendsListActivity activity;

  SideBarTouchListener(FeixinFriendsListActivity paramFeixinFriendsListActivity)
  {
    this.activity = paramFeixinFriendsListActivity;
  }

  @Override
  public final void onTouchingLetterChanged(String paramString)
  {
    if (this.activity.letterPositions.containsKey(paramString))
    {
      int position = this.activity.letterPositions.get(paramString);
      this.activity.friendsListView.setSelection(position);
    }
    this.activity.letterOverlay.setText(paramString);
    this.activity.letterOverlay.setVisibility(View.VISIBLE);
    // Removing the pending hide first lets only the latest touch's timer run, so sliding across
    // letters keeps the overlay up.
    this.activity.handler.removeCallbacks(this.activity.hideOverlayRunnable);
    this.activity.handler.postDelayed(this.activity.hideOverlayRunnable, 1000L);
  }
}
