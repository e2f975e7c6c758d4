/*
 * Shows the outcome of a refund and recommends other listeners for the order. The type extra picks
 * the layout: "move" shows the transfer section and a skip button, and "refund" shows the refund
 * section. The isTaste extra picks the title. A RecommendListAdapter with page size 20, fed by
 * ListenerDataSource, is built in onCreate and reloaded on every resume. Rows can play a voice
 * intro through one shared MediaPlayer, and showTransferDialog asks for confirmation before a
 * transfer.
 */
package com.app.pinealgland.activity;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.TextAppearanceSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.pinealgland.R;
import com.app.pinealgland.adapter.BaseViewHolder2;
import com.app.pinealgland.adapter.PagedListAdapter;
import com.app.pinealgland.data.other.DataCallback;
import com.app.pinealgland.data.other.PagedDataSource;
import com.app.pinealgland.entity.ListenerEntity;
import com.app.pinealgland.http.HttpClient;
import com.app.pinealgland.logic.user.UserViewHelper;
import com.app.pinealgland.utils.DisplayUtil;
import com.app.pinealgland.view.MyListView;
import com.app.pinealgland.widget.XCRoundRectImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RefundActivity extends BaseActivity {
    private MyListView listView;
    RecommendListAdapter adapter;
    /**
     * The MediaPlayer shared by all rows. It is null when none exists, and playVoice creates one
     * only in that case.
     */
    MediaPlayer player;

    String orderId;
    /**
     * Holds one more than the selected row's index, with 0 meaning no row has been chosen yet.
     */
    private int selectedPosition;
    String tasteFlag;
    String refundType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund);
        // The extras must be read before initLifecycleHelper and syncChatState, which branch on
        // them. A type other than move or refund leaves the affected views as the layout defines
        // them.
        orderId = getIntent().getStringExtra("orderId");
        tasteFlag = getIntent().getStringExtra("isTaste");
        refundType = getIntent().getStringExtra("type");
        initLifecycleHelper();
        syncChatState();
    }

    @Override
    protected void onResume() {
        super.onResume();
        createLoadingDialog();
    }

    private void initLifecycleHelper() {
        RelativeLayout headArea = (RelativeLayout) findViewById(R.id.rl_headArea);
        View btnBack = headArea.findViewById(R.id.btn_back);
        btnBack.setOnClickListener(new RefundCloseListener(this));
        TextView tvTitle = (TextView) headArea.findViewById(R.id.tv_title);
        tvTitle.setText("退款");
        TextView tvRight = (TextView) headArea.findViewById(R.id.tv_right);
        if ("move".equals(refundType)) {
            tvRight.setVisibility(View.VISIBLE);
            tvRight.setText("跳过");
            tvRight.setOnClickListener(new RefundApplyClickListener(this));
        } else if ("refund".equals(refundType)) {
            tvRight.setVisibility(View.GONE);
        }
    }

    private void syncChatState() {
        RelativeLayout rlMove = (RelativeLayout) findViewById(R.id.rl_move);
        LinearLayout llRefund = (LinearLayout) findViewById(R.id.ll_refund);

        TextView refundTitle = (TextView) findViewById(R.id.tv_title_isTaste);  //如果是体验订单则显示退款成功,如果是普通订单则显示退款申请提交

        // The isEmpty test guards the comparison against a missing extra.
        if (!TextUtils.isEmpty(tasteFlag) && tasteFlag.equals("1")) {
            refundTitle.setText("退款成功!");
        } else {
            refundTitle.setText("退款申请成功提交!");
        }

        if ("move".equals(refundType)) {
            rlMove.setVisibility(View.VISIBLE);
            llRefund.setVisibility(View.GONE);
        } else if ("refund".equals(refundType)) {
            rlMove.setVisibility(View.GONE);
            llRefund.setVisibility(View.VISIBLE);
        }

        View tvChange = findViewById(R.id.tv_change);
        tvChange.setOnClickListener(new RefundClickListener(this));

        // The adapter is created here, inside onCreate, so it already exists when onResume calls
        // createLoadingDialog.
        checkKeyboardHeight();
    }

    private void checkKeyboardHeight() {
        listView = (MyListView) findViewById(R.id.listview);
        listView.setOnItemClickListener(new RefundItemClickListener(this));
        adapter = new RecommendListAdapter(this, 20);
        listView.setAdapter(adapter);
    }

    final void createLoadingDialog() {
        // Runs on every resume, so coming back to this screen reloads the recommendations.
        // RefundToastCallback receives the result.
        adapter.refleshAsync(new RefundToastCallback(this));
    }

    void showTransferDialog(final ListenerEntity item) {
        // Cancel passes a null listener, so it only closes the dialog. The transfer itself is left
        // to TransferConfirmListener.
        new AlertDialog.Builder(this)
                .setMessage("您确定将订单转移至【" +
                        item.getUsername() + "】吗？")
                .setPositiveButton("确定", new TransferConfirmListener(this, item))
                .setNegativeButton("取消", null).show();
    }

    class ListenerViewHolder extends BaseViewHolder2 {
        XCRoundRectImageView avatarView;
        TextView nameView;
        ImageView sexIcon;
        RatingBar ratingBar;
        TextView replyView;
        TextView introView;
        TextView sellTimeView;
        ImageView talkIcon;

        LinearLayout tagLayout; //服务特色标签布局
        ImageView levelIcon;

        public ListenerViewHolder(View v) {
            super(v);
            nameView = (TextView) v.findViewById(R.id.tv_name);
            avatarView = (XCRoundRectImageView) v.findViewById(R.id.thumb);
            ratingBar = (RatingBar) v.findViewById(R.id.user_reply_rating_bar);
            replyView = (TextView) v.findViewById(R.id.tv_reply);
            sexIcon = (ImageView) v.findViewById(R.id.iv_sex);
            levelIcon = (ImageView) v.findViewById(R.id.vLabel);
            introView = (TextView) v.findViewById(R.id.tv_intro);
            sellTimeView = (TextView) v.findViewById(R.id.tv_already_sell_time);
            tagLayout = (LinearLayout) v.findViewById(R.id.layout_teyao_tag);
            talkIcon = (ImageView) v.findViewById(R.id.iv_talk);
        }
    }

    class RecommendListAdapter extends
            PagedListAdapter<ListenerEntity, ListenerViewHolder> {
        final RefundActivity activity = RefundActivity.this;
        public RecommendListAdapter(Context context, int pageSize) {
            super(context, pageSize);
        }

        @Override
        protected PagedDataSource<ListenerEntity> createDataSource() {
            return new ListenerDataSource();
        }

        @Override
        protected int getLayoutId(int viewType) {
            return R.layout.item_refund_recommend;
        }

        @Override
        protected ListenerViewHolder createViewHolder(View view, int viewType) {
            return new ListenerViewHolder(view);
        }

        @Override
        protected void bindViewHolder(ListenerViewHolder holder
                , ListenerEntity entity, int listItemType) {


            holder.nameView.setText(entity.getUsername());

            String sRate = entity.getRank();
            // The last character of rank is dropped and the rest is parsed, then divided by 20 to
            // map 0 to 100 onto five stars. For example, "90%" gives 90 and 4.5 stars. rank must
            // be non-empty and numeric apart from that final character.
            String rate = sRate.substring(0,sRate.length() - 1);

            holder.ratingBar.setRating(Float.parseFloat(rate) / 20f);
            holder.replyView.setText(sRate + "好评");
            UserViewHelper.loadImageForUser(entity.getUid(), entity.getPic().getBig(), holder.avatarView);
            holder.sexIcon.setImageResource("1".equals(entity.getSex()) ? R.drawable.t_wumen : R.drawable.t_man);

            //简介
            SpannableStringBuilder introBuilder = new SpannableStringBuilder("简介：" + entity.getIntroduce());
            ForegroundColorSpan fcsColor = new ForegroundColorSpan(RefundActivity.this.getResources().getColor(R.color.gray_normal));
            // Only the first three characters, which are the label prefix, are greyed. The
            // introduction text keeps the default color.
            introBuilder.setSpan(fcsColor, 0, 3, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            holder.introView.setText(introBuilder);

            //已卖出打电话时间
            String minutes = null;
            String callTime = entity.getCallTime();
            // callTime holds minutes. A value of four or more digits is shown in hours, cut (not
            // rounded) to one decimal, so "1000" becomes 16.666… and then "16.6" plus the hours
            // suffix. A value such as "95" keeps the minutes suffix.
            if (callTime.length() > 3) {  //接单时间超过3位数字才这么写
                Double temp = Double.parseDouble(callTime) / 60;
                minutes = String.valueOf(temp);
                minutes = minutes.substring(0, minutes.indexOf(".") + 2) + "小时";
            } else {
                minutes = callTime + "分钟";
            }

            SpannableStringBuilder sellTimeBuilder = new SpannableStringBuilder(minutes);
            TextAppearanceSpan tasMinutes = new TextAppearanceSpan(RefundActivity.this, R.style.Refund_Text);
            // Both unit suffixes are two characters long, so the span styles just the number. In
            // "25.5小时" it covers indices 0 to 4.
            sellTimeBuilder.setSpan(tasMinutes, 0, minutes.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.sellTimeView.setText(sellTimeBuilder);

            if (entity.getUserIntroVoice() != null) {
                holder.talkIcon.setVisibility(View.VISIBLE);
                // The icon follows the entity's isMediaPlaying flag, which setPlayingState
                // updates.
                holder.talkIcon.setImageResource(getVoiceIcon(entity.getSex(),
                        entity.getIsMediaPlaying() ? 1 : 0));
                holder.talkIcon.setOnClickListener(new ListenerPlayClickListener(this, holder, entity, listItemType));
            } else {
                holder.talkIcon.setVisibility(View.INVISIBLE);
            }

            // Recycled rows still hold the previous entity's tags, so those are removed before
            // this entity's tags are added.
            holder.tagLayout.removeAllViews();
            String[] labels;
            String[] colors;
            String[] remarks;
            if (entity.getLabel() != null) {
                labels = entity.getLabel().split("_");
            } else {
                labels = null;
            }

            if (entity.getLabelColor() != null) {
                colors = entity.getLabelColor().split("_");
            } else {
                colors = null;
            }
            if (entity.getRemark() != null) {
                remarks = entity.getRemark().split("_");
            } else {
                remarks = null;
            }
            String label = "";
            String color = "";
            String remark = "";
            // Label, color and remark are parallel "_"-separated lists read by the same index, so
            // each non-null list needs at least getLabelCount entries. A null list leaves its
            // value empty for every tag.
            for (int i = 0; i < entity.getLabelCount(); i++) {
                if (labels != null) label = labels[i];
                if (colors != null) color = colors[i];
                if (remarks != null) remark = remarks[i];

                //添加标签
                addLabelView(holder, label, color, remark);
            }

            // isV values "1" to "5" choose a level badge. Any other value, including null, hides
            // the badge but keeps its space.
            holder.levelIcon.setVisibility(View.VISIBLE);
            String isV = entity.getIsV();
            if ("1".equals(isV)) {
                holder.levelIcon.setImageResource(R.drawable.ic_level_1);
            } else if ("2".equals(isV)) {
                holder.levelIcon.setImageResource(R.drawable.ic_level_2);
            } else if ("3".equals(isV)) {
                holder.levelIcon.setImageResource(R.drawable.ic_level_3);
            } else if ("4".equals(isV)) {
                holder.levelIcon.setImageResource(R.drawable.ic_level_4);
            } else if ("5".equals(isV)) {
                holder.levelIcon.setImageResource(R.drawable.ic_level_5);
            } else {
                holder.levelIcon.setVisibility(View.INVISIBLE);
            }
        }

        /**
         * Stops and releases the player and clears the field, so the next playVoice call builds a
         * new one.
         */
        public void stopPlayer() {
            if (player != null) {
                player.stop();
                player.release();
                player = null;
            }
        }

        public void playVoice(ListenerEntity entity, final int listItemType) {
            // Does nothing while a player exists, and the field stays set even after a failed
            // load, so stopPlayer must run before another intro can play. prepare is the blocking
            // form, so start runs only once the source is ready.
            if (player == null) {
                player = new MediaPlayer();
                try {
                    player.setDataSource(entity.getUserIntroVoice().getVoiceIntro());
                    player.prepare();
                    player.start();

                } catch (Exception e) {
                    e.printStackTrace();
                    showToast4("声音签名已失效", false);
                }
                player.setOnCompletionListener(new PlayCompletionListener2(this, listItemType));
            }
        }

        public void setPlayingState(int position, boolean state) {
            // Writes the flag back and redraws the whole list, so bindViewHolder switches that
            // row's icon between talk and pause.
            ListenerEntity item = getItem(position);
            item.setIsMediaPlaying(state);
            setItem(position, item);
            notifyDataSetChanged();
        }

        /**
         * 获取当前选中项(selectedPosition 比下标大 1)
         */
        public int getSelectedIndex() {
            // A selectedPosition of 0, meaning no row has been chosen, also maps to index 0. For
            // example, 3 maps to 2.
            return selectedPosition - 1 == -1 ? 0 : selectedPosition - 1;

        }

        /**
         * 选中项改变
         */
        boolean selectItem(int position) {
            // Returns true when the same row is chosen again. The previously selected row has its
            // playing flag cleared (row 0 if none was selected, so the list must hold that row).
            // The new row is then stored plus one, so choosing row 4 stores 5.
            boolean flag = getSelectedIndex() == position;
            setPlayingState(getSelectedIndex(), false);
            selectedPosition = position + 1;
            return flag;
        }


        /**
         * A playing value of 0 picks the talk image and any other value the pause image. sex "0"
         * picks the male variant and anything else the female one; sex must not be null.
         */
        int getVoiceIcon(String sex, int playing) {
            if (playing == 0) {
                return sex.equals("0") ? R.drawable.listener_talk_boy_img : R.drawable.listener_talk_girl_img;
            } else {
                return sex.equals("0") ? R.drawable.listen_man_pause : R.drawable.listen_gril_pause;
            }
        }

        private void addLabelView(ListenerViewHolder holder, String label, String color, String remark) {
            TextView tv = new TextView(RefundActivity.this);
            // The tag set here is replaced by remark further down, so the view ends up tagged with
            // remark.
            tv.setTag(label);
            tv.setText(label);
            // color must be a string that Color.parseColor accepts, such as "#RRGGBB", or it
            // throws IllegalArgumentException. The empty value left by a null color list is not
            // accepted.
            int mBackColor = Color.parseColor(color);
            tv.setTextColor(Color.WHITE);
            tv.setTextSize(11);
            tv.setBackgroundColor(mBackColor);
            tv.setPadding(3, 0, 3, 0);
            holder.tagLayout.addView(tv);

            // The params are read only after addView, because LinearLayout assigns them when the
            // child is added and getLayoutParams returns null before that. The margins are raw
            // pixels, while width and height are 15 dp converted to pixels.
            LinearLayout.LayoutParams tvLayoutParams = (LinearLayout.LayoutParams) tv.getLayoutParams();
            tvLayoutParams.setMargins(9, 9, 9, 9);
            tvLayoutParams.width = DisplayUtil.dpToPx(15, RefundActivity.this);
            tvLayoutParams.height = DisplayUtil.dpToPx(15, RefundActivity.this);

            tv.setLayoutParams(tvLayoutParams);

            tv.setTag(remark);
            tv.setGravity(Gravity.CENTER);
        }


    }

    /**
     * Only loadPage fetches data; getPage returns null.
     */
    class ListenerDataSource implements PagedDataSource<ListenerEntity> {

        @Override
        public List<ListenerEntity> getPage(int offset, int size) {
            return null;
        }

        @Override
        public void loadPage(int offset, int size,
                             DataCallback<List<ListenerEntity>> callback) {

            String url = "http://www.api-server.example/app/newOrder/commendListener";
            Map<String, String> param = new HashMap<>();
            param.put("orderId", orderId);
            // isTrans is "1" for a move, "0" for a refund, and left out for any other type.
            if ("move".equals(refundType)) {
                param.put("isTrans", "1");
            } else if ("refund".equals(refundType)) {
                param.put("isTrans", "0");
            }


            // The post is asynchronous, and ListenerListCallback receives the response together
            // with the adapter's callback.
            HttpClient.postAsync(url, HttpClient.getRequestParams(param),
                    new ListenerListCallback(this, callback));
        }
    }
}
