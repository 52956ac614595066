/*
 * Runnable that hides the activity's letter overlay; it holds only the activity and changes
 * nothing else.
 */
package com.prinofen.shareplatforminvite.func;

import android.view.View;

final class HideLetterRunnable
  implements Runnable
{
  private FeixinFriendsListActivity activity;

  HideLetterRunnable(FeixinFriendsListActivity paramFeixinFriendsListActivity)
  {
    this.activity = paramFeixinFriendsListActivity;
  }

  @Override
  public final void run()
  {
    this.activity.letterOverlay.setVisibility(View.GONE);
  }
}
