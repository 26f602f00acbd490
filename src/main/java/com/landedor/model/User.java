/*
 * Holds one user's profile as plain fields with getters and setters: identity, nickname, avatar,
 * gender code, birthday, location parts, and many per-category counts. A few accessors compute
 * their result instead of returning a field. getPosition joins the four location parts, and
 * getFormatBirthday inserts dashes into a compact date. getGenderString and getGenderId map the
 * gender code to a label or a radio-button id, and getGenderById maps a radio-button id back to a
 * code. copyForSet produces a reduced copy holding only the editable profile fields.
 */
package com.landedor.model;

import com.landedor.bizhi.ui.R;

import java.io.Serializable;

/**
 * Because the class is Serializable, its non-transient fields are written on serialization; if
 * BaseModel is not itself Serializable, its fields are not written and it needs an accessible
 * no-argument constructor for deserialization.
 */
public class User extends BaseModel implements Serializable {
	
	/**
	 * Only reached through getId and setId here; copyForSet leaves it at 0.
	 */
	private long id;
		
	private String nickname; //姓名
	private String avatar; //头像
	private String verify;//认证
	/**
	 * Codes 1, 0 and 2 each have their own label and radio button; the mapping methods below treat
	 * any other value like 1.
	 */
	private int gender; //性别
	private String declaration; //个人宣言
	/**
	 * getFormatBirthday reads this as a compact date of at least eight characters.
	 */
	private String birthday; //生日
	private String constellation; //星座
	private int follow_count;// 关注数
	private int fans_count;// 粉丝数
	private int bei_collection_count;// 赞数
	private int shaitu_collection_count;
	private int riji_collection_count;
	private int touxiang_collection_count;
	private int qqpifu_collection_count;
	private String label;//标签
	/**
	 * These accessors sit between field declarations; Java fields are visible to every method
	 * regardless of declaration order, so the placement has no effect.
	 */
	public int getQqpifu_collection_count() {
		return qqpifu_collection_count;
	}
	public void setQqpifu_collection_count(int qqpifu_collection_count) {
		this.qqpifu_collection_count = qqpifu_collection_count;
	}
	private int qianming_collection_count;
	private int wangming_collection_count;
	private int notice_count;
	private int zipai_collection_count;
	private int bizhi_collection_count;
	private int single_touxiang_collection_count;
	
	public int getQqpifu_count() {
		return qqpifu_count;
	}
	public void setQqpifu_count(int qqpifu_count) {
		this.qqpifu_count = qqpifu_count;
	}
	private int bizhi_count;
	private int zipai_count;
	private int qqpifu_count;
	private	int	message_count;	//消息数量
	private	int	egg_count;	//鸡蛋数
	/**
	 * The four location parts start as empty strings, so getPosition, which concatenates them,
	 * produces no "null" text while they stay unset.
	 */
	private String country = "";//国
	private String province = "";//省
	private String city = "";//市
	private String area = "";//区
	private int collection_count;// 喜欢数
	private int shaitu_count;// 晒图数
	private int riji_count;// 日记数
	private int touxiang_count;// 头像数
	private int qianming_count;// 签名数
	private int wangming_count;// 网名数
	private int fenzu_count;
	/**
	 * getPosition recomputes and overwrites this on every call, so a value stored by setPosition
	 * lasts only until the getter next runs.
	 */
	private String position = "";
	private boolean is_followed;
	/**
	 * Builds a new User carrying only avatar, nickname, declaration, gender and the four location
	 * parts. id, birthday, label and every count keep their defaults of 0, false or null. String
	 * fields share references with this object.
	 */
	public User copyForSet() {
		User user = new User();
		user.setAvatar(avatar);
		user.setNickname(nickname);
		user.setDeclaration(declaration);
		user.setGender(gender);
		user.setCountry(country);
		user.setProvince(province);
		user.setCity(city);
		user.setArea(area);
		return user;
	}
	public String getLabel() {
		return label;
	}
	public void setLabel(String label) {
		this.label = label;
	}
	public String getPosition(){
		// Joins the parts with single spaces and trims only the ends, so empty middle parts leave
		// doubled spaces: country "A", province "", city "C", area "" gives "A  C " and then "A
		// C".
		this.position=country+" "+province+" "+city+" "+area;
		return  position.trim();
	}
	public void setPosition(String position){
		this.position=position;
	}
	public String getGenderString() {
		// Starts with the male label so unlisted codes fall back to it; 1 gives 男, 0 gives 女, 2
		// gives 保密.
		String result="男";
		switch (gender) {
		case 1:
			result = "男";
			break;

		case 0:
			result = "女";
			break;

		case 2:
			result = "保密";
			break;

		default:
			result = "男";
			break;
		}
		return result;
	}
	
