/*
 * Pairs one user object with the resource models it uses and gives each instance an ID from a
 * static counter. RegisterResourceModel adds a model to the list and CanceledResourceModel removes
 * it; both return false for a null model.
 */
package gexing.ui.framework.asynchronous.resourcesmanager;

import java.util.LinkedList;

public class FResourceUsers {
	private static long counter = 0;
	// 使用者列表,将本使用者所使用到的资源模型存储到该列表中
	private LinkedList<FResourceModel> resourceModelList = new LinkedList<FResourceModel>();
	// 使用者
	private Object UserObject;
	// 获取使用者的全局唯一ID
	private long ID;

	public long getID() {
		return ID;
	}

	/**
	 * 构造函数，保存与该资源使用者绑定的Object并分配ID
	 * 
	 * @param obj 使用者
	 */
	public FResourceUsers(Object obj) {
		this.UserObject = obj;
		// IDs start at 0 and grow by one for each instance, so the first user gets 0 and the third
		// gets 2.
		this.ID = counter++;
	}

	/** 获取资源模型最终的使用用户 */
	public Object getUserObject() {
		return this.UserObject;
	}

	/** 将资源模型加入本资源使用用户的使用列表 */
	public boolean RegisterResourceModel(FResourceModel resModel) {
		// The LinkedList keeps duplicates, so registering one model twice needs two cancels to
		// remove it fully.
		if (resModel != null && this.resourceModelList != null)
			return this.resourceModelList.add(resModel);
		return false;
	}

	/** 将资源模型从本资源使用用户的使用列表中删除 */
	public boolean CanceledResourceModel(FResourceModel resModel) {
		if (resModel != null && this.resourceModelList != null)
			return this.resourceModelList.remove(resModel);
		return false;
	}
}
