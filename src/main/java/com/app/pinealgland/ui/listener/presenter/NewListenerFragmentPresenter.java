/*
 * Presents a paged list of listeners in a pull-to-refresh list. It also keeps an audio service
 * bound for playing each listener's voice introduction. onAction loads pages from
 * MessageRepository into listBeans, and NewListenerAdapter turns each entry into an ad row or a
 * standard row. The row holders read listBeans by position and attach click listeners that refer
 * back to this presenter. The service is bound when the view attaches and unbound when it
 * detaches. The static selectedPosition marks the row whose voice animation is running, and
 * setPlayingAnimation redraws that row.
 */
package com.app.pinealgland.ui.listener.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.app.pinealgland.AppApplication;
import com.app.pinealgland.R;
import com.app.pinealgland.data.MessageRepository;
import com.app.pinealgland.data.entity.MessageNewListener;
import com.app.pinealgland.data.service.AudioPlayService;
import com.app.pinealgland.logic.user.UserViewHelper;
import com.app.pinealgland.ui.base.core.BasePresenter;
import com.app.pinealgland.ui.base.core.MvpView;
import com.app.pinealgland.ui.base.widgets.pull.ClickableViewHolder;
import com.app.pinealgland.ui.base.widgets.pull.PullAdapter;
import com.app.pinealgland.ui.base.widgets.pull.PullRecycler;
import com.app.pinealgland.ui.listener.view.NewListenerFragment;
import com.app.pinealgland.ui.listener.view.NewListenerView;
import com.app.pinealgland.utils.DensityUtils;
import com.app.pinealgland.utils.DisplayUtil;
import com.app.pinealgland.widget.CircleImageView;
import com.app.pinealgland.widget.PopupHelper;
import com.app.pinealgland.widget.TagListView;
import com.app.pinealgland.widget.XCRoundRectImageView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Also serves as the pull list's action listener, so refresh and load-more both arrive at
 * onAction.
 */
public class NewListenerFragmentPresenter extends BasePresenter implements PullRecycler.OnActionListener {

    /**
     * Source of the paged listener data requested in onAction.
     */
    private MessageRepository dataManager;
    @Inject
    Activity activity;
    /**
     * Next page to request. onAction resets it to 1 on refresh and moves it forward by one after
     * each request.
     */
    private int page = 1;
    private PullAdapter adapter;
    /**
     * Shared by the adapter and both holders. Adapter positions index this list directly.
     */
    List<MessageNewListener.ListBean> listBeans;

    /**
     * Gets its item count and row types from the presenter's listBeans.
     */
    protected class NewListenerAdapter extends PullAdapter {
        /**
         * The only two values getDataViewType returns, and the only two onCreateDataViewHolder
         * accepts.
         */
        protected static final int TYPE_AD = 1;
        protected static final int TYPE_NORMAL = 2;

        @Override
        protected int getDataCount() {
            // Treats a null list as empty, so the adapter can be asked for a count even when there
            // is no list.
            return listBeans == null ? 0 : listBeans.size();
        }

