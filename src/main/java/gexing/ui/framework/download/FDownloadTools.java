/*
 * Static helpers that convert between streams, strings and byte arrays and that build multipart
 * request bodies from FParameter pairs. String parts use UTF-8. Errors are printed, and a partial
 * or null result is returned.
 */
package gexing.ui.framework.download;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;

public class FDownloadTools {
	/** 将一个InputStream流转化为字符串 */
	public final static String InputStreamToString(InputStream is) {
		// A null stream gives an empty string rather than an exception.
		if (is == null)
			return "";
		byte[] buffer = new byte[1024];
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		int len;
		try {
			// Reads in 1024-byte chunks until read returns -1. After an IOException, the bytes
			// read so far are still returned.
			while ((len = is.read(buffer, 0, 1024)) != -1) {
				baos.write(buffer, 0, len);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		// The no-argument toString decodes with the platform default charset.
		return baos.toString();
	}

	/** 将一个文件参数转换为一个MultipartEntity */
	public final static MultipartEntity ParameterToMultiPartEntity(
			String fileName, File file, FParameter... parameters) {
		MultipartEntity reqEntity = new MultipartEntity();
		// Returns null when the file is null or does not exist. The extra parameters are added
		// only when the file exists.
		if (file != null && file.exists()) {
			FileBody fb = new FileBody(file);
			reqEntity.addPart(fileName, fb);
			try {
				for (int i = 0; i < parameters.length; i++) {
					FParameter p = parameters[i];
					// If one StringBody fails, the remaining parameters are skipped and the
					// partial entity is returned.
					StringBody stringBody = new StringBody(p.value, Charset.forName("UTF-8"));
					reqEntity.addPart(p.key, stringBody);
				}
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		} else {
			reqEntity = null;
		}
		return reqEntity;
	}

	/** 将一组普通参数转换为一个MultipartEntity */
	public final static MultipartEntity ParameterToMultiPartEntity(
			FParameter... parameters) {
		// An empty parameter list gives an empty entity, never null.
		MultipartEntity reqEntity = new MultipartEntity();
		try {
			for (int i = 0; i < parameters.length; i++) {
				FParameter p = parameters[i];
				StringBody stringBody = new StringBody(p.value, Charset.forName("UTF-8"));
				reqEntity.addPart(p.key, stringBody);
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return reqEntity;
	}

	/** 根据byte数组，生成输入流 */
	public static final InputStream byte2Input(byte[] buf) {
		// ByteArrayInputStream reads the given array directly, so later changes to buf show
		// through the stream.
		return new ByteArrayInputStream(buf);
	}

	/** 根据流獲取byte[] */
	public static byte[] input2byte(InputStream input) {
		byte[] imgdata = null;
		try {
			ByteArrayOutputStream bytestream = new ByteArrayOutputStream();
			int ch;
			// Reads one byte at a time and leaves input open. If an exception occurs, toByteArray
			// is never reached and null is returned.
			while ((ch = input.read()) != -1) {
				bytestream.write(ch);
			}
			imgdata = bytestream.toByteArray();
			bytestream.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return imgdata;
	}
}
