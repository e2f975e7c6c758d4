/*
 * Connects a visitor row holder to its views. bind looks up the thumb, tv_name, action, focusBtn
 * and my_fans_concern_area views in the source, fails if any is absent, and casts each into the
 * matching field, so the field types decide each cast. unbind sets all five fields to null, so the
 * holder stops referencing the views. The ids here match the holder's @Bind annotations one for
 * one.
 */
package com.app.pinealgland.ui.mine.presenter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.app.pinealgland.R;
import com.app.pinealgland.widget.XCRoundRectImageView;

public class VisitorListActivityPresenter$ListAdapter$CViewHolder$$ViewBinder<T extends VisitorListActivityPresenter.ListAdapter.CViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.thumb, "field 'thumb'");
        target.thumb = finder.castView(view, R.id.thumb, "field 'thumb'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.action, "field 'action'");
        target.action = finder.castView(view, R.id.action, "field 'action'");
        view = finder.findRequiredView(source, R.id.focusBtn, "field 'focusBtn'");
        target.focusBtn = finder.castView(view, R.id.focusBtn, "field 'focusBtn'");
        view = finder.findRequiredView(source, R.id.my_fans_concern_area, "field 'myFansConcernArea'");
        target.myFansConcernArea = finder.castView(view, R.id.my_fans_concern_area, "field 'myFansConcernArea'");
    }

    @Override public void unbind(T target) {
        target.thumb = null;
        target.tvName = null;
        target.action = null;
        target.focusBtn = null;
        target.myFansConcernArea = null;
    }
}
