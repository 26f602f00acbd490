/*
 * Catalogues the server interfaces the app calls. Each constant fixes a host, an abaca_action
 * name, an abaca_module name, fixed query parameters and a post flag. FInterfaceManager hands a
 * constant to FURLAdapter, which calls toUrlString and then appends device and caller parameters.
 * The argument shape picks the constructor: host, action and module select the module form; host
 * plus boolean selects the upload form; a bare host with parameters leaves action and module
 * empty. ROOM_SESSION_PUBLISH_MOOD2 repeats ROOM_SESSION_PUBLISH_MOOD, and
 * ROOM_SESSION_DIALOGUE_INFO differs from LIUYAN_DETAIL only by its fixed type=mood.
 */
package gexing.ui.framework.interfacedata;

import com.landedor.config.Urls;

import gexing.ui.framework.download.FParameter;
import gexing.ui.framework.download.FParameters;

/**
 * Constants that carry only a host, such as GEXING_APP_LOGIN and PULL_NEWS_COUNT, take all their
 * routing from fixed parameters rather than from action and module.
 */
public enum FInterfaceEnumerate
{
	//app 登录验证
	GEXING_APP_LOGIN(Urls.SSO_GEXING_COM,new FParameter[] {new FParameter("action", "login"),new FParameter(
			"application", "android"),new FParameter("dataType", "json") }),
			
	//画廊相关
	/* 2 */ROOM_SESSION_LIST(Urls.Z_MOBILE_GEXING_COM ,"api_mood_dialogue_list", DomainNameDefaultConfig.DEFAULT_ROOM_ABACA_MODULE),// 心情画廊
	/* 2 */ROOM_SESSION_DIALOGUE_INFO(Urls.Z_MOBILE_GEXING_COM, "api_dialogue_info",DomainNameDefaultConfig.DEFAULT_ROOM_ABACA_MODULE,
			new FParameter("type", "mood")),// 心情画廊
	/* 3 */ROOM_SESSION_DONT_TRACK(Urls.Z_MOBILE_GEXING_COM ,"api_dont_track", DomainNameDefaultConfig.DEFAULT_ROOM_ABACA_MODULE),// 画廊聊天状态
	/* 4 */ROOM_SESSION_REPORT_MOOD(Urls.Z_MOBILE_GEXING_COM ,"api_report_mood",DomainNameDefaultConfig.DEFAULT_ROOM_ABACA_MODULE),// 举报画廊信息;
	/* 5 */ROOM_SESSION_REPOST_MOOD(Urls.Z_MOBILE_GEXING_COM ,"api_repost_mood", DomainNameDefaultConfig.DEFAULT_ROOM_ABACA_MODULE),// 转储消息;
	/* 9 */ROOM_SESSION_PUBLISH_MOOD(Urls.Z_MOBILE_GEXING_COM ,"api_publish_mood", DomainNameDefaultConfig.DEFAULT_ROOM_ABACA_MODULE),// 心情画廊发布信息,
	/* 9 */ROOM_SESSION_PUBLISH_MOOD2(Urls.Z_MOBILE_GEXING_COM ,"api_publish_mood", DomainNameDefaultConfig.DEFAULT_ROOM_ABACA_MODULE),// 心情画廊发布信息,

	/* 新消息中心相关 */
	/* 6 */MESSAGE_CENTER_NEW_MESSAGE(Urls.Z_MOBILE_GEXING_COM,"new_message", DomainNameDefaultConfig.MESSAGE_MODULE),// 消息中心
	/* 6 */MESSAGE_CENTER_COMMENT_LIST(Urls.Z_MOBILE_GEXING_COM,"comment_list", DomainNameDefaultConfig.MESSAGE_MODULE),// 消息中心
	/* 6 */MESSAGE_CENTER_LEAVEWORD_DIALOGUE_LIST(Urls.Z_MOBILE_GEXING_COM,"api_leaveword_dialogue_list", DomainNameDefaultConfig.DEFAULT_ROOM_ABACA_MODULE),// 消息中心
	/* 6 */MESSAGE_CENTER_LIST(Urls.Z_MOBILE_GEXING_COM,"api_user_message_list", DomainNameDefaultConfig.MESSAGE_MODULE),// 消息中心
	/* 6 */MESSAGE_CENTER_NOTICE_LIST(Urls.Z_MOBILE_GEXING_COM,"notice_list", DomainNameDefaultConfig.MESSAGE_MODULE),// 消息中心

