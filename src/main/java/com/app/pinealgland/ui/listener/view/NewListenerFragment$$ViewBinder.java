/*
 * ButterKnife binder for the fragment. bind finds the required noData view in the source, fails if
 * it is absent, and casts it into the target's field; unbind clears that field again.
 */
package com.app.pinealgland.ui.listener.view;

import android.view.View;

import butterknife.ButterKnife;

import com.app.pinealgland.R;

public class NewListenerFragment$$ViewBinder<T extends NewListenerFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.noData, "field 'noData'");
    target.noData = finder.castView(view, R.id.noData, "field 'noData'");
  }

  @Override
  public void unbind(T target) {
    target.noData = null;
  }
}
