/*
 * Routes a tap on a live list row by the room's status string.
 */
package com.app.pinealgland.activity;

import android.view.View;
import android.widget.AdapterView;

import com.app.pinealgland.entity.LiveRoom;

class ZhiboItemClickListener implements AdapterView.OnItemClickListener {
    final SearchPersonResultActivity activity;

    ZhiboItemClickListener(SearchPersonResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A null item is ignored, and so is any status other than the three listed.
        LiveRoom zhiboEntity = (LiveRoom) parent.getAdapter().getItem(position);
        if (zhiboEntity != null) {
            switch (zhiboEntity.getStatus()) {
                // Status "0" opens the watch screen. Statuses "1" and "2" both open the apply
                // screen.
                case "0":
                    activity.openZhiboWatch(zhiboEntity);
                    break;
                case "1":
                    activity.openZhiboApply(zhiboEntity);
                    break;
                case "2":
                    activity.openZhiboApply(zhiboEntity);
                    break;
            }
        }
    }
}
