/*
 * Builds request URLs for the server endpoints by joining a base address, a script path and query
 * parameters. Most builders then pass the result through addCookie, which appends a device
 * descriptor and, for a signed-in user, that user's verify token. The getPostUrlFor* methods and
 * registe return bare addresses. The RequestParams overload of addCookie puts the same two fields
 * into a parameter set instead of a query string. Device fields and the current user are read from
 * static fields on MainService, so those must be set before any URL is built.
 */
package com.landedor.utils;

import com.landedor.config.Urls;
import com.landedor.logic.MainService;
import com.loopj.android.http.RequestParams;

import java.net.URLEncoder;

/**
 * 接口地址构造
 * 
 */
public class UrlUtils {
	public static final String BASEURL = "http://shouji.app.example/";
	public static final String UPLOAD_BASEURL = "http://pic.upload.app.example/";
	public static final String GEXING_BASEURL = "http://www.app.example/";
	public static final String LOGIN_BASEURL = "http://sso.app.example/";
	public static final String ANDROID_PAGE = "index.php";
	public static final String ANDROID_PAGE_COMMENT = "comment.php";
	public static final String ANDROID_PAGE_PUBLISH = "publish_new.php";
	public static final String ANDROID_PAGE_MUSIC = "music.php";
	public static final String ANDROID_PAGE_HUDONG = "hudong.php";
	public static final String ANDROID_UPLOAD_PAGE = "upload.php";
	public static final String ANDROID_PAGE_NOTICE = "notice.php";
	public static final String ANDROID_PAGE_EXCEPTION = "exception.php";
	public static final String ANDROID_PAGE_TUCAO = "tucao.php";
	public static final String GEXING_PAGE = "api/index.php";
	/**
	 * These are the values sent as the size parameter: 600 in list and getTimeLine, and 225 only
	 * for small screens in getTimeLine.
	 */
	public static final int IMAGE_SIZE_MID = 600;
	public static final int IMAGE_SIZE_SMALL = 225;

	public static String changeMode(String type) {
		String url = Urls.BASEURL + "changemode.php?type=" + type;
		return addCookie(url);
	}

	public static String getSingleTouxiangList(int page) {
		String url = Urls.BASEURL + "v1.3/singletouxiang.s.php?p=" + page;
		return addCookie(url);
	}

	public static String getSingleTouxiangFav(int page) {
		String url = Urls.BASEURL + "v1.3/singletouxiang.fav.php?p=" + page;
		return addCookie(url);
	}

	public static String getMainZhuanti() {
		// The trailing ? leaves an empty query, so the & that addCookie always puts first still
		// forms a valid query string.
		String url = Urls.BASEURL + "v1.2/zhuanti.tuijian.php?";
		return addCookie(url);
	}

	public static String getZhantiList(String type, int page) {
		String url = Urls.BASEURL + "v1.2/zhuanti.list.php?type=" + type + "&p="
				+ page;
		return addCookie(url);
	}

	public static String getZhuantiDetail(String type, long id) {
		// The type becomes part of the script name, so type "riji" with id 5 requests
		// v1.2/zhuanti.riji.php?id=5.
		String url = Urls.BASEURL + "v1.2/zhuanti." + type + ".php?id=" + id;
		return addCookie(url);
	}

	/**
	 * The label is URL-encoded because it may hold arbitrary text, while method and type are
	 * inserted as they are.
	 */
	public static String list(String method, String label, int page, String type) {
		String url = Urls.BASEURL + "v1.1/list." + type + ".php?"
				+ "label="
				+ URLEncoder.encode(label)
				+ "&page=" + page + "&method=" + method;
		// Size is added for "shaitu" with any method, and for "bizhi" or "zipai" only when method
		// is "myfav". So bizhi with "new" gets no size, while bizhi with "myfav" gets &size=600.
		if (("shaitu".equals(type) || "bizhi".equals(type) || "zipai"
				.equals(type))
				&& (!type.equals("zipai") && !type.equals("bizhi") || method
						.equals("myfav"))) {
			url = url + "&size=" + IMAGE_SIZE_MID;
		}

		return addCookie(url);
	}

