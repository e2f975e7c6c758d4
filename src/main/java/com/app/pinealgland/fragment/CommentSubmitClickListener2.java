/*
 * Submits the text typed under a topic as a comment and shows it locally at once. It posts through
 * the home adapter, hides the keyboard, then builds a CommentEntity from the signed-in account's
 * uid, name and picture with the current time in seconds. The entity is appended to the row's
 * comment list and to the topic's own comments, and then the input area is reset. Nothing waits
 * for the server reply, so the local row stays even if the post fails.
 */
package com.app.pinealgland.fragment;

import android.view.View;

import com.app.pinealgland.activity.BaseActivity;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.entity.CommentEntity;
import com.app.pinealgland.entity.TopicEntity2;

import java.util.ArrayList;
import java.util.List;

class CommentSubmitClickListener2 implements View.OnClickListener {
  final NewPageFragment.HomeListAdapter fragmentBinding;
  final NewPageFragment.TopicViewHolder viewHolder;
  final TopicEntity2 topic;

  CommentSubmitClickListener2(NewPageFragment.HomeListAdapter fragmentBinding,
                              NewPageFragment.TopicViewHolder viewHolder, TopicEntity2  topic) {
    this.fragmentBinding = fragmentBinding;
    this.viewHolder = viewHolder;
    this.topic = topic;
  }

  @Override
  public void onClick(View view) {
    // Only an exactly empty box is rejected, so text made of spaces alone is still posted.
    if (!viewHolder.commentEditText.getText().toString().equals("")) {
      fragmentBinding.postComment(viewHolder.commentEditText.getText().toString(), topic);
      ((BaseActivity) fragmentBinding.initLifecycleHelper()).hideKeyBoard();

      List<CommentEntity> comments = new ArrayList<>();
      CommentEntity entity = new CommentEntity();
      // The box is read again here, which only works because it is cleared further down. Clearing
      // it earlier would store an empty comment.
      entity.setContent(viewHolder.commentEditText.getText().toString());
      entity.setUid(Account.getInstance().getUid());

      CommentEntity.UserInfo userInfo = new CommentEntity.UserInfo();
      userInfo.setName(Account.getInstance().getUsername());
      userInfo.setPic(Account.getInstance().getPic());
      // Whole seconds as a string, so 1234567 ms becomes "1234", with the remainder dropped by
      // integer division.
      entity.setTime((System.currentTimeMillis() / 1000) + "");
      entity.setUserInfo(userInfo);
      comments.add(entity);

      // appendData receives only the new comment, and whatever it returns becomes the list's
      // adapter.
      viewHolder.commentListView.setAdapter(fragmentBinding.appendData(comments));
      //评论更新listview要重写高度
      fragmentBinding.setListViewHeight(viewHolder.commentListView);

      // The topic's own list gets the same entity, so a later rebind of this row from the topic
      // still shows the comment.
      topic.getComments().add(entity);//local update

      viewHolder.commentLayout.setVisibility(View.VISIBLE);
      viewHolder.commentEditText.setText("");
      // The input row is hidden after the box is cleared, leaving only the comment list visible.
      viewHolder.releaseLayout.setVisibility(View.GONE);
    }
  }
}
