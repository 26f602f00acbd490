/*
 * Sends login, bind-check, completion-registration and bind requests to the SSO server through the
 * shared async HTTP client. It parses the JSON reply and, on an "ok" result, stores the account
 * through GeXingSSO_UserDB before notifying the caller. login, regist and bind share one path: set
 * requestState to REQUEST, send, then start a watcher thread. After 30 s the watcher turns a state
 * still at REQUEST into TIMEOUT and reports a timeout, and any reply arriving after that is
 * dropped. check_bind takes a separate path that reports only to ulCallBack. Each instance tracks
 * one request, and the manager makes a new one per call.
 */
package shouji.gexing.framework.sso.gexing;

import android.util.Log;

import com.landedor.config.Urls;
import com.landedor.logic.MainService;
import com.landedor.model.User;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import gexing.ui.framework.interfacedata.FInterfaceManager;

import org.json.JSONObject;

public class GeXingSSO_Login {
	public final String TAG = "GEXING_LOGIN";
	private String UserEmail = null;
	private String PassWord = null;
	private GeXingSSOManager.Callback CallBack = null;
	private GeXingSSOManager.UnitedLoginCallBack ulCallBack = null;
	private GeXingSSO_UserDB UserDB = null;
	
	/**
	 * A null callback is replaced with a no-op, so the Request* methods never dereference null.
	 * ulCallBack stays null here, so check_bind needs the other constructor.
	 */
	public GeXingSSO_Login(String useremail,String password,GeXingSSOManager.Callback call){
		this.UserEmail = useremail;
		this.PassWord = password;
		this.CallBack = call;
		this.UserDB = new GeXingSSO_UserDB();
		if (this.CallBack == null) {
			this.CallBack = new GeXingSSOManager.Callback() {

				@Override
				public void RequestTimedOut() throws Exception {
				}

				@Override
				public void RequestSuccessful(String success,GeXingSSO_UserObject userObj)
						throws Exception {
				}

				@Override
				public void RequestError(String error) throws Exception {
				}
				
			};
		}
	}
	
	/**
	 * CallBack, UserEmail and PassWord stay null here. Only check_bind, whose results go to
	 * ulCallBack, fits an instance built this way.
	 */
	public GeXingSSO_Login(GeXingSSOManager.UnitedLoginCallBack call) {
		this.UserDB = new GeXingSSO_UserDB();
		this.ulCallBack = call;
	}
	
	/**
	 * The same 30000 ms serves as the HTTP client timeout and as the watcher's sleep.
	 */
	private final int TIMEOUT_NUM = 30000; //超过30秒 请求超时
	/**
	 * Shared between the HTTP response handler and the watcher thread. It starts at 0 and moves
	 * from REQUEST to SUCCESS, ERROR or TIMEOUT.
	 */
	private int requestState = 0x00000000; //初始状态
	private final int REQUEST = 0x00000002; //请求中
	private final int SUCCESS = 0x00000004; //请求成功
	private final int ERROR = 0x00000008; //请求错误
	private final int TIMEOUT = 0x00000010; //请求超时
	public boolean login(){
		try{
			requestState = REQUEST;
			RequestParams params = new RequestParams();
			params.put("action", "login");
			params.put("application", "android");
			params.put("dataType", "json");
			params.put("email", UserEmail);
			params.put("password", PassWord);
			AsyncHttpClient client = FInterfaceManager.getInstance().client;
			client.get(Urls.SSO, params, new AsyncHttpResponseHandler(){
				public void onSuccess(String content) {
					// If the watcher has already reported a timeout, a late reply is ignored, so
					// the caller does not also get a success or error from it.
					if (requestState != TIMEOUT) {
						requestState = SUCCESS;
						jsonResolve(content);
					}
				}; 
				public void onFailure(Throwable error, String content) {
					// Moving off REQUEST keeps the watcher from also reporting a timeout for this
					// request.
					requestState = ERROR;
					RequestError("登陆出错,请稍后重试");
				};
			});
			// The client comes from FInterfaceManager, so this 30 s limit applies to every request
			// sent through that shared client.
			client.setTimeout(TIMEOUT_NUM);
			timeoutThread();
			return true;
		}catch(Exception ee){
			ee.printStackTrace();
		}
		return false;
	}
	
