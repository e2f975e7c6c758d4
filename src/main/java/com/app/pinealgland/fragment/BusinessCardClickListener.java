/*
 * Dialog button handler that sends a business card through the message fragment's presenter, using
 * the "username" and "uid" extras of the Intent kept at construction.
 */
package com.app.pinealgland.fragment;

import android.content.DialogInterface;
import android.content.Intent;

class BusinessCardClickListener implements DialogInterface.OnClickListener {
  final NewMessageFragment.CardShareReceiver r;
  final Intent intent;

  BusinessCardClickListener(NewMessageFragment.CardShareReceiver r, Intent intent) {
    this.r = r;
    this.intent = intent;
  }

  /**
   * The which argument is ignored, so any button this is attached to sends the card.
   */
  @Override public void onClick(DialogInterface dialog, int which) {
    r.fragment.presenter.sendBusinessCard(intent.getStringExtra("username"),
      intent.getStringExtra("uid"));
  }
}
