/*
 * Item click handler that forwards the tapped row position to onItemplayVideo on the static
 * SpecialDetailsActivity.mActivity. That field must be set before any click, or the call fails
 * with a null reference.
 */
package com.app.pinealgland.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.app.pinealgland.activity.SpecialDetailsActivity;

class SpecialItemClickListener implements AdapterView.OnItemClickListener {
    final SpecialDetailsFragment fragment;

    SpecialItemClickListener(SpecialDetailsFragment specialDetailsFragment) {
        this.fragment = specialDetailsFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        SpecialDetailsActivity.mActivity.onItemplayVideo(i);
    }
}
