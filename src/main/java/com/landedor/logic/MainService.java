/*
 * Background hub for requests. onCreate starts a watcher thread that checks TaskManager every 50
 * ms and posts drain to the main thread while tasks wait. drain hands each task to a pool of three
 * workers, and each worker posts back to the main thread to refresh the activity found by actID.
 * The public static fields are app-wide state that other code sets and reads. storeObj and
 * restoreObj keep Serializable objects in files under fileDir, which must be set first.
 */
package com.landedor.logic;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.landedor.http.Http;
import com.landedor.manager.ActivityManager;
import com.landedor.manager.TaskManager;
import com.landedor.mmonitoring.IMmonitor;
import com.landedor.mmonitoring.MmonitoringManager;
import com.landedor.model.Task;
import com.landedor.model.User;
import com.landedor.ui.base.BaseActivity;
import com.landedor.utils.DebugUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.http.util.EntityUtils;

/**
 * Holds the app's shared state and runs the Tasks that screens hand to TaskManager: each is fetched
 * through Http, parsed by Gexing according to its type, and handed to the refresh of the activity
 * whose actID it carries, on the main thread.
 */
public class MainService extends Service implements Runnable, IMmonitor {
	/**
	 * Set true in onCreate and false in onDestroy; the watcher loop ends once it turns false.
	 */
	public static boolean serviceState = false;
	public static Context layoutContext;
	public static boolean isNightMode = false;
	public static String deviceID;
	public static int screenWidth;
	public static int screenHight;
	public static float density;
	public static String cacheDir;
	public static String fileDir;
	public static String manufacturer;
	public static String model;
	public static String release;
	public static int sdk_version;
	public static boolean hasFlash = false;
	/**
	 * The signed-in user; screens read its id for their requests, so it must be set before they
	 * open.
	 */
	public static User user;
	public static int currentAct;

	/**
	 * Bound to the main looper, so drain and refresh run on the UI thread whatever thread posts
	 * them.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * At most three tasks are fetched at once; further ones wait in the pool's queue.
	 */
	private final ExecutorService executor = Executors.newFixedThreadPool(3);
	/**
	 * Time of the last posted drain; only the watcher thread reads and writes it.
	 */
	private long drainPostedAt = 0;

	@Override
	public void onCreate() {
		super.onCreate();
		serviceState = true;
		new Thread(this).start();
		MmonitoringManager mm = MmonitoringManager.getInstance();
		mm.RegisterMonitor(this);
		// InitContext runs only when no context is set yet, so an earlier one is kept.
		if (mm.context == null) {
			mm.InitContext(getApplicationContext());
		}
	}

	@Override
	public void onDestroy() {
		serviceState = false;
		MmonitoringManager.getInstance().CanceledMonitor(this);
		// shutdown lets tasks already handed to the pool finish but accepts no new ones.
		executor.shutdown();
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	/** Watches TaskManager and has the main thread take its tasks, which it alone adds to. */
	@Override
	public void run() {
		while (serviceState) {
			// Posted again while tasks wait, in case a posted drain was dropped with its queue.
			if (TaskManager.getInstance().getSize() > 0 && System.currentTimeMillis() - drainPostedAt > 500) {
				// Example: with tasks waiting, one drain is posted and the next only after 500 ms
				// have passed, not on every 50 ms tick.
				drainPostedAt = System.currentTimeMillis();
				handler.post(drain);
			}
			try {
				// The 50 ms pause sets how soon new tasks are noticed; an interrupt ends the
				// thread.
				Thread.sleep(50);
			} catch (InterruptedException e) {
				return;
			}
		}
	}

	private final Runnable drain = new Runnable() {
		@Override
		public void run() {
			TaskManager tm = TaskManager.getInstance();
			// Runs on the main thread, so tasks are removed there only; each pass takes index 0
			// until the queue is empty.
			while (tm.getSize() > 0) {
				final Task task = tm.removeTask(0);
				// Each task is captured as final for its worker; the order in which tasks finish
				// is not fixed.
				executor.execute(new Runnable() {
					@Override
					public void run() {
						doTask(task);
					}
				});
			}
		}
	};

	private void doTask(final Task task) {
		try {
			// A task built with RequestParams is posted as their form bytes.
			if (task.getParamBytes() == null && task.getParams() != null) {
				// Converts the form entity to bytes once; a task that already has bytes keeps
				// them.
				task.setParamBytes(EntityUtils.toByteArray(task.getParams().getEntity()));
			}
			String message = new Http().request(task);
			// Gexing parses the reply into the task. Any exception from the fetch or the parse is
			// logged, and the task still goes on to refresh.
			new Gexing().getRequest(message, task);
		} catch (Exception e) {
			DebugUtils.exception(e);
		}
		// Posted after both success and failure.
		handler.post(new Runnable() {
			@Override
			public void run() {
				// The activity is looked up only when this runs; if none comes back, the result is
				// dropped.
				BaseActivity act = ActivityManager.getInstance().getActivity(task.getActID());
				if (act != null) {
					act.refresh(task);
				}
			}
		});
	}

	@Override
	public void MmoWarning() {
		Runtime rt = Runtime.getRuntime();
		// Logs heap used (total minus free) and the maximum, in kB: 8388608 bytes show as 8192kB.
		DebugUtils.debug("memory warning: used " + (rt.totalMemory() - rt.freeMemory()) / 1024 + "kB of "
				+ rt.maxMemory() / 1024 + "kB");
	}

	@Override
	public void RestartWarning() {
		MmonitoringManager.RestartApp(getApplicationContext());
	}

	private static File getStoreFile(String key) {
		// fileDir must be set first; the key is used as the file name.
		return new File(fileDir, key);
	}

	/** Keeps a Serializable object in a file of its own under fileDir. */
	public static void storeObj(String key, Object obj) {
		ObjectOutputStream oos = null;
		try {
			// Overwrites any earlier object under the same key. An obj that is not Serializable
			// fails the cast with ClassCastException, which is caught and logged.
			oos = new ObjectOutputStream(new FileOutputStream(getStoreFile(key)));
			oos.writeObject((Serializable) obj);
		} catch (Exception e) {
			DebugUtils.exception(e);
		} finally {
			try {
				if (oos != null) oos.close();
			} catch (Exception e) {
				DebugUtils.exception(e);
			}
		}
	}

	/** The object stored under key, or null when there is none. */
	public static Object restoreObj(String key) {
		File file = getStoreFile(key);
		// A missing file returns null at once without logging; a file that fails to read is logged
		// and also gives null.
		if (!file.exists()) {
			return null;
		}
		ObjectInputStream ois = null;
		try {
			ois = new ObjectInputStream(new FileInputStream(file));
			// The caller casts the result back to the type it stored.
			return ois.readObject();
		} catch (Exception e) {
			DebugUtils.exception(e);
			return null;
		} finally {
			try {
				if (ois != null) ois.close();
			} catch (Exception e) {
				DebugUtils.exception(e);
			}
		}
	}
}