	public static String getDetail(long id, String type) {
		DebugUtils.debug("type:" + type);
		// Only the touxiang detail uses the v1.3 path; every other type uses v1.1.
		if (type.equals("touxiang")) {
			return addCookie(Urls.BASEURL + "v1.3/detail." + type + ".php?id=" + id);
		} else {
			return addCookie(Urls.BASEURL + "v1.1/detail." + type + ".php?id=" + id);
		}
	}

	/**
	 * Email and password are URL-encoded so that characters such as @ or & cannot break the query
	 * string.
	 */
	public static String login(String email, String psw) {
		return addCookie(Urls.LOGIN_BASEURL + Urls.ANDROID_PAGE
				+ "?action=login&email=" + URLEncoder.encode(email) + "&password=" + URLEncoder.encode(psw)
				+ "&application=android&dataType=json");
	}

	public static String labelList(String type) {
		return addCookie(Urls.BASEURL + Urls.ANDROID_PAGE + "?action=label_list&type="
				+ type);
	}

	public static String getUserInfo(long uid) {
		return addCookie(Urls.BASEURL + "v1.3/" + Urls.ANDROID_PAGE + "?action=info&id="
				+ uid + "&version=25");
	}

	public static String sendFlower(long id, String type) {
		return addCookie(Urls.BASEURL + Urls.ANDROID_PAGE_HUDONG + "?action=flower&id="
				+ id + "&type=" + type);
	}

	public static String sendTouxiangFlower(long id) {
		return addCookie(Urls.BASEURL + "v1.3/api.php?action=singlelike&id=" + id);
	}

	public static String sendEgg(long id, String type) {
		return addCookie(Urls.BASEURL + Urls.ANDROID_PAGE_HUDONG + "?action=egg&id=" + id
				+ "&type=" + type);
	}

	public static String sendTouxiangEgg(long id) {
		return addCookie(Urls.BASEURL + "v1.3/api.php?action=singleegg&id=" + id);
	}

	/**
	 * When cancel is true, the same collection action carries cancel=cancel; when false, the bare
	 * action is sent.
	 */
	public static String favorite(long id, String type, boolean cancel) {
		String url = Urls.BASEURL + Urls.ANDROID_PAGE_HUDONG + "?action=collection&id="
				+ id + "&type=" + type + (cancel ? "&cancel=cancel" : "");
		return addCookie(url);
	}

	/**
	 * Single avatars use separate actions for adding and removing a favorite instead of a cancel
	 * flag.
	 */
	public static String touxiangFavorite(String id, boolean cancel) {
		if (cancel) {
			return addCookie(Urls.BASEURL
					+ "v1.3/api.php?action=singleremovefavorite&id=" + id);
		} else {
			return addCookie(Urls.BASEURL
					+ "v1.3/api.php?action=singlefavorite&id=" + id);
		}
	}

	public static String getComment(long id, int p, String type) {
		return addCookie(Urls.BASEURL + Urls.ANDROID_PAGE_COMMENT
				+ "?action=comment_list&id=" + id + "&page=" + p + "&type="
				+ type);
	}

	public static String getWriteLabel(String type) {
		return addCookie(Urls.BASEURL + Urls.ANDROID_PAGE_PUBLISH
				+ "?action=recommend_label&type=" + type);
	}

	public static String uploadImage(String type) {
		return addCookie(Urls.UPLOAD_BASEURL + Urls.ANDROID_UPLOAD_PAGE
				+ "?action=upload&type=" + type);
	}

	/**
	 * These POST addresses carry no query string and do not go through addCookie.
	 */
	public static String getPostUrlForPublish() {
		return Urls.BASEURL + Urls.ANDROID_PAGE_PUBLISH;
	}

