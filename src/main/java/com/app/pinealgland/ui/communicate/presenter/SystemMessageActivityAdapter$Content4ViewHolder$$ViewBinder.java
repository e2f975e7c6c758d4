/*
 * Binds the six views of a Content4ViewHolder row: the title, time and body text, plus the voice
 * icon, the duration label and the frame that wraps them. It then clears all six on unbind so no
 * view outlives the holder's binding.
 */
package com.app.pinealgland.ui.communicate.presenter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.app.pinealgland.R;

public class SystemMessageActivityAdapter$Content4ViewHolder$$ViewBinder<T extends SystemMessageActivityAdapter.Content4ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.titleTv = finder.castView((View) finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'"), R.id.title_tv, "field 'titleTv'");
    target.contentTimeTv = finder.castView((View) finder.findRequiredView(source, R.id.content_time_tv, "field 'contentTimeTv'"), R.id.content_time_tv, "field 'contentTimeTv'");
    target.contentTv = finder.castView((View) finder.findRequiredView(source, R.id.content_tv, "field 'contentTv'"), R.id.content_tv, "field 'contentTv'");
    // The three voice views are required like the text ones, and each lookup fails with its quoted
    // field name if the row layout lacks that id.
    target.contentVoiceIv = finder.castView((View) finder.findRequiredView(source, R.id.content_voice_iv, "field 'contentVoiceIv'"), R.id.content_voice_iv, "field 'contentVoiceIv'");
    target.contentVoiceTimeTv = finder.castView((View) finder.findRequiredView(source, R.id.content_voice_time_tv, "field 'contentVoiceTimeTv'"), R.id.content_voice_time_tv, "field 'contentVoiceTimeTv'");
    target.contentVoiceFl = finder.castView((View) finder.findRequiredView(source, R.id.content_voice_fl, "field 'contentVoiceFl'"), R.id.content_voice_fl, "field 'contentVoiceFl'");
  }

  @Override
  public void unbind(T target) {
    // Unbind only nulls the fields and does not touch the views themselves.
    target.titleTv = null;
    target.contentTimeTv = null;
    target.contentTv = null;
    target.contentVoiceIv = null;
    target.contentVoiceTimeTv = null;
    target.contentVoiceFl = null;
  }
}
