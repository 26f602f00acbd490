/*
 * Titled item with body text, an is_all flag, a separate allText field and optional music.
 */
package com.landedor.model;

public class Riji extends TitleItem {
	private String text;
	private boolean is_all;
	private String allText;
	private Music music;

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setMusic(Music music) {
		this.music = music;
	}

	public Music getMusic() {
		return music;
	}

	public boolean hasMusic(){
		return music != null;
	}

	public void setIs_all(boolean is_all) {
		this.is_all = is_all;
	}

	public boolean isIs_all() {
		return is_all;
	}

	public void setAllText(String allText) {
		this.allText = allText;
	}

	public String getAllText() {
		return allText;
	}
	
	//复制内容
	public void copy(Riji riji){
		// Copies author, title, time, flower, favorite and comment counts, label, id and text; egg
		// count, the current-user flags, is_all, allText and music keep this object's values.
		this.user = riji.user;
		this.title = riji.getTitle();
		this.time = riji.getTime();
		this.flower_count = riji.getFlower_count();
		this.favorite_count = riji.getFavorite_count();
		this.comment_count = riji.getComment_count();
		this.label = riji.getLabel();
		this.id = riji.getId();
		this.text = riji.getText();
	}

}
