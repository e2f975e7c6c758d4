// Stand-in for AndFix's PatchManager (hot patching; not served by any registry, and patching the running code is the
// host's work): keeps the added patch files in the app's "apatch" folder and applies none of them.
package com.alipay.euler.andfix.patch;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class PatchManager {
	private final File dir;

	public PatchManager(Context context) {
		dir = new File(context.getFilesDir(), "apatch");
	}

	/**
	 * Ignores the version; AndFix drops stored patches when it changes.
	 */
	public void init(String appVersion) {
		dir.mkdirs();
	}

	/**
	 * Applies nothing; AndFix applies the stored patches.
	 */
	public void loadPatch() {
	}

	public void addPatch(String path) throws IOException {
		File src = new File(path);
		try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(new File(dir, src.getName()))) {
			byte[] buf = new byte[8192];
			for (int n; (n = in.read(buf)) > 0; ) {
				out.write(buf, 0, n);
			}
		}
	}

	public void removeAllPatch() {
		File[] files = dir.listFiles();
		if (files != null) {
			for (File f : files) {
				f.delete();
			}
		}
	}
}
