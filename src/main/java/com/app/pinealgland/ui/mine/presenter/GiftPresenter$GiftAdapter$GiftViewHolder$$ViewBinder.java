/*
 * Binds the views of one gift row into the holder and lets them go again. bind receives the row as
 * source and, for each of the six fields, first looks the view up by id, which throws when it is
 * absent, then casts it to the field's declared type, so the holder's field types and the layout's
 * view classes must agree. unbind reverses this and leaves the holder with null view fields.
 */
package com.app.pinealgland.ui.mine.presenter;

import android.view.View;

import butterknife.ButterKnife;

import com.app.pinealgland.R;

/**
 * The view binder fills the gift row holder's six fields; every id is required, so a layout
 * missing any of them fails when the row is bound.
 */
public class GiftPresenter$GiftAdapter$GiftViewHolder$$ViewBinder<T extends GiftPresenter.GiftAdapter.GiftViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, and each field is set right after its own view is
        // found, so a failure partway leaves the earlier fields already filled.
        View view;
        view = finder.findRequiredView(source, R.id.num_of_diamond, "field 'numOfDiamond'");
        target.numOfDiamond = finder.castView(view, R.id.num_of_diamond, "field 'numOfDiamond'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'nameLabel'");
        target.nameLabel = finder.castView(view, R.id.tv_name, "field 'nameLabel'");
        view = finder.findRequiredView(source, R.id.my_tips, "field 'tipLabel'");
        target.tipLabel = finder.castView(view, R.id.my_tips, "field 'tipLabel'");
        view = finder.findRequiredView(source, R.id.thumb, "field 'thumb'");
        target.thumb = finder.castView(view, R.id.thumb, "field 'thumb'");
        view = finder.findRequiredView(source, R.id.zengsong_to, "field 'zengsong_to'");
        target.zengsong_to = finder.castView(view, R.id.zengsong_to, "field 'zengsong_to'");
        view = finder.findRequiredView(source, R.id.send_gift_time, "field 'sendGiftTime'");
        target.sendGiftTime = finder.castView(view, R.id.send_gift_time, "field 'sendGiftTime'");
    }

    /**
     * Clearing the fields releases the view references held by the holder once it is unbound.
     */
    @Override public void unbind(T target) {
        target.numOfDiamond = null;
        target.nameLabel = null;
        target.tipLabel = null;
        target.thumb = null;
        target.zengsong_to = null;
        target.sendGiftTime = null;
    }
}
