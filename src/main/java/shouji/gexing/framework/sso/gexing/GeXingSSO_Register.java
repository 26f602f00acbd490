/*
 * Sends a new-account request (action regForMobile) as a POST through the shared async client. It
 * then follows the same pattern as login: mark REQUEST, start a 30 s watcher thread, parse the
 * JSON result, store the account on "ok" and notify Callback. register returns true once the
 * request is queued and false only if building it threw.
 */
package shouji.gexing.framework.sso.gexing;

import android.util.Log;

import com.landedor.config.Urls;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import gexing.ui.framework.interfacedata.FInterfaceManager;

import org.json.JSONObject;

public class GeXingSSO_Register {
	public final String TAG = "GEXING_REGISTER";
	private String UserEmail = null;
	private String PassWord = null;
	private String UserName = null;
	private GeXingSSOManager.Callback CallBack = null;
	private GeXingSSO_UserDB UserDB = null;
	/**
	 * A null callback is replaced with a default that just prints each event to standard output.
	 */
	public GeXingSSO_Register(String useremail,String password,String username,GeXingSSOManager.Callback call){
		this.UserEmail = useremail;
		this.PassWord = password;
		this.UserName = username;
		this.CallBack = call;
		this.UserDB = new GeXingSSO_UserDB();
		if (this.CallBack == null) {
			this.CallBack = new GeXingSSOManager.Callback() {

				@Override
				public void RequestTimedOut() throws Exception {
					System.out.println("默认的 RequestTimedOut");
				}

				@Override
				public void RequestSuccessful(String success,GeXingSSO_UserObject userObj)
						throws Exception {
					System.out.println("默认的 RequestSuccessful");
				}

				@Override
				public void RequestError(String error) throws Exception {
					System.out.println("默认的 RequestError");
				}
				
			};
		}
	}
	private final int TIMEOUT_NUM = 30000; //超过30秒 请求超时
	private int requestState = 0x00000000; //初始状态
	private final int REQUEST = 0x00000002; //请求中
	private final int SUCCESS = 0x00000004; //请求成功
	private final int ERROR = 0x00000008; //请求错误
	private final int TIMEOUT = 0x00000010; //请求超时
	public boolean register(){
		try{
			requestState = REQUEST;
			RequestParams params = new RequestParams();
			params.put("action", "regForMobile");
			params.put("email", UserEmail);
			params.put("password", PassWord);
			params.put("nickname", UserName);
			AsyncHttpClient client = FInterfaceManager.getInstance().client;
			client.post(Urls.SSO, params,new AsyncHttpResponseHandler(){
				public void onSuccess(String content) {
					// A reply that arrives after the watcher has set TIMEOUT is dropped, so the
					// caller never sees both a timeout and a result.
					if (requestState != TIMEOUT) {
						requestState = SUCCESS;
						jsonResolve(content);
					}
				};
				public void onFailure(Throwable error, String content) {
					// Leaving REQUEST stops the watcher from reporting a timeout later.
					requestState = ERROR;
					RequestError("注册出错,请稍后重试");
				};
			});
			client.setTimeout(TIMEOUT_NUM);
			//请求超时检测线程
			Thread threadTime = new Thread(new Runnable() {
				@Override
				public void run() {
					try{
						Thread.sleep(TIMEOUT_NUM);
						if (requestState == REQUEST) {
							requestState = TIMEOUT;
							RequestTimedOut();
						}
					}catch(Exception ee){
						ee.printStackTrace();
					}
				}
			});
	        threadTime.setName("检测登陆延时");
	        threadTime.start();
			return true;
		}catch(Exception ee){
			ee.printStackTrace();
		}
		return false;
	}
	/**
	 * 处理解析注册返回的数据
	 * @param jsonStr
	 * @return
	 */
	private boolean jsonResolve(String jsonStr){
		if (jsonStr == null || jsonStr.equals("")) {
			try {
				RequestError("注册错误");
			} catch (Exception e) {
				e.printStackTrace();
			}
			return false;
		}
		Log.d(TAG, "gexingSSO = " + jsonStr);
		try{
			JSONObject jsonObject = new JSONObject(jsonStr);
			String resultStr = jsonObject.getString("result");
			if (resultStr.equals("ok")) {
				String uidStr = jsonObject.getString("uid");
				String verifyStr = jsonObject.getString("verify");
				GeXingSSO_UserObject userObj = UserDB.SaveUser(UserEmail, PassWord, uidStr, verifyStr);
				RequestSuccessful(jsonStr,userObj);
				return true;
			} else if (resultStr.equals("error")) {
				String messageStr = jsonObject.getString("message");
				RequestError(messageStr);
				return false;
			}
		}catch(Exception ee){
			ee.printStackTrace();
			try{
				RequestError("解析错误");
			} catch (Exception e) {
				e.printStackTrace();
			}
			return false;
		}
		try{
			RequestError("解析错误");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
	/**
	 * 正确返回数据
	 * @param success
	 */
	public void RequestSuccessful(String success , GeXingSSO_UserObject userObj) {
		try {
			this.CallBack.RequestSuccessful(success,userObj);
			// The manager's current user changes only after the caller's callback returns without
			// throwing.
			GeXingSSOManager.getInstance().setCurrentUserObj(userObj.copy());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * 请求超时回调
	 */
	public void RequestTimedOut(){
		try {
			this.CallBack.RequestTimedOut();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * 请求失败回调
	 */
	public void RequestError(String error){
		try {
			this.CallBack.RequestError(error);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
