/*
 * Loads the visitors of the user shown by VisitorListActivity and lists them with avatar, name,
 * time and a follow button. onAction requests the whole list by the activity's visitor uid,
 * without paging, and subscribes a VisitorListSubscriber built with this presenter and the action.
 * updateView toggles the empty state or refreshes the adapter. Rows read the shared records list
 * by position and set the follow button from each entry's focus flag, giving it a
 * FocusClickListener. Tapping a row opens that visitor's zone.
 */
package com.app.pinealgland.ui.mine.presenter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.app.pinealgland.R;
import com.app.pinealgland.data.MessageRepository;
import com.app.pinealgland.entity.FocusUserEntity;
import com.app.pinealgland.mine.activity.NewZoneActivity;
import com.app.pinealgland.ui.base.core.BasePresenter;
import com.app.pinealgland.ui.base.core.MvpView;
import com.app.pinealgland.ui.base.widgets.pull.ClickableViewHolder;
import com.app.pinealgland.ui.base.widgets.pull.PullAdapter;
import com.app.pinealgland.ui.base.widgets.pull.PullRecycler;
import com.app.pinealgland.ui.mine.view.VisitorListActivity;
import com.app.pinealgland.ui.mine.view.VisitorListView;
import com.app.pinealgland.utils.ImageLoadUtils;
import com.app.pinealgland.widget.XCRoundRectImageView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class VisitorListActivityPresenter extends BasePresenter implements PullRecycler.OnActionListener {

    @Override
    public void attachView(MvpView view) {
        // Casts to VisitorListView; other view types throw ClassCastException, as does the cast in
        // updateView.
        setView((VisitorListView) view);
    }

    public void setView(VisitorListView view) {
        super.attachView(view);
    }

    @Inject
    public VisitorListActivityPresenter(MessageRepository dataSource, Activity activity) {
        this.dataSource = dataSource;
        // The activity must be a VisitorListActivity; it supplies the visitor uid, the resources,
        // and the context for images and navigation.
        view = (VisitorListActivity) activity;
        adapter = new ListAdapter();
        // Starting with an empty list makes getDataCount return 0 until data arrives.
        records = new ArrayList<>();
    }

    MessageRepository dataSource;
    VisitorListActivity view;

    @Override
    public void detachView() {
    }

    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void onAction(int action) {
        // There is no page counter: each action asks for the visitor list again, and the action
        // value only goes to the subscriber.
        addSubscription(dataSource.loadVisitors(view.getVisitorUid()).subscribe(new VisitorListSubscriber(this, action)));
    }

    List<FocusUserEntity> records;

    final void updateView() {
        // Null or empty records show the empty state; the adapter is notified only in the other
        // case.
        if (records == null || records.size() == 0) {
            ((VisitorListView) getView()).showEmpty(true);
        } else {
            ((VisitorListView) getView()).showEmpty(false);
            adapter.notifyDataSetChanged();
        }
    }

    private ListAdapter adapter;

    public class ListAdapter extends PullAdapter {
        // enclosing presenter, read through the rows' adapter field
        final VisitorListActivityPresenter presenter = VisitorListActivityPresenter.this;

        ListAdapter() {
        }

        class CViewHolder extends ClickableViewHolder {
            // enclosing adapter, read by the follow button listener
            final ListAdapter adapter = ListAdapter.this;

            @Bind(R.id.thumb)
            XCRoundRectImageView thumb;
            @Bind(R.id.tv_name)
            TextView tvName;
            @Bind(R.id.action)
            TextView action;
            @Bind(R.id.focusBtn)
            TextView focusBtn;
            @Bind(R.id.my_fans_concern_area)
            RelativeLayout myFansConcernArea;

            public CViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            @Override
            public void bindItem(int position) {
                // The position is the list index directly; there is no header row.
                final FocusUserEntity fan = records.get(position);
                ImageLoadUtils.loadImage(VisitorListActivityPresenter.this.view, thumb, fan.getUserPic().getBig());
                tvName.setText(fan.getUsername());
                action.setText(fan.getTime());
                // Both branches set the text and the background, so a recycled row never keeps the
                // previous visitor's button state.
                if (fan.isFocus()) {
                    focusBtn.setText(VisitorListActivityPresenter.this.view.getResources().getText(R.string.action_unfollow));
                    focusBtn.setBackgroundResource(R.drawable.btn_gray_pressed_shape);
                } else {
                    focusBtn.setText(VisitorListActivityPresenter.this.view.getResources().getText(R.string.action_focus));
                    focusBtn.setBackgroundResource(R.drawable.btn_orange_shape);
                }
                // The listener gets this holder, the entry and its position, and is replaced on
                // each bind so it matches the current row.
                focusBtn.setOnClickListener(new FocusClickListener(this, fan, position));

            }

            @Override
            public void onItemClick(View view, int position) {
                // Reads the entry at the tapped position and opens that user's zone screen from
                // the list activity.
                FocusUserEntity fan = records.get(position);
                Intent intent = NewZoneActivity.createIntent(VisitorListActivityPresenter.this.view, fan.getUid());
                VisitorListActivityPresenter.this.view.startActivity(intent);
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
            // Every row uses item_visitor, so viewType is ignored.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_visitor, parent, false);
            return new CViewHolder(view);
        }

    }
}
