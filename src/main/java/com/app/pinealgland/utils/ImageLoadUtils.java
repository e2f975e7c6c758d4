/*
 * Loads images into ImageViews with Picasso, either from a given URL or from an avatar URL built
 * from a user id.
 */
package com.app.pinealgland.utils;

import android.content.Context;
import android.widget.ImageView;

import com.app.pinealgland.ui.base.widgets.AvatarTransformation;
import com.squareup.picasso.Picasso;

public class ImageLoadUtils {
    public static void loadImage(Context context, ImageView view, String url) {
        Picasso.with(context).load(url).into(view);
    }

	public static void loadAvatar(Context context, ImageView imageView, String uid) {
		// The directory part is the uid modulo 255, so uid "1000" gives 235; a uid that is not a
		// number throws NumberFormatException.
		String s = "http://avatar.app-host.example/user/" + (Long.parseLong(uid) % 255l) + "/" + uid + "/normal.png";
		Picasso.with(context).load(s).transform(new AvatarTransformation()).into(imageView);
	}
}
