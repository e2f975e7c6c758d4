/*
 * Binds the title and body views and the accept and reject button views of a Content3ViewHolder
 * from its row, and releases them again in unbind.
 */
package com.app.pinealgland.ui.communicate.presenter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.app.pinealgland.R;

public class SystemMessageActivityAdapter$Content3ViewHolder$$ViewBinder<T extends SystemMessageActivityAdapter.Content3ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.titleTv = finder.castView((View) finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'"), R.id.title_tv, "field 'titleTv'");
    target.contentTv = finder.castView((View) finder.findRequiredView(source, R.id.content_tv, "field 'contentTv'"), R.id.content_tv, "field 'contentTv'");
    // Both buttons are looked up as required views, so a row layout that lacks either id fails at
    // bind time with the field named in the error, instead of leaving a null field.
    target.actionAcceptBtnTv = finder.castView((View) finder.findRequiredView(source, R.id.action_accept_btn_tv, "field 'actionAcceptBtnTv'"), R.id.action_accept_btn_tv, "field 'actionAcceptBtnTv'");
    target.actionRejectBtnTv = finder.castView((View) finder.findRequiredView(source, R.id.action_reject_btn_tv, "field 'actionRejectBtnTv'"), R.id.action_reject_btn_tv, "field 'actionRejectBtnTv'");
  }

  @Override
  public void unbind(T target) {
    target.titleTv = null;
    target.contentTv = null;
    target.actionAcceptBtnTv = null;
    target.actionRejectBtnTv = null;
  }
}
