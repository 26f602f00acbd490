/*
 * Holds one key/value pair. It formats as key=encoded value, or as an empty string when either
 * part is null or empty. getParameter adds a leading "&" so that pairs can be chained.
 */
package gexing.ui.framework.download;

import java.net.URLEncoder;

/** HttpGet或者HttpPost请求的参数对象，参数必须保证非空否则不予理睬 */
public class FParameter {
	/** 该参数的名 */
	public String key = "";
	/** 该参数的实际值 */
	public String value = "";

	public FParameter(String key, String value) {
		this.key = key;
		this.value = value;
	}

	/** 获取参数名称以及该参数的值传递到服务器 */
	public String getParameter() {
		return getParameterNoBreak().equals("") ? "" : "&"
		+ getParameterNoBreak();
	}

	/** 拼接 key=编码后的value，参数为空时返回空字符串 */
	public String getParameterNoBreak() {
		// The one-argument URLEncoder.encode uses the platform default charset. For example, key
		// "q" and value "a b" give "q=a+b".
		return key == null || value == null ? "" : key.equals("")
				|| value.equals("") ? "" : key + "="
				+ URLEncoder.encode(value);
	}

}
