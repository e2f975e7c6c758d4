/*
 * Builds avatar URLs for a user id in one of four sizes, loads pictures with Picasso with or
 * without caching, and shows one of five level badges on an ImageView.
 */
package com.app.pinealgland.utils;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.app.pinealgland.AppApplication;
import com.app.pinealgland.R;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

public class UserPicInfoLoadUtils {
	/**
	 * Size codes for getHeadUrl; each one selects the file name at the end of the URL.
	 */
	public static final int SMALL = 1;
	public static final int NORMAL = 2;
	public static final int BIG = 3;
	public static final int ORIGIN = 4;

	public static String getHeadUrl(String uid, int type) {
		String url;
		switch (type) {
			case SMALL:
				url = "/small.png";
				break;
			case NORMAL:
				url = "/normal.png";
				break;
			case BIG:
				url = "/big.png";
				break;
			case ORIGIN:
				url = "/origin.png";
				break;
			default:
				// Any other type returns an empty string before the uid is read.
				return "";
		}
		// A null or empty uid is replaced by a fixed id so a URL can still be built.
		if(TextUtils.isEmpty(uid)) uid = "123456";
		// The directory is the uid modulo 255: uid "1000" with NORMAL ends in
		// "/235/1000/normal.png". A uid that is not a number throws NumberFormatException.
		return "http://avatar.app-host.example/user/" + Long.parseLong(uid) % 255l + "/" + uid + url;
	}

	public static void loadPic(String url, ImageView imageView) {
		Picasso.with(AppApplication.getApp()).load(url).into(imageView);
	}

	public static void loadPicNoCache(String url, ImageView imageView) {
		// Same cache bypass as PicassoLoader.loadNoCache.
		Picasso.with(AppApplication.getApp()).invalidate(url);
		Picasso.with(AppApplication.getApp()).load(url).memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE).into(imageView);
	}

	public static void setUserLevel(String level, ImageView userLevel) {
		int levelType;
		if (!TextUtils.isEmpty(level)) {
			userLevel.setVisibility(View.VISIBLE);
			// Maps "1" to "5" onto indexes 0 to 4, which the second switch turns into drawables;
			// any other text gives -1 and hides the view.
			switch (level) {
				case "1":
					levelType = 0;
					break;
				case "2":
					levelType = 1;
					break;
				case "3":
					levelType = 2;
					break;
				case "4":
					levelType = 3;
					break;
				case "5":
					levelType = 4;
					break;
				default:
					levelType = -1;
			}
			switch (levelType) {
				case 0:
					userLevel.setImageResource(R.drawable.ic_level_1);
					break;
				case 1:
					userLevel.setImageResource(R.drawable.ic_level_2);
					break;
				case 2:
					userLevel.setImageResource(R.drawable.ic_level_3);
					break;
				case 3:
					userLevel.setImageResource(R.drawable.ic_level_4);
					break;
				case 4:
					userLevel.setImageResource(R.drawable.ic_level_5);
					break;
				default:
					userLevel.setVisibility(View.INVISIBLE);
					break;
			}
		} else {
			// INVISIBLE keeps the view's space in the layout, unlike GONE.
			userLevel.setVisibility(View.INVISIBLE);
		}
	}
}
