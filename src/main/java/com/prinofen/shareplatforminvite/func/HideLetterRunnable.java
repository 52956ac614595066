package com.prinofen.shareplatforminvite.func;

/**
 * Hides the letter overlay by setting it to GONE. Running it again when the overlay is already
 * hidden changes nothing.
 */
final class HideLetterRunnable
  implements Runnable
{
  private FeixinFriendsListActivity activity;

  private HideLetterRunnable(FeixinFriendsListActivity paramFeixinFriendsListActivity)
  {
    this.activity = paramFeixinFriendsListActivity;
  }

  HideLetterRunnable(FeixinFriendsListActivity paramFeixinFriendsListActivity, byte paramByte)
  {
    this(paramFeixinFriendsListActivity);
  }

  @Override
  public final void run()
  {
    this.activity.letterOverlay.setVisibility(8);
  }
}
