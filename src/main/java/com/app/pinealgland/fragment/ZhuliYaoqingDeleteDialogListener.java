/*
 * Dialog button handler that deletes one assistant: it posts an audit with status "-2" for the
 * item's id, removes the item at the stored position, refreshes the adapter and shows a toast.
 */
package com.app.pinealgland.fragment;

import android.content.DialogInterface;

class ZhuliYaoqingDeleteDialogListener implements DialogInterface.OnClickListener {
    final ZhuliYaoqingItemLongClickListener parent;
    final int position;

    ZhuliYaoqingDeleteDialogListener(ZhuliYaoqingItemLongClickListener listener, int position) {
        this.parent = listener;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The id is read before remove, because removal shifts the next item into this position.
        this.parent.zhuliYaoqingFragment.postAudit(this.parent.zhuliYaoqingFragment.items.get(this.position).get("id"), "-2");
        this.parent.zhuliYaoqingFragment.items.remove(this.position);
        this.parent.zhuliYaoqingFragment.adapter.notifyDataSetChanged();
        this.parent.zhuliYaoqingFragment.showToast5("删除成功", false);
    }
}
