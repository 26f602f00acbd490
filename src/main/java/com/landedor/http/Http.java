/*
 * Sends a Task's request over HttpURLConnection and returns the reply body as text. request picks
 * the path: a task with a bitmap is JPEG-compressed and posted as multipart by uploadImage, and
 * any other task goes through getMessage. getMessage attaches the "uc" cookie held by the
 * CookieManager singleton and, on HTTP 200, stores any new "uc" cookie before reading the body.
 * Failures give null from getMessage but an empty string from the upload path. getImage loads a
 * picture into a BitmapDrawable on its own.
 */
package com.landedor.http;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.landedor.app.MyApplication;
import com.landedor.manager.CookieManager;
import com.landedor.model.Task;
import com.landedor.utils.DebugUtils;
import com.landedor.utils.StringUtils;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

import shouji.gexing.framework.utils.AppUtils;

public class Http {

	private final int OK = 200;
	/**
	 * Milliseconds, i.e. 180 seconds.
	 */
	private final int TIMEOUT = 180000;//1000 * 180
	private final String POST = "POST";
	private final String COOKIE = "Cookie";
	private final String SETCOOKIE = "set-cookie";
	private final String CONTENTTYPE = "Content-Type";
	private final String CONTENTLENGTH = "Content-Length";
	private final String END = "\r\n";
	private final String TWOHYPHENS = "--";
	/**
	 * Must match the boundary in the Content-Type header and the delimiters written in
	 * uploadImage.
	 */
	private final String BOUNDARY = "*****";
	private final String NEWNAME = "www.jpg";

	private final String PLATFORM_KEY="mobileplatform";
	private final String PLATFORM_VALUE="android";

	private final String UA_KEY="User-Agent";
	private final String UA_VALUE = AppUtils.getUAStr(MyApplication.getInstance(), "gexing");

	public static final String NO_NET = "no_net";
	
	public Http() {
		
	}
	
	/**
	 * The bitmap check decides the path, so a task with both a bitmap and form params sends only
	 * the image.
	 */
	public String request(Task task) {

		String message = null;

		Bitmap bitmap = task.getBitmap();
		if (bitmap != null) {
			message = sendBitmap(bitmap, task);
		} else {
			message = getMessage(task);
		}

		return message;

	}
	
	private String getMessage(Task task) {

		String message = null;
		HttpURLConnection connection = null;
		URL url = null;
		
		OutputStream os = null;
		
		try {
			DebugUtils.debug("url:" + task.getUrl());
			url = new URL(task.getUrl());
			connection = (HttpURLConnection) url.openConnection();
			connection.setDoInput(true);
			// Only the connect phase is bounded; reading the reply has no timeout set here.
			connection.setConnectTimeout(TIMEOUT);
			
			//set cookie
			String uc = CookieManager.getInstance().getUc();
			// The Cookie header is sent only when CookieManager holds a non-blank value.
			if (StringUtils.isNotBlank(uc)) {
				DebugUtils.debug("set cookie");
				connection.setRequestProperty(COOKIE, uc);
			}
			
			// other params if exists
			byte[] paramBytes = task.getParamBytes();
			// No method is set, so writing a body makes HttpURLConnection send a POST; without
			// params the request stays a GET.
			if (paramBytes != null) {
				
				connection.setDoOutput(true);
				connection.setRequestProperty(CONTENTTYPE, "application/x-www-form-urlencoded");
				connection.setRequestProperty(CONTENTLENGTH, String.valueOf(paramBytes.length));
				connection.setRequestProperty(UA_KEY, UA_VALUE);
				connection.addRequestProperty(PLATFORM_KEY, PLATFORM_VALUE);

				os = connection.getOutputStream();
				os.write(paramBytes);
			} else {
				connection.setRequestProperty(UA_KEY, UA_VALUE);
				connection.addRequestProperty(PLATFORM_KEY, PLATFORM_VALUE);
			}
			
			// This sends the request and waits for the status; the code is stored on the task even
			// when it is not 200.
			int code = connection.getResponseCode();
			DebugUtils.debug("code:" + code);
			task.setResponseCode(code);
			if (code == OK) {
				
				setCookie(connection);
				
				message = read(connection);
				DebugUtils.debug("read:" + message);
				
			}
		} catch (MalformedURLException e) {
			DebugUtils.exception(e);
		} catch (IOException e) {
			DebugUtils.exception(e);
		} finally {
			if (os != null) {
				try {
					os.close();
				} catch (IOException e) {
					DebugUtils.exception(e);
				}
			}
			if (connection != null) {
				connection.disconnect();
			}
		}

		return message;

	}
	
	/**
	 * Returns an empty string when the bitmap is recycled, compression yields no bytes, or the
	 * upload fails.
	 */
	private String sendBitmap(Bitmap bitmap, Task task) {

		String message = "";

		// compress
		int quality = 100;
		int pixelCount = bitmap.getWidth() * bitmap.getHeight();
		// Above three million pixels, quality becomes 300,000,000 divided by the pixel count: a
		// 4000x3000 image (12,000,000 pixels) gets 25 and a 2000x2000 image gets 75, while smaller
		// images keep 100.
		if (pixelCount > (1000 * 1000 * 3)) {
			quality = (1000 * 1000 * 300) / pixelCount;
		}
		// end

		if (bitmap.isRecycled()) {
			return message;
		}

		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bos);
		byte[] bytes = bos.toByteArray();
		try {
			bos.close();
		} catch (IOException e) {
			DebugUtils.exception(e);
		}

