/*
 * Receives the outcome of one request: a parsed packet on success, or an error object otherwise.
 * Every method may throw.
 */
package gexing.ui.framework.interfacedata;

import gexing.ui.framework.interfacedata.model.FDataPacket;
import gexing.ui.framework.interfacedata.model.FInterfaceDataError;

public interface FInterfaceCallBack {
	public void RequestSuccessful(FDataPacket dataobj) throws Exception;
	public void RequestError(FInterfaceDataError errobj) throws Exception;
	public void RequestTimedOut(long timeout) throws Exception;
}
