/*
 * A subclass whose download and success hooks do nothing, so a started task leaves inputStream
 * null.
 */
package gexing.ui.framework.download;

/** 大内容的下载类 */
public class FLargeDataDownload extends FDataDownload {
	public FLargeDataDownload(String URL) {
		super(URL);
	}

	@Override
	public void download() {
	}

	@Override
	public void DownloadSuccessful() {
	}
}
