/*
 * Connects the debit records screen to its layout: bind looks up five views by id inside source
 * and casts each one to the type of the matching field on the activity, and unbind clears those
 * same five fields.
 */
package com.app.pinealgland.ui.mine.view;

import android.view.View;

import butterknife.ButterKnife;

import com.app.pinealgland.R;

/**
 * Finds and casts the toolbar, list, terms link and empty panel by id; any one missing fails at bind time.
 */
public class ActivityDebitRecords$$ViewBinder<T extends com.app.pinealgland.ui.mine.view.ActivityDebitRecords> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.pullRecycler, "field 'pullRecycler'");
    target.pullRecycler = finder.castView(view, R.id.pullRecycler, "field 'pullRecycler'");
    view = finder.findRequiredView(source, R.id.tips_tv, "field 'tipsTv'");
    target.tipsTv = finder.castView(view, R.id.tips_tv, "field 'tipsTv'");
    // The empty panel and its image are bound separately, so both ids must be present even when
    // the list has data.
    view = finder.findRequiredView(source, R.id.empty_data_rl, "field 'emptyDataRl'");
    target.emptyDataRl = finder.castView(view, R.id.empty_data_rl, "field 'emptyDataRl'");
    view = finder.findRequiredView(source, R.id.empty_img, "field 'emptyImg'");
    target.emptyImg = finder.castView(view, R.id.empty_img, "field 'emptyImg'");
  }

  /**
   * Only the references are dropped; the views themselves are left untouched.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.pullRecycler = null;
    target.tipsTv = null;
    target.emptyDataRl = null;
    target.emptyImg = null;
  }
}
