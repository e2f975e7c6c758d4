/*
 * Banner page click handler that logs an analytics event and then opens the live room at this
 * page's position in the fragment's featuredList.
 */
package com.app.pinealgland.fragment;

import android.view.View;

import com.app.pinealgland.entity.LiveRoom;
import com.umeng.analytics.MobclickAgent;

class BannerClickListener2 implements View.OnClickListener {
    final PublicClassFragment.BannerImageHolder holder;
    final int position;

    BannerClickListener2(PublicClassFragment.BannerImageHolder holder, int which) {
        this.holder = holder;
        this.position = which;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(holder.fragment.getActivity(), "N_Class_Banner");
        // Page i maps to featuredList entry i because PublicClassDataCallback appends each focus
        // item to bannerUrls and featuredList together, in the same order.
        LiveRoom liveRoom = holder.fragment.featuredList.get(position);
        holder.fragment.openLiveRoom(liveRoom);
    }
}
