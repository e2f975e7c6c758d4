/*
 * Drives the loading screen on the main thread from countdown messages. For each message whose
 * what is 0x25, it advances a four-step dot animation in the countdown text, mirrored by three
 * images, and appends the remaining seconds from msg.obj. It also shows a randomly chosen user
 * from AppApplication.userExtend, with a badge chosen by vType and an avatar loaded by uid.
 */
package com.app.pinealgland.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.app.pinealgland.AppApplication;
import com.app.pinealgland.R;
import com.app.pinealgland.entity.UserExtendEntity;
import com.app.pinealgland.logic.user.UserViewHelper;

import java.util.Random;

class SearchPersonLoadingHandler extends Handler {
    final SearchPersonLoadingActivity activity;

    SearchPersonLoadingHandler(SearchPersonLoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 0x25) {
            String userName = activity.countDownView.getText().toString();
            // The checks run longest first because "..." also contains ".." and "."; the text
            // cycles through one, two, three and no dots, with one, two, three and no images
            // visible.
            if (userName.contains("...")) {
                activity.countDownView.setText("正在寻找蓝鲸慧员为您服务   " + msg.obj + "秒");
                activity.runImage1.setVisibility(View.INVISIBLE);
                activity.runImage2.setVisibility(View.INVISIBLE);
                activity.runImage3.setVisibility(View.INVISIBLE);
            } else if (userName.contains("..")) {
                activity.countDownView.setText("正在寻找蓝鲸慧员为您服务..." + msg.obj + "秒");
                activity.runImage1.setVisibility(View.VISIBLE);
                activity.runImage2.setVisibility(View.VISIBLE);
                activity.runImage3.setVisibility(View.VISIBLE);
            } else if (userName.contains(".")) {
                activity.countDownView.setText("正在寻找蓝鲸慧员为您服务.. " + msg.obj + "秒");
                activity.runImage1.setVisibility(View.VISIBLE);
                activity.runImage2.setVisibility(View.VISIBLE);
                activity.runImage3.setVisibility(View.INVISIBLE);
            } else {
                activity.countDownView.setText("正在寻找蓝鲸慧员为您服务." + "  " + msg.obj + "秒");
                activity.runImage1.setVisibility(View.VISIBLE);
                activity.runImage2.setVisibility(View.INVISIBLE);
                activity.runImage3.setVisibility(View.INVISIBLE);
            }
            int nextInt1;
            Random random1 = new Random();
            // Draws from 0 to 19 until the index differs from the previous one, so the same user
            // never shows twice in a row; userExtend must hold at least 20 entries.
            do {
                nextInt1 = random1.nextInt(20);
            } while (activity.countDown == nextInt1);
            activity.countDown = nextInt1;
            UserExtendEntity entity = AppApplication.userExtend.get(activity.countDown);
            activity.nameView.setText(entity.getUsername());
            if ("1".equals(entity.getVType())) {
                activity.vIcon.setImageResource(R.drawable.search_v1);
            } else {
                activity.vIcon.setImageResource(R.drawable.search_v2);
            }
            // The avatar directory is the uid modulo 255, e.g. uid 1000 gives 235; a non-numeric
            // uid throws NumberFormatException.
            int dirId = (int) (Long.parseLong(entity.getUid()) % 255);
            String imgPath = "http://avatar.app.example/user/" + dirId + "/" + entity.getUid() + "/normal.png";
            UserViewHelper.loadImageForUser(entity.getUid(), imgPath, activity.iconView);
        }
    }
}
