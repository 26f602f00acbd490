/*
 * Handles JPush notification broadcasts. When a notification is received, it reads "gn_sendno"
 * from the custom JSON extra and, if it finds one, queues a confirmation request through
 * FInterfaceManager. When a notification is opened, it reads "gn_type" and "gn_data" and chooses a
 * screen to start from the type. Several types need a logged-in MainService.user and send the user
 * to login otherwise. Each activity is started with FLAG_ACTIVITY_NEW_TASK, since the receiver's
 * context is not an activity.
 */
package gexing.ui.framework.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.landedor.kj.ui.itemfinal.ChatFinalActivity;
import com.landedor.kj.ui.itemfinal.LiuyanFinalActivity;
import com.landedor.kj.ui.single.KJNewsCenterHomeActivity;
import com.landedor.kj.ui.single.WebViewActivity;
import com.landedor.logic.MainService;
import com.landedor.ui.single.LoginActivity;
import com.landedor.ui.single.MainActivity;
import com.landedor.ui.single.NewVersionActivity;
import com.landedor.utils.DebugUtils;

import gexing.ui.framework.download.FParameter;
import gexing.ui.framework.interfacedata.FInterfaceCallBack;
import gexing.ui.framework.interfacedata.FInterfaceEnumerate;
import gexing.ui.framework.interfacedata.FInterfaceManager;
import gexing.ui.framework.interfacedata.model.FDataPacket;
import gexing.ui.framework.interfacedata.model.FInterfaceDataError;

import org.json.JSONException;
import org.json.JSONObject;

public class JPushNoticeReceiver extends BroadcastReceiver {
	
	/**
	 * These values are compared with "gn_type" in an opened notification's payload. Any other
	 * value, including a missing type, goes to the default branch.
	 */
	public static final int NOTIFICATION_TUIJIAN = 0;
	public static final int NOTIFICATION_GUANZHU = 1;
	public static final int NOTIFICATION_CANYU = 2;
	public static final int NOTIFICATION_LIUYAN = 3;
	public static final int NOTIFICATION_GUANXIQUAN = 4;
	public static final int NOTIFICATION_NEWVERSION = 5;
	public static final int NOTIFICATION_NOTICE = 6;
	public static final int NOTIFICATION_CIRCLE = 7;
	public static final int NOTIFICATION_WEBVIEW = 8;
	public static final int NOTIFICATION_BROWSER = 9;

	/**
	 * Callback for the receipt confirmation. Each outcome is only logged, and a failed or
	 * timed-out confirmation is not sent again.
	 */
	FInterfaceCallBack confirmCallback = new FInterfaceCallBack(){

		@Override
		public void RequestTimedOut(long timeout) throws Exception {
			DebugUtils.debug("confirm notification time out");
		}

		@Override
		public void RequestSuccessful(FDataPacket dataPacket) throws Exception {
			DebugUtils.debug("confirm notification success");
		}

		@Override
		public void RequestError(FInterfaceDataError InterfaceDataError)
				throws Exception {
			DebugUtils.debug("confirm notification error");
			DebugUtils.debug(InterfaceDataError.getInterfaceDataError());
		}

	};
	
