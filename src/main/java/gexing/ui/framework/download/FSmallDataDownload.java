/*
 * Runs the request prepared by FDataDownload with a referer header and a MOBILECOOKIE header,
 * using the shared static context. On status 200 it stores the response entity's content stream in
 * inputStream for the base class's callback. Other statuses and I/O errors leave inputStream
 * unchanged.
 */
package gexing.ui.framework.download;

import java.io.IOException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;

import shouji.gexing.framework.sso.gexing.GeXingSSOManager;

/** 下载小内容的下载类 */
public class FSmallDataDownload extends FDataDownload {
	public FSmallDataDownload(String URL) {
		super(URL);
		
	}

	@Override
	public void download() {
		try {
			// Stays empty when no current user object exists, so the header is then sent with an
			// empty value.
			String cookieStr = "";
			if(GeXingSSOManager.getInstance().getCurrentUserObj()!=null){
				cookieStr = GeXingSSOManager.getInstance()
				.getCurrentUserObj().getUserVerify();
			}
			HttpResponse httpResponse = null;
			// A GET built by StartDownload takes precedence. Otherwise httpPostRequest must have
			// been set through setHttpPost.
			if (httpRequest != null) {
				httpRequest.addHeader("referer", "http://www.sample-site.example");
				httpRequest.addHeader("MOBILECOOKIE", cookieStr);

				httpResponse = httpClient.execute(httpRequest,
						FDataDownload.localContext);
			} else {
				httpPostRequest.setHeader("referer", "http://www.sample-site.example");
				httpPostRequest.addHeader("MOBILECOOKIE", cookieStr);
				httpResponse = httpClient.execute(httpPostRequest,
						FDataDownload.localContext);
			}
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {// 如果请求成功
				HttpEntity httpEntity = httpResponse.getEntity(); // 返回数据信息
				// The stream is not read here. The consumer reads it later, through downloadCall.
				inputStream = httpEntity.getContent();
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void DownloadSuccessful() {
	}
}
