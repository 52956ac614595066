/*
 * Reacts to a tap on a friend row: a friend whose isCmUser flag is 1 gets a confirm dialog naming
 * them, with the share action given to ShareConfirmListener along with the friend's id. Any other
 * friend only gets a toast.
 */
package com.prinofen.shareplatforminvite.func;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

final class FriendItemClickListener
  implements AdapterView.OnItemClickListener
{
  /**
   * Shared with ShareConfirmListener, which reads shareMode and oauthToken through it.
   */
  FeixinFriendsListActivity activity;

  FriendItemClickListener(FeixinFriendsListActivity paramFeixinFriendsListActivity)
  {
    this.activity = paramFeixinFriendsListActivity;
  }

  @Override
  public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    // position indexes friendsList directly, so the list has to stay in the same order as the rows
    // shown.
    if (this.activity.friendsList.get(position).isCmUser == 1)
    {
      this.activity.dialogBuilder = new AlertDialog.Builder(this.activity);
      this.activity.dialogBuilder.setTitle("将动态分享给好友“" + this.activity.friendsList.get(position).nickname + "”?");
      String userId = String.valueOf(this.activity.friendsList.get(position).userId);
      // The negative slot carries the confirm label and runs the share, while the positive slot
      // carries the cancel label.
      this.activity.dialogBuilder.setNegativeButton("确定", new ShareConfirmListener(this, userId));
      this.activity.dialogBuilder.setPositiveButton("取消", new CancelClickListener(this));
      this.activity.dialogBuilder.show();
      return;
    }
    Toast.makeText(this.activity, "此用户没有电话号码", Toast.LENGTH_SHORT).show();
  }
}
