/*
 * A process-wide singleton that logs an uncaught exception with the thread name, package and stack
 * trace, then passes it to the handler installed before it. init must run before any such
 * exception arrives, because the log line reads the stored context.
 */
package com.landedor.view;

import android.content.Context;

import com.landedor.utils.DebugUtils;

/**
 * 全局未捕获异常处理：记录日志后交给原来的处理器
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
	private static CrashHandler instance;
	private Thread.UncaughtExceptionHandler defaultHandler;
	private Context context;

	private CrashHandler() {
	}

	public static synchronized CrashHandler getInstance() {
		if (instance == null) {
			instance = new CrashHandler();
		}
		return instance;
	}

	/**
	 * Installs this handler, keeping the one it replaces; a second call keeps the first one kept.
	 */
	public void init(Context context) {
		this.context = context;
		Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
		// Skipping when already installed keeps defaultHandler pointing at the earlier handler and
		// not at itself, which would recurse without end.
		if (current != this) {
			defaultHandler = current;
			Thread.setDefaultUncaughtExceptionHandler(this);
		}
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		DebugUtils.debug("uncaught exception in " + thread.getName() + " ("
				+ context.getPackageName() + "): "
				+ android.util.Log.getStackTraceString(ex));
		// With no earlier handler, the exception is only logged.
		if (defaultHandler != null) {
			defaultHandler.uncaughtException(thread, ex);
		}
	}
}
