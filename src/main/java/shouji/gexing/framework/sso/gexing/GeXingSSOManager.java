/*
 * Entry point for account sign-in. One lazily created instance holds the current user. Each
 * operation builds a new GeXingSSO_Login or GeXingSSO_Register that sends a single request and
 * reports through Callback or UnitedLoginCallBack. After a successful reply, those classes write a
 * copy of the saved user back into this instance, so currentUserObj reflects the latest success.
 * Auto login reads the last signed-in account from GeXingSSO_UserDB and replays its stored email
 * and password.
 */
package shouji.gexing.framework.sso.gexing;

public class GeXingSSOManager {
	private static GeXingSSOManager instance = null;
	/**
	 * Creates the instance on the first call and returns the same object on every later call.
	 */
	public static GeXingSSOManager getInstance(){
		if (null == instance) {
			instance = new GeXingSSOManager();
		}
		return instance;
	}
	private GeXingSSOManager(){}
	/**
	 * Null until something sets it. After sso_exit_currentlogin it is an empty object with id 0
	 * and null fields, not null.
	 */
	private GeXingSSO_UserObject currentUserObj = null;
	public GeXingSSO_UserObject getCurrentUserObj() {
		return currentUserObj;
	}
	public void setCurrentUserObj(GeXingSSO_UserObject currentUserObj) {
		this.currentUserObj = currentUserObj;
	}
	public static interface Callback
	{
		public void RequestTimedOut() throws Exception;
		public void RequestSuccessful(String success,GeXingSSO_UserObject userObj) throws Exception;
		public void RequestError(String error) throws Exception;
	}
	
	public static interface UnitedLoginCallBack{
		public void login();
		public void register();
		public void error(String error);
	}
	
	/**
	 * Returns true once the request has been handed to the HTTP client, not when login succeeds.
	 * The outcome arrives later through call. False means building the request threw.
	 */
	public boolean sso_login(String userID,String password,Callback call){
		return new GeXingSSO_Login(userID, password, call).login();
	}
	public boolean sso_register(String email,String password,String username,Callback call){
		return new GeXingSSO_Register(email, password, username, call).register();
	}
	
	public boolean sso_exit_currentlogin(){
		GeXingSSOManager.getInstance().setCurrentUserObj(new GeXingSSO_UserObject());
		return true;
	}
	
	/**
	 * Returns false without calling back when no last-login email is stored or no row matches it.
	 * Otherwise the stored user becomes current before the request is sent, so it is visible while
	 * the reply is pending.
	 */
	public boolean aoto_sso_login(Callback call){
		// 如果 自动登陆 就从DB获取最后一个登陆的用户密码 然后去登陆
		GeXingSSO_UserDB userDB = new GeXingSSO_UserDB();
		GeXingSSO_UserObject userObj = userDB.findLastLoginUser();
		if (null == userObj) {
			return false;
		}  else {
			GeXingSSOManager.getInstance().setCurrentUserObj(userObj.copy());
			return sso_login(userObj.getUserEmail(), userObj.getUserPassWord(), call);
		}
	}
	
	/**
	 * 去验证一个open_id是否已经绑定
	 * @param open_id
	 * @param access_token
	 * @param call
	 */
	public void check_bind(String open_id ,String access_token,final UnitedLoginCallBack call){
		// This path reports only through UnitedLoginCallBack: login(), register() or error().
		GeXingSSO_Login sso_login = new GeXingSSO_Login(call);
		sso_login.check_bind(open_id, access_token);
	}
	
	/**
	 * 用户完善注册信息
	 * @param email
	 * @param nickname
	 * @param password
	 * @param open_id
	 * @param callback
	 */
	public void do_regist(String email , String nickname , String password , String open_id,Callback callback) {
		// On an ok reply, the email and password passed here are what gets stored locally.
		GeXingSSO_Login sso_login = new GeXingSSO_Login(email, password, callback);
		sso_login.regist(nickname , open_id);
	}
	
	/**
	 * 用户绑定
	 * @param email
	 * @param password
	 * @param open_id
	 * @param callback
	 */
	public void do_bind(String email,String password,String open_id,Callback callback){
		GeXingSSO_Login sso_login = new GeXingSSO_Login(email,password,callback);
		sso_login.bind(open_id);
	}
}
