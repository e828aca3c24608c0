/*
 * Sends debug and error messages to Android's log, all under one fixed tag.
 */
package com.ijunhai.sdk.common.util;

/**
 * 渠道日志，统一标签
 */
public class Log {

    private static final String TAG = "ChannelSDK";

    public static void d(String msg) {
        android.util.Log.d(TAG, msg);
    }

    public static void e(String msg) {
        android.util.Log.e(TAG, msg);
    }
}
