/*
 * Keeps the tasks currently loading and runs each one, serving it from ResourceCacheManager when
 * the URL is cached and otherwise through FSmallDataDownload. A task stays listed until its result
 * has been delivered, which is how QuickFindTask lets later requests for the same URL join it;
 * CanceledTask then removes it. Successfully decoded downloads are stored back into the cache as
 * PNG bytes.
 */
package gexing.ui.framework.asynchronous.resourcesmanager;

import android.graphics.Bitmap;

import gexing.ui.framework.download.FSmallDataDownload;
import gexing.ui.framework.foundation.callback.FCallbackTemplate;
import gexing.ui.framework.resourcecache.ResourceCacheManager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * 资源任务队列
 *
 * 先从资源缓存读取，缓存不存在时进行下载
 *
 */
public class FResourceTaskList {

	/*
	 * 任务队列
	 */
	private LinkedList<FResourceTaskModel> taskNodeLinkedList = null;

	public FResourceTaskList() {
		this.taskNodeLinkedList = new LinkedList<FResourceTaskModel>();
	}

	/**
	 * 发起一个异步任务
	 * 
	 * @param taskModel
	 *            任务模板类
	 * @return 创建任务的结果
	 */
	public boolean RegistrationTask(final FResourceTaskModel taskModel) {
		if (taskModel == null) {
			return false;
		}

		// LinkedList.add always returns true, so RunTask always runs; it may deliver the result
		// and delist the task before returning.
		boolean isSuccess = this.taskNodeLinkedList.add(taskModel);
		if (isSuccess)
			isSuccess = RunTask(taskModel);
		return isSuccess;
	}

	/**
	 * 取消任务
	 * 
	 * @param taskModel
	 *            任务模板类
	 * @return 取消任务的执行结果
	 */
	public boolean CanceledTask(FResourceTaskModel taskModel) {

		if (taskModel == null) {
			return false;
		}
		boolean isSuccess = false;
		synchronized (taskNodeLinkedList) {
			// Removal matches the task object itself, since FResourceTaskModel defines no equals.
			isSuccess = this.taskNodeLinkedList.remove(taskModel);
		}
		return isSuccess;
	}

	/**
	 * 执行任务：资源缓存中存在时直接回调，否则进行下载
	 * 
	 * @param model
	 *            对应的FResourceTaskModel
	 * @return
	 */
	public final boolean RunTask(final FResourceTaskModel model) {

		ResourceCacheManager resCache = ResourceCacheManager.getInstance();

		if (resCache != null) {
			byte[] cachedBytes = resCache.getFileByUrl(model.imageUrl);
			if (cachedBytes != null) {
				InputStream is = new ByteArrayInputStream(cachedBytes);
				// The callbacks fire before the task is delisted, so the whole cache path
				// completes synchronously inside the caller.
				model.TaskSuccessCall(is);
				CanceledTask(model);
				return true;

			}

		}

		return RunTaskDownload(model);

	}

	private final boolean RunTaskDownload(final FResourceTaskModel model) {

		FSmallDataDownload download = new FSmallDataDownload(model.imageUrl);
		FCallbackTemplate<InputStream> call = new FCallbackTemplate<InputStream>() {

			final FResourceTaskModel taskModel = model;

			public void call(InputStream is) {
				// A null stream is reported as a null result, and the pool entry for the URL is
				// removed. The next request then starts a new load instead of taking the pooled
				// empty model.
				if (is == null) {
					taskModel.call.call(null);
					FAsynchResourcesManager.getInstance().getResourcePool()
							.RemoveResourceModel(model.imageUrl);
				} else {
					taskModel.TaskSuccessCall(is);
					ResourceCacheManager resCache = ResourceCacheManager
							.getInstance();
					if (resCache != null && taskModel.resModel.getBitmap() != null) {
						Bitmap bimage = taskModel.resModel.getBitmap();
						ByteArrayOutputStream baos = new ByteArrayOutputStream();
						// The decoded bitmap is re-encoded as PNG at quality 100 and saved under
						// the URL, so the next RunTask for it hits the cache.
						bimage.compress(Bitmap.CompressFormat.PNG, 100, baos);
						byte[] imageArrayByte = baos.toByteArray();
						resCache.saveFile(model.imageUrl, imageArrayByte,
								".image");

					}
				}
				CanceledTask(taskModel);
			}
		};

		download.setCallback(call);
		download.setPriorityLevelEnum(model.level);

		download.StartDownload();

		// True only means the download was started; the outcome arrives later through the callback
		// above.
		return true;
	}

	/*
	 * 查询任务，判断当前任务列表中是否已经有相同url的任务
	 * @param taskModel 任务的模板实例
	 * 
	 * @return 任务查询结果的任务模板实例
	 */
	public FResourceTaskModel QuickFindTask(FResourceTaskModel taskModel) {
		if (taskModel != null) {

			FResourceTaskModel task = null;

			for (Iterator iterator = taskNodeLinkedList.iterator(); iterator
					.hasNext();) {
				task = (FResourceTaskModel) iterator.next();
				// The first listed task with an equal URL is returned, or null when none match.
				if (task.imageUrl.equals(taskModel.imageUrl)) {
					return task;
				} else {
					task = null;
				}
			}

			return task;
		}
		return null;
	}

	public String toString() {

		String text = "";

		text += " taskNodeLinkedList size = " + taskNodeLinkedList.size()
				+ "\n";

		return text;
	}
}
