/*
 * Holds ten int statistics that fastjson fills from keys named exactly like the fields, with a
 * getter and setter for each. UserSingleItem and StrangerSingleItem both embed it under
 * "user_caifu". toString prints eight of the ten fields and leaves out post_num and gold_exp.
 */
package com.landedor.kj.model;

import com.alibaba.fastjson.annotation.JSONCreator;
import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the serialized class id is computed from the class shape and
 * changes whenever fields are added or removed.
 */
public class UserCaiFuItem implements Serializable {
	private int be_like;
	private int favorited;
	private int fans_num;
	private int chat_num;
	private int level;
	private int gold;
	private int exp;
	/**
	 * The key is spelled "viste_num" in both the JSON annotation and the field; changing the
	 * spelling on only one side stops the value from being read.
	 */
	private int viste_num;
	private int post_num;
	private int gold_exp;
	/**
	 * Each int parameter is 0 when its key is missing, so {"level":3,"gold":120} gives level 3,
	 * gold 120 and 0 in the other eight counters.
	 */
	@JSONCreator
	public UserCaiFuItem(@JSONField(name="be_like") int be_like,
			@JSONField(name="favorited") int favorited,
			@JSONField(name="fans_num")int fans_num,
			@JSONField(name="chat_num")int chat_num,
			@JSONField(name="level")int level,
			@JSONField(name="gold")int gold,
			@JSONField(name="exp")int exp,
			@JSONField(name="viste_num")int viste_num,
			@JSONField(name="post_num")int post_num,
			@JSONField(name="gold_exp")int gold_exp) {
		this.be_like = be_like;
		this.favorited = favorited;
		this.fans_num = fans_num;
		this.chat_num = chat_num;
		this.level = level;
		this.gold = gold;
		this.exp = exp;
		this.viste_num = viste_num;
		this.post_num = post_num;
		this.gold_exp = gold_exp;
	}
	public int getPost_num() {
		return post_num;
	}
	public void setPost_num(int post_num) {
		this.post_num = post_num;
	}
	public int getGold_exp() {
		return gold_exp;
	}
	public void setGold_exp(int gold_exp) {
		this.gold_exp = gold_exp;
	}
	public int getBe_like() {
		return be_like;
	}
	public void setBe_like(int be_like) {
		this.be_like = be_like;
	}
	public int getFavorited() {
		return favorited;
	}
	public void setFavorited(int favorited) {
		this.favorited = favorited;
	}
	public int getFans_num() {
		return fans_num;
	}
	public void setFans_num(int fans_num) {
		this.fans_num = fans_num;
	}
	public int getChat_num() {
		return chat_num;
	}
	public void setChat_num(int chat_num) {
		this.chat_num = chat_num;
	}
	public int getLevel() {
		return level;
	}
	public void setLevel(int level) {
		this.level = level;
	}
	public int getGold() {
		return gold;
	}
	public void setGold(int gold) {
		this.gold = gold;
	}
	public int getExp() {
		return exp;
	}
	public void setExp(int exp) {
		this.exp = exp;
	}
	public int getViste_num() {
		return viste_num;
	}
	public void setViste_num(int viste_num) {
		this.viste_num = viste_num;
	}
	@Override
	public String toString() {
		return "UserCaiFuItem [be_like=" + be_like + ", favorited=" + favorited
				+ ", fans_num=" + fans_num + ", chat_num=" + chat_num
				+ ", level=" + level + ", gold=" + gold + ", exp=" + exp
				+ ", viste_num=" + viste_num + "]";
	}
	
}
