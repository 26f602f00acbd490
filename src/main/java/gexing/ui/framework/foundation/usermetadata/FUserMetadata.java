/*
 * Holds an arbitrary array of objects chosen by the caller. The constructor and the setter both
 * replace the stored array reference, and the getter returns that same array.
 */
package gexing.ui.framework.foundation.usermetadata;

/************************************************************************************
 * 基类_数据实体基类
 * 主要创建和提供有关用户自定义的元素数据,自由定义和取出
 * 
 ***********************************************************************************/
public class FUserMetadata {
	private Object[] UserObject = null;
	
	public  FUserMetadata(Object... objects)
	{
		UserObject = objects;
	}
	
	public  void setUserObject(Object... objects)
	{
		UserObject = objects;
	}
	
	public  Object[] getUserObject()
	{
		return UserObject;
	}
}