	public int getGender() {
		return gender;
	}
	public void setGender(int gender) {
		this.gender = gender;
	}
	public String getFormatBirthday(){
		String stBir="";
		// Input shorter than eight characters returns an empty string. Otherwise characters 0-3,
		// 4-5 and everything from 6 on become dash-separated parts, so "19900215" yields
		// "1990-02-15" and a longer string keeps its whole tail in the last part.
		if(birthday.length()<8){return stBir;}
		stBir=birthday.substring(0, 4)+"-"+birthday.substring(4, 6)+"-"+birthday.substring(6);
		return stBir;
	}
	public String getBirthday() {
		return birthday;
	}
	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}
	public String getConstellation() {
		return constellation;
	}
	public void setConstellation(String constellation) {
		this.constellation = constellation;
	}
	public String getDeclaration() {
		return declaration;
	}
	public void setDeclaration(String declaration) {
		this.declaration = declaration;
	}
	public boolean isIs_followed() {
		return is_followed;
	}
	public void setIs_followed(boolean is_followed) {
		this.is_followed = is_followed;
	}
	public int getBei_favorite_count() {
		return bei_favorite_count;
	}
	public void setBei_favorite_count(int bei_favorite_count) {
		this.bei_favorite_count = bei_favorite_count;
	}
	private int bei_favorite_count;

	
	
	public int getFans_count() {
		return fans_count;
	}
	public void setFans_count(int fans_count) {
		this.fans_count = fans_count;
	}
	public int getFollow_count() {
		return follow_count;
	}
	public void setFollow_count(int follow_count) {
		this.follow_count = follow_count;
	}
	public int getBei_collection_count() {
		// Negative stored values are reported as 0, while the setter stores them unchanged.
		return bei_collection_count < 0 ? 0 : bei_collection_count;
	}
	public void setBei_collection_count(int bei_collection_count) {
		this.bei_collection_count = bei_collection_count;
	}
	public int getShaitu_count() {
		return shaitu_count;
	}
	public void setShaitu_count(int shaitu_count) {
		this.shaitu_count = shaitu_count;
	}
	public int getRiji_count() {
		return riji_count;
	}
	public void setRiji_count(int riji_count) {
		this.riji_count = riji_count;
	}
	public int getTouxiang_count() {
		return touxiang_count;
	}
	public void setTouxiang_count(int touxiang_count) {
		this.touxiang_count = touxiang_count;
	}
	public int getQianming_count() {
		return qianming_count;
	}
	public void setQianming_count(int qianming_count) {
		this.qianming_count = qianming_count;
	}
	public int getWangming_count() {
		return wangming_count;
	}
	public void setWangming_count(int wangming_count) {
		this.wangming_count = wangming_count;
	}
	public int getFenzu_count() {
		return fenzu_count;
	}
	public void setFenzu_count(int fenzu_count) {
		this.fenzu_count = fenzu_count;
	}
	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	public String getNickname() {
		return nickname;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public String getAvatar() {
		return avatar;
	}
	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}
	public void setVerify(String verify) {
		this.verify = verify;
	}
	public String getVerify() {
		return verify;
	}
	public void setMessage_count(int message_count) {
		this.message_count = message_count;
	}
	public int getMessage_count() {
		return message_count;
	}
	public void setEgg_count(int egg_count) {
		this.egg_count = egg_count;
	}
	public int getEgg_count() {
		return egg_count;
	}
	public int getGenderId(){
		// Picks the radio button to check: 0 gives the woman button, 2 the secret button, and 1 or
		// any other value the man button.
		int genderCheckId=R.id.infoset_rb_man;
		switch (gender) {
		case 1:
			genderCheckId=R.id.infoset_rb_man;
			break;

		case 0:
			genderCheckId=R.id.infoset_rb_weman;
			break;

		case 2:
			genderCheckId=R.id.infoset_rb_secret;
			break;

		default:
			genderCheckId=R.id.infoset_rb_man;
			break;
		}
		return genderCheckId;
		
	}
	/**
	 * Inverse of getGenderId. It reads only its argument and returns a code; the local gender
	 * shadows the field, which stays untouched. Unknown ids and the man button both give 1. Java
	 * needs the R.id values used as case labels to be compile-time constants.
	 */
	public int getGenderById(int id){
		int gender=1;
		switch (id) {
		case R.id.infoset_rb_weman:
			gender=0;
			break;

		case R.id.infoset_rb_secret:
			gender=2;
			break;

		default:
			gender=1;
			break;
		}
		return gender;
	}
	public String getCountry() {
		return country;
	}
	public void setCountry(String country) {
		this.country = country;
	}
	public String getProvince() {
		return province;
	}
	public void setProvince(String province) {
		this.province = province;
	}
	public String getCity() {
		return city;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public String getArea() {
		return area;
	}
	public void setArea(String area) {
		this.area = area;
	}
	public int getCollection_count() {
		return collection_count;
	}
	public void setCollection_count(int collection_count) {
		this.collection_count = collection_count;
	}
	public int getShaitu_collection_count() {
		return shaitu_collection_count;
	}
	public void setShaitu_collection_count(int shaitu_collection_count) {
		this.shaitu_collection_count = shaitu_collection_count;
	}
	public int getRiji_collection_count() {
		return riji_collection_count;
	}
	public void setRiji_collection_count(int riji_collection_count) {
		this.riji_collection_count = riji_collection_count;
	}
	public int getTouxiang_collection_count() {
		return touxiang_collection_count;
	}
	public void setTouxiang_collection_count(int touxiang_collection_count) {
		this.touxiang_collection_count = touxiang_collection_count;
	}
	public int getQianming_collection_count() {
		return qianming_collection_count;
	}
	public void setQianming_collection_count(int qianming_collection_count) {
		this.qianming_collection_count = qianming_collection_count;
	}
	public void setWangming_collection_count(int wangming_collection_count) {
		this.wangming_collection_count = wangming_collection_count;
	}
	public int getWangming_collection_count() {
		return wangming_collection_count;
	}
	public void setNotice_count(int notice_count) {
		this.notice_count = notice_count;
	}
	public int getNotice_count() {
		return notice_count;
	}
	public void setZipai_count(int zipai_count) {
		this.zipai_count = zipai_count;
	}
	public int getZipai_count() {
		return zipai_count;
	}
	public void setBizhi_count(int bizhi_count) {
		this.bizhi_count = bizhi_count;
	}
	public int getBizhi_count() {
		return bizhi_count;
	}
	public void setZipai_collection_count(int zipai_collection_count) {
		this.zipai_collection_count = zipai_collection_count;
	}
	public int getZipai_collection_count() {
		return zipai_collection_count;
	}
	public void setBizhi_collection_count(int bizhi_collection_count) {
		this.bizhi_collection_count = bizhi_collection_count;
	}
	public int getBizhi_collection_count() {
		return bizhi_collection_count;
	}
	public void setSingle_touxiang_collection_count(
			int single_touxiang_collection_count) {
		this.single_touxiang_collection_count = single_touxiang_collection_count;
	}
	public int getSingle_touxiang_collection_count() {
		return single_touxiang_collection_count;
	}
	
	
	
}
