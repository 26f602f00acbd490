/*
 * Base for HTTP downloads run on the thread pool. Callers give a URL and may set a POST entity,
 * callback and priority, then call StartDownload. StartDownload falls back to a GET when no POST
 * was set, and submits a task that runs the subclass's download() with a callback that runs
 * DownloadSuccessful and hands inputStream to downloadCall. setHttpPost must come before
 * StartDownload, or a GET is sent. cookieStore and localContext are static and shared by every
 * instance.
 */
package gexing.ui.framework.download;

import gexing.ui.framework.foundation.callback.FCallback;
import gexing.ui.framework.foundation.callback.FCallbackTemplate;
import gexing.ui.framework.foundation.prioritylevel.FPriorityLevelEnum;
import gexing.ui.framework.foundation.task.FTask;
import gexing.ui.framework.threadpool.FThreadPoolManagement;

import java.io.InputStream;
import java.util.Hashtable;

import org.apache.http.client.CookieStore;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;

public abstract class FDataDownload {
	// 服务器的cookie值
	public static CookieStore cookieStore = new BasicCookieStore();
	/**
	 * Subclasses execute requests with this shared context. After InitCookie replaces it, later
	 * requests from every instance use the new one.
	 */
	public static HttpContext localContext = new BasicHttpContext();
	
	public String DownloadURL = null;
	public byte[] data = null;
	public Hashtable<String, String> hashtable = null;
	public FTask task = null;
	public FCallback taskcall = null;
	public FCallbackTemplate<InputStream> downloadCall = null;
	/**
	 * Moderate is used unless setPriorityLevelEnum is given a non-null level.
	 */
	public FPriorityLevelEnum downloadLevel = FPriorityLevelEnum.Moderate;
	public DefaultHttpClient httpClient = new DefaultHttpClient();
	public HttpGet httpRequest = null;
	public HttpPost httpPostRequest = null;
	/**
	 * The subclass's download() fills this. If nothing is fetched it stays null, and downloadCall
	 * receives null.
	 */
	public InputStream inputStream = null;

	public FDataDownload(final String URL) {
		this.DownloadURL = URL;
	}

	/**
	 * Each setter ignores null, so a value set earlier is kept.
	 */
	public void setGetParameter(final Hashtable<String, String> hashtable) {
		if (hashtable != null) {
			this.hashtable = hashtable;
		}
	}

	public void setPostParameter(final byte[] data) {
		if (data != null) {
			this.data = data;
		}
	}

	public void setCallback(final FCallbackTemplate<InputStream> call) {
		if (call != null) {
			this.downloadCall = call;
		}
	}

	public void setPriorityLevelEnum(final FPriorityLevelEnum level) {
		if (level != null) {
			this.downloadLevel = level;
		}
	}

	public void setHttpPost(final MultipartEntity entity) {
		// This uses the URL from the constructor. Once it is set, StartDownload skips building a
		// GET.
		this.httpPostRequest = new HttpPost(DownloadURL);
		this.httpPostRequest.setEntity(entity);
	}

	private void taskInit() {
		// 分配执行任务
		task = new FTask() {
			@Override
			public void task() {
				download();
			}
		};

		// 分配返回任务
		taskcall = new FCallback() {
			@Override
			public void call() {
				// DownloadSuccessful runs before the external callback, so a subclass can prepare
				// state that the callback relies on.
				DownloadSuccessful(); // 调用子类实现的方法
				if (downloadCall != null) {
					downloadCall.call(inputStream);
				}
			}
		};

		// 提交到线程管理器中去
		FThreadPoolManagement.getInstance().RegistrationTask(task, taskcall,
				this.downloadLevel);
	}

	public void StartDownload() {
		if (this.httpPostRequest == null) {
			this.httpRequest = new HttpGet(DownloadURL); // 默认是Get方式请求等待任务
		}
		taskInit();
	}

	/** 初始化Cookie */
	public static void InitCookie() {
		// This replaces both static objects, which changes them for all instances, including ones
		// already built.
		cookieStore = new BasicCookieStore();
		localContext = new BasicHttpContext();
	}

	/**
	 * 抽象方法
	 * 
	 * 下载成功后监听方法，注意监听方法与下载实现方法的实现类应是在同一个类中
	 */
	public abstract void DownloadSuccessful();

	/** 抽象方法，下载动作的实现方法 */
	public abstract void download();
}
