/*
 * Wraps Android's system ActivityManager, fetched once from the given Context, to read and log
 * process, service, task and memory figures. The process and service scans ask the system for the
 * Dalvik private dirty memory of each listed pid and write it, with the process's packages, to
 * GeXingLog. killProcessByName does the same scan and kills the processes whose name matches.
 * getHeapAddAllocatedSize reads this process's own memory, which the two threshold checks compare
 * against fixed limits. logMemoryStats gathers VM, runtime and system figures into one text passed
 * to DebugUtils.
 */
package com.landedor.mmonitoring;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;

import com.landedor.utils.DebugUtils;

import gexing.ui.framework.gexinglog.GeXingLog;

import java.util.List;

public class AppInformation {

	private ActivityManager activityManager =null;
	private Context context=null;
	/**
	 * con must not be null, since getSystemService is called on it and every query below goes
	 * through activityManager.
	 */
	public AppInformation(Context con){
		this.context = con;
		activityManager = (ActivityManager) con
				.getSystemService(Context.ACTIVITY_SERVICE);
	}
	

	/**
	 * 用来判断应用是否运行,目前总是返回false.
	 * 
	 * @param packagename
	 *            判断的应用包名
	 * @return true 在运行 false 不在运行
	 */
	public  boolean isAppRunning(String packagename)
	{
		// Only logs the call; packagename is not read.
		GeXingLog.logStr(AppInformation.class, "appIsRunning()...");

		return false;
	}
	/**
	 * 杀死进程名与给定名称相同的进程
	 */
	public int killProcessByName(String killProcessName) {

		GeXingLog.logStr(AppInformation.class, "killProcessByName()...");
		int killNum = 0;

		// Walks every running process the system reports; each pass logs the process and its
		// packages before the name check.
		List<ActivityManager.RunningAppProcessInfo> appProcessList = activityManager.getRunningAppProcesses();
		ActivityManager.RunningAppProcessInfo appProcessInfo ;
		int pid;//进程ID
		int uid;
		String[] packageList;//该进程内的包
		String processName;//进程名
		int memPid[];//这个是包含pid的数组
		int memSize;//进程占据的运行内存
		Debug.MemoryInfo[] memoryInfo;

		for (int i = 0; i < appProcessList.size(); i++) {
			appProcessInfo = appProcessList.get(i);
			pid = appProcessInfo.pid;
			uid = appProcessInfo.uid;
			processName = appProcessInfo.processName;

			// getProcessMemoryInfo takes an array of pids and returns one entry per pid, so a
			// one-element array gives memoryInfo[0] for this process.
			memPid = new int[] { pid };	
			memoryInfo = activityManager.getProcessMemoryInfo(memPid);
			// dalvikPrivateDirty is reported in kilobytes, matching the kb in the log text.
			memSize = memoryInfo[0].dalvikPrivateDirty;
			//打印获取到的信息
			GeXingLog.logStr(AppInformation.class
					, "process name: " +processName+" pid: " + pid + " uid: " + uid + " memory size is -->" + memSize +"kb");

			packageList = appProcessInfo.pkgList;
			//获取到该进程里的包名
			for(String pkg : packageList){	
				GeXingLog.logStr(AppInformation.class, "package name "+ pkg + " in process id is -->" +pid); 
			}
			
			//判断该进程是否是我们所要杀死的进程
			if (killProcessName.equals(processName)){
				android.os.Process.killProcess(pid);
				// Counted on a name match alone, as killProcess reports nothing back, so the
				// return is the number of matching processes.
				killNum++;
			}

		}
		return killNum;//返回被杀死的进程数
	}
	/**
	 * 返回当先系统的可用内存
	 */

