/*
 * Drives a rating-and-comment screen for one served user and order. It fills the view with the
 * user's avatar, name and a title, keeps a score drawn as five star images, and posts the comment
 * with that score to the server, handing the reply to CommentCallback.
 */
package com.app.pinealgland.activity.presenter;

import com.app.pinealgland.R;
import com.app.pinealgland.activity.view.ChatCounterView;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.entity.ChatUserEntity;
import com.app.pinealgland.http.HttpClient;
import com.app.pinealgland.utils.UserPicInfoLoadUtils;

import java.util.HashMap;
import java.util.Map;

public class CommentPresenter {
    ChatCounterView view;
    private ChatUserEntity user;
    private String orderId;
    private String title;
    /**
     * Score in stars, starting at 5; it is sent to the server doubled.
     */
    private int score = 5;

    public CommentPresenter(ChatCounterView view, ChatUserEntity user, String orderId, String title) {
        this.view = view;
        this.user = user;
        this.orderId = orderId;
        this.title = title;

        initView();
    }

    private void initView() {
        view.setCounterText("评价");
        view.setCounterLabel(UserPicInfoLoadUtils.getHeadUrl(user.getUid(), 2));
        view.setCounterUnit(title);
        view.setCounterHint(user.getUsername());

        setScore(score);
    }

    public void setScore(int score) {
        // Setting the same score again does nothing, so star images are only redrawn when the
        // value changes.
        if (this.score != score) {
            // Each image is on when the score exceeds its threshold, e.g. score 3 turns on the
            // images set through setCounterMin, setCounterLimit and setCounterValue and leaves the
            // other two off; 0 or less leaves all five off.
            this.score = score;

            // one star image per score step, highest star first
            view.setCounterStep(score > 4 ? R.drawable.star_on : R.drawable.star_off);
            view.setCounterMax(score > 3? R.drawable.star_on : R.drawable.star_off);
            view.setCounterMin(score > 2? R.drawable.star_on : R.drawable.star_off);
            view.setCounterLimit(score > 1? R.drawable.star_on : R.drawable.star_off);
            view.setCounterValue(score <= 0? R.drawable.star_off : R.drawable.star_on);
        }
    }

    public void submitComment(String content) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", Account.getInstance().getUid());
        params.put("username", Account.getInstance().getUsername());
        params.put("serve_uid", user.getUid());
        params.put("detail", content);
        // Stars map to a value twice as large, e.g. 4 stars sends "8".
        params.put("score", String.valueOf(score * 2));
        params.put("oid", orderId);
        // The view's initLifecycleHelper runs before the request starts.
        view.initLifecycleHelper();
        HttpClient.postAsync("https://www.app.example/app/comment/add", HttpClient.getRequestParams(params), new CommentCallback(this));
    }
}
