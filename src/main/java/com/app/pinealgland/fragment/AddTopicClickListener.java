/*
 * Opens NewAddTopicActivity from the post fragment for a result, so that fragment's
 * onActivityResult gets the reply under request code 100.
 */
package com.app.pinealgland.fragment;

import android.content.Intent;
import android.view.View;

import com.app.pinealgland.activity.NewAddTopicActivity;

class AddTopicClickListener implements View.OnClickListener {
  final PostFragment fragment;

  AddTopicClickListener(PostFragment fragment) {this.fragment = fragment;}

  @Override public void onClick(View view) {
    // Calling startActivityForResult on the fragment means the result comes back to it, not only
    // to the host activity.
    fragment.startActivityForResult(new Intent(fragment.getActivity(), NewAddTopicActivity.class), 100);
  }
}
