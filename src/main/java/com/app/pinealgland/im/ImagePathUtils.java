/*
 * Builds on-disk image paths in the library's image directory from the text after the last slash
 * of a message id or URL. For example, "a/b/c.jpg" gives "c.jpg", or "thc.jpg" for a thumbnail.
 * With no slash, the whole string is used.
 */
package com.app.pinealgland.im;

import com.easemob.util.EMLog;
import com.easemob.util.PathUtil;

public class ImagePathUtils {
	public static String getImageFilePath(String msgId) {
		String fileName = msgId.substring(msgId.lastIndexOf("/") + 1, msgId.length());
		String path = PathUtil.getInstance().getImagePath() + "/" + fileName;
		EMLog.d("msg", "image path:" + path);
		return path;
	}

	/**
	 * 根据url获取缩略图路径
	 */
	public static String getThumbnailFilePath(String thumbnailUrl){
		String fileName = thumbnailUrl.substring(thumbnailUrl.lastIndexOf("/") + 1, thumbnailUrl.length());
		String path = PathUtil.getInstance().getImagePath() + "/th" + fileName;
		EMLog.d("msg", "thum image path:" + path);
		return path;
	}
}
