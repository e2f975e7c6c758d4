/*
 * Loads the fans of the user shown by MyFansActivity, twenty per page, and lists them with an
 * avatar and a name. onAction requests a page through the repository and subscribes a
 * MyFansSubscriber built with this presenter and the action. updateView toggles the empty state or
 * refreshes the adapter. Rows read the shared records list by position, and tapping a row opens
 * that fan's zone through the same activity.
 */
package com.app.pinealgland.ui.mine.presenter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.app.pinealgland.R;
import com.app.pinealgland.data.MessageRepository;
import com.app.pinealgland.data.entity.MessageMyFans;
import com.app.pinealgland.mine.activity.NewZoneActivity;
import com.app.pinealgland.ui.base.core.BasePresenter;
import com.app.pinealgland.ui.base.core.MvpView;
import com.app.pinealgland.ui.base.widgets.pull.ClickableViewHolder;
import com.app.pinealgland.ui.base.widgets.pull.PullAdapter;
import com.app.pinealgland.ui.base.widgets.pull.PullRecycler;
import com.app.pinealgland.ui.mine.view.GiftView;
import com.app.pinealgland.ui.mine.view.MyFansActivity;
import com.app.pinealgland.utils.ImageLoadUtils;
import com.app.pinealgland.widget.XCRoundRectImageView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MyFansPresenter extends BasePresenter implements PullRecycler.OnActionListener {

    /**
     * Holds the next page to request; onAction resets it to 1 on action 1 and advances it after
     * every request.
     */
    int page = 1;

    @Override
    public void attachView(MvpView view) {
        // Casts to GiftView; other view types throw ClassCastException, and updateView uses the
        // same cast.
        setView((GiftView) view);
    }

    public void setView(GiftView view) {
        super.attachView(view);
    }

    @Inject
    MessageRepository dataSource;

    @Override
    public void detachView() {

    }

    @Inject
    public MyFansPresenter(MessageRepository dataSource, Activity activity) {
        this.dataSource = dataSource;
        adapter = new MyFansAdapter();
        // The activity must be a MyFansActivity; it gives the uid to load, the context for image
        // loading and the activity that starts the zone screen.
        view = (MyFansActivity) activity;
        records = new ArrayList<>();
    }

    public MyFansAdapter getAdapter() {
        return adapter;
    }

    MyFansActivity view;

    @Override
    public void onAction(int action) {
        if (1 == action) {
            page = 1;
        }
        // With page at 1 this asks for page 1 with size 20 and leaves page at 2 for the next load.
        addSubscription(dataSource.loadFans(view.getUid(), page++, 20).subscribe(new MyFansSubscriber(this, action)));
    }

    List<MessageMyFans.ListBean> records;

    final void updateView() {
        // Null or empty records show the empty state; otherwise the adapter is notified.
        if (records == null || records.size() == 0) {
            ((GiftView) getView()).showEmpty(true);
        } else {
            ((GiftView) getView()).showEmpty(false);
            adapter.notifyDataSetChanged();
        }
    }

    private MyFansAdapter adapter;

    public class MyFansAdapter extends PullAdapter {

        MyFansAdapter() {
        }

        class MyFansViewholder extends ClickableViewHolder {

            @Bind(R.id.thumb_iv)
            XCRoundRectImageView thumbIv;
            @Bind(R.id.name_tv)
            TextView nameTv;

            public MyFansViewholder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            @Override
            public void bindItem(int position) {
                // The position is used directly as the list index, because there is no header row.
                MessageMyFans.ListBean record = records.get(position);
                ImageLoadUtils.loadImage(MyFansPresenter.this.view, thumbIv, record.getIcon().getSmall());
                nameTv.setText(record.getUsername());
            }

            @Override
            public void onItemClick(View view, int position) {
                MessageMyFans.ListBean record = records.get(position);
                // Opens the zone screen for the tapped fan's uid, started from the list activity.
                Intent intent = NewZoneActivity.createIntent(MyFansPresenter.this.view, record.getUid());
                MyFansPresenter.this.view.startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, int position) {
                return false;
            }
        }

        @Override
        protected int getDataCount() {
            // Null records count as zero rows.
            return records == null ? 0 : records.size();
        }

        @Override
        protected ClickableViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_fans_concern, parent, false);
            return new MyFansViewholder(view);
        }
    }
}
