/*
 * Plain record for one stored account: the local row id, email, password, server uid and verify
 * token. FinalDb stores it as the table entity, and the manager holds it as the current user.
 */
package shouji.gexing.framework.sso.gexing;

public class GeXingSSO_UserObject {
	private int id;
	private String UserEmail = null;
	private String UserPassWord = null;
	private String UserID = null;
	private String UserVerify = null;
	public GeXingSSO_UserObject() { }
	public GeXingSSO_UserObject(int id , String userEmail , String userPassWord ,String userID , String userVerify){
		this.id = id;
		this.UserEmail = userEmail;
		this.UserPassWord = userPassWord;
		this.UserID = userID;
		this.UserVerify = userVerify;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getUserEmail() {
		return UserEmail;
	}
	public void setUserEmail(String userEmail) {
		UserEmail = userEmail;
	}
	public String getUserPassWord() {
		return UserPassWord;
	}
	public void setUserPassWord(String userPassWord) {
		UserPassWord = userPassWord;
	}
	public String getUserID() {
		return UserID;
	}
	public void setUserID(String userID) {
		UserID = userID;
	}
	public String getUserVerify() {
		return UserVerify;
	}
	public void setUserVerify(String userVerify) {
		UserVerify = userVerify;
	}
	/**
	 * The manager stores copies, so later setter calls on an object handed to a callback do not
	 * change the current user. The strings are shared, which is harmless because String is
	 * immutable.
	 */
	public GeXingSSO_UserObject copy(){
		return new GeXingSSO_UserObject(getId(), getUserEmail(), getUserPassWord(), getUserID(), getUserVerify());
	}
}
