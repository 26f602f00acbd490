package com.landedor.mmonitoring;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.landedor.logic.MainService;
import com.landedor.manager.ActivityManager;
import com.landedor.ui.single.MainActivity;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 内存的启动、关闭管理线程
 */
public class MmonitoringManager implements Runnable
{
	
	
	private static MmonitoringManager Instance=null;
    public List<IMmonitor> mmonitorList=null;
    private final int sleepNum = 5*1000;
	private Thread thread=null;
	private boolean isThreadRun=false;	
	public Context context = null;
	public AppInformation appinfor = null;

	public static MmonitoringManager getInstance()
	{
		if(Instance==null)
		Instance = new MmonitoringManager();
		return Instance;
	}

	/**
	 * Creates the monitor thread without starting it, and InitContext starts it. The constructor
	 * is public, so other instances with their own threads can exist besides the shared one.
	 */
	public MmonitoringManager()
	{
		threadInit();
	}

	/**
	 * 注册内存的监听
	 */
	public final void RegisterMonitor(IMmonitor callback) 
	{
		if(mmonitorList == null)  
			mmonitorList = new CopyOnWriteArrayList<IMmonitor>
				();
		
		mmonitorList.add(callback);
	}
	
 

	/**
	 * 注销内存的监听
	 */
	public final boolean CanceledMonitor(IMmonitor callback) 
	{
		if(mmonitorList == null)
			return false;
		
		return mmonitorList.remove(callback);
	}

	/**
	 * 线程初始化,此代码由类初始化（加载类、创建类对象）时执行
	 */
	public Thread threadInit() 
	{
		if (thread == null)
			thread = new Thread(this);
		
		return thread;
	}
	
	/**
	 * 启动线程
	 */
	public void startThread() 
	{
		if (threadInit().getState() == Thread.State.NEW) 
		{
			isThreadRun = true;
			// A Thread can be started only once: a running monitor is left as it is, and after
			// stopThread a new thread is made.
			thread.start();
		} 
	}

	/**
	 * 停止线程
	 */
	public void stopThread()
	{
		if(thread!=null)
		{
			isThreadRun = false;
			thread.interrupt();
			thread = null;
		}
	}

	@Override
	public void run()
	{
		try 
		{
			while (isThreadRun)
			{
				MmonitorLogic();
				// Memory is checked once every 5000 ms while isThreadRun stays true.
				Thread.sleep(sleepNum);
			}
		} catch (InterruptedException e) 
		{
			e.printStackTrace();
		}

	}

	/**
	 * A null context is ignored and the thread is not started.
	 */
	public void InitContext(Context _context)
	{
		if(_context!=null)
		{
			context = _context;
			appinfor=new AppInformation(context);
			startThread();
		}
	}
	/**
	 * 内存监控、预警、重启
	 */
	public void MmonitorLogic()
	{

		try
		{
			// Each check reads memory on its own, so above 15360 kB the same pass sends both
			// MmoWarning and RestartWarning.
			if(appinfor.isMmoWarningMory()&&mmonitorList!=null)
			{

				// The list is copied on each change, so registering or cancelling a monitor, from a
				// callback or another thread, leaves this pass as it began.
				for(IMmonitor monitor:mmonitorList)
				{
					monitor.MmoWarning();
					
				}
			}
	
			if(appinfor.isRestartWarningMory()&&mmonitorList!=null)
			{

				for(IMmonitor monitor:mmonitorList)
				{
					monitor.RestartWarning();
					
				}
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	
	
	}
	public static void RestartApp(Context context)
	{
		
		 final Intent intent = new Intent();
		   intent.setClass(context, MainActivity.class);
		   PendingIntent
		           restartIntent = PendingIntent.getActivity(context.getApplicationContext(), 0,
		                    intent, Intent.FLAG_ACTIVITY_NEW_TASK);
		   AlarmManager mgr = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
		   // The alarm launches the launcher, MainActivity, 1000 ms later. It is set before the process is killed
		   // so the relaunch still happens after the kill.
		   mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 1000, restartIntent);
		  // 关闭MainService
		  Intent it = new Intent (context,MainService.class);
		  context.stopService(it);
		  // 关闭所有Activity
		  ActivityManager manager = ActivityManager.getInstance();
		  Set<Integer> keySet = manager.getActivityKeySet();
		  for (Integer key : keySet) {
				 manager.getActivity(key).finish();
		  }
		  // kill进程
		  android.os.Process.killProcess(android.os.Process.myPid());
	}



}
