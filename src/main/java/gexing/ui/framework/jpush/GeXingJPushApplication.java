/*
 * Application subclass that sets up the process at start. It installs the crash handler and then
 * starts JPush push messaging with debug mode turned on.
 */
package gexing.ui.framework.jpush;

import android.app.Application;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.landedor.view.CrashHandler;

public class GeXingJPushApplication extends Application {
	private static final String TAG = "GeXingJPushApplication";
	
	@Override
	public void onCreate() {
		Log.d(TAG, "onCreate");
		
		super.onCreate();
		
		// The handler is registered before JPush is initialized, so it is already in place while
		// JPush starts.
		handlerException();//捕捉异常代码
		
		JPushInterface.setDebugMode(true);
		JPushInterface.init(this);
	}
	
	/**
	 * 异常捕捉类
	 */
	protected void handlerException(){
		CrashHandler crashHandler = CrashHandler.getInstance();
		// 注册crashHandler
		crashHandler.init(this);
	}
	
}
