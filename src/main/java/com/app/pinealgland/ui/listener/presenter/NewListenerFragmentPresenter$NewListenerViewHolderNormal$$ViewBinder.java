/*
 * Binds the views of the standard listener row holder NewListenerViewHolderNormal and clears them
 * again on unbind. Each pair of lines looks up a required view by layout id, then casts it to the
 * field's type and stores it on the holder. The holder's constructor runs this through
 * ButterKnife.bind(this, itemView), so all fields are set before bindItem reads them. unbind nulls
 * the same twenty-five fields.
 */
package com.app.pinealgland.ui.listener.presenter;

import android.view.View;

import butterknife.ButterKnife;

import com.app.pinealgland.R;

/**
 * The bound on T limits this binder to the standard row holder. The ad row uses a separate binder
 * with its own field set.
 */
public class NewListenerFragmentPresenter$NewListenerViewHolderNormal$$ViewBinder<T extends NewListenerFragmentPresenter.NewListenerViewHolderNormal> implements ButterKnife.ViewBinder<T> {
  /**
   * Every view is required, so a layout without any one of these ids fails during bind rather than
   * later in bindItem. The quoted name in each call is the Java field name, which can differ from
   * the id, as with img_offline and imgOffline.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.thumb, "field 'thumb'");
    target.thumb = finder.castView(view, R.id.thumb, "field 'thumb'");
    // Binding goes by id and not by field name, so renaming the field alone leaves the lookup
    // unchanged.
    view = (View) finder.findRequiredView(source, R.id.img_offline, "field 'imgOffline'");
    target.imgOffline = finder.castView(view, R.id.img_offline, "field 'imgOffline'");
    view = (View) finder.findRequiredView(source, R.id.listen_online_back, "field 'listenOnlineBack'");
    target.listenOnlineBack = finder.castView(view, R.id.listen_online_back, "field 'listenOnlineBack'");
    view = (View) finder.findRequiredView(source, R.id.thumb_are, "field 'thumbAre'");
    target.thumbAre = finder.castView(view, R.id.thumb_are, "field 'thumbAre'");
    view = (View) finder.findRequiredView(source, R.id.vLabel, "field 'vLabel'");
    target.vLabel = finder.castView(view, R.id.vLabel, "field 'vLabel'");
    view = (View) finder.findRequiredView(source, R.id.nameLabel, "field 'nameLabel'");
    target.nameLabel = finder.castView(view, R.id.nameLabel, "field 'nameLabel'");
    view = (View) finder.findRequiredView(source, R.id.layout_name, "field 'layoutName'");
    target.layoutName = finder.castView(view, R.id.layout_name, "field 'layoutName'");
    // talk_label, time_tv and voice_ll are also bound by the ad row binder, so both row layouts
    // must declare these ids.
    view = (View) finder.findRequiredView(source, R.id.talk_label, "field 'talkLabel'");
    target.talkLabel = finder.castView(view, R.id.talk_label, "field 'talkLabel'");
    view = (View) finder.findRequiredView(source, R.id.time_tv, "field 'timeTv'");
    target.timeTv = finder.castView(view, R.id.time_tv, "field 'timeTv'");
    view = (View) finder.findRequiredView(source, R.id.voice_ll, "field 'voiceLl'");
    target.voiceLl = finder.castView(view, R.id.voice_ll, "field 'voiceLl'");
    view = (View) finder.findRequiredView(source, R.id.layout_teyao_tag, "field 'layoutTeyaoTag'");
    target.layoutTeyaoTag = finder.castView(view, R.id.layout_teyao_tag, "field 'layoutTeyaoTag'");
    view = (View) finder.findRequiredView(source, R.id.tagList, "field 'tagList'");
    target.tagList = finder.castView(view, R.id.tagList, "field 'tagList'");
    view = (View) finder.findRequiredView(source, R.id.moneyTextView, "field 'moneyTextView'");
    target.moneyTextView = finder.castView(view, R.id.moneyTextView, "field 'moneyTextView'");
    view = (View) finder.findRequiredView(source, R.id.moneyLabel, "field 'moneyLabel'");
    target.moneyLabel = finder.castView(view, R.id.moneyLabel, "field 'moneyLabel'");
    view = (View) finder.findRequiredView(source, R.id.layout_price, "field 'layoutPrice'");
    target.layoutPrice = finder.castView(view, R.id.layout_price, "field 'layoutPrice'");
    view = (View) finder.findRequiredView(source, R.id.soldTime, "field 'soldTime'");
    target.soldTime = finder.castView(view, R.id.soldTime, "field 'soldTime'");
    view = (View) finder.findRequiredView(source, R.id.commentNum, "field 'commentNum'");
    target.commentNum = finder.castView(view, R.id.commentNum, "field 'commentNum'");
    view = (View) finder.findRequiredView(source, R.id.listen_item, "field 'listenItem'");
    target.listenItem = finder.castView(view, R.id.listen_item, "field 'listenItem'");
    view = (View) finder.findRequiredView(source, R.id.qingsu_btn, "field 'qingsuBtn'");
    target.qingsuBtn = finder.castView(view, R.id.qingsu_btn, "field 'qingsuBtn'");
    view = (View) finder.findRequiredView(source, R.id.jianjie, "field 'jianjie'");
    target.jianjie = finder.castView(view, R.id.jianjie, "field 'jianjie'");
    view = (View) finder.findRequiredView(source, R.id.tv_toggle_jianjie, "field 'tvToggleJianjie'");
    target.tvToggleJianjie = finder.castView(view, R.id.tv_toggle_jianjie, "field 'tvToggleJianjie'");
    view = (View) finder.findRequiredView(source, R.id.rl_jianjie, "field 'rlJianjie'");
    target.rlJianjie = finder.castView(view, R.id.rl_jianjie, "field 'rlJianjie'");
    // The cast target is the field's declared RatingBar type. A view of another type under this id
    // fails in castView.
    view = (View) finder.findRequiredView(source, R.id.user_reply_rating_bar, "field 'user_reply_rating_bar'");
    target.user_reply_rating_bar = finder.castView(view, R.id.user_reply_rating_bar, "field 'user_reply_rating_bar'");
    view = (View) finder.findRequiredView(source, R.id.giftNum, "field 'giftNum'");
    target.giftNum = finder.castView(view, R.id.giftNum, "field 'giftNum'");
    view = (View) finder.findRequiredView(source, R.id.ll_giftNum, "field 'll_giftNum'");
    target.ll_giftNum = finder.castView(view, R.id.ll_giftNum, "field 'll_giftNum'");
  }

  /**
   * Nulls every field assigned in bind. A field added to bind also needs a line here, or the
   * holder keeps that view after unbinding.
   */
  @Override
  public void unbind(T target) {
    target.thumb = null;
    target.imgOffline = null;
    target.listenOnlineBack = null;
    target.thumbAre = null;
    target.vLabel = null;
    target.nameLabel = null;
    target.layoutName = null;
    target.talkLabel = null;
    target.timeTv = null;
    target.voiceLl = null;
    target.layoutTeyaoTag = null;
    target.tagList = null;
    target.moneyTextView = null;
    target.moneyLabel = null;
    target.layoutPrice = null;
    target.soldTime = null;
    target.commentNum = null;
    target.listenItem = null;
    target.qingsuBtn = null;
    target.jianjie = null;
    target.tvToggleJianjie = null;
    target.rlJianjie = null;
    target.user_reply_rating_bar = null;
    target.giftNum = null;
    target.ll_giftNum = null;
  }
}
