/*
 * Sends interface requests through one shared asynchronous HTTP client and turns each response
 * into a callback outcome. Callers run init first, then register a task with an
 * FInterfaceEnumerate constant or a raw URL. FURLAdapter builds the query string and FDataPacket
 * parses the body. A code of E0000000 reaches RequestSuccessful and anything else reaches
 * RequestError. Slow, empty or unparsable responses are also reported to the analytics endpoint
 * through HttpLog.
 */
package gexing.ui.framework.interfacedata;

import android.util.Log;

import com.landedor.app.MyApplication;
import com.landedor.config.Urls;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import gexing.ui.framework.download.FDownloadTools;
import gexing.ui.framework.download.FParameter;
import gexing.ui.framework.foundation.prioritylevel.FPriorityLevelEnum;
import gexing.ui.framework.interfacedata.model.FDataPacket;
import gexing.ui.framework.interfacedata.model.FInterfaceDataError;

import java.io.File;

import org.apache.http.client.CookieStore;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.impl.client.BasicCookieStore;

import shouji.gexing.framework.sso.gexing.GeXingSSOManager;
import shouji.gexing.framework.utils.AppUtils;

public class FInterfaceManager
{
	/**
	 * Created on the first getInstance call and never replaced.
	 */
	private static FInterfaceManager instance = null;

	public static FInterfaceManager getInstance()
	{
		if (instance == null)
			instance = new FInterfaceManager();
		return instance;
	}

	private FInterfaceManager()
	{

	}

	/**
	 * Must run before any request, because client stays null until here. Calling it again replaces
	 * the client but keeps the static cookieStore, so cookies survive.
	 */
	public void init()
	{
		client = new AsyncHttpClient();
    	client.setUserAgent(AppUtils.getUAStr(MyApplication.getInstance(), "demoapp"));
		client.setCookieStore(cookieStore);
	}
	
	/**
	 * Static and attached to every client, so cookies from any response are sent on later
	 * requests, including the analytics calls.
	 */
	public static CookieStore cookieStore =new BasicCookieStore();
	
