/* Stand-in for the channel SDK (com.snowfish.cn.ganga.helper), which no registry serves. */
package com.snowfish.cn.ganga.helper;

import android.app.Activity;
import android.util.Log;

/**
 * Logs every call with its arguments under one tag and answers as the channel would:
 * init succeeds, login signs in {@link #signedInUser} (fails when none is set), logout confirms,
 * pay answers unpaid unless {@link #paid} is set (by tests alone), and exit shows no dialog unless
 * {@link #exitChoice} holds the player's choice on it (true: quit).
 */
public class SFOnlineHelper {

    private static final String TAG = "SFOnlineHelper";

    public static SFOnlineUser signedInUser;
    public static boolean paid;
    public static Boolean exitChoice;
    private static SFOnlineLoginListener loginListener;

    private static void log(String call, Object... args) {
        Log.d(TAG, call + java.util.Arrays.toString(args));
    }

    public static void onCreate(Activity activity, SFOnlineInitListener listener) {
        log("onCreate");
        listener.onResponse("success", "");
    }

    public static void setLoginListener(Activity activity, SFOnlineLoginListener listener) {
        log("setLoginListener");
        loginListener = listener;
    }

    public static void login(Activity activity, String customParams) {
        log("login", customParams);
        if (signedInUser == null) {
            loginListener.onLoginFailed("no account signed in", customParams);
        } else {
            loginListener.onLoginSuccess(signedInUser, customParams);
        }
    }

    public static void logout(Activity activity, String customParams) {
        log("logout", customParams);
        loginListener.onLogout(customParams);
    }

    public static void pay(Activity activity, int unitPrice, String itemName, int count, String callBackInfo,
                           String callBackUrl, SFOnlinePayResultListener listener) {
        log("pay", unitPrice, itemName, count, callBackInfo, callBackUrl);
        if (paid) {
            listener.onSuccess(callBackInfo);
        } else {
            listener.onFailed("unpaid");
        }
    }

    public static void exit(Activity activity, SFOnlineExitListener listener) {
        log("exit", exitChoice);
        if (exitChoice == null) {
            listener.onNoExiterProvide();
        } else {
            listener.onSDKExit(exitChoice);
        }
    }

    public static void setRoleData(Activity activity, String roleId, String roleName, String roleLevel,
                                   String zoneId, String zoneName) {
        log("setRoleData", roleId, roleName, roleLevel, zoneId, zoneName);
    }

    public static void setData(Activity activity, String key, String value) {
        log("setData", key, value);
    }

    public static void onPause(Activity activity) { log("onPause"); }

    public static void onResume(Activity activity) { log("onResume"); }

    public static void onStop(Activity activity) { log("onStop"); }

    public static void onRestart(Activity activity) { log("onRestart"); }

    public static void onDestroy(Activity activity) { log("onDestroy"); }
}
