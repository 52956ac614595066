/*
 * Drives paging for the friends list. When scrolling comes to rest with the last row visible and
 * the network is up, it asks the activity for the next page, or hides the footer once everything
 * is loaded. onScroll is empty, so only the idle state triggers work.
 */
package com.prinofen.shareplatforminvite.func;

import android.view.View;
import android.widget.AbsListView;
import android.widget.Toast;

import com.prinofen.shareplatform.util.Utils;

final class LoadMoreScrollListener
  implements AbsListView.OnScrollListener
{
  private FeixinFriendsListActivity activity;

  LoadMoreScrollListener(FeixinFriendsListActivity paramFeixinFriendsListActivity)
  {
    this.activity = paramFeixinFriendsListActivity;
  }

  @Override
  public final void onScroll(AbsListView paramAbsListView, int paramInt1, int paramInt2, int paramInt3)
  {
  }

  @Override
  public final void onScrollStateChanged(AbsListView paramAbsListView, int paramInt)
  {
    // load the next page once scrolling stops at the last item
    if ((paramInt == SCROLL_STATE_IDLE) && (paramAbsListView.getLastVisiblePosition() == paramAbsListView.getCount() - 1))
    {
      if (!Utils.isNetworkAvaliable(this.activity))
      {
        Toast.makeText(this.activity, "网络连接不可用，请稍后重试", Toast.LENGTH_SHORT).show();
        return;
      }
    }
    else
      return;
    if (!this.activity.isAllLoaded)
    {
      this.activity.footerView.setVisibility(View.VISIBLE);
      this.activity.footerProgress.setVisibility(View.VISIBLE);
      this.activity.footerText.setVisibility(View.VISIBLE);
      // The index is raised before loading; FriendsListLoadHandler steps it back after a failure
      // or timeout, so the next stop asks for the same page again.
      this.activity.pageIndex += 1;
      FeixinFriendsListActivity.loadPage(this.activity, this.activity.pageIndex);
      return;
    }
    this.activity.footerView.setVisibility(View.GONE);
  }
}
