package com.prinofen.shareplatforminvite.func;

import com.prinofen.shareplatform.model.PrinofenContactEntity;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Keeps the generic type List<PrinofenContactEntity> available at runtime so Gson can deserialize
 * the list.
 */
final class ContactListTypeToken extends TypeToken<List<PrinofenContactEntity>>
{
  ContactListTypeToken(FeixinFriendsListActivity paramFeixinFriendsListActivity)
  {
  }
}
