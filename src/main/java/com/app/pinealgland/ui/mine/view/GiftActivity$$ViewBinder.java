package com.app.pinealgland.ui.mine.view;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.app.pinealgland.R;
import com.app.pinealgland.ui.base.widgets.pull.PullRecycler;

/**
 * Wires GiftActivity's views for ButterKnife. bind finds the empty area and the list by id,
 * casting each to its field's type. It also puts a debounced click listener on the back control
 * that calls onBack. unbind clears both fields but does not remove the click listener.
 */
public class GiftActivity$$ViewBinder<T extends com.app.pinealgland.ui.mine.view.GiftActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the source, and the quoted text names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.empty_fan_area, "field 'emptyFanArea'");
    target.emptyFanArea = finder.castView(view, R.id.empty_fan_area, "field 'emptyFanArea'");
    view = finder.findRequiredView(source, R.id.pullRecycler, "field 'pullRecycler'");
    target.pullRecycler = finder.castView(view, R.id.pullRecycler, "field 'pullRecycler'");
    view = finder.findRequiredView(source, R.id.my_gift_back, "method 'onBack'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onBack(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.emptyFanArea = null;
    target.pullRecycler = null;
  }
}
