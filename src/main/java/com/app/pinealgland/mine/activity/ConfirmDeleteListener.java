/*
 * Positive-button handler of the delete dialog. It looks up the VoiceEntity at the long-pressed
 * position in the activity's voiceAdapter. It then removes that entity from voiceList and from the
 * adapter, refreshes the view, and finally asks the adapter to delete the recording.
 */
package com.app.pinealgland.mine.activity;

import android.content.DialogInterface;

import com.app.pinealgland.entity.VoiceEntity;

class ConfirmDeleteListener implements DialogInterface.OnClickListener {
    final DeleteLongClickListener deleteListener;

    ConfirmDeleteListener(DeleteLongClickListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The item is fetched before anything is removed; removing first would shift the position
        // onto a different entry.
        VoiceEntity item = (VoiceEntity) deleteListener.adapter.activity.voiceAdapter.getItem(deleteListener.position);
        deleteListener.adapter.activity.voiceList.remove(item);
        deleteListener.adapter.activity.voiceAdapter.remove(item);
        deleteListener.adapter.activity.voiceAdapter.notifyDataSetChanged();
        // deleteVoice runs last, after the item has already left the local list and the adapter.
        deleteListener.adapter.deleteVoice(item);
    }
}
