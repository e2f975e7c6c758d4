/*
 * Declares profile accessors for nickname, summary, avatar through an adapter, id and token, plus
 * a refresh request.
 */
package com.app.pinealgland.callback;

import com.app.pinealgland.adapter.ViewHolderAdapter;

public interface UserInfoView {
  String getNickname();

  void setAvatar(ViewHolderAdapter adapter);

  void setNickname(String nickname);

  String getSummary();

  void setSummary(String summary);

  String getAvatarUrl();

  void refresh();

  String getId();

  String getToken();
}