	/* 任务中心 相关 */
	/* 7 */TASK_MISSION_LIST(Urls.Z_MOBILE_GEXING_COM,"api_mission_list", DomainNameDefaultConfig.MISSION_MODULE),// 任务列表

	/* 相册相关 */
	/* 8 */ALBUM_LIST(Urls.Z_MOBILE_GEXING_COM,"api_list", DomainNameDefaultConfig.ALBUM_ABACA_MODULE),// 获取相册列表
	/* 8 */ALBUM_ALBUMPIC(Urls.Z_MOBILE_GEXING_COM,"api_albumpic", DomainNameDefaultConfig.ALBUM_ABACA_MODULE),// 获取相册和相片信息
	/*  */ALBUM_DELPHOTO(Urls.Z_MOBILE_GEXING_COM,"api_delphoto", DomainNameDefaultConfig.ALBUM_ABACA_MODULE),// 删除相片
	/*  */ALBUM_EDITALBUM(Urls.Z_MOBILE_GEXING_COM,"api_editalbum", DomainNameDefaultConfig.ALBUM_ABACA_MODULE),// 编辑相册信息
	/*  */ALBUM_SAVEALBUM(Urls.Z_MOBILE_GEXING_COM,"api_savealbum", DomainNameDefaultConfig.ALBUM_ABACA_MODULE),// 保存相册信息
	/*  */ALBUM_DELALBUM(Urls.Z_MOBILE_GEXING_COM,"api_delalbum", DomainNameDefaultConfig.ALBUM_ABACA_MODULE, true,new FParameter[] {}),// 删除相册
	/*  */PHOTS_ADD(Urls.Z_MOBILE_GEXING_COM,"api_savephoto", DomainNameDefaultConfig.ALBUM_ABACA_MODULE),// 保存相片信息

	/* 群组相关 */
	/*  */FRIEND_GET_GROUNP(Urls.Z_MOBILE_GEXING_COM,"api_get_group", DomainNameDefaultConfig.FRIEND_MODULE),// 获取群组
	/*  */FRIEND_GET_MEMBERS(Urls.Z_MOBILE_GEXING_COM,"api_get_members", DomainNameDefaultConfig.FRIEND_MODULE),// 获取群组成员


	/* 我的贴子相关 */
	/*  */MYPOST_LIST(Urls.Z_MOBILE_GEXING_COM,"api_user_post", DomainNameDefaultConfig.MYPOST_MODULE),// 我的贴子

	/* 收藏夹相关 */
	/*  */STORE_LIST(Urls.Z_MOBILE_GEXING_COM, "api_my_favor", DomainNameDefaultConfig.FAVOR_MODULE),// 收藏品列表
	
	/* 用户个人信息 */
	USER_DETAIL(Urls.Z_MOBILE_GEXING_COM, "user_list", DomainNameDefaultConfig.USER_MODULE), // 通过userid获取用户信息
	USER_UPDATE(Urls.Z_MOBILE_GEXING_COM, "api_updateuser", DomainNameDefaultConfig.USER_MODULE), // 更新用户信息
	/**
	 * Although it sits among the user entries, this one goes through the album module, so its
	 * route is album plus api_user_photo_list.
	 */
	USER_PHOTOS(Urls.Z_MOBILE_GEXING_COM, "api_user_photo_list", DomainNameDefaultConfig.ALBUM_ABACA_MODULE), //获取用户相册里面的图片
	
