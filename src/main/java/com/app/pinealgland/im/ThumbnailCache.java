/*
 * Process-wide bitmap cache keyed by file path, created lazily by a synchronized getInstance and
 * backed by the byte-sized BitmapLruCache.
 */
package com.app.pinealgland.im;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

public class ThumbnailCache
{
	private static ThumbnailCache instance = null ;
	
	private LruCache<String , Bitmap> cache = null;
	
	private ThumbnailCache()
	{
		long maxMemory = Runtime.getRuntime().maxMemory(); 
		// The budget is one eighth of the heap limit in bytes; for example, a 64 MB limit gives an
		// 8 MB cache.
		int cacheSize = (int) (maxMemory / 8);
		
		cache = new BitmapLruCache(this , cacheSize);
		
	}
	
	public synchronized static ThumbnailCache getInstance()
	{
		if(instance == null ) instance = new ThumbnailCache();
		return instance;
	}
		
		
	public Bitmap addBitmap(String path , Bitmap bitmap)
	{
		return cache.put(path, bitmap);		
	}
	
	public Bitmap getBitmap(String path)
	{
		return cache.get(path);
	}
}
