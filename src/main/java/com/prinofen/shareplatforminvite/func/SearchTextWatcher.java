/*
 * Scrolls the friends list to match the search box after each edit. Text of any length other than
 * one, empty included, goes through findSearchPosition. A single character is reduced to an index
 * letter and looked up in letterIndex and letterPositions. A letter that is not found shows a
 * toast and hides the keyboard.
 */
package com.prinofen.shareplatforminvite.func;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.prinofen.shareplatform.util.Utils;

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
    String text = this.activity.searchEdit.getText().toString();
    if (text != null)
    {
      if (text.length() != 1)
      {
        int position = FeixinFriendsListActivity.findSearchPosition(this.activity, text);
        this.activity.friendsListView.setSelection(position);
        return;
      }
      String firstChar = String.valueOf(text.charAt(0));
      // a single-byte character is used directly, others are converted to pinyin first
      if (firstChar.getBytes().length == 1)
      {
        // For single-byte input such as "b", getAlpha takes the raw text; contains tests against
        // the string form of letterIndex, so it is a substring match.
        String letter = Utils.getAlpha(text);
        if (this.activity.letterIndex.toString().contains(letter))
        {
          // letterIndex and letterPositions must hold the same letters, because this unboxing
          // lookup throws if the map lacks the key.
          int position = this.activity.letterPositions.get(letter);
          this.activity.friendsListView.setSelection(position);
          return;
        }
        Toast.makeText(this.activity, "未找到任何好友", Toast.LENGTH_LONG).show();
        InputMethodManager inputMethodManager = (InputMethodManager)this.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(this.activity.searchEdit.getWindowToken(), 0);
      }
      else
      {
        // getBytes uses the platform charset, so under UTF-8 a Chinese character spans three bytes
        // and takes this branch.
        String pinyin = this.activity.pinyinParser.getSelling(text);
        String letter = Utils.getAlpha(pinyin);
        if (this.activity.letterIndex.toString().contains(letter))
        {
          int position = this.activity.letterPositions.get(letter);
          this.activity.friendsListView.setSelection(position);
          return;
        }
        Toast.makeText(this.activity, "未找到任何好友", Toast.LENGTH_LONG).show();
        InputMethodManager inputMethodManager = (InputMethodManager)this.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(this.activity.searchEdit.getWindowToken(), 0);
      }
    }
    // Reached after a single-letter miss, so an unmatched letter also returns the list to the top.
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
