/*
 * Collects the endpoint base URLs and the module names that FInterfaceEnumerate passes as
 * abaca_module, so request routing by module is defined in one place.
 */
package gexing.ui.framework.interfacedata;

public class DomainNameDefaultConfig {
    public static final String SSO_GEXING_COM = "http://sso.demoapp.example/index.php";

    /**
     * Several enum entries share one module. For example, mood serves the gallery, leaveword,
     * publishing and mood-deletion calls.
     */
    public static final String USER_MODULE = "user";// 用户相关
    public static final String CHAT_ABACA_MODULE = "chat";// 对话
    public static final String DEFAULT_ROOM_ABACA_MODULE = "mood";// 画廊
    public static final String MESSAGE_MODULE = "message";// 消息中心
    public static final String MISSION_MODULE = "mission";// 任务
    public static final String ALBUM_ABACA_MODULE = "album";// 相册相关
    public static final String FRIEND_MODULE = "friend";// 群组相关
    public static final String MYPOST_MODULE = "userpost";// 我的贴子
    public static final String FAVOR_MODULE = "myfavor";// 收藏品

    /**
     * These are hosts for interface calls. In FInterfaceEnumerate, the chat entries use the /t/
     * mobile path and most other entries use the /z/ path, both read from Urls rather than from
     * here.
     */
    public static final String Z_GEXING_COM = "http://z.demoapp.example/index.php";
    public static final String T_MOBILE_GEXING_COM = "http://mobile.demoapp.example/t/index.php";
    public static final String Z_MOBILE_GEXING_COM = "http://mobile.demoapp.example/z/index.php";// 接口获取数据

    public static final String UPLOAD_GEXING_COM = "http://pic.upload.z.demoapp.example/upload.php";// 图片上传
    public static final String UPLOAD_ZXH_GEXING_COM = "http://pic.upload.z.demoapp.example/index.dfs.php";// 心情发图片上传

    public static final String PULL_NEWS_COM = "http://pp.api.demoapp.example/pull/track";// 获取消息个数
    public static final String GUANZHU_SHOUJI_COM = "http://mobile.demoapp.example/hudong.php";// 获取关注
}
