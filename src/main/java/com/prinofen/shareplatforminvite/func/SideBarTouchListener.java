package com.prinofen.shareplatforminvite.func;

import android.view.View;

import com.prinofen.shareplatform.util.SideBar;

final class SideBarTouchListener
  implements SideBar.OnTouchingLetterChangedListener
{
  private FeixinFriendsListActivity activity;

  SideBarTouchListener(FeixinFriendsListActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onTouchingLetterChanged(String letter)
  {
    // A letter with no friends does not move the list, but the overlay still shows that letter.
    if (this.activity.letterPositions.containsKey(letter))
    {
      int position = this.activity.letterPositions.get(letter);
      this.activity.friendsListView.setSelection(position);
    }
    this.activity.letterOverlay.setText(letter);
    this.activity.letterOverlay.setVisibility(View.VISIBLE);
    // Removing the pending hide first restarts the one-second timer. The overlay therefore stays
    // visible while the touch keeps moving.
    this.activity.handler.removeCallbacks(this.activity.hideOverlayRunnable);
    this.activity.handler.postDelayed(this.activity.hideOverlayRunnable, 1000L);
  }
}
