/*
 * Supplies the parameters sent with every interface request. The URL it returns is the enum URL,
 * then version and phone, then the caller's parameters, in that order.
 */
package gexing.ui.framework.interfacedata;

import com.landedor.logic.MainService;

import gexing.ui.framework.download.FParameter;
import gexing.ui.framework.download.FParameters;

import java.net.URLEncoder;

public class FURLAdapter {
	private static FURLAdapter instance = null;

	public static FURLAdapter getInstance() {
		if (instance == null)
			instance = new FURLAdapter();
		return instance;
	}

	private FURLAdapter() {
		// Device values are read once, when the singleton is built, so MainService must hold them
		// before first use. Only manufacturer-model is URL-encoded; for example, model X 1 becomes
		// X+1.
		String device = URLEncoder.encode(MainService.manufacturer + "-"+ MainService.model)+ "-"+ MainService.release + "-"+ MainService.screenWidth+ "-"+ MainService.screenHight;
		SolidParameter = new FParameter[] {  new FParameter("version", "2.7"),
				new FParameter("phone", device) };
	}

	public FParameter[] SolidParameter = null;

	public String InterfaceToUrlstr(FInterfaceEnumerate enumerate,
			FParameter... parameters) {
		String url = "";

		String urlStr = enumerate.toUrlString();

		String systemParStr = new FParameters(SolidParameter).getParameters();
		String userParStr = new FParameters(parameters).getParameters();
		url += urlStr;
		url += systemParStr;
		url += userParStr;

		return url;
	}

}
