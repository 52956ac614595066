package com.prinofen.shareplatforminvite.func;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.prinofen.shareplatform.json.handle.PrinofenFriendsListTaskHandler;
import com.prinofen.shareplatform.model.PrinofenContactEntity;

import java.util.List;

/**
 * Applies one page of friends to the activity. A loadMode of 1 replaces the list, and any other
 * value appends to it. A page that fails sets the page index back, so the next stop asks for it again.
 */
final class FriendsListLoadHandler extends PrinofenFriendsListTaskHandler
{
  private FeixinFriendsListActivity activity;
  private final int loadMode;

  FriendsListLoadHandler(FeixinFriendsListActivity activity, Context context, int pageIndex, int loadMode)
  {
    super(context, pageIndex);
    this.activity = activity;
    this.loadMode = loadMode;
  }

  @Override
  public final void onFailed()
  {
    Toast.makeText(this.activity, "请求服务器失败", Toast.LENGTH_SHORT).show();
    this.activity.loadingView.setVisibility(View.GONE);
    this.activity.pageIndex = this.pageIndex - 1;
  }

  @Override
  public final void onSuccess(Object paramObject)
  {
    List<PrinofenContactEntity> page = (List<PrinofenContactEntity>) paramObject;
    if (this.loadMode == 1)
      this.activity.friendsList.clear();
    this.activity.loadingView.setVisibility(View.GONE);
    this.activity.footerView.setVisibility(View.VISIBLE);
    // A previousPageSize of -1 marks the first load, so both sizes take this page's size. Later
    // loads shift lastPageSize into previousPageSize. For example, pages of 20 and then 7 give
    // 20/20, then 20/7.
    if (this.activity.previousPageSize == -1)
    {
      this.activity.previousPageSize = page.size();
      this.activity.lastPageSize = page.size();
    }
    else
    {
      this.activity.previousPageSize = this.activity.lastPageSize;
      this.activity.lastPageSize = page.size();
    }
    // friendsList already holds this page when the page is handed to the activity below.
    this.activity.friendsList.addAll(page);
    FeixinFriendsListActivity.onPageLoaded(this.activity, page);
  }

  @Override
  public final void onTimeOut()
  {
    Toast.makeText(this.activity, "连接服务器超时", Toast.LENGTH_SHORT).show();
    this.activity.loadingView.setVisibility(View.GONE);
    this.activity.pageIndex = this.pageIndex - 1;
  }
}
