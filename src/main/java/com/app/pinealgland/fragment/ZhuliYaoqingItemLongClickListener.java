/*
 * Long-click handler for the assistant list: a system assistant, type "1", gets a message dialog
 * whose button does nothing, and any other assistant gets a confirmation dialog that deletes it at
 * this position.
 */
package com.app.pinealgland.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.app.pinealgland.common.dialog.CommonDialog;

class ZhuliYaoqingItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final ZhuliYaoqingFragment zhuliYaoqingFragment;

    ZhuliYaoqingItemLongClickListener(ZhuliYaoqingFragment fragment) {
        this.zhuliYaoqingFragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // The type is compared with equals, so each item map needs a "type" key;
        // ZhuliYaoqingListCallback fills it from the server's type field.
        if (this.zhuliYaoqingFragment.items.get(position).get("type").equals("1")) {
            CommonDialog.createMessageDialog(
                    this.zhuliYaoqingFragment.getActivity(),
                    "要删除系统助理可关闭使用系统助理",
                    new ZhuliYaoqingCancelDialogListener(this)
            ).show();
        } else {
            CommonDialog.createMessageDialog(
                    this.zhuliYaoqingFragment.getActivity(),
                    "是否要删除该助理",
                    new ZhuliYaoqingDeleteDialogListener(this, position)
            ).show();
        }
        // Returning true consumes the long press, so no normal item click follows it.
        return true;
    }
}
