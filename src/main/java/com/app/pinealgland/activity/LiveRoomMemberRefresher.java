/*
 * Rebuilds the chat room member strip on the UI thread from liveInfo's member list: it shows the
 * member count, clears the gallery layout and adds one avatar view for each member uid.
 */
package com.app.pinealgland.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.app.pinealgland.R;
import com.app.pinealgland.model.User;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

class LiveRoomMemberRefresher implements Runnable {
    final ZhiboLiveActivity activity;

    LiveRoomMemberRefresher(ZhiboLiveActivity activity) {
        this.activity = activity;
    }


    @Override
    public void run() {
        // Members are copied into a new list, so the loop below works on a snapshot taken at this
        // moment.
        List<String> members = new ArrayList<>();
        members.addAll(activity.liveInfo.getMemberList());
        int size = members.size();
        activity.memberCountView.setText("" + size);
        // The gallery layout is looked up on every run and stored on the activity before it is
        // cleared.
        activity.toolbarLayout = (LinearLayout) activity.findViewById(R.id.id_gallery);
        if (activity.toolbarLayout.getChildCount() > 0) {
            activity.toolbarLayout.removeAllViews();
        }

        for (int i = 0; i < members.size(); ++i) {
            String uid = members.get(i);
            // Passing the parent with attachToRoot false applies the parent's layout params
            // without attaching the view; addView attaches it afterwards.
            View itemView = activity.inflater.inflate(R.layout.item_zhibo_room_member, activity.toolbarLayout, false);
            ImageView avatarView = (ImageView) itemView.findViewById(R.id.zhibo_room_member_image);
            // The avatar URL is built from the uid with the size_110.png variant and loaded into
            // the view by ImageLoader.
            ImageLoader.getInstance().displayImage(User.getUserPic(uid, "size_110.png"), avatarView);
            activity.toolbarLayout.addView(itemView);
        }

    }
}
