/*
 * Wraps a resource path; with no equals or hashCode defined, two keys for one path are different
 * map keys.
 */
package gexing.ui.framework.asynchronous.resourcesmanager;

/*
 资源池的计算Key的辅助类
 主要目的：确保生成key 是统一的规则
 Key 以资源请求的URL 作为唯一标志
 */
public class FResourcePoolKey {

    private String PathKey = null;

    public FResourcePoolKey(String path) {

        PathKey = path;

    }

    public String getPathKey() {
        return PathKey;
    }

}
