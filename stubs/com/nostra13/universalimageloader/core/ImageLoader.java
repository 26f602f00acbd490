/*
 * Small replacement for the image loader, written for this project (the API this app calls is not published).
 * displayImage: memory cache, else on a small thread pool the disc cache or the network (HttpURLConnection), decoded with
 * BitmapFactory, cached, and set on the view on the main thread if the view still wants that URL.
 */
package com.nostra13.universalimageloader.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class ImageLoader {
	private static ImageLoader instance;
	private ImageLoaderConfiguration config;
	private ExecutorService pool;
	private final Map<ImageView, String> wanted = new WeakHashMap<ImageView, String>();

	public static synchronized ImageLoader getInstance() {
		if (instance == null) {
			instance = new ImageLoader();
		}
		return instance;
	}

	/**
	 * A second init is silently ignored; the library logs a warning instead.
	 */
	public synchronized void init(ImageLoaderConfiguration configuration) {
		if (config == null) {
			config = configuration;
			final int priority = configuration.threadPriority;
			pool = Executors.newFixedThreadPool(configuration.threadPoolSize, new ThreadFactory() {
				@Override
				public Thread newThread(Runnable r) {
					Thread t = new Thread(r, "image-loader");
					t.setPriority(priority);
					t.setDaemon(true);
					return t;
				}
			});
		}
	}

	public void displayImage(final String url, final ImageView view) {
		if (config == null) {
			throw new IllegalStateException("ImageLoader must be init with configuration before using");
		}
		final DisplayImageOptions o = config.defaultOptions;
		if (url == null || url.length() == 0) {
			synchronized (wanted) {
				wanted.remove(view);
			}
			if (o.imageForEmptyUri != 0) {
				view.setImageResource(o.imageForEmptyUri);
			}
			return;
		}
		synchronized (wanted) {
			wanted.put(view, url);
		}
		Bitmap cached = config.memoryCache == null ? null : config.memoryCache.get(url);
		if (cached != null) {
			show(view, url, cached, 0);
			return;
		}
		if (o.stubImage != 0) {
			view.setImageResource(o.stubImage);
		}
		pool.execute(new Runnable() {
			@Override
			public void run() {
				Bitmap bitmap = load(url, o);
				if (bitmap != null && o.cacheInMemory && config.memoryCache != null) {
					config.memoryCache.put(url, bitmap);
				}
				final Bitmap result = bitmap;
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						show(view, url, result, o.imageOnFail);
					}
				});
			}
		});
	}

	/** Disc cache first, then the network; reports network loads to the options' timer. Null on failure. */
	private Bitmap load(String url, DisplayImageOptions o) {
		File file = config.discCache == null ? null : config.discCache.get(config.fileNameGenerator.generate(url));
		Bitmap b = file != null && file.exists() ? BitmapFactory.decodeFile(file.getPath()) : null;
		if (b != null) {
			return b;
		}
		if (o.timer != null) {
			o.timer.loadCount();
		}
		long start = SystemClock.uptimeMillis();
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(5000);
			conn.setReadTimeout(20000);
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			for (int n; (n = in.read(buf)) != -1;) {
				out.write(buf, 0, n);
			}
			in.close();
			byte[] data = out.toByteArray();
			b = BitmapFactory.decodeByteArray(data, 0, data.length);
			// Only a decodable download reaches disc; the library saves the file first and decodes
			// from it.
			if (b != null && file != null && o.cacheOnDisc) {
				FileOutputStream fos = new FileOutputStream(file);
				fos.write(data);
				fos.close();
			}
		} catch (Exception e) {
			// a failed fetch or disc write: b says whether there is an image
		}
		if (o.timer != null) {
			if (b != null) {
				o.timer.sendTime(SystemClock.uptimeMillis() - start);
			} else {
				o.timer.sendUrl(url);
			}
		}
		return b;
	}

	/** Sets the bitmap (or the resource when it is null) if the view still wants this URL. */
	private void show(ImageView view, String url, Bitmap bitmap, int resId) {
		synchronized (wanted) {
			if (!url.equals(wanted.get(view))) {
				return;
			}
			wanted.remove(view);
		}
		if (bitmap != null) {
			view.setImageBitmap(bitmap);
		} else if (resId != 0) {
			view.setImageResource(resId);
		}
	}
}