	public AsyncHttpClient client = null;
	
	
	/**
	 * 结束后回调接口
	 * @param InterfaceID
	 * @param call
	 * @param level 任务优先级
	 * @param parameters
	 */
	public final void RegistrationInterfaceTasks(FInterfaceEnumerate InterfaceID, final FInterfaceCallBack call,FPriorityLevelEnum level,  final FParameter... parameters)
	{
		// The query carries the enum's fixed parameters, then version and phone, then the caller's
		// parameters.
		final String RegistrationInterfaceTasksUrl = FURLAdapter.getInstance().InterfaceToUrlstr(InterfaceID, parameters);
		// Every interface URL, caller parameters included, is written to the error log under
		// NETJSON.
		Log.e("NETJSON",RegistrationInterfaceTasksUrl);
		
		client.get(MyApplication.getInstance(), RegistrationInterfaceTasksUrl,  new AsyncHttpResponseHandler(){
			// Captured when the handler is created, just before the request is issued, so t2 - t1
			// covers queueing plus network time.
			long t1 = System.currentTimeMillis();
			@Override
			public void onSuccess(String httpdate) {
				try {
					long t2 = System.currentTimeMillis();

					// Above 30 seconds a warning goes to analytics: t1 = 1000 and t2 = 32000 gives
					// 31000 ms. The response is still processed normally afterwards.
					if(t2-t1 > 30000)
					{
						warningHttpLog("慢接口",RegistrationInterfaceTasksUrl,httpdate);
					}
														
					// A null or empty body counts as a network error, not a parse error.
					if (httpdate != null && !httpdate.equals(""))
					{
						
						FDataPacket pack = FDataPacket.Factory(httpdate);
						
						if(pack == null)
						{
							// Factory returned null, so the body could not be read as a packet.
							// The raw body goes into the error for the caller to inspect.
							call.RequestError(new FInterfaceDataError(FInterfaceDataError.ERR_ID_RESOLVE, FInterfaceDataError.ERR_MSG_RESOLVE, httpdate));
							errorHttpLog("数据错误",RegistrationInterfaceTasksUrl,httpdate);
							return ;
						}
						
						// Any other code is a server-side failure. The server's code and message
						// are passed on, and unlike parse failures this is not reported to
						// analytics.
						if (!pack.getJsonCode().equals("E0000000"))
						{
							call.RequestError(new FInterfaceDataError(pack.getJsonCode(), pack.getJsonMessage(),httpdate));
							return;
						}
						else
						{
							call.RequestSuccessful(pack);
						}
					} else
					{
						call.RequestError(new FInterfaceDataError(FInterfaceDataError.ERR_ID_NETWORK, FInterfaceDataError.ERR_MSG_NETWORK, ""));
						errorHttpLog("空数据",RegistrationInterfaceTasksUrl,httpdate);
						return;
					}
				} catch (Exception e)
				{
					// Exceptions from parsing and from the callback itself both land here. A
					// callback that throws inside RequestSuccessful therefore also receives
					// RequestError, with an empty body.
					e.printStackTrace();
					try
					{
						call.RequestError(new FInterfaceDataError(FInterfaceDataError.ERR_ID_RESOLVE, FInterfaceDataError.ERR_MSG_RESOLVE, ""));
					} catch (Exception e1)
					{
						e1.printStackTrace();
					}
					errorHttpLog("解析错误",RegistrationInterfaceTasksUrl,httpdate);
					return;
				}
			}

			@Override
			public void onFailure(Throwable error, String content) {
				// Transport failures give a network error with an empty body and are not sent to
				// analytics.
				try {
					call.RequestError(new FInterfaceDataError(FInterfaceDataError.ERR_ID_NETWORK, FInterfaceDataError.ERR_MSG_NETWORK, ""));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	/**
	 * 结束后回调接口,默认级别高
	 * @param InterfaceID
	 * @param call
	 * @param parameters
	 */
	public final void RegistrationInterfaceTasks(FInterfaceEnumerate InterfaceID, FInterfaceCallBack call, FParameter... parameters)
	{
		RegistrationInterfaceTasks(InterfaceID, call, FPriorityLevelEnum.High, parameters);
	}
	
	
	/**
	 * Handles responses the same way as the interface GET, but uses the URL as given: no enum
	 * routing and no version or phone parameters. Its slow threshold is 40 seconds.
	 */
	public final void RegistrationUrlTasks(final String url,final FInterfaceCallBack call)
	{
	
		client.get(MyApplication.getInstance(), url,  new AsyncHttpResponseHandler(){

			long t1 = System.currentTimeMillis();
			@Override
			public void onSuccess(String httpdate) { // 成功时候的回调
				try {
					long t2 = System.currentTimeMillis();

					if(t2-t1 > 40000)
					{
						warningHttpLog("慢接口",url,httpdate);
					}
														
					if (httpdate != null && !httpdate.equals(""))
					{
						
						FDataPacket pack = FDataPacket.Factory(httpdate);
						
						if(pack == null)
						{
							call.RequestError(new FInterfaceDataError(FInterfaceDataError.ERR_ID_RESOLVE, FInterfaceDataError.ERR_MSG_RESOLVE, httpdate));
							errorHttpLog("数据错误",url,httpdate);
							return ;
						}
						
						if (!pack.getJsonCode().equals("E0000000"))
						{
							call.RequestError(new FInterfaceDataError(pack.getJsonCode(), pack.getJsonMessage(),httpdate));
							return;
						}
						else
						{
							call.RequestSuccessful(pack);
						}
					} else
					{
						call.RequestError(new FInterfaceDataError(FInterfaceDataError.ERR_ID_NETWORK, FInterfaceDataError.ERR_MSG_NETWORK, ""));
						errorHttpLog("空数据",url,httpdate);
						return;
					}
				} catch (Exception e)
				{
					e.printStackTrace();
					try
					{
						call.RequestError(new FInterfaceDataError(FInterfaceDataError.ERR_ID_RESOLVE, FInterfaceDataError.ERR_MSG_RESOLVE, ""));
					} catch (Exception e1)
					{
						e1.printStackTrace();
					}
					errorHttpLog("解析错误",url,httpdate);
					return;
				}
			}

			@Override
			public void onFailure(Throwable error, String content) {
				try {
					call.RequestError(new FInterfaceDataError(FInterfaceDataError.ERR_ID_NETWORK, FInterfaceDataError.ERR_MSG_NETWORK, ""));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	
	public final void RegistrationInterfaceTasks(FInterfaceEnumerate InterfaceID, final FInterfaceCallBack call,String filePartName,
			File file,final FParameter... parameters)
	{
		final String RegistrationInterfaceTasksUrl = FURLAdapter.getInstance().InterfaceToUrlstr(InterfaceID, parameters);
		// The parameters go into both the query string and the multipart body, alongside the file
		// under filePartName.
		MultipartEntity entity =FDownloadTools.ParameterToMultiPartEntity(filePartName,file,parameters);
		// No content type is passed, so the header comes from the multipart entity.
		client.post(MyApplication.getInstance(), RegistrationInterfaceTasksUrl,entity,null,new AsyncHttpResponseHandler(){
			long t1 = System.currentTimeMillis();
			@Override
			public void onSuccess(String httpdate) {
				try {
					
					long t2 = System.currentTimeMillis();

					if(t2-t1 > 40000)
					{
						warningHttpLog("慢接口",RegistrationInterfaceTasksUrl,httpdate);
					}
										
					if (httpdate != null && !httpdate.equals(""))
					{
						
						// The body is not parsed. The packet is built from fixed literals,
						// including E0000000, so any non-empty reply counts as success and the
						// server's own code is never checked.
						FDataPacket pack = new FDataPacket("ok","E0000000","操作成功",httpdate);
						if (!pack.getJsonCode().equals("E0000000"))
							call.RequestError(new FInterfaceDataError(pack.getJsonCode(), pack.getJsonMessage(),httpdate));
						else
						{
							// Data is reset to the raw body, so callers must parse the upload
							// reply themselves.
							pack.setJsonData(httpdate);
							call.RequestSuccessful(pack);
						}
					} else
					{
						call.RequestError(new FInterfaceDataError(FInterfaceDataError.ERR_ID_NETWORK, FInterfaceDataError.ERR_MSG_NETWORK, ""));
						errorHttpLog("空数据",RegistrationInterfaceTasksUrl,httpdate);
						return;
					}
				} catch (Exception e)
				{
					e.printStackTrace();
					try
					{
						call.RequestError(new FInterfaceDataError(FInterfaceDataError.ERR_ID_RESOLVE, FInterfaceDataError.ERR_MSG_RESOLVE, ""));
					} catch (Exception e1)
					{
						e1.printStackTrace();
					}
					errorHttpLog("解析错误",RegistrationInterfaceTasksUrl,httpdate);
					return;
				}
			}

			@Override
			public void onFailure(Throwable error, String content) {
				try {
					call.RequestError(new FInterfaceDataError(FInterfaceDataError.ERR_ID_NETWORK, FInterfaceDataError.ERR_MSG_NETWORK, ""));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	public void errorHttpLog(String err,String url,String httpdate)
	{
		HttpLog("error",err,url,httpdate);
	}
	
	public void warningHttpLog(String err,String url,String httpdate)
	{
		HttpLog("warning",err,url,httpdate);
	}
	
	/**
	 * Fire-and-forget GET to Urls.ANALYTICS through the same client and cookies. Its handler does
	 * nothing, so a failed report never reaches the caller.
	 */
	public void HttpLog(String errtype,String err,String url,String httpdate)
	{
		String analyticsUrl = Urls.ANALYTICS;
		
		RequestParams params = new RequestParams();
         
		 params.put("ct", "1");
		 params.put("et", errtype);
		 params.put("c",  err);
		 params.put("ip",  "error");
		 String userid = "";
	     // With no signed-in user, uid is sent as an empty string.
	     if(GeXingSSOManager.getInstance().getCurrentUserObj()!=null)
	     {
	    	userid = GeXingSSOManager.getInstance().getCurrentUserObj().getUserID();
	     }
		 params.put("uid",userid);
		 params.put("rt", System.currentTimeMillis()+"");
		 params.put("dm", "示例应用");
		 // This is the same literal FURLAdapter sends as version, so a version change needs both.
		 params.put("ver", "2.7");
		 params.put("url", url);
		 params.put("dt", "json");
		 params.put("d", httpdate);
		 
		 
		 client.get(analyticsUrl,params, new AsyncHttpResponseHandler(){

			@Override
			public void onSuccess(String httpdate) { // 成功时候的回调
				
			}

			@Override
			public void onFailure(Throwable error, String content) {
				
				
			}
		});
	}
	

	

}