	public static String getPostUrlForTuchao() {
		return Urls.BASEURL + Urls.ANDROID_PAGE_TUCAO;
	}

	public static String getPostUrlForIndex() {
		return Urls.BASEURL + Urls.ANDROID_PAGE;
	}

	public static String getPostUrlForException() {
		return Urls.BASEURL + Urls.ANDROID_PAGE_EXCEPTION;
	}

	public static String getPostUrlForComment() {
		return Urls.BASEURL + Urls.ANDROID_PAGE_COMMENT;
	}

	// 获取某人关注的人列表
	public static String getFollow(long uid, int page) {
		return addCookie(Urls.BASEURL + Urls.ANDROID_PAGE_HUDONG
				+ "?action=follow_list&id=" + uid + "&page=" + page);
	}

	// 获取某人的粉丝列表
	public static String getFans(long uid, int page) {
		return addCookie(Urls.BASEURL + Urls.ANDROID_PAGE_HUDONG
				+ "?action=fans_list&id=" + uid + "&page=" + page);
	}

	/**
	 * A general form of getFollow and getFans: action "follow_list" or "fans_list" gives the same
	 * URL those methods build.
	 */
	public static String getUsers(String action, long uid, int page) {
		return addCookie(Urls.BASEURL + Urls.ANDROID_PAGE_HUDONG + "?action=" + action
				+ "&id=" + uid + "&page=" + page);
	}

	public static String registe() {
		return Urls.LOGIN_BASEURL + Urls.ANDROID_PAGE;
	}

	// 获取私信列表
	public static String getMessageList(long uid, int page) {
		return addCookie(Urls.BASEURL + Urls.ANDROID_PAGE_COMMENT
				+ "?action=message_list&id=" + uid + "&page=" + page);
	}

	// 检查用户是否存在
	public static String checkUser(String email) {
		return addCookie(Urls.LOGIN_BASEURL + Urls.ANDROID_PAGE + "?action=checkuser&email=" + URLEncoder.encode(email) + "&application=android");
	}
	
	// 检查昵称是否存在
	public static String checkNickName(String nickName) {
		// This check goes to GEXING_BASEURL instead of the main base, and the nickname is
		// URL-encoded.
		return addCookie(Urls.GEXING_BASEURL + Urls.GEXING_PAGE
				+ "?action=checknickname&nickname=" + URLEncoder.encode(nickName)
				+ "&application=android");
	}
	
	// 获取用户某类型作品列表
		public static String getTimeLine(long uid, int page, String type) {
			String url = Urls.BASEURL + "v1.1/user." + type + ".php?id=" + uid + "&p="
					+ page + "&type=" + type;

			if ("shaitu".equals(type)) {
				// The threshold is applied to screenWidth times density, truncated to int. For
				// example, 320 × 0.75 = 240 selects 225, while 320 × 1.5 = 480 selects 600.
				int imageSize= (int)((MainService.screenWidth)*(MainService.density));
				if(imageSize<=240){
					url = url + "&size="+IMAGE_SIZE_SMALL;
				}else{
					url = url + "&size="+IMAGE_SIZE_MID;
				}
			}

			return addCookie(url);
		}

	// 获取通知列表
	public static String getNoticeList(long uid, int page) {
		return addCookie(Urls.BASEURL + Urls.ANDROID_PAGE_NOTICE
				+ "?action=notice_list&page=" + page);
	}

	// 获取收藏列表
	public static String getFavoriteList(int page, String type) {
		return addCookie(Urls.BASEURL + Urls.ANDROID_PAGE
				+ "?action=collection_list&page=" + page + "&type=" + type);
	}

	// 获取新消息数
	public static String getNewMessageCount() {
		return addCookie(Urls.BASEURL + Urls.ANDROID_PAGE_NOTICE
				+ "?action=new_message");
	}

	// 关注或取消关注
	public static String follow(boolean cancel, long id) {
		return addCookie(Urls.BASEURL + Urls.ANDROID_PAGE_HUDONG
				+ "?action=follow&id=" + id + (cancel ? "&cancel=cancel" : ""));
	}

