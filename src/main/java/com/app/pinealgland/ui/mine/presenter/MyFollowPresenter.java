/*
 * Adapter for the followed-users list shown in MyConcernActivity. It owns the items list that
 * ConcernPresenter and its subscribers fill and trim, and it inflates one row layout per item. A
 * tap on a row opens the followed user's zone. A long tap shows a confirmation dialog whose
 * buttons hand off to UnfollowConfirmListener or UnfollowCancelListener.
 */
package com.app.pinealgland.ui.mine.presenter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.pinealgland.R;
import com.app.pinealgland.data.entity.MessageMyFollow;
import com.app.pinealgland.mine.activity.NewZoneActivity;
import com.app.pinealgland.ui.base.widgets.pull.ClickableViewHolder;
import com.app.pinealgland.ui.base.widgets.pull.PullAdapter;
import com.app.pinealgland.ui.mine.view.MyConcernActivity;
import com.app.pinealgland.utils.ImageLoadUtils;
import com.app.pinealgland.widget.XCRoundRectImageView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MyFollowPresenter<T extends MessageMyFollow.ListBean> extends PullAdapter {
    private static final String TAG = MyFollowPresenter.class.getSimpleName();
    /**
     * getItems returns this same list, so changes made from outside show up in getDataCount
     * directly.
     */
    List<T> items = new ArrayList<>();
    MyConcernActivity activity;

    @Inject
    public MyFollowPresenter(Activity activity) {
        // Throws ClassCastException unless the injected activity is a MyConcernActivity.
        this.activity = (MyConcernActivity) activity;
    }

    @Override
    protected int getDataCount() {
        // A null list counts as zero rows.
        return items != null ? items.size() : 0;
    }

    @Override
    protected ClickableViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout
                .item_my_fans_concern, parent, false);
        return new MyConcernViewHolder(itemView);
    }

    public List<T> getItems() {
        return items;
    }

    public class MyConcernViewHolder extends ClickableViewHolder {
        // enclosing adapter, read by the unfollow dialog listeners
        final MyFollowPresenter<T> adapter = MyFollowPresenter.this;
        XCRoundRectImageView thumb;
        TextView             name;

        public MyConcernViewHolder(View itemView) {
            super(itemView);
            thumb = (XCRoundRectImageView) itemView.findViewById(R.id.thumb_iv);
            name = (TextView) itemView.findViewById(R.id.name_tv);
        }

        @Override
        public void bindItem(int position) {
            // Reads the item at the bound position and fills the row with its small icon and
            // username.
            final MessageMyFollow.ListBean item = items.get(position);
            ImageLoadUtils.loadImage(activity, thumb, item.getFicon()
                    .getSmall());
            name.setText(item.getFusername());
        }

        @Override
        public void onItemClick(View view, int position) {
            final MessageMyFollow.ListBean item = items.get(position);
            // Opens the zone screen for the followed user's uid, taken from the item at the tapped
            // position.
            Intent intent = NewZoneActivity.createIntent(activity, item.getFuid());
            activity.startActivity(intent);
        }

        @Override
        public boolean onItemLongClick(View view, final int position) {
            // The dialog cannot be dismissed by back or outside touches, so one of its two buttons
            // must close it. The confirm listener captures this position.
            new AlertDialog.Builder(activity)
                    .setTitle("")
                    .setCancelable(false)
                    .setMessage(activity.getResources().getString(R.string.dialog_action_unfollow))
                    .setPositiveButton(activity.getResources().getString(R.string.btn_action_confirm_unfollw),
                            new UnfollowConfirmListener(this, position))
                    .setNegativeButton(activity.getResources().getString(R.string.btn_action_cancle),
                            new UnfollowCancelListener(this))
                    .create()
                    .show();
            // Returning true reports the long press as handled.
            return true;
        }

    }
}
