// Stand-in for JPush's JPushInterface (cn.jiguang.sdk:jpush): there is no push host on the JVM,
// so init only records that it was called.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    private static boolean debugMode;
    private static boolean initialized;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        // Only records whether a context was given, whereas JPush's init starts its push service
        // and registers the device.
        initialized = context != null;
    }
}
