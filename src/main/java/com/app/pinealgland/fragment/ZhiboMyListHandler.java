/*
 * Handler that switches the my-list screen between list and empty states from a count carried in
 * msg.what; ZhiboMyListLoadCallback sends it the adapter's list size, or 0 on error.
 */
package com.app.pinealgland.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class ZhiboMyListHandler extends Handler {
    final ZhiboMyListFragment zhiboMyListFragment;

    ZhiboMyListHandler(ZhiboMyListFragment fragment) {
        this.zhiboMyListFragment = fragment;
    }

    // msg.what carries the number of loaded items
    @Override
    public void handleMessage(Message msg) {
        // Any positive count shows the list and hides the blank space; zero or below shows the
        // blank space with a prompt chosen by the activity's CHECK value.
        if (msg.what > 0) {
            this.zhiboMyListFragment.loadingBar.setVisibility(View.INVISIBLE);
            this.zhiboMyListFragment.listView.setVisibility(View.VISIBLE);
            this.zhiboMyListFragment.blankSpace.setVisibility(View.INVISIBLE);
        } else {
            this.zhiboMyListFragment.loadingBar.setVisibility(View.INVISIBLE);
            this.zhiboMyListFragment.listView.setVisibility(View.INVISIBLE);
            this.zhiboMyListFragment.blankSpace.setVisibility(View.VISIBLE);
            // CHECK values other than 1 and 2 leave the prompt text unchanged.
            switch (this.zhiboMyListFragment.activity.CHECK) {
                case 1:
                    this.zhiboMyListFragment.promptView.setText("您还没有任何购买哦~");//条件为1则是已购买界面
                    break;
                case 2:
                    this.zhiboMyListFragment.promptView.setText("您还没有录制过视频哦~");
                    break;
            }
        }
    }
}
