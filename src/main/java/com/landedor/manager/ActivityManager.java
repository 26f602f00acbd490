/*
 * Keeps one process-wide map of registered BaseActivity objects keyed by getActID, so all screens
 * can be reached and closed at once.
 */
package com.landedor.manager;

import com.landedor.ui.base.BaseActivity;

import java.util.HashMap;
import java.util.Set;

/** 此类只用作保存,界面管理,方便程序退出时关闭所有的界面 */
public class ActivityManager {

	// 声明一个静态私有的类实例,通过单例模式修饰
	private static ActivityManager instance = new ActivityManager();

	private int size = 0;
	private HashMap<Integer, BaseActivity> allActivity = new HashMap<Integer, BaseActivity>();

	// 将构造函数修饰为private,禁止从外部建立该类的实例
	private ActivityManager() {

	}

	public static ActivityManager getInstance() {
		return instance;
	}

	/** 获取需要管理的界面数 */
	public int getSize() {
		return this.size;
	}

	/** 根据界面ID返回该行对象 */
	public BaseActivity getActivity(int actID) {
		return allActivity.get(actID);
	}

	public void removeActivity(BaseActivity act) {
		// Only a real removal lowers size.
		if (allActivity.remove(act.getActID()) != null) {
			size--;
		}
	}

	/** 往管理器中增加一个界面对象 */
	public void addActivity(BaseActivity activity) {

		// put returns the prior value, so re-adding an ID that is already held replaces the
		// activity without raising size.
		if (allActivity.put(activity.getActID(), activity) == null) {
			size++;
		}
	}

	/**
	 * Live key view of the map, so changing the map while iterating over it throws
	 * ConcurrentModificationException.
	 */
	public Set<Integer> getActivityKeySet() {
		return allActivity.keySet();
	}

}
