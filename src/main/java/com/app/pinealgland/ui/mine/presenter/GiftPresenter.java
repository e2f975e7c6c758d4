/*
 * Loads gifts for the user shown by GiftActivity, twenty per page, and lists them in a
 * pull-to-refresh view. onAction requests a page from the repository with that uid and subscribes
 * a GiftSubscriber built with this presenter and the action. updateView flips the empty state or
 * refreshes the adapter. Each row binds one entry of the shared records list by position and turns
 * the gift's content text into an icon and a gift name. It then picks its caption by whether the
 * shown uid is the signed-in account's uid.
 */
package com.app.pinealgland.ui.mine.presenter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.app.pinealgland.R;
import com.app.pinealgland.data.MessageRepository;
import com.app.pinealgland.data.entity.MessageGift;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.model.User;
import com.app.pinealgland.ui.base.core.BasePresenter;
import com.app.pinealgland.ui.base.core.MvpView;
import com.app.pinealgland.ui.base.widgets.pull.ClickableViewHolder;
import com.app.pinealgland.ui.base.widgets.pull.PullAdapter;
import com.app.pinealgland.ui.base.widgets.pull.PullRecycler;
import com.app.pinealgland.ui.mine.view.GiftActivity;
import com.app.pinealgland.ui.mine.view.MyConcernView;
import com.app.pinealgland.utils.PicassoLoader;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class GiftPresenter extends BasePresenter implements PullRecycler.OnActionListener {

    @Override
    public void attachView(MvpView view) {
        // Casts to MyConcernView; attaching a view of another type throws ClassCastException, and
        // updateView casts to the same type.
        setView((MyConcernView) view);
    }

    public void setView(MyConcernView view) {
        super.attachView(view);
    }

    @Inject
    public GiftPresenter(MessageRepository dataSource, Activity activity) {
        this.dataSource = dataSource;
        // The activity must be a GiftActivity; its getUid supplies the uid for loading and for the
        // caption choice in each row.
        view = (GiftActivity) activity;
        adapter = new GiftAdapter();
        // records starts empty, so getDataCount returns 0 before the first load.
        records = new ArrayList<>();
    }

    @Inject
    MessageRepository dataSource;
    GiftActivity view;
    GiftAdapter adapter;

    @Override
    public void detachView() {
    }

    public GiftAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void onAction(int action) {
        // Action 1 resets paging to the first page; other actions carry on from where the last
        // load stopped.
        if (1 == action) {
            page = 1;
        }
        // Requests the current page with size 20, then advances the counter: a reset followed by
        // two more loads asks for pages 1, 2 and 3.
        addSubscription(dataSource.loadGifts(view.getUid(), page++, 20).subscribe(new GiftSubscriber(this, action)));
    }

    List<MessageGift.ListBean> records;
    private int page = 1;

    final void updateView() {
        // Empty or null records show the empty state; otherwise the empty state is hidden and the
        // list redrawn.
        if (records == null || records.size() == 0) {
            ((MyConcernView) getView()).showEmpty(true);
        } else {
            ((MyConcernView) getView()).showEmpty(false);
            adapter.notifyDataSetChanged();
        }
    }

    public class GiftAdapter extends PullAdapter {

        GiftAdapter() {
        }

        class GiftViewHolder extends ClickableViewHolder {

            @Bind(R.id.num_of_diamond)
            TextView numOfDiamond;
            @Bind(R.id.tv_name)
            TextView nameLabel;
            @Bind(R.id.my_tips)
            ImageView tipLabel;
            @Bind(R.id.thumb)
            ImageView thumb;
            @Bind(R.id.zengsong_to)
            TextView zengsong_to;
            @Bind(R.id.send_gift_time)
            TextView sendGiftTime;

            public GiftViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            @Override
            public void bindItem(int position) {
                // There is no header here, so the adapter position is the list index directly.
                MessageGift.ListBean gift = records.get(position);
                // The thumbnail address is built from the gift's uid and "big.png", and the image
                // is loaded without cache.
                PicassoLoader.loadNoCache(User.getUserPic(gift.getUid(), "big.png"), thumb);
                nameLabel.setText(gift.getUsername());
                numOfDiamond.setText(gift.getNum());
                sendGiftTime.setText(gift.getDate());
                // This default name stays when the content matches none of the strings below, and
                // the icon then stays empty.
                String giftname = "666";
                // Clearing first keeps a recycled row from showing the previous gift's icon when
                // nothing matches.
                tipLabel.setImageDrawable(null);
                // Each branch compares the whole content string. For example, "送出跑车" sets
                // small_paoche and the name "跑车", while a content with any extra text matches no
                // branch.
                if ("送出666".equals(gift.getContent())) {
                    tipLabel.setImageResource(R.drawable.small_six);
                    giftname = "666";
                } else if ("送出游轮".equals(gift.getContent())) {
                    tipLabel.setImageResource(R.drawable.small_youlun);
                    giftname = "游轮";
                } else if ("送出跑车".equals(gift.getContent())) {
                    tipLabel.setImageResource(R.drawable.small_paoche);
                    giftname = "跑车";
                } else if ("送出松鼠".equals(gift.getContent())) {
                    tipLabel.setImageResource(R.drawable.small_songsu);
                    giftname = "松鼠";
                } else if ("送出巧克力".equals(gift.getContent())) {
                    tipLabel.setImageResource(R.drawable.small_qiaokeli);
                    giftname = "巧克力";
                } else if ("送出花束".equals(gift.getContent())) {
                    tipLabel.setImageResource(R.drawable.small_huasu);
                    giftname = "花束";
                } else if ("送出盐袋".equals(gift.getContent())) {
                    tipLabel.setImageResource(R.drawable.small_diayan);
                    giftname = "盐袋";
                } else if ("送出草泥马".equals(gift.getContent())) {
                    tipLabel.setImageResource(R.drawable.small_caonima);
                    giftname = "草泥马";
                } else if ("送出果汁".equals(gift.getContent())) {
                    tipLabel.setImageResource(R.drawable.small_guozhi);
                    giftname = "果汁";
                } else if ("送出棒棒糖".equals(gift.getContent())) {
                    tipLabel.setImageResource(R.drawable.small_bangbangtang);
                    giftname = "棒棒糖";
                } else if ("送出松果".equals(gift.getContent())) {
                    tipLabel.setImageResource(R.drawable.small_songguo);
                    giftname = "松果";
                } else if ("送出奖章".equals(gift.getContent())) {
                    tipLabel.setImageResource(R.drawable.small_jiangzhang);
                    giftname = "奖章";
                } else if ("送出通话礼包".equals(gift.getContent())) {
                    tipLabel.setImageResource(R.drawable.small_tonghua);
                    giftname = "通话礼包";
                } else if ("送出文字礼包".equals(gift.getContent())) {
                    tipLabel.setImageResource(R.drawable.small_wenzi);
                    giftname = "文字礼包";
                } else if ("送出鲜花".equals(gift.getContent())) {
                    tipLabel.setImageResource(R.drawable.small_xianhua);
                    giftname = "鲜花";
                } else if ("送出雪糕".equals(gift.getContent())) {
                    tipLabel.setImageResource(R.drawable.small_xuegao);
                    giftname = "雪糕";
                } else if ("送出红唇".equals(gift.getContent())) {
                    tipLabel.setImageResource(R.drawable.small_zuichun);
                    giftname = "红唇";
                }
                // When the list belongs to the signed-in user, the row shows the action text from
                // the record; for anyone else it shows a fixed phrase followed by the gift name
                // picked above.
                if (GiftPresenter.this.view.getUid().equals(Account.getInstance().getUid())) {
                    zengsong_to.setText(gift.getAction());
                } else {
                    zengsong_to.setText("赠送了" + giftname);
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

        @Override
        protected int getDataCount() {
            // The row count equals the number of records; null counts as zero.
            return records == null ? 0 : records.size();
        }

        @Override
        protected ClickableViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
            // Every row uses the same layout, so viewType is not read.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_gift, parent, false);
            GiftViewHolder giftView = new GiftViewHolder(view);
            return giftView;
        }
    }
}
