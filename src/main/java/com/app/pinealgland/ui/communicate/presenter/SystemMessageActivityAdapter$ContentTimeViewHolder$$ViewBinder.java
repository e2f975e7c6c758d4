/*
 * Looks up the single time label of a ContentTimeViewHolder row by id, failing with the quoted
 * field name when it is missing, and sets it to null on unbind.
 */
package com.app.pinealgland.ui.communicate.presenter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.app.pinealgland.R;

public class SystemMessageActivityAdapter$ContentTimeViewHolder$$ViewBinder<T extends SystemMessageActivityAdapter.ContentTimeViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.timeTv = finder.castView((View) finder.findRequiredView(source, R.id.time_tv, "field 'timeTv'"), R.id.time_tv, "field 'timeTv'");
  }

  @Override
  public void unbind(T target) {
    target.timeTv = null;
  }
}
