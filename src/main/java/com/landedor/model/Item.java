/*
 * Base record for posted content: id, timestamp in seconds, comma-separated labels, author, the
 * flower, egg, favorite and comment tallies, and the current user's flags. Helpers derive display
 * text from the timestamp, labels and author. The add and delete methods change flags and counts
 * in place. Equality is by id alone.
 */
package com.landedor.model;

import com.landedor.utils.TimeUtils;

import java.sql.Date;

public class Item extends BaseModel {
	protected long id;//评论或标识id
	protected long time;//发表时间戳
	protected String label;//标签
	protected User user;//用户信息
	protected int flower_count;//鲜花数
	protected int favorite_count;//收藏量
	protected int egg_count;//砸蛋数
	protected int comment_count;//评论数
	protected boolean is_flower;//是否被当前登录用户赠送过鲜花
	protected boolean is_favorite;//是否被当前登录用户收藏
	protected boolean is_egg;//是否被当前登录用户砸过
	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	public long getTime() {
		return time;
	}
	public void setTime(long time) {
		this.time = time;
	}
	
	/**
	 * The stored time is in seconds, so it is multiplied by 1000 to get the milliseconds that
	 * java.sql.Date expects; 1000 becomes 1000000 ms.
	 */
	public String getFormatTime() {
		Date date = new Date(time*1000);
		return TimeUtils.getShowTimeString(date);
	}
	
	/**
	 * Turns each comma into four spaces for display, so "a,b" shows as "a    b".
	 */
	public String getLabelString() {
		return label.replace(",", "    ");
	}

	public String[] getLabels() {
		return label.split(",");
	}

	/**
	 * These three fall back to an empty string or 0 when no user is set.
	 */
	public String getNickname(){
		return user != null ? user.getNickname() : "";
	}
	
	public String getAvatar(){
		return user != null ? user.getAvatar() : "";
	}
	
	public long getUserID(){
		return user != null ? user.getId() : 0;
	}
	
	public void addFlower(){
		this.is_flower = true;
		this.flower_count++;
	}
	
	public void addEgg(){
		this.is_egg = true;
		this.egg_count++;
	}
	
	/**
	 * Flips the flag and moves the count with it, as the boolean overload below does.
	 */
	public void addFavorite(){
		this.is_favorite = !this.is_favorite;
		this.favorite_count += this.is_favorite ? 1 : -1;
	}
	
	public void addFavorite(boolean isCancel){
		this.is_favorite = !isCancel;
		if(isCancel){
			this.favorite_count--;
		}else{
			this.favorite_count++;
		}
	}
	
	/**
	 * Returns the count after the increment, so a caller can show it directly.
	 */
	public int addComment_count(){
		comment_count = comment_count + 1;
		return comment_count;
	}
	
	public void deleteComment_count(){
		comment_count = comment_count - 1;
	}
	public String getLabel() {
		return label;
	}
	public void setLabel(String label) {
		this.label = label;
	}
	public User getUser() {
		return user;
	}
	public void setUser(User user) {
		this.user = user;
	}
	public int getComment_count() {
		return comment_count;
	}
	public void setComment_count(int comment_count) {
		this.comment_count = comment_count;
	}
	public int getFavorite_count() {
		return favorite_count;
	}
	public void setFavorite_count(int favorite_count) {
		this.favorite_count = favorite_count;
	}
	public int getFlower_count() {
		return flower_count;
	}
	public void setFlower_count(int flower_count) {
		this.flower_count = flower_count;
	}
	public int getEgg_count() {
		return egg_count;
	}
	public void setEgg_count(int egg_count) {
		this.egg_count = egg_count;
	}
	public boolean isIs_flower() {
		return is_flower;
	}
	public void setIs_flower(boolean is_flower) {
		this.is_flower = is_flower;
	}
	public boolean isIs_favorite() {
		return is_favorite;
	}
	public void setIs_favorite(boolean is_favorite) {
		this.is_favorite = is_favorite;
	}
	public boolean isIs_egg() {
		return is_egg;
	}
	public void setIs_egg(boolean is_egg) {
		this.is_egg = is_egg;
	}
	
	/**
	 * A constant hash puts items that equals treats as the same, by id, into one bucket; every
	 * item in fact lands in that same bucket.
	 */
	@Override
	public int hashCode() {
		return 0;
	}

	@Override
	public boolean equals(Object o) {
		Item i = (Item)o;
		if (i != null && i.getId() == this.id) {
			return true;
		}
		return false;
	}
	
}
