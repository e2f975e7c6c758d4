/*
 * Interaction hub with unread badges for likes, comments, fans and followed dynamics. Each count
 * is read from SharePref under a key made of the logged-in uid plus a suffix. syncChatState reads
 * the counts once, during onCreate, and hides any badge whose count is zero. onClick saves "0"
 * under the matching key, hides the badge and opens the detail screen, so the badge stays hidden
 * the next time this screen opens. The gift entry has no badge and picks its screen by the user's
 * type.
 */
package com.app.pinealgland.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.pinealgland.R;
import com.app.pinealgland.activity.BaseActivity;
import com.app.pinealgland.data.other.SharePref;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.ui.mine.view.GiftActivity;
import com.app.pinealgland.ui.mine.view.MyFansActivity;
import com.umeng.analytics.MobclickAgent;

public class HuDongActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The badge views are fields because onClick hides them after the user opens the matching
     * screen.
     */
    private TextView praiseCountText;//赞的小红点
    private TextView commentCountText;//评论小红点
    private TextView fansCountText;//粉丝小红点
    private TextView dynamicCountText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hudong);
        initLifecycleHelper();
        findViewById(R.id.backBtn).setOnClickListener(this);
    }


    /**
     * Binds the entry rows and badge views, routes every row's click to onClick, then fills the
     * badges; the badge views must be bound before syncChatState runs.
     */
    private void initLifecycleHelper() {
        LinearLayout praiseLayout = (LinearLayout) findViewById(R.id.praiseBtn);//赞
        LinearLayout commentLayout = (LinearLayout) findViewById(R.id.commentBtn);//评论
        LinearLayout focusLayout = (LinearLayout) findViewById(R.id.focusBtn);//关注
        LinearLayout giftLayout = (LinearLayout) findViewById(R.id.giftBtn);//礼物
        LinearLayout dynamicLayout = (LinearLayout) findViewById(R.id.dynamic);//动态
        praiseCountText = (TextView) findViewById(R.id.msgNumLabel1);
        commentCountText = (TextView) findViewById(R.id.msgNumLabel2);
        fansCountText = (TextView) findViewById(R.id.msgNumLabel3);
        dynamicCountText = (TextView) findViewById(R.id.msgNumLabel5);

        praiseLayout.setOnClickListener(this);
        commentLayout.setOnClickListener(this);
        focusLayout.setOnClickListener(this);
        praiseLayout.setOnClickListener(this);
        giftLayout.setOnClickListener(this);
        dynamicLayout.setOnClickListener(this);
        syncChatState();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
    /**
     * Missing keys read as null and default to "0". For example, a stored like count of "3" shows
     * the badge with 3, while "0" or no key hides it.
     */
    private void syncChatState() {
        String like =  SharePref.getInstance().getString(Account.getInstance().getUid() + "like_count");
        if (like == null) {
            like = "0";
        }
        String comment =  SharePref.getInstance().getString(Account.getInstance().getUid() + "comment_count");
        if (comment == null) {
            comment = "0";
        }
        String fens =  SharePref.getInstance().getString(Account.getInstance().getUid() + "fans_count");
        if (fens==null){
            fens = "0";
        }
        String atme = SharePref.getInstance().getString(Account.getInstance().getUid() + "focus_count");
        if (atme==null){
            atme = "0";
        }
        // parseInt throws on an empty or non-numeric stored value for the like, comment and fans
        // counts; only the focus count is checked for emptiness before parsing.
        int likeC = Integer.parseInt(like);
        int commentC= Integer.parseInt(comment);
        int fensC = Integer.parseInt(fens);
        int atmeNum = 0;
        if (!TextUtils.isEmpty(atme)){
            atmeNum = Integer.parseInt(atme);
        }
        if (!TextUtils.isEmpty(like) && likeC!=0) {
            praiseCountText.setText(like);
        }else{
            praiseCountText.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(comment) && commentC!=0) {
            commentCountText.setText(comment);
        }else{
            commentCountText.setVisibility(View.GONE);
        }

        // This badge is made visible explicitly, while the other three keep whatever visibility
        // the layout gives them when their count is non-zero.
        if (!TextUtils.isEmpty(atme) && atmeNum!=0) {
            dynamicCountText.setText(atme);
            dynamicCountText.setVisibility(View.VISIBLE);
        }else{
            dynamicCountText.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(fens) && fensC!=0) {
            fansCountText.setText(fens);
        }else{
            fansCountText.setVisibility(View.GONE);
        }




    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backBtn:
                finish();
                break;
            case R.id.praiseBtn://赞
                SharePref.getInstance().saveString(Account.getInstance().getUid() + "like_count", "0");
                praiseCountText.setVisibility(View.GONE);
                openActivity(LikeActivity.class);
                break;
            case R.id.commentBtn://评论
                SharePref.getInstance().saveString(Account.getInstance().getUid() + "comment_count", "0");
                commentCountText.setVisibility(View.GONE);
                openActivity(CommentActivity.class);
                break;
            case R.id.focusBtn://关注
                SharePref.getInstance().saveString(Account.getInstance().getUid() + "fans_count", "0");
                fansCountText.setVisibility(View.GONE);
                Intent i = new Intent(this, MyFansActivity.class);
                i.putExtra("isShow", true);
                startActivity(i);
                break;
            case R.id.giftBtn://礼物
            	// Users of type "1" open GiftActivity for their own uid; everyone else opens
            	// GainMyGiftActivity with no uid extra, which then falls back to the account's
            	// uid.
            	if ("1".equals(Account.getInstance().getUser().type)) {
            		startActivity(GiftActivity.createIntent(this, Account.getInstance().getUid()));
				}else {
					openActivity(GainMyGiftActivity.class);
				}
            	
                break;

            case R.id.dynamic:
                SharePref.getInstance().saveString(Account.getInstance().getUid() + "focus_count", "0");
                dynamicCountText.setVisibility(View.GONE);
                openActivity(FocusDynamicActivity.class);
                break;
            default:
                break;
        }
    }

}
