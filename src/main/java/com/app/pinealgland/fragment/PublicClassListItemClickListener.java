/*
 * Behaves like PublicClassItemClickListener: it reads the LiveRoom at the clicked position from
 * the parent's adapter and opens it through openLiveRoom.
 */
package com.app.pinealgland.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.app.pinealgland.entity.LiveRoom;

class PublicClassListItemClickListener implements AdapterView.OnItemClickListener {
    final PublicClassFragment fragment;

    PublicClassListItemClickListener(PublicClassFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

        // The adapter must hold LiveRoom items; any other item type makes this cast throw
        // ClassCastException.
        LiveRoom model = (LiveRoom) parent.getAdapter().getItem(position);
        fragment.openLiveRoom(model);
    }
}
