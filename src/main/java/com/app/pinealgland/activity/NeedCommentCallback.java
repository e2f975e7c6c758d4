/*
 * Handles a posted comment on NeedDetailActivity. On success it shows the server message, restores
 * the input, resets the voice controls for voice posts, appends activity.demand to the comment
 * list and scrolls to it. The failure path restores the buttons and reply target without touching
 * the list.
 */
package com.app.pinealgland.activity;

import android.view.View;
import android.widget.ListView;

import com.app.pinealgland.AppLogger;
import com.app.pinealgland.R;
import com.app.pinealgland.entity.CommentBundle;
import com.app.pinealgland.http.ResponseHandler;
import com.app.pinealgland.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

class NeedCommentCallback extends ResponseHandler {
    final NeedDetailActivity activity;
    final String content;

    NeedCommentCallback(NeedDetailActivity activity, String content) {
        this.activity = activity;
        this.content = content;
    }

    @Override
    protected void onSuccessResponse(JSONObject jsonObject) {
        // Only the toast sits inside the try, so a response without "msg" still goes through all
        // the list and input updates below.
        AppLogger.error("" + jsonObject);
        //需求详情页评论
        try {
            ToastUtils.showShortToast(activity, jsonObject.getString("msg"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs before activity.demand is added to the adapter, so the added item is the one set up
        // for this content.
        activity.fillSubmitDemand(content);
        //设置评论按钮可用
        activity.releaseButton.setEnabled(true);
        //设置录音按钮可用
        activity.recordSubmitButton.setEnabled(true);
        // Resets the reply target so the next comment is not sent as a reply.
        activity.replyId = "0";
        //清空输入框的内容
        activity.commentInput.setText("");
        activity.commentInput.setHint("请输入评论...");
        //如果是语音执行的操作
        if (content.equals("1")) {
            activity.playProgressView.setVisibility(View.GONE);
            activity.micImage.setVisibility(View.VISIBLE);
            activity.recordCancelButton.setVisibility(View.GONE);
            activity.recordSubmitButton.setVisibility(View.GONE);
            activity.guobiPrice = "0";
            activity.guobiText.setText("设置价格");
            activity.recordTimeText.setText("按住说话");
            activity.voiceDuration = 0;
            activity.voiceMode = false;
            activity.voiceModeButton.setImageResource(R.drawable.shuohua);
            activity.contentLayout.setVisibility(View.GONE);
        }
        //添加条目并刷新界面
        activity.commentAdapter.addItem(activity.demand);
        activity.commentAdapter.notifyDataSetChanged();
        //定位到焦点处
        ((ListView) activity.commentListView.getRefreshableView()).setSelection(activity.commentAdapter.getCount() - 1);
        // Replaces demand only after addItem, so the adapter keeps the old bundle and the next
        // comment starts fresh.
        activity.demand = new CommentBundle();
    }

    /**
     * On failure both buttons are re-enabled and the typed text stays to be sent again; the voice UI
     * is left as it was.
     */
    @Override
    protected void onErrorResponse(Throwable throwable, String error_msg, String msg) {
        activity.showToast(msg, false);
        activity.releaseButton.setEnabled(true);
        activity.recordSubmitButton.setEnabled(true);
        activity.replyId = "0";
        activity.demand = new CommentBundle();
        activity.commentInput.setHint("请输入评论...");
    }

}
