/*
 * LruCache of bitmaps keyed by path that measures each entry in bytes, so maxSize is a byte
 * budget; for example, a 160x160 ARGB_8888 bitmap counts as 640 times 160, or 102400.
 */
package com.app.pinealgland.im;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

class BitmapLruCache extends LruCache<String, Bitmap>
{
	final ThumbnailCache owner;

	
	BitmapLruCache(ThumbnailCache owner , int maxSize)
	{
		super(maxSize);
		this.owner = owner;
	}
	
	@Override
	protected int sizeOf(String path, Bitmap bitmap)
	{
		return bitmapSize(path, bitmap);
	}
	protected int bitmapSize(String path, Bitmap bitmap)
	{
		return bitmap.getRowBytes() * bitmap.getHeight(); 
	}
}
