/*
 * Carries one request's URL, callback, priority and caller data, the shared FResourceModel it
 * fills, and any later requests for the same URL. TaskSuccessCall decodes the image once and
 * answers this task and every repeat.
 */
package gexing.ui.framework.asynchronous.resourcesmanager;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import gexing.ui.framework.foundation.callback.FCallbackTemplate;
import gexing.ui.framework.foundation.prioritylevel.FPriorityLevelEnum;
import gexing.ui.framework.foundation.usermetadata.FUserMetadata;

import java.io.InputStream;
import java.util.Iterator;
import java.util.LinkedList;

/*
 资源创建过程中资源的任务消息模板
 其中包括：
 1：资源实例模板类
 2：任务完成时的回调，以及相同url的重复任务列表
 */
public class FResourceTaskModel {

    public FUserMetadata userData;
    public FCallbackTemplate<FResourceModel> call;
    public String imageUrl = "";
    public FPriorityLevelEnum level;

    public FResourceModel resModel = null;

    private LinkedList<FResourceTaskModel> RepeatTaskList = null;

    public FResourceTaskModel(String imageUrl, FCallbackTemplate<FResourceModel> call, FPriorityLevelEnum level, FUserMetadata userData) {
        this.call = call;
        this.level = level;
        this.userData = userData;
        this.imageUrl = imageUrl;

    }

    public boolean addRepeatTaskList(FResourceTaskModel model) {

        if (model == null)
            return false;

        // The list is created only when a first repeat arrives.
        if (RepeatTaskList == null) {
            RepeatTaskList = new LinkedList<FResourceTaskModel>();
        }

        RepeatTaskList.add(model);

        return true;
    }

    /**
     * resModel must already be set, as the manager does when creating the task. Undecodable data
     * gives a null bitmap, and the callbacks still run. Each repeat task gets its own
     * FResourceModel carrying its own userData but the same Bitmap object. The result is always
     * true.
     */
    public boolean TaskSuccessCall(InputStream is) {
        Bitmap bitmap = BitmapFactory.decodeStream(is);
        resModel.setBitmap(bitmap);
        resModel.userData = userData;
        resModel.setImageUrl(imageUrl);
        call.call(resModel);
        if (RepeatTaskList != null) {
            FResourceTaskModel repeatTask;
            for (Iterator<FResourceTaskModel> iterator = RepeatTaskList.iterator(); iterator.hasNext(); ) {
                repeatTask = iterator.next();
                FResourceModel teskResModel = new FResourceModel();
                teskResModel.setImageUrl(resModel.getImageUrl());
                teskResModel.setBitmap(resModel.getBitmap());
                teskResModel.userData = repeatTask.userData;
                repeatTask.call.call(teskResModel);
            }
        }
        return true;
    }
}
