/*
 * Keeps resource users in registration order and treats the last one added as current. Users can
 * be pushed and popped either as FResourceUsers or by the object they wrap, which QuickFindUsers
 * matches by reference.
 */
package gexing.ui.framework.asynchronous.resourcesmanager;

import java.util.Iterator;
import java.util.LinkedList;

/**
 * 资源使用者的栈结构
 * 每次注册将当前用户信息添加到栈结构中，释法请求时将相应的使用者从该栈移除
 */
public class FResourceUserStack {

    private FResourceUsers CurrentUsers = null;

    private LinkedList<FResourceUsers> usersLinkedList = null;

    public FResourceUserStack() {

        usersLinkedList = new LinkedList<FResourceUsers>();

    }

    /**
     * 获得当前的使用者（最后注册的使用者）
     */
    public FResourceUsers getCurrentUsers() {
        // With no user registered, null is returned.
        if (usersLinkedList == null)
            return null;

        // The result is also remembered in CurrentUsers.
        CurrentUsers = usersLinkedList.peekLast();

        return CurrentUsers;
    }

    public boolean resourceUsersPush(Object object) {

        if (object == null || usersLinkedList == null)
            return false;

        // Each push wraps the object anew, so pushing one object twice adds two entries.
        return resourceUsersPush(new FResourceUsers(object));
    }

    public boolean resourceUsersPush(FResourceUsers resUser) {

        if (resUser == null || usersLinkedList == null)
            return false;

        return usersLinkedList.add(resUser);
    }

    /**
     * 注销一个使用者
     */
    public boolean resourceUsersPop(Object object) {

        if (object == null || usersLinkedList == null)
            return false;

        return resourceUsersPop(QuickFindUsers(object));
    }

    public boolean resourceUsersPop(FResourceUsers resUser) {

        if (resUser == null || usersLinkedList == null)
            return false;

        return usersLinkedList.remove(resUser);
    }

    public FResourceUsers QuickFindUsers(Object object) {
        if (object != null) {
            FResourceUsers resUser = null;
            for (Iterator iterator = usersLinkedList.iterator(); iterator.hasNext(); ) {
                resUser = (FResourceUsers) iterator.next();
                // Matching uses reference equality and returns the earliest registered wrapper, so
                // with duplicates resourceUsersPop(Object) removes the oldest entry first, not the
                // current one.
                if (resUser.getUserObject() == object)
                    return resUser;
                resUser = null;
            }
            return resUser;
        }

        return null;
    }

}
