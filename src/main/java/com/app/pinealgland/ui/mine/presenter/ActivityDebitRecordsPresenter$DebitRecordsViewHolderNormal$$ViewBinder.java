/*
 * Binds the debit record row holder to its views: bind looks up each of nine ids in the source
 * view and stores the result in the holder's matching field, and unbind sets those same fields
 * back to null.
 */
package com.app.pinealgland.ui.mine.presenter;

import android.view.View;

import butterknife.ButterKnife;

import com.app.pinealgland.R;

/**
 * The view binder fills the debit record row holder's nine fields; every id is required, so a
 * layout missing any of them fails when the row is bound.
 */
public class ActivityDebitRecordsPresenter$DebitRecordsViewHolderNormal$$ViewBinder<T extends ActivityDebitRecordsPresenter.DebitRecordsViewHolderNormal> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, since each view is stored in its field before the
        // next search.
        View view;
        // Each field takes two steps: findRequiredView finds the view by id, and castView gives it
        // the field's type; the quoted name only labels the field in the failure message.
        view = finder.findRequiredView(source, R.id.nick_tv, "field 'nickTv'");
        target.nickTv = finder.castView(view, R.id.nick_tv, "field 'nickTv'");
        view = finder.findRequiredView(source, R.id.start_time_iv, "field 'startTimeIv'");
        target.startTimeIv = finder.castView(view, R.id.start_time_iv, "field 'startTimeIv'");
        view = finder.findRequiredView(source, R.id.start_time_des_tv, "field 'startTimeDesTv'");
        target.startTimeDesTv = finder.castView(view, R.id.start_time_des_tv, "field 'startTimeDesTv'");
        view = finder.findRequiredView(source, R.id.start_time_value_tv, "field 'startTimeValueTv'");
        target.startTimeValueTv = finder.castView(view, R.id.start_time_value_tv, "field 'startTimeValueTv'");
        view = finder.findRequiredView(source, R.id.end_time_iv, "field 'endTimeIv'");
        target.endTimeIv = finder.castView(view, R.id.end_time_iv, "field 'endTimeIv'");
        view = finder.findRequiredView(source, R.id.end_time_des_tv, "field 'endTimeDesTv'");
        target.endTimeDesTv = finder.castView(view, R.id.end_time_des_tv, "field 'endTimeDesTv'");
        view = finder.findRequiredView(source, R.id.end_time_value_tv, "field 'endTimeValueTv'");
        target.endTimeValueTv = finder.castView(view, R.id.end_time_value_tv, "field 'endTimeValueTv'");
        view = finder.findRequiredView(source, R.id.money_tv, "field 'moneyTv'");
        target.moneyTv = finder.castView(view, R.id.money_tv, "field 'moneyTv'");
        view = finder.findRequiredView(source, R.id.money_left_tv, "field 'moneyLeftTV'");
        target.moneyLeftTV = finder.castView(view, R.id.money_left_tv, "field 'moneyLeftTV'");
    }

    /**
     * Clearing the fields releases the view references held by the holder once it is unbound.
     */
    @Override public void unbind(T target) {
        // These are the same nine fields that bind fills; a field added to bind needs a matching
        // line here.
        target.nickTv = null;
        target.startTimeIv = null;
        target.startTimeDesTv = null;
        target.startTimeValueTv = null;
        target.endTimeIv = null;
        target.endTimeDesTv = null;
        target.endTimeValueTv = null;
        target.moneyTv = null;
        target.moneyLeftTV = null;
    }
}
