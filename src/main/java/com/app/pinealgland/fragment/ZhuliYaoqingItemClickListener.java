/*
 * Item click handler that opens NewZoneActivity for the tapped assistant, passing the "uid" from
 * the fragment's item map at the clicked position.
 */
package com.app.pinealgland.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.app.pinealgland.mine.activity.NewZoneActivity;

class ZhuliYaoqingItemClickListener implements AdapterView.OnItemClickListener {
    final ZhuliYaoqingFragment zhuliYaoqingFragment;

    ZhuliYaoqingItemClickListener(ZhuliYaoqingFragment fragment) {
        this.zhuliYaoqingFragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this.zhuliYaoqingFragment.getActivity(), NewZoneActivity.class);
        // position is used directly as an index into items, which assumes adapter positions match
        // indices in that list.
        intent.putExtra("uid", this.zhuliYaoqingFragment.items.get(position).get("uid"));
        this.zhuliYaoqingFragment.startActivity(intent);
    }
}
