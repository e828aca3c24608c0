/*
 * Bridges the SFOnlineHelper channel SDK to the SingleSDK interface: pay, exit, init, login,
 * logout, role data and activity lifecycle calls are forwarded to the SDK, and its listener
 * replies become numeric codes on IDispatcherCb.onFinished. The class is itself the SDK login
 * listener, so login results arrive asynchronously in onLoginSuccess, onLoginFailed and onLogout,
 * which answer the callbacks kept in loginCb and logoutCb. init must succeed before any login
 * callback can arrive, because the listener is registered only then. mIsLogout links an account
 * switch seen in onLoginSuccess to the next login call.
 */
package prj.chameleon.yijie;

import android.app.Activity;
import android.util.Base64;

import com.ijunhai.sdk.common.util.Log;
import com.snowfish.cn.ganga.helper.SFOnlineExitListener;
import com.snowfish.cn.ganga.helper.SFOnlineHelper;
import com.snowfish.cn.ganga.helper.SFOnlineInitListener;
import com.snowfish.cn.ganga.helper.SFOnlineLoginListener;
import com.snowfish.cn.ganga.helper.SFOnlinePayResultListener;
import com.snowfish.cn.ganga.helper.SFOnlineUser;

import org.json.JSONException;
import org.json.JSONObject;

import prj.chameleon.channelapi.IAccountActionListener;
import prj.chameleon.channelapi.IDispatcherCb;
import prj.chameleon.channelapi.SingleSDK;
import prj.chameleon.entity.PayParam;
import prj.chameleon.entity.UserInfo;
import prj.chameleon.entity.UserUploadParam;
import prj.chameleon.util.JsonMaker;

public class YijieChannelAPI extends SingleSDK implements SFOnlineLoginListener {

    /**
     * Set by each login call and answered by onLoginSuccess or onLoginFailed, which the SDK
     * invokes on this object once init has registered it as login listener.
     */
    private IDispatcherCb loginCb;
    /**
     * True after onLoginSuccess detects a different uid; the next login call clears it and replies
     * from the cached userInfo instead of opening the SDK login.
     */
    private boolean mIsLogout;
    private IDispatcherCb logoutCb;

    @Override
    public void buy(final Activity activity, final PayParam param, final IDispatcherCb cb) {
        Log.d("yijie buy,productName = " + config.productName);
        // Success reports 0 and failure reports 11 to cb; onOderNo only logs the order number and
        // does not call cb.
        SFOnlineHelper.pay(activity, param.getRealPayMoney(), param.getPayInfo(), 1,
                param.getOrderId(), param.getNotifyUrl(), new SFOnlinePayResultListener() {

                    @Override
                    public void onSuccess(String message) {
                        Log.d("yijie buy success," + message);
                        cb.onFinished(0, null);
                    }

                    @Override
                    public void onFailed(String message) {
                        Log.d("yijie buy fail," + message);
                        cb.onFinished(11, null);
                    }

                    @Override
                    public void onOderNo(String orderNo) {
                        Log.d("yijie buy onOderNo : " + orderNo);
                    }
                });

    }

    @Override
    public void exit(Activity activity, final IDispatcherCb cb) {
        // onNoExiterProvide reports 26 with no data; onSDKExit reports 25 with a JSON whose
        // content is 32 when isSDKQuit is true and 33 otherwise, with msg holding the matching
        // text and extra left empty.
        SFOnlineHelper.exit(activity,
                new SFOnlineExitListener() {

                    @Override
                    public void onNoExiterProvide() {
                        cb.onFinished(26, null);
                    }

                    @Override
                    public void onSDKExit(boolean isSDKQuit) {
                        try {
                            JSONObject ret = new JSONObject();
                            if (isSDKQuit) {
                                ret.put("msg", "退出游戏");
                                ret.put("content", 32);

                            } else {
                                ret.put("msg", "继续游戏");
                                ret.put("content", 33);
                            }
                            ret.put("extra", "");
                            cb.onFinished(25, ret);
                        } catch (Exception e) {
                        }

                    }
                });
    }

    @Override
    public void initCfg() {
        super.initCfg();
        JSONObject js = getConfigJson();
        // optString leaves both fields as empty strings when the keys are absent; productName is
        // only used in the buy log.
        config.rate = js.optString("RATE");
        config.productName = js.optString("PRODUCT_NAME");
    }

