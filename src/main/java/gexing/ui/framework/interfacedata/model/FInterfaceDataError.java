/*
 * Holds an error reported for an interface request: an error ID, its message text and the raw HTTP
 * response. The two constant pairs give the IDs and messages used for parse failures and for
 * network failures.
 */
package gexing.ui.framework.interfacedata.model;

public class FInterfaceDataError {
	public final static String ERR_ID_RESOLVE = "E1000001";
	public final static String ERR_MSG_RESOLVE = "解析错误";
	
	public final static String ERR_ID_NETWORK = "E1000000";
	public final static String ERR_MSG_NETWORK = "网络错误";
	
	//封包errorid
	public String ErrorID = "";
	//errorid对应的error文字
	public String ErrorMessage = "";
	//Http响应的数据
	public String HttpData = "";
	
	public FInterfaceDataError(String ErrorID , String ErrorMessage ,String HttpData)
	{
		this.ErrorID = ErrorID;
		this.ErrorMessage = ErrorMessage;
		this.HttpData = HttpData;
		
	}
	
	/**
	 * Returns only the message text, not the ID.
	 */
	public String getInterfaceDataError()
	{
		return ErrorMessage;	
	}
	
	@Override
	public String toString()
	{
		// HttpData is left out of this text.
		return "ErrorID = " + ErrorID +", " + "ErrorMessage = " + ErrorMessage; 	
	}
}
