/*
 * Binds the views of the ad row holder NewListenerViewHolderADD, one layout id per field, and
 * clears those fields again on unbind. For each id, bind finds the view under the source and casts
 * it to the field's declared type before assigning it. The holder's constructor starts this
 * through ButterKnife.bind(this, itemView). unbind nulls exactly the fields that bind set.
 */
package com.app.pinealgland.ui.listener.presenter;

import android.view.View;

import butterknife.ButterKnife;

import com.app.pinealgland.R;

/**
 * T is bounded by the ad holder type, so every assignment below reaches a field declared there.
 */
public class NewListenerFragmentPresenter$NewListenerViewHolderADD$$ViewBinder<T extends NewListenerFragmentPresenter.NewListenerViewHolderADD> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so the ad row layout must contain all twelve ids. The quoted text
   * names the field in the error ButterKnife raises when a view is missing or has the wrong type.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. It only carries the found view into the cast on the
    // next line.
    View view;
    view = (View) finder.findRequiredView(source, R.id.XCRThumb, "field 'XCRThumb'");
    target.XCRThumb = finder.castView(view, R.id.XCRThumb, "field 'XCRThumb'");
    view = (View) finder.findRequiredView(source, R.id.rlThumeArea, "field 'rlThumeArea'");
    target.rlThumeArea = finder.castView(view, R.id.rlThumeArea, "field 'rlThumeArea'");
    view = (View) finder.findRequiredView(source, R.id.tvUserName, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tvUserName, "field 'tvUserName'");
    view = (View) finder.findRequiredView(source, R.id.tvPopContent, "field 'tvPopContent'");
    target.tvPopContent = finder.castView(view, R.id.tvPopContent, "field 'tvPopContent'");
    view = (View) finder.findRequiredView(source, R.id.llItemPop, "field 'llItemPop'");
    target.llItemPop = finder.castView(view, R.id.llItemPop, "field 'llItemPop'");
    view = (View) finder.findRequiredView(source, R.id.ivShow, "field 'ivShow'");
    target.ivShow = finder.castView(view, R.id.ivShow, "field 'ivShow'");
    view = (View) finder.findRequiredView(source, R.id.rl_player, "field 'rl_player'");
    target.rl_player = finder.castView(view, R.id.rl_player, "field 'rl_player'");
    view = (View) finder.findRequiredView(source, R.id.img_player, "field 'img_player'");
    target.img_player = finder.castView(view, R.id.img_player, "field 'img_player'");
    view = (View) finder.findRequiredView(source, R.id.bg_player, "field 'bg_player'");
    target.bg_player = finder.castView(view, R.id.bg_player, "field 'bg_player'");
    view = (View) finder.findRequiredView(source, R.id.talk_label, "field 'talkLabel'");
    target.talkLabel = finder.castView(view, R.id.talk_label, "field 'talkLabel'");
    view = (View) finder.findRequiredView(source, R.id.time_tv, "field 'timeTv'");
    target.timeTv = finder.castView(view, R.id.time_tv, "field 'timeTv'");
    view = (View) finder.findRequiredView(source, R.id.voice_ll, "field 'voiceLl'");
    target.voiceLl = finder.castView(view, R.id.voice_ll, "field 'voiceLl'");
  }

  /**
   * Drops the holder's reference to every view set in bind, so none of them stays reachable
   * through the holder.
   */
  @Override
  public void unbind(T target) {
    target.XCRThumb = null;
    target.rlThumeArea = null;
    target.tvUserName = null;
    target.tvPopContent = null;
    target.llItemPop = null;
    target.ivShow = null;
    target.rl_player = null;
    target.img_player = null;
    target.bg_player = null;
    target.talkLabel = null;
    target.timeTv = null;
    target.voiceLl = null;
  }
}
