/*
 * Binds the layout's pullRecycler view into the pullRecycler field of SystemMessageActivity on
 * bind, and sets that field back to null on unbind. findRequiredView fails if R.id.pullRecycler is
 * absent from the source.
 */
package com.app.pinealgland.ui.communicate.view;

import android.view.View;

import butterknife.ButterKnife;

import com.app.pinealgland.R;
import com.app.pinealgland.ui.base.widgets.pull.PullRecycler;

public class SystemMessageActivity$$ViewBinder<T extends SystemMessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pullRecycler, "field 'pullRecycler'");
    target.pullRecycler = (PullRecycler) finder.castView(view, R.id.pullRecycler, "field 'pullRecycler'");

  }

  @Override
  public void unbind(T target) {
    target.pullRecycler = null;

  }
}
