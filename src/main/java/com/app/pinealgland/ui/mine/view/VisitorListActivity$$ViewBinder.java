/*
 * Binds and releases the two views of VisitorListActivity: bind finds each view by id and casts it
 * into the matching field, and unbind clears both fields.
 */
package com.app.pinealgland.ui.mine.view;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.app.pinealgland.R;
import com.app.pinealgland.ui.base.widgets.pull.PullRecycler;

public class VisitorListActivity$$ViewBinder<T extends com.app.pinealgland.ui.mine.view.VisitorListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming the quoted field, when the layout lacks this id, so the
    // layout and the field must stay in step.
    view = finder.findRequiredView(source, R.id.empty_fan_area, "field 'emptyFanArea'");
    target.emptyFanArea = (LinearLayout) finder.castView(view, R.id.empty_fan_area, "field 'emptyFanArea'");
    view = finder.findRequiredView(source, R.id.pullRecycler, "field 'pullRecycler'");
    target.pullRecycler = (PullRecycler) finder.castView(view, R.id.pullRecycler, "field 'pullRecycler'");
  }

  @Override
  public void unbind(T target) {
    target.emptyFanArea = null;
    target.pullRecycler = null;
  }
}
