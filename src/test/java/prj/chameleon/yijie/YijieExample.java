/*
 * Walks YijieChannelAPI through the order a loading program uses: config, initCfg, init, login,
 * pay, three role uploads, logout, exit and the lifecycle hooks. Every callback is printed, and
 * ShadowLog.stream sends every channel log line to standard output too. It asserts nothing. With
 * paid and exitChoice left at their defaults, the pay reports failure and exit takes the no-dialog
 * path.
 */
package prj.chameleon.yijie;

import android.app.Activity;

import com.snowfish.cn.ganga.helper.SFOnlineHelper;
import com.snowfish.cn.ganga.helper.SFOnlineUser;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import prj.chameleon.channelapi.IDispatcherCb;
import prj.chameleon.entity.PayParam;
import prj.chameleon.entity.UserUploadParam;

/** The loading program's part: run with mvn -q test -Dtest=YijieExample */
@RunWith(RobolectricTestRunner.class)
public class YijieExample {

    @Test
    public void run() throws Exception {
        // Set before init so that init's onCreate and setLoginListener calls are printed too.
        ShadowLog.stream = System.out;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        IDispatcherCb cb = (code, data) -> System.out.println("callback " + code + " " + data);

        YijieChannelAPI api = new YijieChannelAPI();
        api.setConfigJson(new JSONObject().put("RATE", "10").put("PRODUCT_NAME", "元宝").put("GAME_CHANNEL_ID", "yijie"));
        api.initCfg();
        api.init(activity, true, cb);

        // Must be set before login; without a channel account the login would answer failure code
        // 4.
        SFOnlineHelper.signedInUser = new SFOnlineUser(10086, "player1", "{A1-B2}", "{P-9}", "tok3n");
        api.login(activity, cb, () -> System.out.println("account logout"));

        PayParam pay = new PayParam();
        pay.realPayMoney = 600;
        pay.payInfo = "60元宝";
        pay.orderId = "order-1";
        pay.notifyUrl = "http://localhost/notify";
        api.buy(activity, pay, cb);

        UserUploadParam role = new UserUploadParam();
        role.serverId = "s1";
        role.serverName = "一区";
        role.roleId = "r1";
        role.roleName = "勇者";
        role.roleLevel = 1;
        // An empty faction shows the placeholder faction name in the printed setData records.
        role.partyName = "";
        // Types 1, 2 and 3 send the enterServer, createrole and levelup records in turn.
        for (int actionType = 1; actionType <= 3; actionType++) {
            role.actionType = actionType;
            api.uploadUserData(activity, role);
        }

        // Logout runs before exit, so its answer of 22 prints ahead of the exit answer.
        api.logout(activity, cb);
        api.exit(activity, cb);
        api.onPause(activity);
        api.onResume(activity);
        api.onStop(activity);
        api.onRestart(activity);
        api.onDestroy(activity);
    }
}
