/*
 * A callback taking one value. FDataDownload passes its downloaded InputStream to it, which may be
 * null.
 */
package gexing.ui.framework.foundation.callback;

public  interface FCallbackTemplate<V>{
	public void call(V v);
}
