package com.prinofen.shareplatforminvite.func;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.prinofen.shareplatform.util.Utils;

/**
 * Moves the friends list to the first friend that matches the text in the search box.
 */
final class SearchTextWatcher
  implements TextWatcher
{
  private FeixinFriendsListActivity activity;

  SearchTextWatcher(FeixinFriendsListActivity paramFeixinFriendsListActivity)
  {
    this.activity = paramFeixinFriendsListActivity;
  }

  @Override
  public final void afterTextChanged(Editable paramEditable)
  {
    String str1 = this.activity.searchEdit.getText().toString();
    if (str1 != null)
    {
      // Empty or multi-character text goes through a FeixinFriendsListActivity helper. Only a
      // single character uses the letter index.
      if (str1.length() != 1)
      {
        int i = FeixinFriendsListActivity.findSearchPosition(this.activity, str1);
        this.activity.friendsListView.setSelection(i);
        return;
      }
      String str3 = String.valueOf(str1.charAt(0));
      // a single-byte character is used directly, others are converted to pinyin first
      if (str3.getBytes().length == 1)
      {
        String str4 = Utils.getAlpha(str1);
        // letterIndex and letterPositions must agree, because a letter found in the index is read
        // from the map without a null check.
        if (this.activity.letterIndex.toString().contains(str4))
        {
          int k = ((Integer)this.activity.letterPositions.get(str4)).intValue();
          this.activity.friendsListView.setSelection(k);
          return;
        }
        // On no match the keyboard is hidden, and the code falls through to reset the list to the
        // top.
        Toast.makeText(this.activity, "未找到任何好友", 1).show();
        InputMethodManager localInputMethodManager = (InputMethodManager)this.activity.getSystemService("input_method");
        localInputMethodManager.hideSoftInputFromWindow(this.activity.searchEdit.getWindowToken(), 0);
      }
      else
      {
        String str5 = this.activity.pinyinParser.getSelling(str1);
        String str6 = Utils.getAlpha(str5);
        if (this.activity.letterIndex.toString().contains(str6))
        {
          int j = ((Integer)this.activity.letterPositions.get(str6)).intValue();
          this.activity.friendsListView.setSelection(j);
          return;
        }
        Toast.makeText(this.activity, "未找到任何好友", 1).show();
        InputMethodManager localInputMethodManager = (InputMethodManager)this.activity.getSystemService("input_method");
        localInputMethodManager.hideSoftInputFromWindow(this.activity.searchEdit.getWindowToken(), 0);
      }
    }
    // Reached when no friend matched or the text is null, and puts the list back at its first row.
    this.activity.friendsListView.setSelection(0);
  }

  @Override
  public final void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
  }

  @Override
  public final void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
  }
}