	/* 留言卡片相关 */
	/* 9 */LIUYAN_SEND(Urls.Z_MOBILE_GEXING_COM, "api_publish_leaveword", DomainNameDefaultConfig.DEFAULT_ROOM_ABACA_MODULE), // 开始一个留言会话
	/* 9 */MSG_SEND(Urls.T_MOBILE_GEXING_COM, "api_publish_chat", DomainNameDefaultConfig.CHAT_ABACA_MODULE), // 发送聊天消息
	/* 9 */LIUYAN_DETAIL(Urls.Z_MOBILE_GEXING_COM, "api_dialogue_info", DomainNameDefaultConfig.DEFAULT_ROOM_ABACA_MODULE), // 获取消息聊天详细列表
	/**
	 * Chat entries like this use the /t/ host with the chat module, while the neighbouring
	 * leaveword entries stay on the /z/ host with the mood module.
	 */
	MSG_DETAIL(Urls.T_MOBILE_GEXING_COM, "api_chat_user_detail", DomainNameDefaultConfig.CHAT_ABACA_MODULE), // 获取聊天详细
	/* 9 */LIUYAN_DEL_ALL(Urls.Z_MOBILE_GEXING_COM, "api_delete_leaveword_dialogue", DomainNameDefaultConfig.DEFAULT_ROOM_ABACA_MODULE), // 删除留言卡片对话
	NEWS_DEL_ALL(Urls.T_MOBILE_GEXING_COM, "api_clear_chat_feed", DomainNameDefaultConfig.CHAT_ABACA_MODULE), // 清空最近联系人
	/* 9 */LIUYAN_DEL_ITEM(Urls.Z_MOBILE_GEXING_COM, "api_delete_leaveword", DomainNameDefaultConfig.DEFAULT_ROOM_ABACA_MODULE), // 删除留言消息
	CHAT_DEL_ITEM(Urls.T_MOBILE_GEXING_COM, "api_delete_chat", DomainNameDefaultConfig.CHAT_ABACA_MODULE), // 删除聊天消息
	/* 9 */ZXH_PHOTOS(Urls.UPLOAD_ZXH_GEXING_COM,true, new FParameter[] { new FParameter("action", "uploadFile"),
			new FParameter("type", "mood") }),// 上传照片
	/* 9 */UPLOAD_PHOTOS(Urls.UPLOAD_GEXING_COM,true, new FParameter[] { new FParameter("action", "upload"), new FParameter("type", "album") }),// 上传照片
	/* 9 */PHOTO_SETTING(Urls.Z_MOBILE_GEXING_COM, "api_editalbum", DomainNameDefaultConfig.ALBUM_ABACA_MODULE), // 照片设置
	XINQING_DEL_ITEM(Urls.Z_MOBILE_GEXING_COM, "api_delete_mood", DomainNameDefaultConfig.DEFAULT_ROOM_ABACA_MODULE), // 删除心情
	/**
	 * Follow changes route through the user module, not the friend module.
	 */
	GUANZHU_UPDATE(Urls.Z_MOBILE_GEXING_COM, "api_follow", DomainNameDefaultConfig.USER_MODULE), // 修改关注

    //上传头像
    UPLOAD_AVATAR(Urls.UPLOAD_GEXING_COM,true, new FParameter[] {new FParameter("action", "upload"),
            new FParameter("type", "avatar") }),// 上传个人头像

    /* 拉取最新消息个数 */
    PULL_NEWS_COUNT(Urls.PULL_NEWS_COM, new FParameter[] { new FParameter("from", "mobile") }),// 数字消息个数

    /* push 通知 相关 */
    BIND_DEVICE(Urls.Z_MOBILE_GEXING_COM,"api_bind_device", DomainNameDefaultConfig.USER_MODULE),
    /**
     * Push-related calls all go to the user module; any device or state they act on must arrive as
     * caller parameters.
     */
    UNBIND_DEVICE(Urls.Z_MOBILE_GEXING_COM,"api_unbind_device", DomainNameDefaultConfig.USER_MODULE),
    NOTIFICATION_RECEIVE_CONFIRM(Urls.Z_MOBILE_GEXING_COM,"api_receive_push", DomainNameDefaultConfig.USER_MODULE),
    NOTIFICATION_SWITCH(Urls.Z_MOBILE_GEXING_COM,"api_change_allow_push", DomainNameDefaultConfig.USER_MODULE),
    /**
     * The module here is the literal position, not a DomainNameDefaultConfig constant.
     */
    SEND_GPS_MSG(Urls.Z_MOBILE_GEXING_COM,"api_save_position", "position"),

