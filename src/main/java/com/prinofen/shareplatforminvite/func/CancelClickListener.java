/*
 * Cancel button handler for the share dialog; its constructor ignores the listener it gets and a
 * click does nothing.
 */
package com.prinofen.shareplatforminvite.func;

import android.content.DialogInterface;

final class CancelClickListener
  implements DialogInterface.OnClickListener
{
  CancelClickListener(FriendItemClickListener paramFriendItemClickListener)
  {
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
  }
}
