/*
 * Item click handler for the my-list screen: it reads the clicked LiveVideoEntity from the adapter
 * and, unless its type is "1", opens ApplyLiveActivity with the entity's fields copied into intent
 * extras.
 */
package com.app.pinealgland.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.app.pinealgland.activity.ApplyLiveActivity;
import com.app.pinealgland.entity.LiveVideoEntity;

class ZhiboMyListItemClickListener implements AdapterView.OnItemClickListener {
    final ZhiboMyListFragment zhiboMyListFragment;

    ZhiboMyListItemClickListener(ZhiboMyListFragment fragment) {
        this.zhiboMyListFragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item comes from the AdapterView's own adapter at the clicked position; the cast
        // requires that adapter to hold LiveVideoEntity objects, or it throws ClassCastException.
        LiveVideoEntity liveVideoEntity = (LiveVideoEntity) parent.getAdapter().getItem(position);
        // "1".equals also handles a null type without throwing; type "1" items open nothing.
        if ("1".equals(liveVideoEntity.getType())) {
            return;
        }
        Intent intent = new Intent(this.zhiboMyListFragment.activity, ApplyLiveActivity.class);
        intent.putExtra("id", liveVideoEntity.getId());
        intent.putExtra("uid", liveVideoEntity.getUid());
        intent.putExtra("title", liveVideoEntity.getTitle());
        intent.putExtra("content", liveVideoEntity.getDescription());
        intent.putExtra("pic", liveVideoEntity.getPic());
        // The recorded time travels under the key "startTime".
        intent.putExtra("startTime", liveVideoEntity.getRecordedTime());
        intent.putExtra("price", liveVideoEntity.getPrice());
        intent.putExtra("popularity", liveVideoEntity.getMaxPopularity());
        intent.putExtra("liveStatus", liveVideoEntity.getLiveStatus());
        intent.putExtra("foreUrl", liveVideoEntity.getForeUrl());
        intent.putExtra("foreDuration", liveVideoEntity.getForeDuration());
        intent.putExtra("foreCapture", liveVideoEntity.getForeCapture());
        intent.putExtra("capture", liveVideoEntity.getCapture());
        // Several keys differ from the getter names: getDuration goes under "playbackDuration",
        // getAipaiUrl under "playbackUrl" and getHdlUrl under "aipaiUrl", and ApplyLiveActivity
        // must read these exact keys.
        intent.putExtra("playbackDuration", liveVideoEntity.getDuration());
        intent.putExtra("playbackUrl", liveVideoEntity.getAipaiUrl());
        intent.putExtra("capture", liveVideoEntity.getCapture());
        intent.putExtra("aipaiUrl", liveVideoEntity.getHdlUrl());
        intent.putExtra("isPause", liveVideoEntity.getIsPause());
        intent.putExtra("username", liveVideoEntity.getUsername());
        intent.putExtra("groupId", liveVideoEntity.getGroupId());
        intent.putExtra("status", liveVideoEntity.getStatus());
        // The activity is started through the fragment, not through its host activity.
        this.zhiboMyListFragment.startActivity(intent);
    }
}
