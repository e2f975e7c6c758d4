/*
 * Item click handler that takes the clicked LiveRoom from the parent view's own adapter at the
 * reported position and opens it through the fragment's openLiveRoom.
 */
package com.app.pinealgland.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.app.pinealgland.entity.LiveRoom;

class PublicClassItemClickListener implements AdapterView.OnItemClickListener {
    final PublicClassFragment fragment;

    PublicClassItemClickListener(PublicClassFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        LiveRoom model = (LiveRoom) parent.getAdapter().getItem(position);
        fragment.openLiveRoom(model);
    }
}
