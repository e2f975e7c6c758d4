/*
 * Handles a choice in a photo source list. Row 0 starts the camera with output going to a new
 * temporary URI from PhotoUtils, and row 1 opens the gallery picker. Each request code also
 * depends on isChatSource, so the activity's result handler receives one of four codes, and the
 * dialog is dismissed for any row.
 */
package com.app.pinealgland.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;

final class PickSourceClickListener implements AdapterView.OnItemClickListener {
	final Activity activity;
	final boolean isChatSource;
	final AlertDialog dialog;

	PickSourceClickListener(Activity activity, boolean isChatSource, AlertDialog dialog) {
		this.activity = activity;
		this.isChatSource = isChatSource;
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (position == 0) {
			Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
			// createTemp must run first so that tempPicUri points at the new target when it is put
			// into the intent.
			PhotoUtils.createTemp();
			intent.putExtra(MediaStore.EXTRA_OUTPUT, PhotoUtils.tempPicUri);
			activity.startActivityForResult(intent, isChatSource ? 279 : 280);
		}
		if (position == 1) {
			Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			activity.startActivityForResult(intent, isChatSource ? 278 : 277);
		}
		// Rows other than 0 and 1 only dismiss the dialog.
		dialog.dismiss();
	}
}
