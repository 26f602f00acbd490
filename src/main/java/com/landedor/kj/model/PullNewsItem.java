/*
 * Pairs a NewsCountItem parsed from "count" with an OnlineItem parsed from "online"; either one
 * stays null when its key is absent.
 */
package com.landedor.kj.model;

import com.alibaba.fastjson.annotation.JSONCreator;
import com.alibaba.fastjson.annotation.JSONField;

public class PullNewsItem {
	// 计数
	private NewsCountItem count;
	/**
	 * OnlineItem has no fields, so this records only whether an object came in under "online".
	 */
	private OnlineItem online;
	@JSONCreator
	public PullNewsItem(@JSONField(name="count") NewsCountItem count, @JSONField(name="online") OnlineItem online) {
		this.count = count;
		this.online = online;
	}
	public NewsCountItem getCount() {
		return count;
	}
	public void setCount(NewsCountItem count) {
		this.count = count;
	}
	public OnlineItem getOnline() {
		return online;
	}
	public void setOnline(OnlineItem online) {
		this.online = online;
	}
	
}
