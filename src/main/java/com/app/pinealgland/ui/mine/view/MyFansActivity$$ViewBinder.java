package com.app.pinealgland.ui.mine.view;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.app.pinealgland.R;
import com.app.pinealgland.ui.base.widgets.pull.PullRecycler;

/**
 * Binds MyFansActivity's empty fan area and list by id for ButterKnife, and fails if either view
 * is missing or has the wrong type.
 */
public class MyFansActivity$$ViewBinder<T extends com.app.pinealgland.ui.mine.view.MyFansActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.empty_fan_area, "field 'emptyFanArea'");
    target.emptyFanArea = finder.castView(view, R.id.empty_fan_area, "field 'emptyFanArea'");
    view = finder.findRequiredView(source, R.id.pullRecycler, "field 'pullRecycler'");
    target.pullRecycler = finder.castView(view, R.id.pullRecycler, "field 'pullRecycler'");
  }

  /**
   * Both fields are set back to null, so code touching them after unbind has no view to work with.
   */
  @Override public void unbind(T target) {
    target.emptyFanArea = null;
    target.pullRecycler = null;
  }
}
