/*
 * Holds one avatar or image entry with its link, album id and favorite time, plus the flower, egg
 * and favorite tallies and whether the current user has already given each. The add methods set a
 * flag and move the matching count together, so local state can change without a refetch.
 */
package com.landedor.model;

public class Avatar extends BaseModel {
	protected long id;//评论或头像id
	protected String url;//评论或头像链接
	protected int favorite_count;//收藏量

	protected int flower_count;//鲜花数
	protected int egg_count;//砸蛋数


	protected boolean is_flower;//是否被当前登录用户赠送过鲜花
	protected boolean is_favorite;//是否被当前登录用户收藏
	protected boolean is_egg;//是否被当前登录用户砸过
	protected long parent_id;//图片专辑id
	private long fav_time;//收藏的时间
	
	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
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
	 * Sets the flag and raises the count by one on every call without checking the flag, so two
	 * calls count two flowers.
	 */
	public void addFlower(){
		this.is_flower = true;
		this.flower_count++;
	}
	
	public void addEgg(){
		this.is_egg = true;
		this.egg_count++;
	}
	
	/**
	 * Sets the flag to the opposite of isCancel and moves the count to match: false turns the flag
	 * on and takes the count from 3 to 4, and true turns it off and takes 4 to 3.
	 */
	public void addFavorite(boolean isCancel){
		this.is_favorite = !isCancel;
		if(isCancel){
			this.favorite_count--;
		}else{
			this.favorite_count++;
		}
	}
	public long getParent_id() {
		return parent_id;
	}
	public void setParent_id(long parent_id) {
		this.parent_id = parent_id;
	}
	
	public void setFav_time(long fav_time) {
		this.fav_time = fav_time;
	}
	public long getFav_time() {
		return fav_time;
	}
	
}
