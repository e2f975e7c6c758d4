/*
 * Wires the ten view fields of a LiveListActivityPresenter.LocalViewHolder to the views of one
 * list item layout, and clears them again. bind looks up each required view by its id within the
 * source object and casts it to the field's declared type. unbind sets the same ten fields back to
 * null, so the holder no longer references the views.
 */
package com.app.pinealgland.ui.video.presenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.app.pinealgland.R;
import com.app.pinealgland.widget.CircleImageView;

public class LiveListActivityPresenter$LocalViewHolder$$ViewBinder<T extends LiveListActivityPresenter.LocalViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup goes through findRequiredView, so a layout that lacks any of these ids fails here
   * with the field name in the message instead of leaving a null field. castView then fits the
   * found view to the field's type: ImageView, TextView, CircleImageView or RelativeLayout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_live_pic, "field 'ivLivePic'");
    target.ivLivePic = finder.castView(view, R.id.iv_live_pic, "field 'ivLivePic'");
    view = finder.findRequiredView(source, R.id.tv_person_count, "field 'tvPersonCount'");
    target.tvPersonCount = finder.castView(view, R.id.tv_person_count, "field 'tvPersonCount'");
    view = finder.findRequiredView(source, R.id.tv_username, "field 'tvUsername'");
    target.tvUsername = finder.castView(view, R.id.tv_username, "field 'tvUsername'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.iv_user_head, "field 'ivUserHead'");
    target.ivUserHead = finder.castView(view, R.id.iv_user_head, "field 'ivUserHead'");
    view = finder.findRequiredView(source, R.id.iv_living, "field 'ivLiving'");
    target.ivLiving = finder.castView(view, R.id.iv_living, "field 'ivLiving'");
    view = finder.findRequiredView(source, R.id.iv_station, "field 'ivStation'");
    target.ivStation = finder.castView(view, R.id.iv_station, "field 'ivStation'");
    view = finder.findRequiredView(source, R.id.rl_headAre, "field 'rlHeadAre'");
    target.rlHeadAre = finder.castView(view, R.id.rl_headAre, "field 'rlHeadAre'");
    view = finder.findRequiredView(source, R.id.tv_live_title, "field 'tvLiveTitle'");
    target.tvLiveTitle = finder.castView(view, R.id.tv_live_title, "field 'tvLiveTitle'");
    view = finder.findRequiredView(source, R.id.iv_special, "field 'ivSpecial'");
    target.ivSpecial = finder.castView(view, R.id.iv_special, "field 'ivSpecial'");
  }

  /**
   * This must null every field that bind sets; a field assigned in bind but not cleared here would
   * keep its view reachable after unbinding.
   */
  @Override public void unbind(T target) {
    target.ivLivePic = null;
    target.tvPersonCount = null;
    target.tvUsername = null;
    target.tvType = null;
    target.ivUserHead = null;
    target.ivLiving = null;
    target.ivStation = null;
    target.rlHeadAre = null;
    target.tvLiveTitle = null;
    target.ivSpecial = null;
  }
}
