/*
 * Pairs a notice list with one user record and reports Notice as the element type of the list
 * property.
 */
package com.landedor.model;

import com.landedor.inter.GenericsType;

import java.util.ArrayList;

public class NoticeList implements GenericsType{
	private User xiaoge;//小哥用户信息
	private ArrayList<Notice> list;//通知列表

	@Override
	public String getGenericsTypeName(String property) {
		if(property.equals("list")){
			return "com.landedor.model.Notice";
		}
		return null;
	}
	
	/**
	 * Id 0 maps to a fixed administrator name; any other id returns the stored user's nickname,
	 * whatever its value.
	 */
	public String getNickName(int id) {
		return id == 0 ? "个性网管理员" : xiaoge.getNickname();
	}
	
	public User getXiaoge() {
		return xiaoge;
	}
	public void setXiaoge(User xiaoge) {
		this.xiaoge = xiaoge;
	}
	public ArrayList<Notice> getList() {
		return list;
	}
	public void setList(ArrayList<Notice> list) {
		this.list = list;
	}
	
}
