/*
 * Sets up process-wide state when the application starts. It starts the thread pool, interface
 * manager, URLs and background service, stores device and screen facts in MainService's static
 * fields, restores the saved cookie, chooses the theme context, registers for push and configures
 * the image loader, then runs auto-login. The order in onCreate matters: the instance is stored
 * right after super.onCreate so that later steps can reach it through getInstance, and the cookie
 * is restored before autoLogin runs. The theme saved in shared preferences decides which Context
 * is stored in MainService.layoutContext and whether night mode is set.
 */
package com.landedor.app;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import cn.jpush.android.api.JPushInterface;

import com.landedor.config.Configs;
import com.landedor.config.Urls;
import com.landedor.logic.MainService;
import com.landedor.manager.CookieManager;
import com.landedor.model.Cookie;
import com.landedor.ui.single.LoginActivity;
import com.landedor.ui.single.NewVersionActivity;
import com.landedor.utils.DebugUtils;
import com.landedor.view.CrashHandler;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.MemoryCacheAware;
import com.nostra13.universalimageloader.cache.memory.impl.LRULimitedMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.umeng.analytics.MobclickAgent;

import gexing.ui.framework.interfacedata.FInterfaceManager;
import gexing.ui.framework.threadpool.FThreadPoolManagement;

import java.io.File;
import java.util.LinkedHashSet;
import java.util.List;


public class MyApplication extends Application
{
	/**
	 * Set in onCreate and null before that, so callers of getInstance must run after the
	 * application object is created.
	 */
	private static MyApplication instance = null;
	private final static String TAG = "GeXingJPushApplication";
	public static MyApplication getInstance()
	{
		return instance;
	}
	@Override
	public void onCreate()
	{
		DebugUtils.debug("on application create");
		super.onCreate();
		// Assigned before the other steps because setContext and the analytics callbacks in
		// ImageLoadTime read it through getInstance.
		instance = this;
		FThreadPoolManagement.getInstance().FThreadPoolManagementInit();
		FInterfaceManager.getInstance().init();
		Urls.initUrls();
		startService();
		savePhoneArg();
		restoreCookie();
		setContext();
		
		JPushInterface.setDebugMode(false);
        JPushInterface.init(this);
        // Dots become underscores, so a version such as "1.2.3" becomes the tag "1_2_3". That tag
        // is the only one registered for push.
        String versionName = NewVersionActivity.VERSION.replace(".", "_");
        LinkedHashSet<String> tags = new LinkedHashSet<String>();
        tags.add(versionName);

        JPushInterface.setAliasAndTags(this.getApplicationContext(), null, tags);
		initImageLoader(getApplicationContext());
		LoginActivity.autoLogin();
	
	
	}
	@SuppressWarnings("unused")
	protected void handlerException()
	{

		CrashHandler crashHandler = CrashHandler.getInstance();
		crashHandler.init(this);

	}