        @Override
        protected ClickableViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
            ClickableViewHolder holder = null;
            if (TYPE_AD == viewType) {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_listener_popular, parent, false);
                holder = new NewListenerViewHolderADD(v);
            } else if (TYPE_NORMAL == viewType) {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_new_listener, parent, false);
                holder = new NewListenerViewHolderNormal(v);
            } else {
                // Reached only for a type other than the two constants above, and fails fast
                // instead of returning a null holder.
                throw new IllegalArgumentException("不支持此种视图类型！");
            }
            return holder;
        }

        // Items with a positive ad id use the ad layout.
        @Override
        protected int getDataViewType(int position) {
            // The ad id is parsed as an integer, so "0" gives a standard row and a non-numeric id
            // throws NumberFormatException.
            if (Integer.valueOf(listBeans.get(position).getAdId()) > 0) {
                return TYPE_AD;
            }
            return TYPE_NORMAL;
        }
    }

    /**
     * Holder for ad rows. It shows the avatar, name and introduction, plus an optional voice clip.
     */
    class NewListenerViewHolderADD extends ClickableViewHolder {
        // enclosing presenter, read by the click listeners of the row
        final NewListenerFragmentPresenter presenter = NewListenerFragmentPresenter.this;
        @Bind(R.id.XCRThumb)
        XCRoundRectImageView XCRThumb;
        @Bind(R.id.rlThumeArea)
        RelativeLayout rlThumeArea;
        @Bind(R.id.tvUserName)
        TextView tvUserName;
        @Bind(R.id.tvPopContent)
        TextView tvPopContent;
        @Bind(R.id.llItemPop)
        LinearLayout llItemPop;
        @Bind(R.id.ivShow)
        ImageView ivShow;
        @Bind(R.id.rl_player)
        RelativeLayout rl_player;
        @Bind(R.id.img_player)
        ImageView img_player;
        @Bind(R.id.bg_player)
        CircleImageView bg_player;
        @Bind(R.id.talk_label)
        ImageView talkLabel;
        @Bind(R.id.time_tv)
        TextView timeTv;
        @Bind(R.id.voice_ll)
        LinearLayout voiceLl;


        public NewListenerViewHolderADD(View itemView) {
            super(itemView);
            // Fills the @Bind fields, so they are usable in bindItem.
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bindItem(int position) {
            MessageNewListener.ListBean listBean = listBeans.get(position);
            // Requires the attached view to be a NewListenerFragment. The activity it returns is
            // used for resources and handed to the click listeners.
            final Activity activity = ((NewListenerFragment) getView()).getActivity();
            UserViewHelper.loadImageForUser(listBean.getUid(), listBean.getPic().getBig(), XCRThumb);
            tvUserName.setText(listBean.getUsername());
            tvPopContent.setText(listBean.getIntroduce());
            // The voice row appears only when there is a voice object and its voice text is
            // non-empty. Otherwise it is hidden so a recycled row does not keep a previous clip.
            if (listBean.getUserIntroVoice() != null && !TextUtils.isEmpty(listBean.getUserIntroVoice().getVoiceIntro())) {
                voiceLl.setVisibility(View.VISIBLE);
                if (listBean.isFmale()) {
                    voiceLl.setBackgroundResource(R.drawable.voice_back_fmale);
                    timeTv.setText(listBean.getUserIntroVoice().getTotal() + activity.getResources().getString(R.string.voice_time));
                    timeTv.setTextColor(activity.getResources().getColor(R.color.card_voice_button_fmale));
                    // The background must be set before updateVoiceAnimation, because that method
                    // casts the current background to AnimationDrawable.
                    talkLabel.setBackgroundResource(R.drawable.animation_voice_fmale);
                    updateVoiceAnimation(listBean.isAnimation(), R.drawable.animation_voice_fmale, talkLabel);
                } else {
                    timeTv.setTextColor(activity.getResources().getColor(R.color.card_voice_button_male));
                    voiceLl.setBackgroundResource(R.drawable.voice_back_male);
                    timeTv.setText(listBean.getUserIntroVoice().getTotal() + activity.getResources().getString(R.string.voice_time));
                    talkLabel.setBackgroundResource(R.drawable.animation_voice_male);
                    updateVoiceAnimation(listBean.isAnimation(), R.drawable.animation_voice_fmale, talkLabel);
                }
                // A fresh listener with the current position and bean is attached on every bind,
                // so recycled rows never act on a stale item.
                voiceLl.setOnClickListener(new VoicePlayClickListener2(this, position,listBean));
            } else {
                voiceLl.setVisibility(View.GONE);
            }
            ivShow.setOnClickListener(new PopularChatClickListener(this, activity, listBean));
            llItemPop.setOnClickListener(new DateClickListener(this, listBean, activity));
        }

        @Override
        public void onItemClick(View v, int position) {
            // Logs the ad-list analytics event and records the app-wide fromAD flag as "1".
            com.umeng.analytics.MobclickAgent.onEvent(activity, "N_List_Ad");
            AppApplication.fromAD = "1";
        }

        @Override
        public boolean onItemLongClick(View v, int position) {
            return false;
        }
    }

    /**
     * Starts or stops the frame animation in the view's background. The caller must already have
     * set an animation drawable as that background, or the cast fails.
     */
    public static void updateVoiceAnimation(boolean isPlayed, @DrawableRes int drawableId, ImageView voice) {
        if (isPlayed) {
            ((AnimationDrawable) voice.getBackground()).start();
        } else {
            // When not playing, only a running animation is touched. Stopping it and setting the
            // resource again returns the view to the drawable's initial state.
            AnimationDrawable background = (AnimationDrawable) voice.getBackground();
            if (background.isRunning()) {
                background.stop();
                voice.setBackgroundDrawable(null);
                voice.setBackgroundResource(drawableId);
            }
        }
    }

    /**
     * Holder for standard listener rows. It shows avatar, online state, price, rating, tags,
     * labels, a collapsible introduction and an optional voice clip.
     */
    class NewListenerViewHolderNormal extends ClickableViewHolder {
        // enclosing presenter, read by the click listeners of the row
        final NewListenerFragmentPresenter presenter = NewListenerFragmentPresenter.this;
        @Bind(R.id.thumb)
        XCRoundRectImageView thumb;
        @Bind(R.id.img_offline)
        ImageView imgOffline;
        @Bind(R.id.listen_online_back)
        XCRoundRectImageView listenOnlineBack;
        @Bind(R.id.thumb_are)
        RelativeLayout thumbAre;
        @Bind(R.id.vLabel)
        ImageView vLabel;
        @Bind(R.id.nameLabel)
        TextView nameLabel;
        @Bind(R.id.layout_name)
        LinearLayout layoutName;
        @Bind(R.id.talk_label)
        ImageView talkLabel;
        @Bind(R.id.time_tv)
        TextView timeTv;
        @Bind(R.id.voice_ll)
        LinearLayout voiceLl;
        @Bind(R.id.layout_teyao_tag)
        LinearLayout layoutTeyaoTag;
        @Bind(R.id.tagList)
        TagListView tagList;
        @Bind(R.id.moneyTextView)
        TextView moneyTextView;
        @Bind(R.id.moneyLabel)
        TextView moneyLabel;
        @Bind(R.id.layout_price)
        LinearLayout layoutPrice;
        @Bind(R.id.soldTime)
        TextView soldTime;
        @Bind(R.id.commentNum)
        TextView commentNum;
        @Bind(R.id.listen_item)
        RelativeLayout listenItem;
        @Bind(R.id.qingsu_btn)
        ImageButton qingsuBtn;
        @Bind(R.id.jianjie)
        TextView jianjie;
        @Bind(R.id.tv_toggle_jianjie)
        TextView tvToggleJianjie;
        @Bind(R.id.rl_jianjie)
        RelativeLayout rlJianjie;
        @Bind(R.id.user_reply_rating_bar)
        RatingBar user_reply_rating_bar;
        @Bind(R.id.giftNum)
        TextView giftNum;
        @Bind(R.id.ll_giftNum)
        LinearLayout ll_giftNum;

        /**
         * Flips the bean's open flag as well as the view, so the state survives recycling and
         * applyIntroState restores it on the next bind. The toggle label is set to the opposite
         * action.
         */
        public void toggleIntro(MessageNewListener.ListBean listBean,NewListenerViewHolderNormal holder) {
            if (listBean.isOpen()) {
                collapseIntro(holder);
                listBean.setOpen(false);
                tvToggleJianjie.setText("[展开]");
            } else {
                expandIntro(holder);
                listBean.setOpen(true);
                tvToggleJianjie.setText("[收起]");
            }
        }

        /**
         * Colours characters from start up to end. With SPAN_EXCLUSIVE_INCLUSIVE, text inserted at
         * the span's end also takes the colour.
         */
        private SpannableStringBuilder buildSpannable(Context context, String text, int start, int end,
                                                      @ColorRes int colorRes) {
            SpannableStringBuilder builder = new SpannableStringBuilder(text);
            builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(colorRes)), start, end,
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            return builder;
        }

        /**
         * Adds one coloured label chip to layoutTeyaoTag with white 11sp text and a click
         * listener.
         */
        private void addLabelTag(Context context, NewListenerViewHolderNormal holder, String tagName,
                                 String colorString, String remark) {
            TextView textView = new TextView(context);
            textView.setTag(tagName);
            textView.setText(tagName);
            // colorString must be a colour that Color.parseColor accepts, such as "#FF8800".
            // Otherwise it throws IllegalArgumentException.
            int color = Color.parseColor(colorString);
            textView.setTextColor(Color.WHITE);
            textView.setTextSize(11);
            textView.setBackgroundColor(color);
            textView.setPadding(3, 0, 3, 0);
            holder.layoutTeyaoTag.addView(textView);
            // Layout params are read only after addView, because the LinearLayout assigns them
            // when the child is added. Before that, getLayoutParams returns null.
            LinearLayout.LayoutParams vlp = (LinearLayout.LayoutParams) textView.getLayoutParams();
            vlp.setMargins(9, 9, 9, 9);
            vlp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            vlp.height = DisplayUtil.dpToPx(15, context);
            textView.setLayoutParams(vlp);
            // This replaces the tag set from tagName above, so the chip's final tag is the remark.
            textView.setTag(remark);
            textView.setGravity(Gravity.CENTER);
            textView.setOnClickListener(new TagClickListener(this, textView));
        }

        /**
         * Removes the ellipsis and the single-line limit so the full introduction shows.
         */
        public void expandIntro(NewListenerViewHolderNormal viewHolder) {
            viewHolder.jianjie.setEllipsize(null);
            viewHolder.jianjie.setSingleLine(false);
        }

        /**
         * Limits the introduction to two lines and ends cut text with an ellipsis.
         */
        public void collapseIntro(NewListenerViewHolderNormal viewHolder) {
            viewHolder.jianjie.setLines(2);
            viewHolder.jianjie.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
        }

        /**
         * Re-applies the bean's stored open state after the text is set, without changing the
         * flag.
         */
        public void applyIntroState(MessageNewListener.ListBean listBean, NewListenerViewHolderNormal holder) {
            if (listBean.isOpen()) {
                expandIntro(holder);
            } else {
                collapseIntro(holder);
            }
        }

        /**
         * At most one popup per holder. showPopup always dismisses the previous one before
         * creating another.
         */
        private PopupWindow popupWindow;

        public void showPopup(View view, String content) {
            // Dismissing first keeps an earlier popup from staying on screen once the field is
            // overwritten.
            dismissPopup();
            popupWindow = PopupHelper.createOrangePopup(activity, content);
            PopupHelper.showAsDropDownCentered(popupWindow, view);
        }

        public void dismissPopup() {
            if (popupWindow != null) {
                popupWindow.dismiss();
                popupWindow = null;
            }
        }

        public NewListenerViewHolderNormal(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bindItem(int position) {
            // Rebuilds every part of the row from the bean at this position. Each optional part is
            // explicitly shown or hidden so nothing from a recycled row survives.
            Activity activity = ((NewListenerFragment) getView()).getActivity();
            final MessageNewListener.ListBean listBean = listBeans.get(position);
            UserViewHelper.showUserLevel(vLabel, listBean.getUid(), listBean.getType(), listBean.getIsV());
            UserViewHelper.loadImageForUser(listBean.getUid(), listBean.getPic().getBig(), thumb);
            // When online, the offline icon is hidden and listenOnlineBack depends on isOffline.
            // When not online, only the offline icon is shown.
            if (listBean.isOnline()) {
                imgOffline.setVisibility(View.GONE);
                if (listBean.isOffline()) {
                    listenOnlineBack.setVisibility(View.VISIBLE);
                } else {
                    listenOnlineBack.setVisibility(View.GONE);
                }
            } else {
                listenOnlineBack.setVisibility(View.GONE);
                imgOffline.setVisibility(View.VISIBLE);
            }
            thumb.setOnClickListener(new ZoneClickListener(this, listBean));
            nameLabel.setText(listBean.getUsername());
            if (listBean.isFmale()) {
                // An empty minimum charge is formatted as 0. The two branches differ only in text
                // colour and background.
                moneyTextView.setText(String.format(activity.getResources().getText(R.string.format_charge).toString(), TextUtils.isEmpty(listBean.getMiniCharge()) ? 0 : listBean.getMiniCharge()));
                moneyTextView.setTextColor(activity.getResources().getColor(R.color.card_voice_button_fmale));
                moneyTextView.setBackgroundResource(R.drawable.label_price_fmale);
            } else {
                moneyTextView.setText(String.format(activity.getResources().getText(R.string.format_charge).toString(), TextUtils.isEmpty(listBean.getMiniCharge()) ? 0 : listBean.getMiniCharge()));
                moneyTextView.setTextColor(activity.getResources().getColor(R.color.card_voice_button_male));
                moneyTextView.setBackgroundResource(R.drawable.label_price_male);
            }
            commentNum.setText(String.format(activity.getResources().getText(R.string.format_comment_num).toString(), listBean.getCommentNum()));
            // The gift count shows only when it is non-empty and not "0".
            if (!TextUtils.isEmpty(listBean.getGiftNum()) && !"0".equals(listBean.getGiftNum())) {
                //            礼物数量
                giftNum.setText(String.format(activity.getResources().getText(R.string.format_gift_num).toString(), listBean.getGiftNum()));
                ll_giftNum.setVisibility(View.VISIBLE);
            } else {
                ll_giftNum.setVisibility(View.GONE);
            }
            ll_giftNum.setOnClickListener(new GiftClickListener(this, activity, listBean));
            soldTime.setText(String.format(activity.getResources().getText(R.string.format_sell_time).toString(), listBean.getCallTime()));
            if (!TextUtils.isEmpty(listBean.getRank())) {
                // The rank is read on a ten-point scale and mapped to five stars, so "8" gives 8 /
                // 10 * 5 = 4.0. An empty rank shows the full 5.
                user_reply_rating_bar.setRating((Float.parseFloat(listBean.getRank()) / 10f) * 5f);
            } else {
                user_reply_rating_bar.setRating(5);
            }
            user_reply_rating_bar.setOnClickListener(new NormalReplyClickListener(this, activity, listBean));
            commentNum.setOnClickListener(new ReplyClickListener(this, activity, listBean));
            // Clearing first is needed because the holder is reused. Without it, tags from earlier
            // binds would pile up.
            tagList.removeAllViews();
            String[] tags = listBean.getTag().split(" ");
            TextView agetv = new TextView(activity);
            Resources res = activity.getResources();
            Drawable boy;
            // Sex "0" selects the boy styling, and any other value selects the girl styling.
            if (listBean.getSex().equals("0")) {
                boy = res.getDrawable(R.drawable.boy_big);
                agetv.setBackgroundResource(R.drawable.btn_listener_boy_shape);
                agetv.setTextColor(res.getColor(R.color.boy_label));
            } else {
                boy = res.getDrawable(R.drawable.girl_big);
                agetv.setBackgroundResource(R.drawable.btn_listener_girl_shape);
                agetv.setTextColor(res.getColor(R.color.girl_label));
            }
            // setCompoundDrawables draws using the drawable's own bounds. Without these bounds the
            // icon would have no size.
            boy.setBounds(0, 0, boy.getMinimumWidth(), boy.getMinimumHeight());

            agetv.setCompoundDrawables(boy, null, null, null);
            agetv.setCompoundDrawablePadding(6);
            agetv.setTextSize(12);
            agetv.setPadding(DensityUtils.dpToPx(activity, 6), DensityUtils.dpToPx(activity, 0), DensityUtils.dpToPx(activity, 6), DensityUtils.dpToPx(activity, 2));
            agetv.setText(listBean.getAge());
            tagList.addView(agetv);
            // The age chip comes first, then one view per space-separated tag, with the tag's
            // index passed to createTagView.
            for (int i = 0; i < tags.length; i++) {
                View view = DensityUtils.createTagView(activity, tags[i], i);
                tagList.addView(view);
            }

            if (listBean.getSex().equals("0")) {
                qingsuBtn.setImageResource(R.drawable.listener_boy_phone);
            } else {
                qingsuBtn.setImageResource(R.drawable.listener_girl_phone);
            }
//////        个人标签
            layoutTeyaoTag.removeAllViews();
            // These values carry over between iterations. When a split array is shorter than
            // getLabelCount, later chips reuse the last value found. For example, labels "a_b"
            // with a count of 3 gives chips a, b, b. With no data at all, the value stays "".
            String labelTmp = "";
            String labelColor = "";
            String labelRemark = "";
            String[] labels = null;
            if (listBean.getLabel() != null) {
                labels = listBean.getLabel().split("_");
            }
            String[] labelColors = null;
            if (listBean.getLabelColor() != null) {
                labelColors = listBean.getLabelColor().split("_");
            }
            String[] remarks = null;
            if (listBean.getRemark() != null) {
                remarks = listBean.getRemark().split("_");
            }
            for (int labelIndex = 0; labelIndex < listBean.getLabelCount(); labelIndex++) {
                if (labels != null && labelIndex < labels.length) {
                    labelTmp = labels[labelIndex];
                }
                if (labelColors != null && labelIndex < labelColors.length) {
                    labelColor = labelColors[labelIndex];
                }
                if (remarks != null && labelIndex < remarks.length) {
                    labelRemark = remarks[labelIndex];
                }
                addLabelTag(activity, this, labelTmp, labelColor, labelRemark);
            }
            listenItem.setOnClickListener(new OpenChatClickListener(this, listBean));
            //            个人简介
            final String INTRO_LABEL = "简介：";
            // Only the prefix, from 0 to its length, is coloured gray. The introduction text keeps
            // the default colour.
            final String fullText = INTRO_LABEL + listBean.getIntroduce();
            final int introLabelLength = INTRO_LABEL.length();
            jianjie.setText(buildSpannable(activity, fullText, 0, introLabelLength, R.color.gray_normal));
            applyIntroState(listBean, this);
            ItemClickListener itemClickListener = new ItemClickListener(this, listBean);
            rlJianjie.setOnClickListener(itemClickListener);
            //            语音自我介绍
            if (listBean.getUserIntroVoice() != null) {
                voiceLl.setVisibility(View.VISIBLE);
                if (listBean.isFmale()) {
                    voiceLl.setBackgroundResource(R.drawable.voice_back_fmale);
                    timeTv.setText(listBean.getUserIntroVoice().getTotal() + activity.getResources().getString(R.string.voice_time));
                    timeTv.setTextColor(activity.getResources().getColor(R.color.card_voice_button_fmale));
                    // The animation drawable is set as background first because
                    // updateVoiceAnimation casts it.
                    talkLabel.setBackgroundResource(R.drawable.animation_voice_fmale);
                    NewListenerFragmentPresenter.updateVoiceAnimation(listBean.isAnimation(), R.drawable.animation_voice_fmale, talkLabel);
                } else {
                    timeTv.setTextColor(activity.getResources().getColor(R.color.card_voice_button_male));
                    voiceLl.setBackgroundResource(R.drawable.voice_back_male);
                    timeTv.setText(listBean.getUserIntroVoice().getTotal() + activity.getResources().getString(R.string.voice_time));
                    talkLabel.setBackgroundResource(R.drawable.animation_voice_male);
                    NewListenerFragmentPresenter.updateVoiceAnimation(listBean.isAnimation(), R.drawable.animation_voice_fmale, talkLabel);
                }
                voiceLl.setOnClickListener(new NormalVoicePlayClickListener(this, position, listBean));
            } else {
                voiceLl.setVisibility(View.GONE);
            }
        }

        @Override
        public void onItemClick(View view, int position) {
        }

        @Override
        public boolean onItemLongClick(View view, int position) {
            return false;
        }
    }

    /**
     * Adapter position of the row whose voice animation is playing, with -1 meaning none. Because
     * it is static, all presenter instances share it.
     */
    static int selectedPosition = -1;

    /**
     * Action 1 is a refresh: it resets paging and the playing state and rebinds the audio service.
     * Every action then requests the next page if a view is attached.
     */
    @Override
    public void onAction(int action) {
        if (1 == action) {
            page = 1;
//            clear current playing audio state
            setPlayingAnimation(false);
            // Must run after setPlayingAnimation, which still needs the old position to clear that
            // row.
            resetPlayingPosition();
            activity.unbindService(serviceConnection);
            serviceBound = false;
            activity.bindService(AudioPlayService.createIntent(activity), serviceConnection, Context.BIND_AUTO_CREATE);
        }
        if (isViewAttached()) {
            // Post-increment requests the current page and then advances it. For example, a
            // refresh loads page 1 and the next load asks for page 2.
            addSubscription(dataManager.loadNewUsers(((NewListenerView) getView()).getListenerType(), ((NewListenerView) getView()).getSortValue(), page++)
                    .subscribe((new NewListenerSubscriber(this, action))));
        }
    }

    /**
     * Shows the no-data view for a null or empty list. Otherwise it hides that view and redraws
     * all rows.
     */
    final void updateEmptyState() {
        if (listBeans == null || listBeans.size() == 0) {
            ((NewListenerView) getView()).setNoDataVisible(true);
        } else {
            ((NewListenerView) getView()).setNoDataVisible(false);
            adapter.notifyDataSetChanged();
        }
    }

    @Inject
    public NewListenerFragmentPresenter(MessageRepository dataManager, Activity activity) {
        this.dataManager = dataManager;
        this.activity = activity;
        // The adapter reads listBeans lazily, so creating it before the list is fine.
        adapter = new NewListenerAdapter();
        listBeans = new ArrayList<>();
    }

    /**
     * The service is available only after the connection delivers it, so calls before then do
     * nothing.
     */
    public void stopAudio() {
        if (audioService != null) {
            audioService.stop();
        }
    }

    /**
     * Checked by onViewDetached so that it unbinds only a bound service.
     */
    boolean serviceBound = false;
    AudioPlayService audioService;
    /**
     * One connection object is reused for every bind and unbind call on the activity.
     */
    private ServiceConnection serviceConnection = new AudioServiceConnection(this);

    public void bindAudioService(NewListenerView view) {
        Intent intent = AudioPlayService.createIntent(activity);
        activity.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Binding on attach means a service is requested whenever the view becomes available.
     */
    @Override
    public void onViewAttached(MvpView view) {
        bindAudioService((NewListenerView) view);
    }

    /**
     * Unbinds only when the bound flag is set and then clears it, so a second detach does nothing.
     */
    @Override
    public void onViewDetached() {
        if (serviceBound) {
            activity.unbindService(serviceConnection);
            serviceBound = false;
        }
    }

    /**
     * The same adapter instance is returned on every call, since it is created once in the
     * constructor.
     */
    public PullAdapter getAdapter() {
        return adapter;
    }

    /**
     * Returns the live list that the adapter reads. Changes to it show up after the adapter is
     * notified.
     */
    public List<MessageNewListener.ListBean> getListBeans() {
        return listBeans;
    }

    /**
     * Stores the flag on the playing row's bean and redraws only that row. Its bindItem then
     * starts or stops the animation through updateVoiceAnimation.
     */
    public void setPlayingAnimation(boolean isPlaying) {
        if (-1 != selectedPosition) {
            listBeans.get(selectedPosition).setAnimation(isPlaying);
            adapter.notifyItemChanged(selectedPosition);
        }
    }

    /**
     * Sets the marker back to -1 so later calls to setPlayingAnimation touch no row.
     */
    public void resetPlayingPosition() {
        selectedPosition = -1;
    }
}
