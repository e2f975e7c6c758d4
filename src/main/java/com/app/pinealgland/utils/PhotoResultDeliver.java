/*
 * Passes a finished PhotoResultLoader's bitmap and path to its callback, then clears PhotoUtils'
 * temporary photo path and URI.
 */
package com.app.pinealgland.utils;

class PhotoResultDeliver implements Runnable {
	
	final PhotoResultLoader loader;
	
	PhotoResultDeliver(PhotoResultLoader loader) {
		this.loader = loader;
	}
	
	@Override
	public void run() {
		loader.callback.onPhotoReady(loader.bitmap, loader.path);
		// Cleared only after the callback, so the callback can still read the temporary fields.
		PhotoUtils.tempPicPath = null;
		PhotoUtils.tempPicUri = null;
	}
	
}
