/*
 * Plays a gift banner. It inflates a reward layout into this frame and fills it with an avatar, a
 * name, a text, a gift icon and an optional "x N" count drawn with digit images. It then runs
 * reward_animation on the whole banner. showReward does the filling and starts the animations,
 * while the digits and the x icon each pop from 1.5x to normal size through one shared
 * ScaleAnimation. The banner animation reports to a GiftAnimationListener, and sendGiftMessage
 * posts a Bundle to a GiftMessageHandler; both are built with this view.
 */
package com.app.pinealgland.widget;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.pinealgland.R;
import com.app.pinealgland.model.User;
import com.nostra13.universalimageloader.core.ImageLoader;

public class RewardAminView extends FrameLayout{

    Context context;
    RelativeLayout contentLayout;
    //头像
    CircleImageView avatarView;
    //用户名
    TextView usernameView;
    //赠送礼物内容
    TextView contentView;
    //礼物图标
    ImageView giftIconView;
    //规定的x号图片
    ImageView xIconView;
    ImageView num1View;
    ImageView num2View;
    ImageView num3View;
    ImageView num4View;
    Animation rewardAnimation;
    String userPic;
    private ScaleAnimation scaleAnimation;
    int count = 1;
    long startTime;
    long endTime;

    private Handler handler = new GiftMessageHandler(this);

    public RewardAminView(Context context){
        this(context, null);
    }

    public RewardAminView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here, so inflation and animation setup happen once whichever
     * constructor is used. scaleAnimation and rewardAnimation therefore exist before any
     * showReward call.
     */
    public RewardAminView(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
        // Shrinks from 1.5x to 1x around the view's own centre in 300 ms. This one instance is
        // started on each visible digit and on the x icon.
        scaleAnimation = new ScaleAnimation(1.5f, 1.0f, 1.5f, 1.0f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(300);
        initAnimation();
    }

    private void initViews(){
        // Inflated with a null parent, so the layout root's layout_ attributes are ignored and
        // addView applies FrameLayout's default params instead.
        contentLayout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.content_reward_amin, null);
        addView(contentLayout);
        avatarView = (CircleImageView)contentLayout.findViewById(R.id.reward_avatar);
        usernameView = (TextView)contentLayout.findViewById(R.id.tv_reward_username);
        contentView = (TextView)contentLayout.findViewById(R.id.tv_reward_content);
        giftIconView = (ImageView)contentLayout.findViewById(R.id.iv_gift_icon);
        xIconView = (ImageView)contentLayout.findViewById(R.id.iv_x);
        num1View = (ImageView)contentLayout.findViewById(R.id.iv_num_1);
        num2View = (ImageView)contentLayout.findViewById(R.id.iv_num_2);
        num3View = (ImageView)contentLayout.findViewById(R.id.iv_num_3);
        num4View = (ImageView)contentLayout.findViewById(R.id.iv_num_4);
    }

    /**
     * Maps the values 0 to 9 onto the no0 to no9 drawables. Any other value keeps the current
     * image but still plays the pop animation.
     */
    private void setDigitImage(ImageView imageView, int number){
        switch (number){
            case 0:
                imageView.setImageResource(R.drawable.no0);
                break;
            case 1:
                imageView.setImageResource(R.drawable.no1);
                break;
            case 2:
                imageView.setImageResource(R.drawable.no2);
                break;
            case 3:
                imageView.setImageResource(R.drawable.no3);
                break;
            case 4:
                imageView.setImageResource(R.drawable.no4);
                break;
            case 5:
                imageView.setImageResource(R.drawable.no5);
                break;
            case 6:
                imageView.setImageResource(R.drawable.no6);
                break;
            case 7:
                imageView.setImageResource(R.drawable.no7);
                break;
            case 8:
                imageView.setImageResource(R.drawable.no8);
                break;
            case 9:
                imageView.setImageResource(R.drawable.no9);
                break;
        }
        imageView.startAnimation(scaleAnimation);
    }

    /**
     * 开始播放动画并显示赠送礼物消息
     * @param userId 用户id
     * @param username 用户名
     * @param content 赠送内容
     * @param giftIconRes 礼物图标,图片的id
     * @param number 礼物数量
     */
    final void showReward(String userId, String username, String content, int giftIconRes, int number){
        // The avatar URL is built from the user id with the "big.png" variant, and ImageLoader
        // fills avatarView with it.
        ImageLoader.getInstance().displayImage(User.getUserPic(userId, "big.png"), avatarView);
        usernameView.setText(username);
        contentView.setText(content);
        giftIconView.setImageResource(giftIconRes);
        // A count of 1 or less shows no multiplier at all. Larger counts show the x plus one slot
        // per digit, and there are only four slots.
        if(number > 1){
            xIconView.setVisibility(VISIBLE);
            // Four digits are picked out by division and remainder. For example, 1234 gives
            // 1234/1000=1, 1234/100%10=2, 1234%100/10=3 and 1234%10=4.
            if((number/1000)>0){
                num1View.setVisibility(VISIBLE);
                num2View.setVisibility(VISIBLE);
                num3View.setVisibility(VISIBLE);
                num4View.setVisibility(VISIBLE);
                setDigitImage(num1View, number / 1000);
                setDigitImage(num2View, number / 100 % 10);
                setDigitImage(num3View, number % 100 / 10);
                setDigitImage(num4View, number % 10);
            }else if((number/100)>0){
                num1View.setVisibility(VISIBLE);
                num2View.setVisibility(VISIBLE);
                num3View.setVisibility(VISIBLE);
                num4View.setVisibility(INVISIBLE);
                setDigitImage(num1View, number / 100);
                setDigitImage(num2View, number % 100 / 10);
                setDigitImage(num3View, number % 10);
            }else if((number/10)>0){
                num1View.setVisibility(VISIBLE);
                num2View.setVisibility(VISIBLE);
                num3View.setVisibility(INVISIBLE);
                num4View.setVisibility(INVISIBLE);
                setDigitImage(num1View, number / 10);
                setDigitImage(num2View, number % 10);
            }else{
                num1View.setVisibility(VISIBLE);
                num2View.setVisibility(INVISIBLE);
                num3View.setVisibility(INVISIBLE);
                num4View.setVisibility(INVISIBLE);
                setDigitImage(num1View, number);
            }
            xIconView.startAnimation(scaleAnimation);
        }else{
            xIconView.setVisibility(INVISIBLE);
            num1View.setVisibility(INVISIBLE);
            num2View.setVisibility(INVISIBLE);
            num3View.setVisibility(INVISIBLE);
            num4View.setVisibility(INVISIBLE);
        }
        // The banner animation starts last, after every view already holds the new content.
        contentLayout.startAnimation(rewardAnimation);
    }

    /**
     * Loaded once per view. The listener gets this view so it can act on it when the banner
     * animation reports its progress.
     */
    private void initAnimation(){
        rewardAnimation = AnimationUtils.loadAnimation(context, R.anim.reward_animation);
        rewardAnimation.setAnimationListener(new GiftAnimationListener(this));
    }

    /**
     * Packs the three values into a Bundle under the keys giftMsg, giftType and giftIconId. The
     * Bundle goes in msg.obj rather than setData, so the handler has to read it from obj.
     * Message.obtain reuses a pooled Message.
     */
    public void sendGiftMessage(String giftMsg, String giftType, int giftIconId){
        Message msg = Message.obtain();
        Bundle data = new Bundle();
        data.putString("giftMsg", giftMsg);
        data.putString("giftType", giftType);
        data.putInt("giftIconId", giftIconId);
        msg.obj = data;
        handler.sendMessage(msg);
    }
}
