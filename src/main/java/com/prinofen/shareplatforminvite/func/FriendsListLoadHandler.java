package com.prinofen.shareplatforminvite.func;

import android.content.Context;
import android.widget.Toast;

import com.prinofen.shareplatform.json.handle.PrinofenFriendsListTaskHandler;

import java.util.List;

/**
 * Applies one page of friends to the activity. A loadMode of 1 replaces the list, and any other
 * value appends to it. A page that fails sets the page index back, so the next stop asks for it again.
 */
final class FriendsListLoadHandler extends PrinofenFriendsListTaskHandler
{
  private FeixinFriendsListActivity activity;
  private final int loadMode;

  FriendsListLoadHandler(FeixinFriendsListActivity paramFeixinFriendsListActivity, Context paramContext, int paramInt1, int paramInt2)
  {
    super(paramContext, paramInt1);
    this.activity = paramFeixinFriendsListActivity;
    this.loadMode = paramInt2;
  }

  @Override
  public final void onFailed()
  {
    Toast.makeText(this.activity, "请求服务器失败", 0).show();
    this.activity.loadingView.setVisibility(8);
    this.activity.pageIndex = this.pageIndex - 1;
  }

  @Override
  public final void onSuccess(Object paramObject)
  {
    List localList = (List)paramObject;
    if (this.loadMode == 1)
      this.activity.friendsList.clear();
    this.activity.loadingView.setVisibility(8);
    this.activity.footerView.setVisibility(0);
    // A previousPageSize of -1 marks the first load, so both sizes take this page's size. Later
    // loads shift lastPageSize into previousPageSize. For example, pages of 20 and then 7 give
    // 20/20, then 20/7.
    if (this.activity.previousPageSize == -1)
    {
      this.activity.previousPageSize = localList.size();
      FeixinFriendsListActivity localFeixinFriendsListActivity = this.activity;
      int j = localList.size();
      localFeixinFriendsListActivity.lastPageSize = j;
    }
    else
    {
      this.activity.previousPageSize = this.activity.lastPageSize;
      FeixinFriendsListActivity localFeixinFriendsListActivity2 = this.activity;
      int i = localList.size();
      localFeixinFriendsListActivity2.lastPageSize = i;
    }
    // friendsList already holds this page when the page is handed to the activity below.
    this.activity.friendsList.addAll(localList);
    FeixinFriendsListActivity.onPageLoaded(this.activity, localList);
  }

  @Override
  public final void onTimeOut()
  {
    Toast.makeText(this.activity, "连接服务器超时", 0).show();
    this.activity.loadingView.setVisibility(8);
    this.activity.pageIndex = this.pageIndex - 1;
  }
}