	public long getSystemAvaialbeMemorySize() {
		
		ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
		activityManager.getMemoryInfo(memoryInfo);
		// availMem is the system-wide free memory in bytes, not this app's own.
		long memSize = memoryInfo.availMem ;
		GeXingLog.logStr(AppInformation.class, "getSystemAvaialbeMemorySize()..."
				+"memory size: " + memSize);
		return memSize;

	}
	/** 
	 * 返回当先系统运行的所有进程
	 */
	public List getRunningAppProcessInfo(){

		GeXingLog.logStr(AppInformation.class, "getRunningAppProcessInfo()...");
	
		// Same per-process logging as killProcessByName, without killing anything.
		List<ActivityManager.RunningAppProcessInfo> appProcessList = activityManager.getRunningAppProcesses();
		ActivityManager.RunningAppProcessInfo appProcessInfo ;
		int pid;//进程ID
		int uid;
		String[] packageList;//该进程内的包
		String processName;//进程名
		int memPid[];//这个是包含pid的数组
		int memSize;
		Debug.MemoryInfo[] memoryInfo;
		for (int i = 0; i < appProcessList.size(); i++) {
			
			appProcessInfo = appProcessList.get(i);
			pid = appProcessInfo.pid;
			uid = appProcessInfo.uid;
			processName = appProcessInfo.processName;
		
			//获取该进程占用的内存
			memPid = new int[] { pid };	
			memoryInfo = activityManager.getProcessMemoryInfo(memPid);
			memSize = memoryInfo[0].dalvikPrivateDirty;
			//打印获取到的信息
			
			GeXingLog.logStr(AppInformation.class
					, "process name: " +processName+" pid: " + pid + " uid: " + uid + " memory size is -->" +memSize +"kb");

			packageList = appProcessInfo.pkgList;
			//获取到该进程里的包名
			for(String pkg : packageList){
				
				GeXingLog.logStr(AppInformation.class, "package name "+ pkg + " in process id is -->" +pid);

			}
			
		}
		// Returns the list obtained from the system, as a raw List of RunningAppProcessInfo.
		return appProcessList;//返回进程信息
	}
	/**
	 * 返回当先系统运行的所有服务
	 */
	public List getRunningServiceInfo() {

		GeXingLog.logStr(AppInformation.class, "getRunningServiceInfo()...");
		
		// Asks for at most 30 services; any beyond that are not listed or logged.
		List<ActivityManager.RunningServiceInfo> serviceList = activityManager.getRunningServices(30);
		ActivityManager.RunningServiceInfo serviceInfo;
		
		int pid;
		int uid;
		String processName;
		int memSize;
		Debug.MemoryInfo[] memoryInfo;
		int[] memPid;
		
		for (int i = 0; i<serviceList.size(); i++) {
			serviceInfo = serviceList.get(i);
			pid = serviceInfo.pid;
			uid = serviceInfo.uid;
			processName = serviceInfo.process;
			
			GeXingLog.logStr(AppInformation.class, serviceInfo.toString());
			
			memPid = new int[]{pid};
			memoryInfo = activityManager.getProcessMemoryInfo(memPid);
			memSize = memoryInfo[0].dalvikPrivateDirty;
			GeXingLog.logStr(AppInformation.class, "The name of the process this service runs in: " +processName + 
									" pid: " +pid + " uid: "+uid+ " memory size is -->"+ memSize +"kb");
		}
		return serviceList; 
	}

	/**
	 *  返回系统启动的所有的活动
	 */
	public List getRunningTaskInfo() {

		GeXingLog.logStr(AppInformation.class, "getRunningServiceInfo()...");
		// At most 30 tasks are returned; for each, the package of its base activity is logged.
		List<ActivityManager.RunningTaskInfo> taskList = activityManager.getRunningTasks(30);
		ActivityManager.RunningTaskInfo taskInfo;
		String packageName;

		for (int i = 0; i<taskList.size(); i++){
			taskInfo = taskList.get(i);
			packageName = taskInfo.baseActivity.getPackageName();
			
			GeXingLog.logStr(AppInformation.class, "package name: "+ packageName);
		}
		return taskList;
	}
	
	/**
	 * 返回本应用程序申请到的内存未释放的内存大小
	 */
	public int getHeapAddAllocatedSize() {
		
		// Debug.getMemoryInfo fills the figures for the calling process only.
		Debug.MemoryInfo mi2 = new Debug.MemoryInfo();
		Debug.getMemoryInfo(mi2);
		
		// Only the otherPrivateDirty part, in kilobytes, is used, not the Dalvik or native parts.
		return mi2.otherPrivateDirty;
	}
	
