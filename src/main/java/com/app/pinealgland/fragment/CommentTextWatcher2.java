/*
 * Watches the comment box under a topic. Empty text makes the release button unclickable and
 * gainsboro grey, and any text makes it clickable and black. Text longer than 200 characters is
 * cut back to 200 with a toast.
 */
package com.app.pinealgland.fragment;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

import com.app.pinealgland.R;

class CommentTextWatcher2 implements TextWatcher {
  final NewPageFragment.HomeListAdapter fragmentBinding;
  final NewPageFragment.TopicViewHolder viewHolder;

  CommentTextWatcher2(NewPageFragment.HomeListAdapter fragmentBinding,
                      NewPageFragment.TopicViewHolder viewHolder) {
    this.fragmentBinding = fragmentBinding;
    this.viewHolder = viewHolder;
  }

  @Override
  public void beforeTextChanged(CharSequence cs, int start, int cout, int after) {

  }

  @Override
  public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
    if (arg0.length() == 0) {
      // While the box is empty the button cannot be clicked, and CommentSubmitClickListener2 also
      // rejects empty text.
      viewHolder.releaseButton.setClickable(false);
      viewHolder.releaseButton.setTextColor(
        fragmentBinding.initLifecycleHelper().getResources().getColor(R.color.gainsboro));
    } else {
      viewHolder.releaseButton.setClickable(true);
      viewHolder.releaseButton.setTextColor(Color.BLACK);
    }
  }

  @Override
  public void afterTextChanged(Editable arg0) {

    // A 250-character paste is cut to its first 200. That setText runs this watcher again, which
    // then sees length 200 and stops.
    if (arg0.length() > 200) {
      fragmentBinding.showToast4("最少输入一个中文最多输入200个文字",
        false);
      viewHolder.commentEditText.setText(viewHolder.commentEditText.getText().toString().subSequence(0, 200));
    }
  }
}
