/*
 * Maps resource keys to FResourceModel instances and keeps a list of those keys, so a URL string
 * can be turned back into its key. FResourcePoolKey defines no equals or hashCode, so the
 * Hashtable matches keys by instance. Lookups by path therefore go first through
 * QuicklyFindResourcesKey's scan of the list.
 */
package gexing.ui.framework.asynchronous.resourcesmanager;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;

/*
 全局管理系统的资源对象
 此处系统采用LinkedList用做资源的结点管理，通过LinkedList的遍历进行资源匹配
 */
public class FResourcePool {

    // 资源Key链表
    private LinkedList<FResourcePoolKey> resKeyLinkedList = null;
    // 资源池
    private Hashtable<FResourcePoolKey, FResourceModel> resourcePool = null;

    public FResourcePool() {
        resKeyLinkedList = new LinkedList<FResourcePoolKey>();
        resourcePool = new Hashtable<FResourcePoolKey, FResourceModel>();

    }

    /**
     * 注册一个资源对象到 资源池管理 ，结果队列中
     *
     * @param path 资源路径
     * @param model 资源实例对象
     *
     * @return 是否替换了已有的资源
     */
    public boolean RegisterResourceModel(String path, FResourceModel model) {

        if (path == null || model == null || path.equals("")) {
            return false;
        }

        // A fresh key is built on every call, so registering one path twice leaves two keys and
        // two entries.
        FResourcePoolKey key = new FResourcePoolKey(path);

        return RegisterResourceModel(key, model);

    }

    /**
     * 注册一个资源对象到 资源池管理 ，结果队列中
     *
     * @param key 资源的Key
     * @param value 资源实例对象
     *
     * @return 是否替换了已有的资源
     */
    public boolean RegisterResourceModel(FResourcePoolKey key, FResourceModel value) {

        boolean result = false;

        // A key whose path is null throws NullPointerException here rather than returning false.
        if (key == null || value == null || resKeyLinkedList == null || key.getPathKey().equals("")) {
            return result;
        }

        // The key is appended even if it is already listed, so the list can hold duplicates of one
        // key.
        resKeyLinkedList.add(key);

        FResourceModel model = resourcePool.put(key, value);

        // put returns a previous value only when this exact key instance was already mapped, and
        // only then is true returned.
        if (model != null) {
            result = true;
        }

        return result;

    }

    public synchronized boolean RemoveResourceModel(FResourcePoolKey key) {

        boolean result = false;

        if (key == null) {
            return false;
        }

        // Removes the map entry and the first listed occurrence of the key, so
        // QuicklyFindResourcesKey stops finding the path; returns true only when both removals
        // succeed.
        if (resourcePool.containsKey(key)) {

            FResourceModel model = resourcePool.remove(key);

            if (model != null && resKeyLinkedList.contains(key)) {

                result = resKeyLinkedList.remove(key);

            }

        }

        return result;

    }

    public boolean RemoveResourceModel(String url) {
        if (url == null || url.equals("")) {
            return false;
        }

        // A URL that is not pooled yields a null key, which the overload turns into false.
        FResourcePoolKey key = QuicklyFindResourcesKey(url);
        return RemoveResourceModel(key);
    }

    public FResourceModel QuicklyFindResources(String path) {

        if (path == null || path.equals("")) {
            return null;
        }

        FResourcePoolKey key = QuicklyFindResourcesKey(path);

        return QuicklyFindResources(key);

    }

    /**
     * 快速通过本类的key 查询到想要资源的实例
     */
    public FResourceModel QuicklyFindResources(FResourcePoolKey key) {
        if (key == null || key.getPathKey().equals("") || resourcePool == null)
            return null;
        return resourcePool.get(key);
    }

    /**
     * 通过路径查找资源池中的Key
     */

    public synchronized FResourcePoolKey QuicklyFindResourcesKey(String ptah) {

        FResourcePoolKey key = null;
        if (ptah == null || ptah.equals("")) {
            return key;
        }

        // Linear scan in insertion order; the first key with an equal path wins, and null means
        // none matched.
        for (Iterator iterator = resKeyLinkedList.iterator(); iterator.hasNext(); ) {
            key = (FResourcePoolKey) iterator.next();
            if (key.getPathKey().equals(ptah))
                return key;
            key = null;
        }

        return key;
    }

    public String toString() {
        String text = "";
        text += " resKeyLinkedList size = " + resKeyLinkedList.size() + " \n ";
        text += " resourcePool size = " + resourcePool.size();
        return text;
    }

}
