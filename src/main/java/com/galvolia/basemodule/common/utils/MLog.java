/*
 * Offers debug, info, warning and error calls, each with and without a tag, so calling code can
 * keep its logging lines.
 */
package com.galvolia.basemodule.common.utils;

// logging is disabled: every method is a no-op
public class MLog {
    private static int mLevel = 1000;

    public static void d(String tag, String msg) {
    }

    public static void d(String msg) {
    }

    public static void i(String tag, String msg) {
    }
    public static void i(String msg) {
    }

    public static void w(String tag, String msg) {
    }

    public static void w(String msg) {
    }

    public static void e(String tag, String msg) {
    }

    public static void e(String msg) {
    }
    
}
