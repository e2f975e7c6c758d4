/*
 * Creates picture files and directories on storage, and measures or empties directory trees. Both
 * getTempJPGFile variants create a uniquely named file in the public Pictures directory. When that
 * creation throws, they fall back to getFilePath, which first makes sure the directory exists
 * through makeRootDirectory. getFileSize and clearDir walk a directory tree recursively.
 */
package com.app.pinealgland.utils;

import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FileUtil {
/**
 * The qualified FileUtil. prefix lets this initializer refer to a field declared further down.
 */
public static final String PINEALGLAND_DATA = "file:///data/data/"+ FileUtil.APP_PACKAGE_NAME +"/files/";
	private static final String APP_PACKAGE_NAME = "com.app.zhihui";

	/**
	 * 获取临时jpg文件
	 */
	public static File getTempJPGFile(String suff) {
		// A timestamp to the second prefixes the name, and createTempFile then adds random digits,
		// so two calls in the same second still get distinct files.
		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss")
				.format(new Date());
		String imageFileName = timeStamp + "_";
		File storageDir = Environment
				.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		File image = null;
		try {
			image = File.createTempFile(imageFileName, /* prefix */
					suff, /* suffix */
					storageDir /* directory */
			);
		} catch (IOException e) {
			e.printStackTrace();
		}
		// If createTempFile failed, this returns a File for the directory path joined to the
		// prefix, which new File does not create on disk.
		return image != null ? image : getFilePath(storageDir.getAbsolutePath(),
				imageFileName);
	}

	/**
	 * 获取临时jpg文件
	 */
	public static File getTempJPGFile(String suff, String name) {
		// The caller's name replaces the timestamp, but createTempFile still appends digits, so
		// the name is never used verbatim.
		String imageFileName = name + "_";
		File storageDir = Environment
				.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		File image = null;
		try {
			image = File.createTempFile(imageFileName, /* prefix */
					suff, /* suffix */
					storageDir /* directory */
			);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return image != null ? image : getFilePath(storageDir.getAbsolutePath(),
				imageFileName);
	}

	public static File getFilePath(String rootpath, String filename) {
		// 首先创建rootpath路径：
		makeRootDirectory(rootpath);
		// 在原来的路径上面再创建路径：
		File file = null;
		try {
			file = new File(rootpath + filename);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return file;
	}

	public static File getFilePath(String rootpath) {
		// 首先创建rootpath路径：
		makeRootDirectory(rootpath);
		File file = null;
		try {
			file = new File(rootpath);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return file;
	}

	/*
	 * 创建目录
	 */
	public static void makeRootDirectory(String filePath) {
		File file = null;
		try {
			file = new File(filePath);
			// mkdir creates only the final path segment, so a missing parent leaves the directory
			// uncreated; its result and any exception are ignored.
			if (!file.exists()) {
				file.mkdir();
			}

		} catch (Exception e) {
		}
	}

	/*
	 * 获取文件大小
	 */
	public static long getFileSize(String path) {
		File file = new File(path);
		long size = 0;
		// A missing path counts as 0. A directory's size is the sum over its whole subtree, and a
		// file's size is its length.
		if (file.exists()) {
			if (file.isDirectory()) {
				File[] children = file.listFiles();
				for (File f : children) {
					size += getFileSize(f.getPath());
				}
			} else {
				size = file.length();
			}
		}
		return size;
	}

	/*
	 * 清空目录内容
	 */
	public static void clearDir(String filePath) {
		File file = new File(filePath);
		// A missing path or a plain file returns without any change.
		if (!file.exists() || !file.isDirectory()) {
			return;
		}
		// Files are deleted depth-first; subdirectories are emptied but the directories themselves
		// stay in place.
		for (File f : file.listFiles()) {
			if (f.isDirectory()) {
                clearDir(f.toString());
              }else{
                f.delete();
            }

		}
	}

}
