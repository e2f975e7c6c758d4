/*
 * Submits the text typed into a topic row's comment box and shows it at once, without waiting for
 * the server. The text goes to HotTopicAdapter.postComment. A local CommentEntity built from the
 * signed-in Account is then appended to the row's comment list and to the topic's comments.
 * Finally the box is cleared and the release layout hidden.
 */
package com.app.pinealgland.fragment;

import android.view.View;

import com.app.pinealgland.activity.BaseActivity;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.entity.CommentEntity;
import com.app.pinealgland.entity.TopicEntity2;

import java.util.ArrayList;
import java.util.List;

class CommentSubmitClickListener implements View.OnClickListener {
    final HotFragment.HotTopicAdapter holder;
    final HotFragment.TopicViewHolder viewHolder;
    final TopicEntity2 story;

    CommentSubmitClickListener(HotFragment.HotTopicAdapter hotTopicAdapter, HotFragment.TopicViewHolder topicViewHolder, TopicEntity2 entity2) {
        this.holder = hotTopicAdapter;
        this.viewHolder = topicViewHolder;
        this.story = entity2;
    }

    @Override
    public void onClick(View v) {
        // Empty text does nothing; whitespace-only text is not empty and is posted.
        if (!viewHolder.commentEdit.getText().toString()
                .equals("")) {
            holder.postComment(viewHolder.commentEdit.getText().toString(), story);
            ((BaseActivity) holder.initLifecycleHelper()).hideKeyBoard();
            List<CommentEntity> simpleCommentList = new ArrayList<CommentEntity>();
            CommentEntity comment = new CommentEntity();
            // The text is read again here; this works only because the box is cleared last,
            // further down the branch.
            comment.setContent(viewHolder.commentEdit.getText().toString());
            comment.setUid(Account.getInstance().getUid());
            CommentEntity.UserInfo userInfo = new CommentEntity.UserInfo();
            userInfo.setName(Account.getInstance().getUsername());
            userInfo.setPic(Account.getInstance().getPic());
            // Time is stored as whole seconds in a string, e.g. 1700000000123 ms becomes
            // "1700000000", the form CommentAdapter parses.
            comment.setTime(System.currentTimeMillis() / 1000 + "");
            comment.setUserInfo(userInfo);
            simpleCommentList.add(comment);
            viewHolder.commentList.setAdapter(holder.appendData(simpleCommentList));
            // Called after setAdapter so the ListView height is fitted to the new set of rows.
            holder.fitListViewHeight(viewHolder.commentList);
            // Keeps the entity in step with the visible list, so a later rebind of this row still
            // shows the new comment.
            story.getComments().add(comment);
            viewHolder.commentLayout.setVisibility(View.VISIBLE);
            viewHolder.commentEdit.setText("");
            viewHolder.releaseLayout.setVisibility(View.GONE);
        }
    }
}