	/**
	 * 检测登陆请求是否超时的线程
	 */
	private void timeoutThread(){
		// Always sleeps the full TIMEOUT_NUM, then acts only if no reply has changed the state in
		// the meantime.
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
	}
	/**
	 * 处理解析登陆返回成功的数据
	 * @param jsonStr
	 * @return
	 */
	private boolean jsonResolve(String jsonStr){
		if (jsonStr == null || jsonStr.equals("")) {
			try {
				RequestError("登陆错误");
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
				// SaveUser returns null when uid or verify is empty or the save fails, and that
				// null is what reaches RequestSuccessful.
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
			// Runs after the caller's callback. If that callback throws, the manager's current
			// user is left unchanged.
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

	/**
	 * 向服务器端 查询 open_id是否绑定
	 * @param open_id
	 * @param access_token
	 */
	public void check_bind(String open_id , String access_token) {
		// Issues a GET to bind_index.php. The failure message falls back to fixed text when the
		// error or its message is null.
		RequestParams params = new RequestParams();
		params.put("action", "check_bind");
		params.put("open_id", open_id);
		params.put("access_token", access_token);
		AsyncHttpClient client = FInterfaceManager.getInstance().client;
		client.get(Urls.SSO + "/bind_index.php", params, new AsyncHttpResponseHandler(){
			public void onSuccess(String content) {
				qqJsonResolve(content);
			}; 
			public void onFailure(Throwable error, String content) {
				ulCallBack.error(error==null?"联合登录出现错误":(error.getMessage()==null?"联合登录出现错误":error.getMessage()));
			};
		});
	}
	
	/**
	 * 完善用户注册
	 * @param nickname
	 * @param open_id
	 */
	public void regist(String nickname , String open_id) {
		// Unlike bind, the action travels in the query string while the form fields go in the POST
		// body.
		requestState = REQUEST;
		RequestParams params = new RequestParams();
		params.put("email", UserEmail);
		params.put("nickname", nickname);
		params.put("password", PassWord);
		params.put("open_id", open_id);
		AsyncHttpClient client = FInterfaceManager.getInstance().client;
		client.post(Urls.SSO + "/bind_index.php?action=mobile_bind_saveReg", params, new AsyncHttpResponseHandler(){
			public void onSuccess(String content) {
				if (requestState != TIMEOUT) {
					requestState = SUCCESS;
					jsonResolve(content);
				}
			}; 
			public void onFailure(Throwable error, String content) {
				requestState = ERROR;
				RequestError("完善个人信息出错,请稍后重试");
			};
		});
		client.setTimeout(TIMEOUT_NUM);
		timeoutThread();
	}
	
	/**
	 * 进行绑定用户
	 * @param open_id
	 */
	public void bind(String open_id) {
		// Posts the bind form with remember=1 and an empty successUri. The reply takes the same
		// JSON path as login.
		requestState = REQUEST;
		RequestParams params = new RequestParams();
		params.put("action", "bind_login_save");
		params.put("dataType", "json");
		params.put("email", UserEmail);
		params.put("open_id", open_id);
		params.put("password", PassWord);
		params.put("remember", "1");
		params.put("application", "android");
		params.put("successUri", "");
		AsyncHttpClient client = FInterfaceManager.getInstance().client;
		client.post(Urls.SSO + "/bind_index.php", params, new AsyncHttpResponseHandler(){
			public void onSuccess(String content) {
				if (requestState != TIMEOUT) {
					requestState = SUCCESS;
					jsonResolve(content);
				}
			}; 
			public void onFailure(Throwable error, String content) {
				requestState = ERROR;
				RequestError("绑定用户出错,请稍后重试");
			};
		});
		client.setTimeout(TIMEOUT_NUM);
		timeoutThread();
	}
	
	/**
	 * With result "ok", uid, verify and email, this sets MainService.user, saves the account with
	 * an empty password, updates the manager and calls login(); only then does it return true. A
	 * non-ok result calls error(). Any exception lands in the catch, which checks which fields
	 * were read. Example: {"result":"ok","uid":"5"} throws on "verify", so verifyStr is null and
	 * register() is called. A body with no "result" key likewise calls register().
	 */
	private boolean qqJsonResolve(String jsonStr){
		boolean flag = false;
		if (jsonStr == null || jsonStr.equals("")) {
				ulCallBack.error("联合登录出现错误");
			return false;
		}
		String uidStr = null;
		String verifyStr = null;
		String email = null;
		try{
			JSONObject jsonObject = new JSONObject(jsonStr);
			String resultStr = jsonObject.getString("result");
			if (resultStr.equals("ok")) {
				uidStr = jsonObject.getString("uid");
				verifyStr = jsonObject.getString("verify");
				email = jsonObject.getString("email");
				User user = new User();
				// A non-numeric uid throws only after uid, verify and email have all been read, so
				// the catch takes the error() branch instead of register().
				user.setId(Long.parseLong(uidStr));
				user.setVerify(verifyStr);
				MainService.user = user;
				// The password is stored as "". SaveUser accepts this because it checks only
				// email, uid and verify.
				GeXingSSO_UserObject userObj = UserDB.SaveUser(email, "", uidStr, verifyStr);
				GeXingSSOManager.getInstance().setCurrentUserObj(userObj.copy());
				ulCallBack.login();
				flag = true;
			} else {
				ulCallBack.error("联合登录出现错误");
				return flag;
			}
		}catch(Exception ee){
			// 未取到完整的用户信息时视为未绑定, 转去注册
			if(uidStr!=null&&!uidStr.equals("") && verifyStr!=null&&!verifyStr.equals("") && email!=null&&!email.equals("")){
				ulCallBack.error("联合登录出现错误");
				return flag;
			} else {
				ulCallBack.register();
				return flag;
			}
		}
		return flag;
	}
}
