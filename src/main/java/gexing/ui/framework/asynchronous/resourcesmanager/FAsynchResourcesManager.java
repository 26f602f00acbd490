/*
 * Accepts image requests by URL and answers each through a callback with an FResourceModel. A
 * request is answered at once from the pool when its URL is pooled and no task for it is running.
 * If a task with the same URL is running, the request joins it. Otherwise it becomes a new pool
 * entry plus a task that FResourceTaskList serves from the cache or by download. The pool and the
 * task list live in one shared instance reached through getInstance.
 */
package gexing.ui.framework.asynchronous.resourcesmanager;

import gexing.ui.framework.foundation.callback.FCallbackTemplate;
import gexing.ui.framework.foundation.prioritylevel.FPriorityLevelEnum;
import gexing.ui.framework.foundation.usermetadata.FUserMetadata;

/*
 传入数据类型
 Key：（String）异步下载的URL 地址或资源的本地地址
 CalluBackEnum：（FCallbackTemplate）回调实例类，资源就绪后以 FResourceModel 回调

 传出数据类型
 ResourceModel：（FResourceModel）则是资源文件的模板管理类

 资源池可能被多线程访问，所以加了同步锁

 本类与其他类的关系

 调用下载器开始异步下载工作
 FResourceModel 这个类创建后就由 本类通过 FResourcePool（资源池） 控制
 FResourceTaskList : 记录任务的的类，每个资源类，都会有一个创建这个资源的任务
 FResourcePool ： 资源池类，所有的资源都会被管理到这里
 FResourceModel: 资源模板类
 */
public class FAsynchResourcesManager {
    private static FAsynchResourcesManager instance = null;
    public static int index = 0;

    private FResourcePool resourcePool = new FResourcePool();

    private FResourceTaskList resourceTaskList = new FResourceTaskList();

    private FAsynchResourcesManager() {

    }

    public static FAsynchResourcesManager getInstance() {
        if (instance == null) {
            instance = new FAsynchResourcesManager();
        }
        return instance;
    }

    public boolean RegistrationAsynchResourcesTask(String url, FCallbackTemplate<FResourceModel> call) {
        return RegistrationAsynchResourcesTask(url, call, null);
    }

    public boolean RegistrationAsynchResourcesTask(String url, FCallbackTemplate<FResourceModel> call,
                                                   FUserMetadata userData) {
        return RegistrationAsynchResourcesTask(url, call, FPriorityLevelEnum.Low, userData);
    }

    /**
     * Returns false only for a null or empty url or a null callback; an accepted request returns
     * true even though its result may come later, or be null if the load fails.
     */
    public synchronized boolean RegistrationAsynchResourcesTask(String url, FCallbackTemplate<FResourceModel> call,
                                                                FPriorityLevelEnum level, FUserMetadata userData) {
        boolean result = false;// 是否成功创建下载这个资源的请求

        if (url == null || url.equals("") || call == null) {
            return result;
        }

        // 如果下载队列中有相关的的任务在下载就放入与其相同的队列的子节点中
        // 判断下载的任务是否存在
        // 如果资源已经存在 直接调用回调函数
        // The pool matches keys by instance, so the stored key is found here by comparing path
        // strings.
        FResourcePoolKey reskey = resourcePool.QuicklyFindResourcesKey(url);

        FResourceTaskModel taskModel = new FResourceTaskModel(url, call, level, userData);

        FResourceTaskModel findModel = resourceTaskList.QuickFindTask(taskModel);

        // A pooled key with no pending task means the load has already finished, so the caller is
        // answered synchronously; when a task is pending, the request waits. Example: two calls
        // for one URL before its download ends share one task, and a third call after it ends
        // takes this branch.
        if (reskey != null && findModel == null) {
            FResourceModel model = resourcePool.QuicklyFindResources(reskey);
            // Each caller gets its own model with its own userData, but the Bitmap object is
            // shared with the pooled model.
            FResourceModel teskResModel = new FResourceModel();
            teskResModel.setImageUrl(model.getImageUrl());
            teskResModel.setBitmap(model.getBitmap());
            teskResModel.userData = userData;
            call.call(teskResModel);
            result = true;
        } else {// 查找任务结果不为空，且url一样则将此任务放到这个 任务的子列表中，当这个任务完成时，回带子成功或者失败列表中的回调

            if (findModel != null) {

                findModel.addRepeatTaskList(taskModel);

                // The first task's TaskSuccessCall answers this repeat, and both tasks now refer
                // to one pooled model.
                taskModel.resModel = findModel.resModel;

            } else {
                // The pool entry is made before the task starts, so requests arriving during the
                // download find the URL pooled and the task pending.
                FResourceModel model = new FResourceModel();
                taskModel.resModel = model;
                model.taskModel = taskModel;
                FResourcePoolKey reskey2 = new FResourcePoolKey(url);
                resourcePool.RegisterResourceModel(reskey2, model);
                resourceTaskList.RegistrationTask(taskModel);

            }
            result = true;
        }

        return result;
    }

    public FResourcePool getResourcePool() {
        return resourcePool;
    }

    public FResourceTaskList getResourceTaskList() {
        return resourceTaskList;
    }

    public String toString() {
        String text = "";
        text += resourcePool.toString();
        text += resourceTaskList.toString();

        return text;
    }
}