		if (bytes != null && bytes.length > 0) {
			message = uploadImage(bytes, task.getUrl());
		}

		return message;
	}
	
	/**
	 * Scans every Set-Cookie value and keeps only those starting with "uc"; a value is written to
	 * CookieManager only when it differs, so the last matching value ends up stored.
	 */
	private void setCookie(HttpURLConnection connection) {
		List<String> list = connection.getHeaderFields().get(SETCOOKIE);
		if (list != null && list.size() > 0) {
    	       for (int i=0; i<list.size(); i++) {
    	    	   DebugUtils.debug("read cookie");
    	    	   String uc = list.get(i);
    	    	   
    	    	   if (!uc.startsWith("uc")) {//不是uc
    	    		   continue;
    	    	   }
    	    	   
    	    	   if (!uc.equals(CookieManager.getInstance().getUc())) {//不相等
    	    		   CookieManager.getInstance().setUc(uc);
    	    	   }
    	    	   
    	       }
		}
	}
	
	/**
	 * Joins lines with no separator, so line breaks are dropped; gives "" if the input stream
	 * cannot be opened, or the part read so far if reading fails midway.
	 */
	private String read(HttpURLConnection connection) {
		BufferedReader reader = null;
		StringBuilder sb = null;
		try {
			reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
			sb = new StringBuilder();
			String line = null;
			while ((line = reader.readLine()) != null) {
				sb.append(line);
			}
		} catch (IOException e) {
			DebugUtils.exception(e);
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					DebugUtils.exception(e);
				}
			}
		}
		return sb != null ? sb.toString() : "";
	}
	
	/**
	 * 获取图片
	 * @param url
	 * @return
	 */
	public BitmapDrawable getImage(String url) {
		
		BitmapDrawable drawable = null;
		
		// A blank URL gives null without any connection, and an I/O error also gives null.
		if (StringUtils.isNotBlank(url)) {
			HttpURLConnection conn = null;
			try {
		           URL u = new URL(url);
		           conn = (HttpURLConnection) u.openConnection();
		           InputStream is = conn.getInputStream();
		           drawable = new BitmapDrawable(is);
		           is.close();
		        }
		        catch (IOException e) {
		           drawable = null;
		        }
		        finally {
		           if (conn != null) {
		              conn.disconnect();
		           }
		        }
		}
		
		return drawable;
		
	}
	
	/**
	 * 上传图片
	 * @param data
	 * @param uploadUrl
	 * @return
	 */
	public String uploadImage(byte[] data, String uploadUrl) {
		
		String message = "";
		
		DataOutputStream dataOutputStream = null;
		URL url = null;
		HttpURLConnection connection = null;

		DebugUtils.debug("image upload url:" + uploadUrl);

		try {
			url = new URL(uploadUrl);
			connection = (HttpURLConnection) url.openConnection();

			connection.setDoInput(true);
			connection.setDoOutput(true);
			connection.setConnectTimeout(TIMEOUT);
			// Unlike getMessage, this request carries no Cookie header and reply cookies are not
			// stored.
			connection.setRequestMethod(POST);
			
			connection.setRequestProperty("Connection", "Keep-Alive");
			connection.setRequestProperty("Charset", "UTF-8");
			connection.setRequestProperty(CONTENTTYPE,"multipart/form-data;boundary=" + BOUNDARY);
			connection.setRequestProperty(UA_KEY, UA_VALUE);
			connection.addRequestProperty(PLATFORM_KEY, PLATFORM_VALUE);

			dataOutputStream = new DataOutputStream(connection.getOutputStream());

			// Body layout: opening delimiter, a part header for field "upfile[]" with a fixed file
			// name, a blank line, the raw bytes, CRLF, then the closing delimiter.
			dataOutputStream.writeBytes(TWOHYPHENS + BOUNDARY + END);
			dataOutputStream.writeBytes("Content-Disposition: form-data; name=\""
							+ "upfile[]"
							+ "\";filename=\""
							+ NEWNAME
							+ "\"" + END);
			dataOutputStream.writeBytes(END);
			dataOutputStream.write(data);
			dataOutputStream.writeBytes(END);
			dataOutputStream.writeBytes(TWOHYPHENS + BOUNDARY + TWOHYPHENS + END);
			dataOutputStream.flush();

			int code = connection.getResponseCode();
			if (code == OK) {
				message = read(connection);
				DebugUtils.debug(message);
			} else {
				message = "";
			}

		} catch (MalformedURLException e) {
			message = "";
		} catch (IOException e) {
			message = "";
		} finally {
			if (dataOutputStream != null) {
				try {
					dataOutputStream.close();
				} catch (IOException e) {
					DebugUtils.exception(e);
				}
			}
			if (connection != null) {
				connection.disconnect();
			}
		}
		
		return message;
		
	}
	
}
