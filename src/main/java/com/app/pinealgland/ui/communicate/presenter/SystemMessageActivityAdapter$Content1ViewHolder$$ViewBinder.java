/*
 * Looks up the title, time and image views of a Content1ViewHolder row by resource id and stores
 * them in its fields, then sets those fields back to null on unbind.
 */
package com.app.pinealgland.ui.communicate.presenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.app.pinealgland.R;

public class SystemMessageActivityAdapter$Content1ViewHolder$$ViewBinder<T extends SystemMessageActivityAdapter.Content1ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // findRequiredView fails with the quoted field description when the id is absent from source,
    // and castView then converts the view to the field's declared type.
    target.titleTv = finder.castView((View) finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'"), R.id.title_tv, "field 'titleTv'");
    target.contentTimeTv = finder.castView((View) finder.findRequiredView(source, R.id.content_time_tv, "field 'contentTimeTv'"), R.id.content_time_tv, "field 'contentTimeTv'");
    target.contentImgIv = finder.castView((View) finder.findRequiredView(source, R.id.content_img_iv, "field 'contentImgIv'"), R.id.content_img_iv, "field 'contentImgIv'");
  }

  @Override
  public void unbind(T target) {
    target.titleTv = null;
    target.contentTimeTv = null;
    target.contentImgIv = null;
  }
}
