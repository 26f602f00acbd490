/*
 * Describes one picture attached to a message: its src, bigSrc and originalSrc links, size,
 * status, type, united_id and src_md5 value. fastjson builds it through the annotated constructor,
 * mapping the camel-case keys originalSrc and bigSrc and the snake-case keys onto fields prefixed
 * pic_. LiuyanDetailItem holds a list of these under its 'pic' key. The remaining members are
 * plain accessors.
 */
package com.landedor.kj.model;

import com.alibaba.fastjson.annotation.JSONCreator;
import com.alibaba.fastjson.annotation.JSONField;

public class ChatSingleItemTextPic {
	/**初始图片链接*/
	private String pic_originalSrc;
	/**
	 * Width and height are primitive ints, so they are 0 when the payload omits them.
	 */
	private int pic_height;
	private String pic_status;
	/**
	 * Filled from 'united_id' and held as a long.
	 */
	private long pic_united_id;
	private int pic_width;
	private String pic_src;
	/**大图链接*/
	private String pic_bigsrc;
	private String pic_type;
	private String pic_src_md5;
	
	
	/**
	 * The parameter order differs from the field order, but fastjson matches by JSONField name, so
	 * the order only matters to direct Java callers.
	 */
	@JSONCreator
	public ChatSingleItemTextPic(@JSONField(name = "originalSrc")String pic_originalSrc,
			@JSONField(name = "height")int pic_height,
			@JSONField(name = "status")String pic_status,
			@JSONField(name = "united_id")long pic_united_id,
			@JSONField(name = "width")int pic_width,
			@JSONField(name = "src")String pic_src,
			@JSONField(name = "bigSrc")String pic_bigsrc,
			@JSONField(name = "type")String pic_type,
			@JSONField(name = "src_md5")String pic_src_md5){
		this.pic_originalSrc = pic_originalSrc;
		this.pic_height = pic_height;
		this.pic_status = pic_status;
		this.pic_united_id = pic_united_id;
		this.pic_width = pic_width;
		this.pic_src = pic_src;
		this.pic_bigsrc = pic_bigsrc;
		this.pic_type = pic_type;
		this.pic_src_md5 = pic_src_md5;
	}
	
	
	
	
	public String getPic_src_md5() {
		return pic_src_md5;
	}
	public void setPic_src_md5(String pic_src_md5) {
		this.pic_src_md5 = pic_src_md5;
	}
	public String getPic_originalSrc() {
		return pic_originalSrc;
	}
	public void setPic_originalSrc(String pic_originalSrc) {
		this.pic_originalSrc = pic_originalSrc;
	}
	public String getPic_status() {
		return pic_status;
	}
	public void setPic_status(String pic_status) {
		this.pic_status = pic_status;
	}
	public String getPic_src() {
		return pic_src;
	}
	public void setPic_src(String pic_src) {
		this.pic_src = pic_src;
	}
	public String getPic_bigsrc() {
		return pic_bigsrc;
	}
	public void setPic_bigsrc(String pic_bigsrc) {
		this.pic_bigsrc = pic_bigsrc;
	}
	public String getPic_type() {
		return pic_type;
	}
	public void setPic_type(String pic_type) {
		this.pic_type = pic_type;
	}
	public int getPic_height() {
		return pic_height;
	}
	public void setPic_height(int pic_height) {
		this.pic_height = pic_height;
	}
	public long getPic_united_id() {
		return pic_united_id;
	}
	public void setPic_united_id(long pic_united_id) {
		this.pic_united_id = pic_united_id;
	}
	public int getPic_width() {
		return pic_width;
	}
	public void setPic_width(int pic_width) {
		this.pic_width = pic_width;
	}

	
	/**
	 * Lists all nine fields in constructor order.
	 */
	@Override
	public String toString() {
		return "ChatSingleItemTextPic [pic_originalSrc=" + pic_originalSrc + ", pic_height=" + pic_height + ", pic_status=" + pic_status + ", pic_united_id=" + pic_united_id + ", pic_width=" + pic_width + ", pic_src=" + pic_src + ", pic_bigsrc=" + pic_bigsrc + ", pic_type=" + pic_type + ", pic_src_md5=" + pic_src_md5 + "]";
	}
}
