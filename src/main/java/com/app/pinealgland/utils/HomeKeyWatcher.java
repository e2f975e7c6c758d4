/*
 * Detects Home and Recent-apps presses by listening for the system's close-system-dialogs
 * broadcast and reading its "reason" extra. A caller creates the watcher with a context, sets a
 * listener, and brackets the watching period with register and unregister on that same context. A
 * matching reason sets a static flag shared by all watchers and calls the matching listener
 * method.
 */
package com.app.pinealgland.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class HomeKeyWatcher {
	private Context context = null;
	private IntentFilter filter = null;
	private HomeKeyListener listener = null;
	private HomeKeyReceiver receiver = null;
	/**
	 * Set to true for either reason; nothing in this class sets it back to false.
	 */
	private static boolean homeKeyPressed = false;

	public static boolean getHomeKeyPressed() {
		return homeKeyPressed;
	}

	public HomeKeyWatcher(Context c) {
		this.context = c;
		receiver = new HomeKeyReceiver();
		filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
	}

	/**
	 * Listener for home key
	 */
	public void setListener(HomeKeyListener l) {
		this.listener = l;
	}

	/**
	 * Start watch
	 */
	public void register() {
		// Must be paired with unregister; Android throws IllegalArgumentException when
		// unregistering a receiver that is not registered.
		context.registerReceiver(receiver, filter);
	}

	/**
	 * Stop watch
	 */
	public void unregister() {
		context.unregisterReceiver(receiver);
	}

	private void handleDialogIntent(Context context, Intent intent) {
		if (intent.getAction().equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
			String reason = intent.getStringExtra("reason");
			// Broadcasts with no reason, or with any other reason, change nothing.
			if (reason != null) {
				if (reason.equals("homekey")) {
					homeKeyPressed = true;
					if (listener != null) {
						listener.onHomeKey();
					}
				} else if (reason.equals("recentapps")) {
					homeKeyPressed = true;
					if (listener != null) {
						listener.onRecentApps();
					}
				}
			}
		}
	}

	/**
	 * Inner class so that it can call the owning watcher's handleDialogIntent and reach its
	 * listener.
	 */
	class HomeKeyReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			handleDialogIntent(context, intent);
		}
	}

	/**
	 * Listener interface
	 */
	public interface HomeKeyListener {
		void onHomeKey();

		void onRecentApps();
	}

}
