/*
 * Adapts an IFeixinShareListener to the dispatcher's friends-list listener type, passing all three
 * callbacks straight through with the same arguments.
 */
package com.prinofen.shareplatforminvite.func;

import com.prinofen.shareplatform.EntryDispatcher;
import com.prinofen.shareplatform.listener.IFeixinShareListener;

final class ShareListenerAdapter extends EntryDispatcher.DispatcherFriendsListListener
{
  /**
   * Must be non-null, since every callback calls it without a check.
   */
  private final IFeixinShareListener listener;

  ShareListenerAdapter(IFeixinShareListener paramIFeixinShareListener)
  {
    this.listener = paramIFeixinShareListener;
  }

  @Override
  public final void onCompleted(boolean paramBoolean)
  {
    this.listener.onCompleted(paramBoolean);
  }

  @Override
  public final void onFailure(String paramString)
  {
    this.listener.onFailure(paramString);
  }

  @Override
  public final void onTimeOut()
  {
    this.listener.onTimeOut();
  }
}
