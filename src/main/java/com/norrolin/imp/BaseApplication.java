/*
 * Sets up process-wide services. onCreate configures the Universal Image Loader singleton and
 * stores the application context in a static field. getRequestQueue lazily builds one Volley queue
 * that activities share by casting getApplication() to this class.
 */
package com.norrolin.imp;

import android.app.Application;
import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;

public class BaseApplication extends Application {
	/**
	 * 用于后续HTTP请求使用的Volley请求队列，首次使用时创建
	 */
	private RequestQueue requestQueue;
	public static boolean debugEnabled = false;
	/**
	 * Null until onCreate runs, so getAppContext returns null if called before then.
	 */
	private static Context appContext;

	@Override
	public void onCreate() {
		super.onCreate();
		initImageLoader(getApplicationContext());
		appContext = getApplicationContext();
	}

	/**
	 * Creates the queue on the first call and returns the same instance afterwards; the
	 * activities' cancelAll calls rely on it being shared.
	 */
	public RequestQueue getRequestQueue() {
		if (null == requestQueue) {
			requestQueue = Volley.newRequestQueue(getApplicationContext());
		}
		return requestQueue;
	}

	public static Context getAppContext() {
		return appContext;
	}

	private void initImageLoader(Context context) {
		File cacheDir = StorageUtils.getOwnCacheDirectory(context, "imageloader/Cache");
		// Used for every display call that supplies no options of its own.
		DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true).build();
		// 12 * 1024 * 1024 is 12 MB of decoded bitmaps. LIFO loads the most recently requested
		// image first, and NORM_PRIORITY - 2 is 3.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
				.defaultDisplayImageOptions(options)
				.memoryCache(new LruMemoryCache(12 * 1024 * 1024))
				.memoryCacheSize(12 * 1024 * 1024)
				.discCacheSize(32 * 1024 * 1024)
				.discCacheFileCount(100)
				.discCache(new UnlimitedDiscCache(cacheDir))
				.threadPriority(Thread.NORM_PRIORITY - 2)
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.build();
		// Initialize ImageLoader with configuration.
		ImageLoader.getInstance().init(config);

	}
}