	public boolean isRestartWarningMory() {
		int memoryInt = getHeapAddAllocatedSize();
		// 15*1024 = 15360 kB; this limit is higher than the one in isMmoWarningMory, so any value
		// that passes here also passes there, e.g. 16000 triggers both while 14500 triggers only
		// the warning.
		if(memoryInt >15*1024) {
			return true;
		}
		return false;
	}
	
	public boolean isMmoWarningMory() {
		int memoryInt = getHeapAddAllocatedSize();
		// 14*1024 = 14336 kB is the lower, early-warning limit.
		if(memoryInt >14*1024) {
			return true;
		} 
		return false;
	}
	
	/**
	 * 输出当前android虚拟机的内存统计信息
	 */
	public void logMemoryStats() {
		if (context==null) {
			return;
		}
        // Builds one multi-line string, each figure on its own line after a newline, and logs it
        // once at the end.
        String text = "";
       text +=  "\nLoadedClassCount=" +  toText(Debug.getLoadedClassCount());

        text += "\nGlobalAllocSize=" + toText(Debug.getGlobalAllocSize());
        text += "\nGlobalFreedSize=" + toText(Debug.getGlobalFreedSize());
        text += "\nGlobalExternalAllocSize=" + toText(Debug.getGlobalExternalAllocSize());
        text += "\nGlobalExternalFreedSize=" + toText(Debug.getGlobalExternalFreedSize());

        text += "\nNativeHeapSize=" +  toText(Debug.getNativeHeapSize());
        text += "\nNativeHeapFree=" + toText(Debug.getNativeHeapFreeSize());
        text += "\nNativeHeapAllocSize=" + toText(Debug.getNativeHeapAllocatedSize());
        text += "\nThreadAllocSize=" + toText(Debug.getThreadAllocSize());

        // Runtime figures are in bytes for this VM: the heap claimed so far, the most it may grow
        // to, and the free part of what it holds.
        text += "\ntotalMemory()=" + toText(Runtime.getRuntime().totalMemory());
        text += "\nmaxMemory()=" + toText(Runtime.getRuntime().maxMemory());
        text += "\nfreeMemory()=" + toText(Runtime.getRuntime().freeMemory());
        
        ActivityManager.MemoryInfo mi1 = new ActivityManager.MemoryInfo();
        // A fresh system ActivityManager is fetched from context here rather than using the field.
        ActivityManager am = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        am.getMemoryInfo(mi1);
        
        text += "\napp.mi.availMem=" +toText( mi1.availMem);
        text += "\napp.mi.threshold=" + toText(mi1.threshold);
        // lowMemory is a boolean, so it is appended directly without toText.
        text += "\napp.mi.lowMemory=" + mi1.lowMemory;
                
        Debug.MemoryInfo mi2 = new Debug.MemoryInfo();
        Debug.getMemoryInfo(mi2);
        
        text += "\ndbg.mi.dalvikPrivateDirty=" + toText(mi2.dalvikPrivateDirty);
        text += "\ndbg.mi.dalvikPss=" +toText( mi2.dalvikPss);
        text += "\ndbg.mi.dalvikSharedDirty=" +toText( mi2.dalvikSharedDirty);
        
        text += "\ndbg.mi.nativePrivateDirty=" + toText(mi2.nativePrivateDirty);
        text += "\ndbg.mi.nativePss=" + toText(mi2.nativePss);
        text += "\ndbg.mi.nativeSharedDirty=" + toText(mi2.nativeSharedDirty);	
        
        text += "\ndbg.mi.otherPrivateDirty=" + toText(mi2.otherPrivateDirty);
        text += "\ndbg.mi.otherPss" +toText(mi2.otherPss);
        text += "\ndbg.mi.otherSharedDirty=" + toText(mi2.otherSharedDirty);
        
       
        DebugUtils.debug("ArchPlatform[android].logStats() - "+ text);
	}
	
	 /**
	  * Each toText overload turns its argument into text by concatenating it with an empty string;
	  * a null String becomes the text null.
	  */
	 public static String toText(long value) {

	        return value + "";

	    }

	    public static String toText(int value) {

	        return value + "";

	    }

	    public static String toText(String info) {

	        return info + "";

	    }
}
