/*
 * Holds one loaded image, its URL, the caller data and the task that produced it, plus two lists
 * of registered users. DestructionResources reads the user lists to decide whether the bitmap is
 * recycled and whether the model may be dropped. setBitmap recycles any bitmap it replaces.
 */
package gexing.ui.framework.asynchronous.resourcesmanager;

import android.graphics.Bitmap;

import gexing.ui.framework.foundation.usermetadata.FUserMetadata;

import java.util.LinkedList;

/**
 * 资源管理中的 资源消息模板
 * <p/>
 * 1：若资源模板类需要扩展属性，就需要继承自此模板实现
 * 2：利用引用和使用标志，实现资源生命周期的管理，达到满足所有资源的使用者的需求
 * 但是对应资源被全部释放时，通过 DestructionResources 方法实现本类中资源对象的释法，并返回true进行资源信息更新
 */
public class FResourceModel {

    static class FResourceModelNode {

        public FResourceModel PreviousNode = null;
        public FResourceModel NextNode = null;

        public FResourceModelNode(FResourceModel previous, FResourceModel next) {
            PreviousNode = previous;
            NextNode = next;
        }

    }

    /**
     * Shared across all models; each new model takes its current value as its ID, so IDs run 0, 1,
     * 2 in creation order.
     */
    private static long counter = 0;
    private String imageUrl;
    private Bitmap bitmapRes = null;

    // 注册资源使用的用户
    private LinkedList<FResourceUsers> resUsers = new LinkedList<FResourceUsers>();
    // 注册软引用资源使用的用户
    private LinkedList<FResourceUsers> softReferencesresUsers = new LinkedList<FResourceUsers>();

    public FResourceModelNode resourceModelNode = null;

    public FResourceTaskModel taskModel;

    private long ID = counter++;

    public long getID() {
        return ID;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * Because the previous bitmap is recycled, a reference obtained earlier through getBitmap can
     * no longer be drawn; passing null just frees the current one.
     */
    public void setBitmap(Bitmap image) {

        if (bitmapRes != null) {
            bitmapRes.recycle();
            bitmapRes = null;
        }

        bitmapRes = image;

    }

    public Bitmap getBitmap() {
        return bitmapRes;
    }

    /**
     * 注册一个该类资源的使用者，使用者关联一个User对象（和接口）
     */
    public boolean RegisterResourceUsers(FResourceUsers user) {
        if (user == null || resUsers == null)
            return false;
        return resUsers.add(user);
    }

    /**
     * 关闭一个注册的使用者
     */
    public boolean CanceledResourceUsers(FResourceUsers user) {
        if (user == null || resUsers == null)
            return false;
        // Removes the first equal entry; returns false when the user was never registered.
        return resUsers.remove(user);
    }

    /**
     * 注册一个软引用的使用者
     */
    public boolean RegisterSoftReferencesresUsers(FResourceUsers user) {
        // Unlike RegisterResourceUsers, a null user is accepted and added to the list.
        if (softReferencesresUsers == null)
            return false;
        return softReferencesresUsers.add(user);
    }

    /**
     * 得用这个方法释放对软引用的注册
     */
    public boolean CanceledRegisterSoftReferencesresUsers(FResourceUsers user) {
        if (softReferencesresUsers == null)
            return false;
        return softReferencesresUsers.remove(user);
    }

    /**
     * 释法本类中使用的资源（bitmapRes）
     * <p/>
     * 存在软引用使用者时回收资源；没有软引用且没有强引用使用者时回收资源并返回true
     *
     * @return 返回true表示资源已无使用者并已释放
     */
    public boolean DestructionResources() {
        // Example: one soft user makes it recycle the bitmap and return false, whatever the strong
        // count. With no soft and no strong users, it recycles the bitmap and returns true. With
        // no soft users and one strong user, it leaves the bitmap intact and returns false.
        boolean result = false;

        // 如果存在软引用就回收该资源；没有软引用时，只有不存在强引用才回收
        if (resUsers != null && softReferencesresUsers != null) {
            if (softReferencesresUsers.size() > 0) {
                if (bitmapRes != null) {
                    setBitmap(null);
                }
            } else if (resUsers.size() <= 0) {
                if (bitmapRes != null) {
                    setBitmap(null);
                }
                result = true;
            }
        }
        return result;
    }

    public FUserMetadata userData;

    public FResourceModel() {

    }

}
