/*
 * Image post that can take over another post's content through copy.
 */
package com.landedor.model;

import java.util.ArrayList;

public class Shaitu extends ImageItem {

	//复制内容，图片列表置为空
	public void copy(Shaitu shaitu){
		// The image count is copied but the list starts empty, so the count and the list size
		// differ until images are added.
		this.user = shaitu.user;
		this.image_count = shaitu.getImage_count();
		this.title = shaitu.getTitle();
		this.time = shaitu.getTime();
		this.flower_count = shaitu.getFlower_count();
		this.favorite_count = shaitu.getFavorite_count();
		this.comment_count = shaitu.getComment_count();
		this.label = shaitu.getLabel();
		this.id = shaitu.getId();
		this.image_array = new ArrayList<String>();
	}

}
