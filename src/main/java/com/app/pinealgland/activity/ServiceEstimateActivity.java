/*
 * Lets the user rate a service. CommentPresenter holds the score and posts the comment, and it
 * drives the screen back through the ChatCounterView callbacks. Those callbacks have generic
 * names; each one is mapped to a star image, a label, the avatar or the loading dialog, as its
 * comment says. Star clicks pass a score from 1 to 5 to the presenter, and the submit button
 * passes the raw comment text. The presenter is created last in onCreate, once every view is bound
 * and the user has been read from the intent.
 */
package com.app.pinealgland.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.pinealgland.R;
import com.app.pinealgland.activity.presenter.CommentPresenter;
import com.app.pinealgland.activity.view.ChatCounterView;
import com.app.pinealgland.entity.ChatUserEntity;
import com.app.pinealgland.entity.UserEntity;
import com.squareup.picasso.Picasso;

/**
 * Rates the listener after an order: five stars and a comment, posted by CommentPresenter. Extras:
 * "user" (ChatUserEntity or UserEntity), "orderId", "level" (isV), "orderServiceType". On success
 * it opens EstimateFinishActivity and returns RESULT_OK.
 */
public class ServiceEstimateActivity extends BaseActivity implements ChatCounterView {

    private CommentPresenter presenter;
    /**
     * This is never null after onCreate, because readUser returns an empty ChatUserEntity when the
     * extra is missing or of another type.
     */
    private ChatUserEntity user;

    private TextView titleView;
    private TextView serviceView;
    private TextView nameView;
    private ImageView avatarView;
    private EditText contentEdit;
    /** star1 (lowest) .. star5 (highest) */
    private ImageView[] stars;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_estimate);
        titleView = (TextView) findViewById(R.id.tv_estimate_title);
        serviceView = (TextView) findViewById(R.id.tv_estimate_service);
        nameView = (TextView) findViewById(R.id.tv_estimate_name);
        avatarView = (ImageView) findViewById(R.id.iv_estimate_avatar);
        contentEdit = (EditText) findViewById(R.id.et_estimate_content);
        stars = new ImageView[]{(ImageView) findViewById(R.id.iv_star1), (ImageView) findViewById(R.id.iv_star2),
                (ImageView) findViewById(R.id.iv_star3), (ImageView) findViewById(R.id.iv_star4),
                (ImageView) findViewById(R.id.iv_star5)};
        for (int i = 0; i < stars.length; i++) {
            // The index is copied into a final local so each anonymous listener keeps its own
            // value; the third star sends 3.
            final int score = i + 1;
            stars[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // presenter is assigned at the end of onCreate, and clicks can only arrive
                    // after that, so the field is already set here.
                    presenter.setScore(score);
                }
            });
        }
        findViewById(R.id.iv_estimate_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btn_estimate_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.submitComment(contentEdit.getText().toString());
            }
        });

        user = readUser(getIntent().getParcelableExtra("user"));
        // The presenter is built after every view is found, so any view callback it makes lands on
        // views that are already bound.
        presenter = new CommentPresenter(this, user, getIntent().getStringExtra("orderId"),
                serviceTitle(getIntent().getStringExtra("orderServiceType")));
    }

    /**
     * The callers hand either the chat user or the full user; only uid, name, type and isV are
     * needed here.
     */
    private ChatUserEntity readUser(Parcelable extra) {
        if (extra instanceof ChatUserEntity) {
            return (ChatUserEntity) extra;
        }
        // A missing or unknown extra gives a user with nothing set; only a UserEntity has its four
        // fields copied across.
        ChatUserEntity chatUser = new ChatUserEntity();
        if (extra instanceof UserEntity) {
            UserEntity userEntity = (UserEntity) extra;
            chatUser.setUid(userEntity.getUid());
            chatUser.setUsername(userEntity.getUsername());
            chatUser.setType(userEntity.getType());
            chatUser.setIsV(userEntity.getIsV());
        }
        return chatUser;
    }

    /** Service types: "1" call, "2" text, "3" video. */
    private String serviceTitle(String orderServiceType) {
        // Putting the constant first handles a null type, which falls through to the generic
        // label.
        if ("1".equals(orderServiceType)) {
            return "通话服务";
        } else if ("2".equals(orderServiceType)) {
            return "文字服务";
        } else if ("3".equals(orderServiceType)) {
            return "视频服务";
        }
        return "本次服务";
    }

    /** Before the comment is posted. */
    @Override
    public void initLifecycleHelper() {
        showLoadingDialog();
    }

    /** The avatar url of the rated user. */
    @Override
    public void setCounterLabel(String label) {
        // label holds an image URL, not text; Picasso loads it into the avatar in the background.
        Picasso.with(this).load(label).into(avatarView);
    }

    /** The comment was saved: thank the user (and offer a gift), then close. */
    @Override
    public void checkKeyboardHeight() {
        Intent intent = new Intent(this, EstimateFinishActivity.class);
        intent.putExtra("toUid", user.getUid());
        intent.putExtra("type", user.getType());
        // The level extra is passed on unchanged under the name isCounselor.
        intent.putExtra("isCounselor", getIntent().getStringExtra("level"));
        startActivity(intent);
        // The result is set before finish so the caller receives RESULT_OK.
        setResult(RESULT_OK);
        finish();
    }

    /** A message about the post, success or failure. */
    @Override
    public void setCounterError(String resId) {
        // Despite its name, the parameter carries message text, and it is shown as a short toast.
        showToast(resId, false);
    }

    @Override
    public void setCounterText(String title) {
        titleView.setText(title);
    }

    /** Star 1. */
    @Override
    public void setCounterValue(int max) {
        // The int is a drawable resource id. The presenter paints each star through one of five
        // callbacks, and they map to stars[0] through stars[4], that is, star1 to star5.
        stars[0].setImageResource(max);
    }

    /** The post has ended. */
    @Override
    public void syncChatState() {
        // This closes the dialog that initLifecycleHelper opened, whether the post succeeded or
        // failed.
        cancelLoadingDialog();
    }

    /** Star 2. */
    @Override
    public void setCounterLimit(int limit) {
        stars[1].setImageResource(limit);
    }

    /** The rated user's name. */
    @Override
    public void setCounterHint(String hint) {
        nameView.setText(hint);
    }

    /** Star 4. */
    @Override
    public void setCounterMax(int max) {
        stars[3].setImageResource(max);
    }

    /** The service being rated. */
    @Override
    public void setCounterUnit(String limit) {
        serviceView.setText(limit);
    }

    /** Star 3. */
    @Override
    public void setCounterMin(int title) {
        stars[2].setImageResource(title);
    }

    /** Star 5. */
    @Override
    public void setCounterStep(int title) {
        stars[4].setImageResource(title);
    }
}