    @Override
    public void init(final Activity activity, final boolean isGame, final IDispatcherCb cb) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });

        Log.d("yijie init");

        // Only "success" or "fail" (in any case) reach cb, and any other message leaves cb
        // uncalled. The login listener is registered only after success, so login callbacks cannot
        // reach this object if init fails.
        SFOnlineHelper.onCreate(activity, new SFOnlineInitListener() {
            @Override
            public void onResponse(String message, String obj) {
                if (message.equalsIgnoreCase("success")) {
                    Log.d("yijie init success");
                    cb.onFinished(0, null);
                    SFOnlineHelper.setLoginListener(activity, YijieChannelAPI.this);
                } else if (message.equalsIgnoreCase("fail")) {
                    Log.d("yijie init fail,the error msg is " + obj);
                    cb.onFinished(4, null);
                }
            }
        });
    }

    @Override
    public void login(final Activity activity, final IDispatcherCb cb, IAccountActionListener listener) {
        Log.d("yijie login");
        super.login(activity, cb, listener);
        loginCb = cb;
        // After an account switch the new user's data is already in userInfo, so the reply is
        // built from it without a second SDK login.
        if (mIsLogout) {
            mIsLogout = false;
            JSONObject loginResponse = JsonMaker.makeLoginResponse(userInfo.uid, userInfo.name, userInfo.sessionID, mGameChannelId, false, "");
            loginCb.onFinished(0, loginResponse);
        } else {
            SFOnlineHelper.login(activity, "Login");
        }
    }

    @Override
    public void logout(Activity activity, final IDispatcherCb cb) {
        Log.d("yijie logout");
        // logoutCb is cleared once onLogout answers it, so a later logout that the channel starts
        // by itself still reaches the account listener.
        logoutCb = cb;//用于退出时，保存cb
        SFOnlineHelper.logout(activity, "LoginOut");
    }

    @Override
    public void onDestroy(Activity activity) {
        super.onDestroy(activity);
        SFOnlineHelper.onDestroy(activity);
    }

    @Override
    public void onLoginFailed(String s, Object o) {
        Log.d("yijie onLoginFailed, s = " + s + " o = " + o);
        loginCb.onFinished(4, null);
    }

    @Override
    public void onLoginSuccess(SFOnlineUser user, Object o) {
        Log.d("yijie onLoginSuccess");
        if (userInfo == null) {
            userInfo = new UserInfo();
        }
        // The previous uid is kept before it is overwritten so that a change of account can be
        // detected below; on the first login it is null and the result goes straight to loginCb.
        String last = userInfo.uid;
        userInfo.uid = "" + user.getChannelUserId();
        userInfo.name = user.getUserName();
        // Braces and hyphens are stripped, so a channel id of "{AB-CD}" becomes "ABCD".
        String chanID = user.getChannelId().replace("{", "").replace("-", "").replace("}", "");
        String productCode = user.getProductCode().replace("{", "").replace("-", "").replace("}", "");
        String token = user.getToken();
        Log.d("session = " + chanID + "#" + productCode + "#***");
        // sessionID is the URL-safe, unwrapped Base64 of chanID#productCode#token; the log above
        // masks the token.
        userInfo.sessionID = Base64.encodeToString((chanID + "#" + productCode + "#" + token).getBytes(),
                Base64.URL_SAFE | Base64.NO_WRAP);
        Log.d("userInfo = " + userInfo);

        // On a switch loginCb is not answered; the game is told of a logout, and its next login
        // call returns the new user through mIsLogout.
        if (last != null && !last.equals(userInfo.uid)) {//发生了账号切换
            Log.d("yijie onAccountLogout");
            accountActionListener.onAccountLogout();
            mIsLogout = true;
        } else {
            JSONObject loginResponse = JsonMaker.makeLoginResponse(userInfo.uid, userInfo.name, userInfo.sessionID,
                    mGameChannelId, false, "");
            loginCb.onFinished(0, loginResponse);
        }
    }

    @Override
    public void onLogout(Object o) {
        Log.d("yijie onLogout, " + o);
        if (logoutCb != null) {//游戏中调用了logout方法
            logoutCb.onFinished(22, null);
            logoutCb = null;
        } else {//游戏中切换账号，或者没有通过自己方法退出
            accountActionListener.onAccountLogout();
        }
    }

    @Override
    public void onPause(Activity activity) {
        super.onPause(activity);
        SFOnlineHelper.onPause(activity);
    }

    @Override
    public void onRestart(Activity activity) {
        super.onRestart(activity);
        SFOnlineHelper.onRestart(activity);
    }

    @Override
    public void onResume(Activity activity) {
        super.onResume(activity);
        SFOnlineHelper.onResume(activity);
    }

    @Override
    public void onStop(Activity activity) {
        super.onStop(activity);
        SFOnlineHelper.onStop(activity);
    }

    @Override
    public void uploadUserData(Activity activity, UserUploadParam param) {
        super.uploadUserData(activity, param);

        String zoneId = param.getServerId();
        String zoneName = param.getServerName();
        String roleId = param.getRoleId();
        String roleName = param.getRoleName();
        String roleLevel = String.valueOf(param.getRoleLevel());
        int gameCoinNum = param.getBalance();
        String faction = param.getPartyName();
        Log.e("partyName : " + faction);
        long roleCreateTime = param.getRoleCreateTime();
        long roleUpdateTime = param.getRoleUpdateTime();
        int vipLevel = param.getVipLevel();

        // Every value is stored as a string, including the numeric balance, the vip level and the
        // timestamps.
        JSONObject roleInfo = new JSONObject();

        try {
            roleInfo.put("roleId", roleId);
            roleInfo.put("roleName", roleName);
            roleInfo.put("roleLevel", roleLevel);
            roleInfo.put("zoneId", zoneId);
            roleInfo.put("zoneName", zoneName);
            roleInfo.put("balance", String.valueOf(gameCoinNum));
            roleInfo.put("vip", String.valueOf(vipLevel));
            // An absent or empty party name is sent as the fixed text 无帮派.
            if (faction == null || faction.isEmpty()) {
                roleInfo.put("partyName", "无帮派");
            } else {
                roleInfo.put("partyName", faction);
            }
            roleInfo.put("roleCTime", String.valueOf(roleCreateTime));
            roleInfo.put("roleLevelMTime", String.valueOf(roleUpdateTime));

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Action 1 also sets the role data before sending the enterServer event, 2 and 3 send
        // createrole and levelup, and any other action type sends nothing to the SDK.
        switch (param.getActionType()) {
            case 1: {
                Log.d("yijie enterServer");
                SFOnlineHelper.setRoleData(activity, roleId, roleName, roleLevel, zoneId, zoneName);
                SFOnlineHelper.setData(activity, "enterServer", roleInfo.toString());
                break;
            }

            case 2: {
                Log.d("yijie createrole");
                SFOnlineHelper.setData(activity, "createrole", roleInfo.toString());
                break;
            }

            case 3: {
                Log.d("yijie levelup");
                SFOnlineHelper.setData(activity, "levelup", roleInfo.toString());
                break;
            }
        }

        Log.e("roleInfo : " + roleInfo.toString());
    }
}
