/*
 * Sends the share once the user confirms the dialog. It reads shareMode, the OAuth access token
 * and the share text from the activity through the item listener, then posts them with the chosen
 * friend's id and leaves the result to the handler it attaches.
 */
package com.prinofen.shareplatforminvite.func;

import android.content.DialogInterface;

import com.prinofen.shareplatform.network.PlatformHttpRequest;

final class ShareConfirmListener
  implements DialogInterface.OnClickListener
{
  /**
   * Read through to the activity at click time, so the mode and token in effect at that moment are
   * used.
   */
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
      new PlatformHttpRequest(this.owner.activity).PrinofenToFriends(this.owner.activity.oauthToken.access_token,
          this.userId, FeixinFriendsListActivity.getShareText(this.owner.activity), new FriendsShareResultHandler(this));
      return;
    }
    new PlatformHttpRequest(this.owner.activity).PrinofenToMessages(this.owner.activity.oauthToken.access_token,
        this.userId, FeixinFriendsListActivity.getShareText(this.owner.activity), new MessageShareResultHandler(this));
  }
}
