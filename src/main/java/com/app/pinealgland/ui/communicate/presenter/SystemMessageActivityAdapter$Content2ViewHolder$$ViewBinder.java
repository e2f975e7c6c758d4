/*
 * Fills the title, time, body text and bottom-container fields of a Content2ViewHolder from the
 * row view, and clears all four on unbind so the holder keeps no view references.
 */
package com.app.pinealgland.ui.communicate.presenter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.app.pinealgland.R;

public class SystemMessageActivityAdapter$Content2ViewHolder$$ViewBinder<T extends SystemMessageActivityAdapter.Content2ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.titleTv = finder.castView((View) finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'"), R.id.title_tv, "field 'titleTv'");
    target.contentTimeTv = finder.castView((View) finder.findRequiredView(source, R.id.content_time_tv, "field 'contentTimeTv'"), R.id.content_time_tv, "field 'contentTimeTv'");
    target.contentTv = finder.castView((View) finder.findRequiredView(source, R.id.content_tv, "field 'contentTv'"), R.id.content_tv, "field 'contentTv'");
    // The bottom container is cast to the LinearLayout field type, so a layout with another view
    // class under this id fails in castView with the quoted description.
    target.containerCardBottomLl = finder.castView((View) finder.findRequiredView(source, R.id.container_card_bottom_ll, "field 'containerCardBottomLl'"), R.id.container_card_bottom_ll, "field 'containerCardBottomLl'");
  }

  @Override
  public void unbind(T target) {
    target.titleTv = null;
    target.contentTimeTv = null;
    target.contentTv = null;
    target.containerCardBottomLl = null;
  }
}
