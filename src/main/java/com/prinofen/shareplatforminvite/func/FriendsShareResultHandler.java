/*
 * Turns the response to a friends share into a callback. The response string is parsed as JSON and
 * its statusCode is read, and only 200 counts as success. Failures and timeouts go straight to the
 * listener, and the failure text is also logged.
 */
package com.prinofen.shareplatforminvite.func;

import android.util.Log;

import com.prinofen.shareplatform.json.handle.PrinofenPublicAccountHandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reports the result of PrinofenToFriends to InviteFuncEntry.gfriendsListListener, which must be set
 * before the response arrives.
 */
final class FriendsShareResultHandler extends PrinofenPublicAccountHandler
{
  /**
   * Ignores its argument; the handler keeps no state.
   */
  FriendsShareResultHandler(ShareConfirmListener paramShareConfirmListener)
  {
  }

  @Override
  public final void onFailed()
  {
    InviteFuncEntry.gfriendsListListener.onFailure("请求服务器失败");
    Log.i(FeixinFriendsListActivity.TAG, "请求服务器失败");
  }

  @Override
  public final void onSuccess(Object paramObject)
  {
    String response = (String)paramObject;
    int statusCode = 0;
    try
    {
      // Example: {"statusCode":200} reports true, while a missing key, non-JSON text or any other
      // code reports false.
      statusCode = new JSONObject(response).getInt("statusCode");
    }
    catch (JSONException localJSONException)
    {
      // an unparsable response keeps status code 0
    }
    Log.i(FeixinFriendsListActivity.TAG, "result--" + response);
    if (statusCode == 200)
      InviteFuncEntry.gfriendsListListener.onCompleted(true);
    else
      InviteFuncEntry.gfriendsListListener.onCompleted(false);
  }

  @Override
  public final void onTimeOut()
  {
    InviteFuncEntry.gfriendsListListener.onTimeOut();
  }
}