	@Override
	public void onReceive(Context context, Intent intent) {
		
		// Any action other than received or opened is only logged.
		if (intent.getAction().equals(JPushInterface.ACTION_NOTIFICATION_RECEIVED)) {
			//bundle 中存放推送过来的自定义数据
			Bundle bundle = intent.getExtras();
			// EXTRA_EXTRA holds the custom JSON string that was sent with the push.
			String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
			
			// -1 means "do not confirm". It stays -1 when the extra is not JSON or has no integer
			// "gn_sendno", because those exceptions are caught and only printed.
			int sendno = -1;

			try {
				JSONObject jsonObject = new JSONObject(extra);
			
				sendno = jsonObject.getInt("gn_sendno");
				
			} catch (NumberFormatException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}
	
			// 向服务器确认已收到此通知
			if(sendno != -1){
				// The number is sent as a string parameter, so "gn_sendno":42 becomes sendno "42".
				FInterfaceManager.getInstance().RegistrationInterfaceTasks(FInterfaceEnumerate.NOTIFICATION_RECEIVE_CONFIRM,confirmCallback,
						new FParameter("sendno",Integer.toString(sendno)));
			}
			
			DebugUtils.debug("receive:" + extra);
			
		} else if (intent.getAction().equals(JPushInterface.ACTION_NOTIFICATION_OPENED)) {
			//bundle 中存放推送过来的自定义数据
			Bundle bundle = intent.getExtras();
			String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
			
			// If the extra cannot be parsed, json stays null and opening the notification starts
			// nothing.
			JSONObject json = null;
			try {
				json = new JSONObject(extra);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			if(json!=null){
				// getInt("gn_type") runs first. If it throws, type stays -1 (the default branch
				// opens MainActivity) and jsonData stays null as well. If only "gn_data" is
				// missing, the type is kept and jsonData is null.
				int type = -1;
				JSONObject jsonData = null;
				try {
					type = json.getInt("gn_type");
					jsonData = json.getJSONObject("gn_data");
				} catch (NumberFormatException e) {
					e.printStackTrace();
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
				/*
				 *
				 *1  [您的好友已入群，开启愉快聊天之旅~ ]  用户进入到频道IM 
				 *2  [任务{xxx}已加入赛场，再不号召可就凉了~ ]  参与活动列表 
				 *3  [【新！】{xxx}给你留言啦，快去查看TA们让你炫耀的点。 ]  留言详情 
				 *4  [昨天，小小为你准备了重要内容，快点去瞧瞧~ ]  我的关系圈 
				 *5  [盖星APP版本更新啦。 ]  
				 *6  [有好友在【大本营】发布了新留言，快去看看他们都说了些什么吧。 ]  
				 *7  [有好友在【关系圈】发布了新留言，快去看看他们都说了些什么吧。 ]  我的关系圈 
				 *8  WEBVIEW 显示内部活动等内容
				 *9  浏览器打开
				 * 
				 */
				switch(type)
				{
					// Opens the news center home screen with only the isfn extra. CLEAR_TOP brings
					// an existing instance forward by finishing the activities above it.
					case NOTIFICATION_TUIJIAN:
						DebugUtils.debug("type " + type);
						
						//扭蛋大本营
						
						if(MainService.user!=null){
							Intent it = new Intent();
							it.setClass(context, KJNewsCenterHomeActivity.class);
							
							it.putExtra("isfn", true);
							
							it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							context.startActivity(it);
						}else{
							goToLogin(context);
						}

						break;
					// The fields are read in order, so a missing or badly typed key stops the
					// reading there. Later fields keep their defaults: for example, with no
					// "user_name", user_name is "", cur_count is -1 and mood_type is "".
					case NOTIFICATION_GUANZHU:
						
						DebugUtils.debug("type " + type);
						
						//用户进入到频道IM 
						if(MainService.user!=null){
							
							long chatId = -1;
							int is_untrack = -1;
							String user_name = "";
							long cur_count = -1;
							String mood_type = "";
							
							if(jsonData != null){
								try {
									chatId = jsonData.getInt("chatId");
									is_untrack = jsonData.getInt("is_untrack");
									user_name = jsonData.getString("user_name");
									cur_count = jsonData.getInt("cur_count");
									mood_type = jsonData.getString("mood_type");
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
							
							// A chatId of 0 or less, including the -1 default, opens nothing and
							// falls back to no other screen.
							if(chatId > 0){
								Intent it = new Intent();

								it.setClass(context, ChatFinalActivity.class);
								
								it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								
								it.putExtra("chatId", chatId);
								it.putExtra("is_untrack", is_untrack);
								it.putExtra("user_name", user_name);
								it.putExtra("cur_count", cur_count);
								it.putExtra("mood_type", mood_type);
								it.putExtra("isfn", true);
								
								context.startActivity(it);
							}
						}else{
							goToLogin(context);
						}
						
						break;
					// This branch does exactly what the previous one does, with the same payload
					// keys and the same extras.
					case NOTIFICATION_CANYU:
						DebugUtils.debug("type " + type);
						
						//用户进入到频道IM 
						if(MainService.user!=null){
							
							long chatId = -1;
							int is_untrack = -1;
							String user_name = "";
							long cur_count = -1;
							String mood_type = "";
							
							if(jsonData != null){
								try {
									chatId = jsonData.getInt("chatId");
									is_untrack = jsonData.getInt("is_untrack");
									user_name = jsonData.getString("user_name");
									cur_count = jsonData.getInt("cur_count");
									mood_type = jsonData.getString("mood_type");
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
							
							if(chatId > 0){
								Intent it = new Intent();

								it.setClass(context, ChatFinalActivity.class);
								
								it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								
								it.putExtra("chatId", chatId);
								it.putExtra("is_untrack", is_untrack);
								it.putExtra("user_name", user_name);
								it.putExtra("cur_count", cur_count);
								it.putExtra("mood_type", mood_type);
								it.putExtra("isfn", true);
								
								context.startActivity(it);
							}
						}else{
							goToLogin(context);
						}
						
						break;
					case NOTIFICATION_LIUYAN:
						DebugUtils.debug("type " + type);
						//留言详情
						
						if(MainService.user!=null){
							
							long liuyanId = -1;
							long from_id  = -1;
							long to_id    = -1;
							
							if(jsonData != null){
								try {
									liuyanId = jsonData.getInt("liuyanId");
									from_id = jsonData.getInt("from_id");
									to_id = jsonData.getInt("to_id");
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
							
							// The intent is built before the IDs are checked and is simply
							// discarded when they fail.
							Intent it = new Intent();
							it.setClass(context, LiuyanFinalActivity.class);

							it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							
							// The activity starts only when all three IDs are positive. from_id
							// and to_id are passed on under the keys "from_uid" and "to_uid".
							if(liuyanId > 0){
								if(from_id > 0 && to_id > 0){
									it.putExtra("liuyanId", liuyanId);
									it.putExtra("from_uid", from_id);
									it.putExtra("to_uid", to_id);
									
									it.putExtra("isfn", true);
									
									DebugUtils.debug("start activity");
									
									context.startActivity(it);
								}else {
									DebugUtils.debug("receive data error");
								}
							}else {
								DebugUtils.debug("receive data error");
							}
						}else{
							DebugUtils.debug("user is null");
							
							goToLogin(context);
						}
						
						break;
					// Opens the same home screen as the circle type, but with a fixed LOAD_FANS of
					// 6 instead of a value taken from the payload.
					case NOTIFICATION_GUANXIQUAN:
						DebugUtils.debug("type " + type);
						//我的关系圈
						
						if(MainService.user!=null){
							Intent it = new Intent();
							
							it.setClass(context, KJNewsCenterHomeActivity.class);
							it.putExtra("type", 3);
							it.putExtra("LOAD_FANS", 6); //全部分组
							
							it.putExtra("isfn", true);
							
							it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							
							context.startActivity(it);
						}else{
							goToLogin(context);
						}
						
						break;
					// This type does not check for a logged-in user.
					case NOTIFICATION_NEWVERSION:
						DebugUtils.debug("type " + type);
						Intent newVersionIntent = new Intent();

						newVersionIntent.setClass(context, NewVersionActivity.class);
						
						newVersionIntent.putExtra("isfn", true);

						newVersionIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						newVersionIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						
						context.startActivity(newVersionIntent);

						break;
					// This type is only logged and opens no screen.
					case NOTIFICATION_NOTICE:
						DebugUtils.debug("type " + type);
						break;
					case NOTIFICATION_CIRCLE:
						DebugUtils.debug("type " + type);
						
						//我的关系圈
						if(MainService.user!=null){

							// If gn_data or circle_id is missing, 0 is passed as LOAD_FANS and the screen
							// still opens.
							int circle_id = 0;
							
							if(jsonData != null){
								try {
									circle_id = jsonData.getInt("circle_id");
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
							
							Intent it = new Intent();
							
							it.setClass(context, KJNewsCenterHomeActivity.class);
							it.putExtra("type", 3);
							// LOAD_FANS comes from the payload here. For example, "circle_id":12
							// opens the home screen with type 3 and LOAD_FANS 12.
							it.putExtra("LOAD_FANS", circle_id);
							
							it.putExtra("isfn", true);
							
							it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							
							context.startActivity(it);
						}else{
							goToLogin(context);
						}
						
						break;
					// No login check is made here. The whole "gn_data" object is passed on as its
					// JSON text under "data", and nothing opens when "gn_data" is absent.
					case NOTIFICATION_WEBVIEW:
						DebugUtils.debug("type " + type);
						//WebView web 加载内置链接
						
						if(jsonData != null){
							String data = jsonData.toString();
							
							Intent webViewIntent = new Intent();
					
							webViewIntent.setClass(context, WebViewActivity.class);
							
							webViewIntent.putExtra("isfn", true);
							
							webViewIntent.putExtra("data", data);
							
							webViewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							webViewIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							
							context.startActivity(webViewIntent);
						}
						
						break;
					// Hands "url" to whatever app handles ACTION_VIEW for it. When "url" is
					// missing, the JSONException is caught and nothing opens. Only NEW_TASK is set
					// and no isfn extra is added.
					case NOTIFICATION_BROWSER:
						DebugUtils.debug("type " + type);
						
						if(jsonData != null){
							String url;

							try {
								url = jsonData.getString("url");
								
								Intent browserIntent=new Intent(Intent.ACTION_VIEW, Uri.parse(url));
								
								browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								
								context.startActivity(browserIntent);
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
						
						break;
					// This branch catches -1 from a missing or unreadable "gn_type" and any value
					// that is not listed. It opens MainActivity with no login check and no isfn
					// extra.
					default:
						DebugUtils.debug("no type");
						
						Intent mainIntent = new Intent();
						mainIntent.setClass(context, MainActivity.class);
						
						mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						
						context.startActivity(mainIntent);

						break;
				}
			}
		}else{
			DebugUtils.debug("action:" + intent.getAction());
		}
	}

	/**
	 * Used by the branches that need a logged-in user. It starts LoginActivity as a new task with
	 * isfn set to true.
	 */
	private void goToLogin(Context mContext){
		Intent it = new Intent();
		it.setClass(mContext, LoginActivity.class);
		
		it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		
		it.putExtra("isfn", true);
		
		mContext.startActivity(it);
	}
}
