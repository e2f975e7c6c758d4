package com.app.pinealgland.ui.mine.view;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.app.pinealgland.R;
import com.app.pinealgland.ui.base.widgets.pull.PullRecycler;

/**
 * Binds MyConcernActivity's list and empty focus area by id for ButterKnife. Binding fails if
 * either view is missing or cannot be cast to its field's type.
 */
public class MyConcernActivity$$ViewBinder<T extends com.app.pinealgland.ui.mine.view.MyConcernActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pullRecycler, "field 'pullRecycler'");
    target.pullRecycler = finder.castView(view, R.id.pullRecycler, "field 'pullRecycler'");
    view = finder.findRequiredView(source, R.id.empty_focus_area, "field 'emptyFocusArea'");
    target.emptyFocusArea = finder.castView(view, R.id.empty_focus_area, "field 'emptyFocusArea'");
  }

  /**
   * Clearing both fields lets the activity drop its view references; each later use needs another
   * bind.
   */
  @Override public void unbind(T target) {
    target.pullRecycler = null;
    target.emptyFocusArea = null;
  }
}
