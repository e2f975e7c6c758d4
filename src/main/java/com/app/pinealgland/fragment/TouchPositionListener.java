/*
 * Records which topic row was touched. On finger lift it stores the row's position in the home
 * adapter's highlightPosition. Returning false leaves the event unconsumed, so taps still reach
 * the view's click handling.
 */
package com.app.pinealgland.fragment;

import android.view.MotionEvent;
import android.view.View;

class TouchPositionListener  implements View.OnTouchListener {
  final NewPageFragment.HomeListAdapter fragmentBinding;
  final int position;

  TouchPositionListener(NewPageFragment.HomeListAdapter fragmentBinding, int position) {
    this.fragmentBinding = fragmentBinding;
    this.position = position;
  }

  @Override
  public boolean onTouch(View view, MotionEvent motionEvent) {
    switch (motionEvent.getAction())

    {
      // Touch-down and every other action are ignored, so a gesture that ends in ACTION_CANCEL
      // never sets the highlight.
      case MotionEvent.ACTION_DOWN:
        break;
      case MotionEvent.ACTION_UP:
        fragmentBinding.highlightPosition = position;  //标记点击的位置
        break;
    }
    return false;
  }
}
