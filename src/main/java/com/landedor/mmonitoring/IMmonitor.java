package com.landedor.mmonitoring;

/**
 * 内存的 监控接口，监控情况分2个等级。
 */
public interface IMmonitor 
{
	/**
	 * 内存预警通知 
	 */
	public void MmoWarning();
	
	/**
	 * 内存重启通知 
	 */
	public void RestartWarning();

}
