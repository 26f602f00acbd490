/*
 * Starts the in-process server, grants READ_PHONE_STATE and then runs the real application setup.
 * It creates MainService through Robolectric only while the service's static flag shows none is
 * running.
 */
package com.landedor.app;

import com.landedor.logic.MainService;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import stubserver.StubServer;

/**
 * The host's side of a start under Robolectric: the server replacement runs on 127.0.0.1 and the
 * Urls setting points at it before MyApplication starts; the service MyApplication asks for is
 * created, as Android would (once a JVM, as the service's state is static).
 */
public class TestMyApplication extends MyApplication {
	@Override
	public void onCreate() {
		try {
			StubServer.start();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		Shadows.shadowOf(this).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
		super.onCreate();
		// The flag is static, so once it is set in this JVM, later test applications reuse the
		// service instead of building a second one.
		if (!MainService.serviceState) {
			Robolectric.buildService(MainService.class).create();
		}
	}
}
