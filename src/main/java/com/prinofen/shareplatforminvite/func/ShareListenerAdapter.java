package com.prinofen.shareplatforminvite.func;

import com.prinofen.shareplatform.EntryDispatcher;
import com.prinofen.shareplatform.listener.IFeixinShareListener;

/**
 * Passes every share outcome unchanged to the caller's IFeixinShareListener, which must not be
 * null.
 */
final class ShareListenerAdapter extends EntryDispatcher.DispatcherFriendsListListener
{
  private final IFeixinShareListener listener;

  ShareListenerAdapter(IFeixinShareListener listener)
  {
    this.listener = listener;
  }

  @Override
  public final void onCompleted(boolean success)
  {
    this.listener.onCompleted(success);
  }

  @Override
  public final void onFailure(String message)
  {
    this.listener.onFailure(message);
  }

  @Override
  public final void onTimeOut()
  {
    this.listener.onTimeOut();
  }
}