    //获取今日的每日任务列表
    TASK_OF_TODAY(Urls.Z_MOBILE_GEXING_COM,"api_get_daily", DomainNameDefaultConfig.MISSION_MODULE),
    //更改单个任务的状态为完成or跳过
    SET_TASK_STATUS(Urls.Z_MOBILE_GEXING_COM,"api_set_status", DomainNameDefaultConfig.MISSION_MODULE),
    //五个任务均完成后领取奖励
    GET_TODAY_REWARD(Urls.Z_MOBILE_GEXING_COM,"api_set_daily_over", DomainNameDefaultConfig.MISSION_MODULE);


    /**
     * Sets only host and action. The other fields keep their declared defaults, which Java assigns
     * before this body runs.
     */
    FInterfaceEnumerate(String domain, String action) {
        domainName = domain;
        abaca_action = action;
    }

    /**
     * This is the main form for module-routed calls. Even with zero varargs it builds an
     * FParameters, so these constants always have a parameter object.
     */
    FInterfaceEnumerate(String domain, String action, String module, FParameter... parameter) {
        domainName = domain;
        abaca_action = action;
        abaca_module = module;
        parameters = new FParameters(parameter);
    }

    FInterfaceEnumerate(String domain, String action, FParameter... parameter) {
        domainName = domain;
        abaca_action = action;
        parameters = new FParameters(parameter);
    }

    /**
     * Used by GEXING_APP_LOGIN and PULL_NEWS_COUNT; action and module stay empty strings.
     */
    FInterfaceEnumerate(String domain, FParameter... parameter) {
        domainName = domain;
        parameters = new FParameters(parameter);
    }

    /**
     * Upload form used by ZXH_PHOTOS, UPLOAD_PHOTOS and UPLOAD_AVATAR. It sets isPost and the
     * fixed parameters and leaves action and module empty.
     */
    FInterfaceEnumerate(String domain, boolean Post, FParameter... parameter) {
        domainName = domain;
        this.isPost = Post;
        parameters = new FParameters(parameter);
    }

    /**
     * Only ALBUM_DELALBUM uses this form, passing true and an empty parameter array.
     */
    FInterfaceEnumerate(String domain, String action, String module, boolean Post, FParameter... parameter) {
        domainName = domain;
        abaca_action = action;
        abaca_module = module;
        this.isPost = Post;
        parameters = new FParameters(parameter);
    }

    /**
     * 域名、模块和动作
     */
    public String domainName = "";
    /**
     * The empty-string defaults matter: constructors that skip action or module leave these as ""
     * rather than null, and toUrlString concatenates them directly.
     */
    public String abaca_module = "";
    public String abaca_action = "";

    /**
     * 参数
     */
    public FParameters parameters = null;
    /**
     * True only for the upload constants and ALBUM_DELALBUM.
     */
    public boolean isPost = false;

    /**
     * Builds the host, then ?, the action fragment, the module fragment and the fixed parameters.
     * For example, ROOM_SESSION_LIST gives the /z/ mobile host, ?, the api_mood_dialogue_list
     * fragment, &, the mood fragment, and nothing more, because it passes no fixed parameters.
     */
    public String toUrlString() {
        String strUrl = domainName + "?";
        String actionParameter = new FParameter("abaca_action", abaca_action).getParameterNoBreak();
        strUrl += actionParameter;
        // The ampersand is added only when the action fragment is non-empty. Separators for the
        // module fragment and the fixed parameters come from FParameter and FParameters
        // themselves.
        strUrl += (actionParameter.equals("") ? "" : "&");
        strUrl += new FParameter("abaca_module", abaca_module).getParameterNoBreak();
        strUrl += parameters.getParameters();
        return strUrl;
    }

}
