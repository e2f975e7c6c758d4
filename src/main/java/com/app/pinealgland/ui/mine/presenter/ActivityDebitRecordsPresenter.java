/*
 * Loads pages of debit records from the message repository and shows them in a pull-to-refresh
 * list with a header row on top. onAction asks the repository for a page and subscribes a
 * CacheStats built with this presenter and the action. updateView switches the empty state and
 * refreshes the adapter. The presenter and its adapter share the records list: the adapter
 * constructor creates it, the adapter counts it, and each normal row reads the entry one slot
 * before its position, because position 0 is the header.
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
import com.app.pinealgland.data.entity.MessageDebitRecords;
import com.app.pinealgland.ui.base.core.BasePresenter;
import com.app.pinealgland.ui.base.core.MvpView;
import com.app.pinealgland.ui.base.widgets.pull.ClickableViewHolder;
import com.app.pinealgland.ui.base.widgets.pull.PullAdapter;
import com.app.pinealgland.ui.base.widgets.pull.PullRecycler;
import com.app.pinealgland.ui.mine.view.ActivityDebitRecords;
import com.app.pinealgland.ui.mine.view.DebitRecordsView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ActivityDebitRecordsPresenter extends BasePresenter implements PullRecycler.OnActionListener {


    ActivityDebitRecords view;
    private MessageRepository dataSource;
    @Override
    public void attachView(MvpView view) {
        // Casts to DebitRecordsView, so attaching any other view type throws ClassCastException;
        // updateView relies on the same cast.
        setView((DebitRecordsView) view);
    }
    public void setView(DebitRecordsView view){
        super.attachView(view);
    }
    @Inject
    public ActivityDebitRecordsPresenter(MessageRepository dataSource, Activity activity) {
        this.dataSource = dataSource;
        // The activity must be an ActivityDebitRecords, or construction fails with
        // ClassCastException.
        this.view = (ActivityDebitRecords) activity;
        // Creating the adapter here also sets records to an empty list, because the adapter
        // constructor assigns it.
        adapter = new DebitRecordsAdapter();
    }

    List<MessageDebitRecords.ListBean> records;
    private int page = 1;
    @Override
    public void onAction(int action) {
        // Action 1 restarts from the first page; any other action continues from the next page.
        if (1 == action) {
            page = 1;
        }
        // page++ sends the current page and then advances it: after a reset the request is for
        // page 1 and page becomes 2, so the next non-1 action asks for page 2.
        addSubscription(dataSource.loadDebitRecords(page++).subscribe(new CacheStats(this, action)));
    }

    final void updateView() {
        // A null or empty list shows the empty state; only the other branch notifies the adapter.
        if (records == null || records.size() == 0) {
            ((DebitRecordsView) getView()).showEmpty(true);
        } else {
            ((DebitRecordsView) getView()).showEmpty(false);
            adapter.notifyDataSetChanged();
        }
    }

    private DebitRecordsAdapter adapter;

    public DebitRecordsAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void detachView() {

    }

    public class DebitRecordsAdapter extends PullAdapter {

        public DebitRecordsAdapter() {
            records = new ArrayList<>();
        }

        // one extra row for the header when there are records
        @Override
        protected int getDataCount() {
            // Example: with three records this returns 4, one header plus three rows; with none it
            // returns 0, so the header is hidden too.
            return (records == null || records.size() == 0) ? 0 : records.size() + 1;
        }

        @Override
        protected ClickableViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
            ClickableViewHolder holder = null;
            // A viewType other than the two constants below matches no case and returns null.
            switch (viewType) {
                case VIEW_TYPE_NORMAL:
                    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_debit_records_normal, parent, false);
                    holder = new DebitRecordsViewHolderNormal(view);
                    break;
                case VIEW_TYPE_HEADER:
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_debit_records_header, parent, false);
                    holder = new HeaderViewHolder(view);
                    break;
            }
            return holder;
        }

        /**
         * These two values only tell the two row kinds apart in getDataViewType and
         * onCreateDataViewHolder.
         */
        private static final int VIEW_TYPE_NORMAL = 28;
        private static final int VIEW_TYPE_HEADER = 44;

        @Override
        protected int getDataViewType(int position) {
            // Position 0 is always the header; every later position is a record row.
            return position == 0 ? VIEW_TYPE_HEADER : VIEW_TYPE_NORMAL;
        }
    }

    /**
     * The header row shows only what its layout inflates; binding, click and long click do
     * nothing.
     */
    class HeaderViewHolder extends ClickableViewHolder {

        public HeaderViewHolder(View v) {
            super(v);
        }

        @Override
        public void bindItem(int position) {

        }

        @Override
        public void onItemClick(View view, int position) {

        }

        @Override
        public boolean onItemLongClick(View view, int position) {
            return false;
        }
    }

    class DebitRecordsViewHolderNormal extends ClickableViewHolder {
        // enclosing presenter, read by the row's click listener
        final ActivityDebitRecordsPresenter presenter = ActivityDebitRecordsPresenter.this;

        @Bind(R.id.nick_tv)
        TextView nickTv;
        @Bind(R.id.start_time_iv)
        ImageView startTimeIv;
        @Bind(R.id.start_time_des_tv)
        TextView startTimeDesTv;
        @Bind(R.id.start_time_value_tv)
        TextView startTimeValueTv;
        @Bind(R.id.end_time_iv)
        ImageView endTimeIv;
        @Bind(R.id.end_time_des_tv)
        TextView endTimeDesTv;
        @Bind(R.id.end_time_value_tv)
        TextView endTimeValueTv;
        @Bind(R.id.money_tv)
        TextView moneyTv;
        @Bind(R.id.money_left_tv)
        TextView moneyLeftTV;

        public DebitRecordsViewHolderNormal(View itemView) {
            super(itemView);
            // Fills the annotated fields from views found by id in itemView; this must run before
            // bindItem touches any of them.
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bindItem(int position) {
            // Positions are shifted by the header row: position 1 reads records[0], so with three
            // records positions 1 to 3 map to indices 0 to 2.
            final MessageDebitRecords.ListBean record = records.get(position - 1);
            nickTv.setText(record.getFromName());
            // A new listener is set on every bind, so a recycled row points at its current record
            // and not at the one it showed before.
            nickTv.setOnClickListener(new DebitRecordsClickListener(this, record));
            startTimeValueTv.setText(record.getFromTime());
            endTimeValueTv.setText(record.getReplyTime());
            moneyTv.setText(record.getAfterBalance());
            // The debit amount is shown after a fixed text label; the start and end time labels
            // and icons keep what the layout sets.
            moneyLeftTV.setText("响应超时扣款:"+record.getDebitMoney());

        }

        @Override
        public void onItemClick(View view, int position) {

        }

        @Override
        public boolean onItemLongClick(View view, int position) {
            return false;
        }
    }
}
