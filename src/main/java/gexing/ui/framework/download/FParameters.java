/*
 * Joins each FParameter's getParameter output in order, so a non-empty result always starts with
 * "&".
 */
package gexing.ui.framework.download;

/** HttpGet或者HttpPost请求的参数对象 */
public class FParameters {
	public FParameter[] fParameters = null;

	public FParameters(FParameter... fParameters) {
		this.fParameters = fParameters;
	}

	/** 获取参数名称以及该参数的值传递到服务器 */
	public String getParameters() {
		String par = "";
		if (fParameters == null)
			return "";
		if (fParameters.length <= 0)
			return "";
		for (int i = 0; i < fParameters.length; i++) {
			FParameter p = fParameters[i];
			// Empty pairs add nothing. For example, (a,1) and (b,"") give "&a=1".
			par += p.getParameter();
		}
		return par;
	}

}
