/*
 * Handles the reply to a request for the shared page's code, then opens the friends list whatever
 * the outcome. On success a non-null code is appended to pageUrlPrefix and stored as the info's
 * page URL. A failure or timeout only logs and passes the info on unchanged. The constructor
 * captures every argument openFriendsList needs, so all three callbacks pass the same values.
 */
package com.prinofen.shareplatforminvite.func;

import android.content.Context;
import android.util.Log;

import com.prinofen.shareplatform.json.handle.PrinofenPublicAccountHandler;
import com.prinofen.shareplatform.model.SharePlatformInfo;

final class PageUrlInviteHandler extends PrinofenPublicAccountHandler
{
  private final SharePlatformInfo info;
  private final String pageUrlPrefix;
  private final Context context;
  private final int shareType;
  private final int sourceId;
  private final String message;

  PageUrlInviteHandler(SharePlatformInfo info, String pageUrlPrefix, Context context, int shareType, int sourceId, String message)
  {
    this.info = info;
    this.pageUrlPrefix = pageUrlPrefix;
    this.context = context;
    this.shareType = shareType;
    this.sourceId = sourceId;
    this.message = message;
  }

  @Override
  public final void onFailed()
  {
    Log.i(InviteFuncEntry.TAG, "onFailed");
    InviteFuncEntry.openFriendsList(this.context, this.shareType, this.sourceId, this.message, this.info);
  }

  @Override
  public final void onSuccess(Object paramObject)
  {
    String code = (String)paramObject;
    // A null code keeps the existing page URL rather than storing the prefix joined with "null".
    if (code != null)
      this.info.setPageUrl(this.pageUrlPrefix + code);
    InviteFuncEntry.openFriendsList(this.context, this.shareType, this.sourceId, this.message, this.info);
  }

  @Override
  public final void onTimeOut()
  {
    Log.i(InviteFuncEntry.TAG, "timeout");
    InviteFuncEntry.openFriendsList(this.context, this.shareType, this.sourceId, this.message, this.info);
  }
}