	// 删除评论
	public static String deletComment(long commentId, long pid, String type) {
		return addCookie(Urls.BASEURL + Urls.ANDROID_PAGE_COMMENT
				+ "?action=del_comment&id=" + commentId + "&pid=" + pid
				+ "&type=" + type);
	}

	// 删除自己的作品
	public static String delete(long id, String type) {
		return addCookie(Urls.BASEURL + Urls.ANDROID_PAGE
				+ "?action=delete&id=" + id + "&type=" + type);
	}

	// 删除私信
	public static String deletMessage(long id) {
		return addCookie(Urls.BASEURL + Urls.ANDROID_PAGE_COMMENT
				+ "?action=delete_message&id=" + id);
	}

	// 清空某类型新消息数
	public static String clearMessageCount(String type) {
		return addCookie(Urls.BASEURL + Urls.ANDROID_PAGE_NOTICE
				+ "?action=clear_message_count&type=" + type);
	}

	// 删除通知
	public static String deleteNotice(long id) {
		return addCookie(Urls.BASEURL + Urls.ANDROID_PAGE_NOTICE
				+ "?action=delete_notice&id=" + id);
	}

	// 检查版本更新
	public static String checkVersion() {
		return addCookie(Urls.BASEURL + Urls.ANDROID_PAGE + "?action=checkVersion&online=1");
	}

	// 获取音乐连接
	public static String getMusiceUrl(String id) {
		return addCookie(Urls.BASEURL + Urls.ANDROID_PAGE_MUSIC + "?id=" + id);
	}

	// 添加cookie
	public static String addCookie(String s) {
		// android-DOOV-S21-HD-E50-1280-720
		s += "&phone="
				+ URLEncoder.encode(MainService.manufacturer + "-"
						+ MainService.model);
		// Only manufacturer and model are URL-encoded; release and the two screen sizes are
		// appended raw. With manufacturer "Acme", model "X 1", release "4.4", width 720 and height
		// 1280, the result is &phone=Acme-X+1-4.4-720-1280.
		s += "-" + MainService.release;
		s += "-" + MainService.screenWidth;
		s += "-" + MainService.screenHight;
		// The verify token is added only for a signed-in user with a positive id. A null user, or
		// an id of 0 or less, sends only the phone field.
		if (null != MainService.user && MainService.user.getId() > 0) {
			s += "&cookie=" + MainService.user.getVerify();
		}
		return s;
	}

	/**
	 * Puts the same phone descriptor and token into request parameters as plain values, instead of
	 * appending them as query text.
	 */
	public static void addCookie(RequestParams s) {
		// android-DOOV-S21-HD-E50-1280-720
		s.put("phone", MainService.manufacturer + "-" + MainService.model + "-"
				+ MainService.release + "-" + MainService.screenWidth + "-"
				+ MainService.screenHight);
		if (null != MainService.user && MainService.user.getId() > 0) {
			s.put("cookie", MainService.user.getVerify());
		}
	}

	/**
	 * Starts from an empty string, so the result begins with &phone= and can only follow an
	 * existing query.
	 */
	public static String addCookie() {
		return addCookie("");
	}

	// 第一次安装默认添加的数据
	public static String firstInstall() {
		return addCookie(Urls.BASEURL + Urls.ANDROID_PAGE
				+ "?action=first");
	}

	// 更新版本
	public static String updateVersion() {
		// The version number sent here is fixed in the string.
		return addCookie(Urls.BASEURL + Urls.ANDROID_PAGE
				+ "?action=update&version=2.7");
	}

	// 喜欢专题
	public static String setZhuantiLike(String type, long id, boolean is_like) {
		// The like flag is sent as 1 or 0.
		return addCookie(Urls.BASEURL + "v1.2/zhuanti.like.php?type=" + type + "&id="
				+ id + "&like=" + (is_like ? 1 : 0));
	}

}
