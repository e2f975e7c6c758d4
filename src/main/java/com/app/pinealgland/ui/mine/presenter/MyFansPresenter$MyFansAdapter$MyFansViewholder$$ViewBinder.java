/*
 * Connects a MyFansViewholder to its row views. bind looks up thumb_iv and name_tv in the source,
 * fails if either is absent, and casts them into thumbIv and nameTv. unbind sets both fields to
 * null, so the holder no longer holds the views.
 */
package com.app.pinealgland.ui.mine.presenter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.app.pinealgland.R;
import com.app.pinealgland.widget.XCRoundRectImageView;

public class MyFansPresenter$MyFansAdapter$MyFansViewholder$$ViewBinder<T extends MyFansPresenter.MyFansAdapter.MyFansViewholder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.thumb_iv, "field 'thumbIv'");
        target.thumbIv = finder.castView(view, R.id.thumb_iv, "field 'thumbIv'");
        view = finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
        target.nameTv = finder.castView(view, R.id.name_tv, "field 'nameTv'");
    }

    @Override public void unbind(T target) {
        target.thumbIv = null;
        target.nameTv = null;
    }
}
