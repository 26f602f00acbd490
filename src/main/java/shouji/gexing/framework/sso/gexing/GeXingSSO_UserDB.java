/*
 * Keeps signed-in accounts as GeXingSSO_UserObject rows in a local FinalDb table and remembers the
 * last signed-in email in the "UserDB" shared preferences. SaveUser inserts or updates a row
 * matched by email, then records that email. findLastLoginUser reads the email back and looks up
 * its row, which is how the manager's auto login finds credentials. Each instance opens the
 * database through the application context.
 */
package shouji.gexing.framework.sso.gexing;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.landedor.app.MyApplication;

import java.util.List;

import net.tsz.afinal.FinalDb;

public class GeXingSSO_UserDB {
	public FinalDb db = null;
	
	public GeXingSSO_UserDB(){
		db = FinalDb.create(MyApplication.getInstance());
	}
	
	/**
	 * 保存一个用户
	 * @param email
	 * @param pass
	 * @param userID
	 * @param verify
	 * @return
	 */
	public GeXingSSO_UserObject SaveUser(String email,String pass,String userID,String verify){
		// email, userID and verify must all be non-empty; pass may be "". Returns null when that
		// check fails or when any database step throws.
		GeXingSSO_UserObject user = null;
		if(email == null || email.equals("")){
			return user;
		}
		if(userID == null || userID.equals("")){
			return user;
		}
		if(verify == null || verify.equals("")){
			return user;
		}
		try{
			GeXingSSO_UserObject findUser = findEmail(email);
			user = new GeXingSSO_UserObject();
			user.setUserEmail(email);
			user.setUserPassWord(pass);
			user.setUserID(userID);
			user.setUserVerify(verify);
			if(findUser == null){
				db.save(user);
			} else {
				// Reusing the found row's id turns this into an overwrite, so one email never
				// gains a second row through this method.
				user.setId(findUser.getId());
				db.update(user);
			}
			// Runs only after the save or update succeeded, so a failed write does not change the
			// last-login email.
			SaveLastLoginUser(email);
		}catch(Exception ee){
			ee.printStackTrace();
			user = null;
		}
		return user;
	}
	/**
	 * 返回所有用户
	 * @return
	 */
	public List<GeXingSSO_UserObject> findAllUser(){
		// Null when the query throws. Callers that call size() on it end in their own catch.
		List<GeXingSSO_UserObject> list = null;
		try{
			list = db.findAll(GeXingSSO_UserObject.class);
		}catch(Exception ee){
			ee.printStackTrace();
		}
		return list;
	}
	/**
	 * 通过一个邮箱 返回一个用户
	 * @param email
	 * @return
	 */
	public GeXingSSO_UserObject findEmail(String email){
		GeXingSSO_UserObject user = null;
		if(email == null || email.equals("")){
			return user;
		}
		try{
			List<GeXingSSO_UserObject> userlist = findAllUser();
			for(int i = 0;i<userlist.size();i++){
				user = userlist.get(i);
				String userEmail = user.getUserEmail();
				if(userEmail.equals(email)){
					return user;
				}
			}
		}catch(Exception ee){
			ee.printStackTrace();
		}
		return null;
	}
	/**
	 * 删除一个用户对象
	 * @return
	 */
	public boolean deleteUserObject(GeXingSSO_UserObject entity){
		try{
			db.delete(entity);
			return true;
		}catch(Exception ee){
			ee.printStackTrace();
		}
		return false;
	}
	/**
	 * 删除所有 对象
	 * @return
	 */
	public boolean deleteAll(){
		// Keeps deleting after a single failure. Returns false if any deletion failed or the list
		// could not be read.
		try{
			List<GeXingSSO_UserObject> userlist = findAllUser();
			boolean deleted = true;
			for(int i = 0;i<userlist.size();i++){
				GeXingSSO_UserObject entity = userlist.get(i);
				if(!deleteUserObject(entity)){
					deleted = false;
				}
			}
			return deleted;
		}catch(Exception ee){
			ee.printStackTrace();
		}
		return false;
	}
	/**
	 * 得到所有的用户
	 * 然后打印
	 */
	public void printf(){
		List<GeXingSSO_UserObject> userlist = findAllUser();
		Log.e("GeXingSSO_UserObject", "userList size = "+userlist.size());
		for(int i = 0;i<userlist.size();i++){
			GeXingSSO_UserObject user = userlist.get(i);
			Log.e("GeXingSSO_UserObject", "userId = "+user.getId());
			Log.e("GeXingSSO_UserObject", "userEmail = "+user.getUserEmail());
			Log.e("GeXingSSO_UserObject", "userUID = "+user.getUserID());
			Log.e("GeXingSSO_UserObject", "userVerify = "+user.getUserVerify());
		}
	}
	/**
	 * 保存最后登陆的用户的登陆邮箱
	 */
	public boolean SaveLastLoginUser(String email){
		if(email==null||email.equals("")){
			return false;
		}
		SharedPreferences sharedPre=MyApplication.getInstance().getSharedPreferences("UserDB",Context.MODE_PRIVATE);
		SharedPreferences.Editor editor=sharedPre.edit();
		editor.putString("UserEmail", email);
		// commit writes synchronously, so findLastLoginUser sees the new email as soon as this
		// returns.
		editor.commit();
		return true;
	}
	/**
	 * 获取最后一个用户登陆的用户
	 * @return
	 */
	public GeXingSSO_UserObject findLastLoginUser(){
		SharedPreferences sharedPre = MyApplication.getInstance().getSharedPreferences("UserDB",Context.MODE_PRIVATE);
		// With no saved email the default null makes findEmail return null, which ends auto login
		// with false.
		String UserEmail = sharedPre.getString("UserEmail", null);
		return findEmail(UserEmail);
	}
}