	private void startService()
	{
		// The service is started only while its static serviceState flag is false, which avoids a
		// second start request.
		if (!MainService.serviceState)
		{
			Intent startIntent = new Intent(this, MainService.class);
			startService(startIntent);
		}
	}
	private void restoreCookie()
	{
		// Falls back to an empty Cookie when nothing was saved, so CookieManager always holds a
		// non-null cookie after this step.
		Object cookie=MainService.restoreObj(Configs.COOKIE);
		if(cookie!=null){
			CookieManager.getInstance().setCookie((Cookie)cookie);
		}else{
			CookieManager.getInstance().setCookie(new Cookie());
		}
	}
	private void setContext(){
		
		SharedPreferences sp = getSharedPreferences("config", MODE_WORLD_READABLE | MODE_WORLD_WRITEABLE);
		String packagename = sp.getString("packagename", "");
		// -1 is the default when no theme was saved, and both -1 and 0 select the app's own
		// context.
		int theme = sp.getInt("theme", -1);
		
		try
		{
			if(theme == 0 || theme == -1){
				MobclickAgent.onEvent(MyApplication.getInstance().getBaseContext(), "curtheme", "default");
				MainService.layoutContext = MyApplication.getInstance().getApplicationContext();
			}else{
				// Throws if the package is not installed. The catch below then reverts to the
				// default context and resets theme to 0.
				Context context = this.createPackageContext(packagename, Context.CONTEXT_IGNORE_SECURITY);
				// the theme package is only used when it is signed with this app's certificate and its version matches this app's
				if(getPackageManager().checkSignatures(getPackageName(), packagename) == PackageManager.SIGNATURE_MATCH
						&& "2.7".equals(getVerName(packagename,context))){
					MobclickAgent.onEvent(MyApplication.getInstance().getBaseContext(), "curtheme", packagename);
					MainService.layoutContext = context;
				}else{
					MobclickAgent.onEvent(MyApplication.getInstance().getBaseContext(), "curtheme", "default");
					MainService.layoutContext = MyApplication.getInstance().getApplicationContext();
				}
			}
		}
		catch (Exception e)
		{
			DebugUtils.exception(e);
			MobclickAgent.onEvent(MyApplication.getInstance().getBaseContext(), "curtheme", "default");
			MainService.layoutContext = MyApplication.getInstance().getApplicationContext();
			// Resetting theme here keeps night mode off when the theme package could not be
			// loaded.
			theme = 0;
		}
		
		// Night mode depends only on the saved theme value being 1. A failed signature or version
		// check above leaves theme unchanged, while an exception resets it to 0.
		if(theme == 1){
			MainService.isNightMode = true;
		}
	
	}
	private  void savePhoneArg()
	{
		TelephonyManager tm = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
		MainService.deviceID = tm.getDeviceId();
		DisplayMetrics metric = new DisplayMetrics();
		WindowManager windowService = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		windowService.getDefaultDisplay().getMetrics(metric);
		MainService.screenWidth = metric.widthPixels;
		MainService.screenHight = metric.heightPixels;
		MainService.density = metric.density;
		MainService.cacheDir = this.getCacheDir().getAbsolutePath();
		MainService.fileDir = this.getFilesDir().getAbsolutePath();
		MainService.manufacturer = android.os.Build.MANUFACTURER;
		MainService.model = android.os.Build.MODEL;
		MainService.release = android.os.Build.VERSION.RELEASE;
		MainService.sdk_version = android.os.Build.VERSION.SDK_INT;
		
		PackageManager pm = getPackageManager();
		List<PackageInfo> appPackage = pm.getInstalledPackages(0);
		// Scans every installed package and sets hasFlash to true when the package named below is
		// present. Otherwise hasFlash keeps its earlier value.
		for (int i = 0; i <appPackage.size(); i++)
		{
			PackageInfo packageInfo = appPackage.get(i);
			
			if (packageInfo.packageName.equals("com.adobe.flashplayer"))
			{
				MainService.hasFlash = true;
			}
		}

	}
	
	/**
	 * Returns the package's versionName, or "" when the package is not found. setContext compares
	 * the result with its required version string.
	 */
	public String getVerName(String packagename,Context context)
	{
		String verName = "";
		try
		{
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packagename, 0);
			verName = packageInfo.versionName;
		}
		catch (PackageManager.NameNotFoundException e)
		{
			DebugUtils.exception(e);
		}
		return verName;
	}
	
	public static void initImageLoader(Context context)
	{
		
		// One eighth of the VM's maximum heap, so a 64 MB limit gives an 8 MB LRU memory cache for
		// bitmaps.
		int  memoryCacheSize = (int)(Runtime.getRuntime().maxMemory() / 8);
		MemoryCacheAware<String, Bitmap> memoryCache = new LRULimitedMemoryCache(memoryCacheSize);
		// Shows transparent placeholders while loading, for an empty URI and on failure. The
		// shared ImageLoadTime receives the timing and count callbacks.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showStubImage(android.R.color.transparent)
				.showImageForEmptyUri(android.R.color.transparent)
				.setTimer(ImageLoadTime.getInstance())
				.showImageOnFail(android.R.color.transparent)
				.cacheInMemory()
				.cacheOnDisc()
				.imageScaleType(ImageScaleType.NONE).build();
		
		File cacheDir = StorageUtils.getCacheDirectory(context);

		// Five threads, two steps above normal priority, process tasks first in, first out. Only
		// one size of each image is kept in memory, and the disc cache has no size limit, with
		// files named by an MD5 of the image URI.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				context).threadPriority(Thread.NORM_PRIORITY + 2)
				.memoryCache(memoryCache)
				.threadPoolSize(5)
				.denyCacheImageMultipleSizesInMemory()

				.discCacheFileNameGenerator(new Md5FileNameGenerator())
				.tasksProcessingOrder(QueueProcessingType.FIFO)
				.discCache(new UnlimitedDiscCache(cacheDir))
				.defaultDisplayImageOptions(options).build();
		// ImageLoader is a singleton and must be initialized before any display call. It is
		// initialized here once, from onCreate.
		ImageLoader.getInstance().init(config);
	}
}
