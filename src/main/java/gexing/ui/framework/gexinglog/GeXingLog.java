/*
 * Gates Android logging on a global switch and an optional class filter. logStr writes info
 * entries and logErr writes error entries, each tagged with the class's simple name.
 */
package gexing.ui.framework.gexinglog;

public class GeXingLog {
    public static boolean isLogMes = true;//日志开关
    public static Class<?>[] calsslist = new Class[]{};//追踪类集

    /**
     * 比较是否是指定的追踪类
     *
     * @param calss
     * @return -1:没有设置 1:match 0:没有match
     */
    private static int Comparison(Class<?> calss) {
        // Classes match by fully qualified name. A null or empty list returns -1, which the log
        // methods treat like a match, so every class logs.
        if (calsslist != null && calsslist.length > 0) {
            for (int i = 0; i < calsslist.length; i++) {
                if (calsslist[i].getName().equals(calss.getName()))
                    return 1;
            }
            return 0;
        }
        return -1;
    }

    public static void logStr(Class<?> calss, String msg) {
        if (isLogMes && Comparison(calss) != 0) android.util.Log.i(calss.getSimpleName(), msg);
    }

    public static void logErr(Class<?> calss, String msg) {
        if (isLogMes && Comparison(calss) != 0) android.util.Log.e(calss.getSimpleName(), msg);
    }
}
