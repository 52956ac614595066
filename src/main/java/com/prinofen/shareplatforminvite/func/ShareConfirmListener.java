package com.prinofen.shareplatforminvite.func;

import android.content.DialogInterface;

import com.prinofen.shareplatform.network.PlatformHttpRequest;

/**
 * Sends the share request for one user id with the activity's current OAuth access token.
 */
final class ShareConfirmListener
  implements DialogInterface.OnClickListener
{
  private FriendItemClickListener owner;
  private final String userId;

  ShareConfirmListener(FriendItemClickListener paramFriendItemClickListener, String paramString)
  {
    this.owner = paramFriendItemClickListener;
    this.userId = paramString;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    // shareMode 1 uses PrinofenToFriends, which treats statusCode 200 as success. Any other mode
    // uses PrinofenToMessages, which treats statusCode 1 as success.
    if (this.owner.activity.shareMode == 1)
    {
      PlatformHttpRequest localPlatformHttpRequest2 = new PlatformHttpRequest(this.owner.activity);
      String str8 = this.owner.activity.oauthToken.access_token;
      String str9 = this.userId;
      String str10 = FeixinFriendsListActivity.getShareText(this.owner.activity);
      localPlatformHttpRequest2.PrinofenToFriends(str8, str9, str10, new FriendsShareResultHandler(this));
      return;
    }
    PlatformHttpRequest localPlatformHttpRequest1 = new PlatformHttpRequest(this.owner.activity);
    String str5 = this.owner.activity.oauthToken.access_token;
    String str6 = this.userId;
    String str7 = FeixinFriendsListActivity.getShareText(this.owner.activity);
    localPlatformHttpRequest1.PrinofenToMessages(str5, str6, str7, new MessageShareResultHandler(this));
  }
}
