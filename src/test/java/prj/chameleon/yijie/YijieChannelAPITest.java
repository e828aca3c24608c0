/*
 * Tests YijieChannelAPI against SFOnlineHelper, whose static fields decide what the channel
 * answers and whose calls are logged under the SFOnlineHelper tag. setUp clears those fields,
 * configures the adapter and runs initCfg then init. The channel log therefore already holds
 * onCreate and setLoginListener when a test begins. Callbacks write into the code and data fields.
 * Tests set code to -1 before a call to show that no answer came.
 */
package prj.chameleon.yijie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.snowfish.cn.ganga.helper.SFOnlineHelper;
import com.snowfish.cn.ganga.helper.SFOnlineUser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import prj.chameleon.entity.PayParam;
import prj.chameleon.entity.UserUploadParam;

@RunWith(RobolectricTestRunner.class)
public class YijieChannelAPITest {

    private Activity activity;
    private YijieChannelAPI api;
    /**
     * -1 is not a result code, so an assertion that it is unchanged proves the callback never
     * fired.
     */
    private int code = -1;
    private JSONObject data;
    private int accountLogouts;

    @Before
    public void setUp() throws Exception {
        // These fields are static and outlive a test, so each test must start with no signed-in
        // user, no payment and no exit dialog.
        SFOnlineHelper.signedInUser = null;
        SFOnlineHelper.paid = false;
        SFOnlineHelper.exitChoice = null;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        api = new YijieChannelAPI();
        api.setConfigJson(new JSONObject().put("RATE", "10").put("PRODUCT_NAME", "gold").put("GAME_CHANNEL_ID", "yj"));
        api.initCfg();
        // The init callback keeps only the code; initSucceeds checks it is 0.
        api.init(activity, true, (c, d) -> code = c);
    }

    private void login() {
        // The listener counts account sign-outs, which lets the tests tell channel logouts apart
        // from login answers.
        api.login(activity, (c, d) -> { code = c; data = d; }, () -> accountLogouts++);
    }

    /**
     * Collects the logged channel calls in order, so index 0 is onCreate and index 1 is
     * setLoginListener from setUp.
     */
    private List<String> channelCalls() {
        List<String> calls = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SFOnlineHelper")) {
            calls.add(item.msg);
        }
        return calls;
    }

    /**
     * Only roleId and partyName are set, which is enough to see which setData key the action type
     * picks and how an empty faction is sent.
     */
    private String upload(int actionType, String faction) {
        UserUploadParam role = new UserUploadParam();
        role.actionType = actionType;
        role.roleId = "r1";
        role.partyName = faction;
        api.uploadUserData(activity, role);
        return String.join("\n", channelCalls());
    }

    @Test
    public void configReadsRateAndProductName() {
        assertEquals("10", api.config.rate);
        assertEquals("gold", api.config.productName);
    }

    @Test
    public void initSucceedsAndRegistersLoginListener() {
        assertEquals(0, code);
        // Index 1 because onCreate, logged first by init, holds index 0.
        assertEquals("setLoginListener[]", channelCalls().get(1));
    }

    @Test
    public void loginAnswersResponseWithEncodedSession() throws Exception {
        // Constructor order is channel user id, user name, channel id, product code, token; the
        // braces and hyphens show the session is built from cleaned values.
        SFOnlineHelper.signedInUser = new SFOnlineUser(7, "ann", "{A1-B2}", "{P-9}", "x>>?");
        login();
        assertEquals(0, code);
        // uid is the numeric channel user id as a string, while channel comes from GAME_CHANNEL_ID
        // in the config, not from the channel account.
        assertEquals("7", data.getString("uid"));
        assertEquals("ann", data.getString("name"));
        assertEquals("yj", data.getString("channel"));
        // URL-safe Base64 of "A1B2#P9#x>>?"
        assertEquals("QTFCMiNQOSN4Pj4_", data.getString("session"));
    }

    @Test
    public void loginFailsWithoutChannelAccount() {
        login();
        // With no channel account, the channel reports login failure and the adapter answers code
        // 4.
        assertEquals(4, code);
    }

    /**
     * A login with a different channel account counts as a sign-out of the stored one and answers
     * nothing. A later login with no channel account then answers code 0 with the stored user,
     * bob, instead of failing.
     */
    @Test
    public void accountSwitchReachesListenerAndNextLoginAnswersStoredUser() throws Exception {
        SFOnlineHelper.signedInUser = new SFOnlineUser(7, "ann", "c", "p", "t");
        login();
        SFOnlineHelper.signedInUser = new SFOnlineUser(8, "bob", "c", "p", "t");
        code = -1;
        login();
        assertEquals(1, accountLogouts);
        assertEquals(-1, code);
        SFOnlineHelper.signedInUser = null;
        login();
        assertEquals(0, code);
        assertEquals("8", data.getString("uid"));
    }

    /**
     * A channel-started logout reaches the account listener even before the game logs out.
     * api.logout answers 22, and a later channel logout still reaches the listener but not that
     * logout callback.
     */
    @Test
    public void logoutAnswers22AndChannelLogoutsReachAccountListener() {
        SFOnlineHelper.signedInUser = new SFOnlineUser(7, "ann", "c", "p", "t");
        login();
        SFOnlineHelper.logout(activity, "channel");
        assertEquals(1, accountLogouts);
        api.logout(activity, (c, d) -> code = c);
        assertEquals(22, code);
        code = -1;
        SFOnlineHelper.logout(activity, "channel");
        assertEquals(2, accountLogouts);
        assertEquals(-1, code);
    }

    /**
     * Unpaid answers 11 and paid answers 0. The logged pay call shows the mapping: amount 600 as
     * the unit price, payInfo as the item name, a count of 1, orderId as the callback info and
     * notifyUrl as the callback URL.
     */
    @Test
    public void payForwardsParamsAndAnswersByResult() {
        PayParam pay = new PayParam();
        pay.realPayMoney = 600;
        pay.payInfo = "60 gold";
        pay.orderId = "o1";
        pay.notifyUrl = "http://localhost/notify";
        api.buy(activity, pay, (c, d) -> code = c);
        assertEquals(11, code);
        // Index 2 is the first call after setUp's onCreate and setLoginListener.
        assertEquals("pay[600, 60 gold, 1, o1, http://localhost/notify]", channelCalls().get(2));
        SFOnlineHelper.paid = true;
        api.buy(activity, pay, (c, d) -> code = c);
        assertEquals(0, code);
    }

    /**
     * With no exit choice the channel shows no dialog, and the adapter answers 26 with null data.
     * A choice answers 25, with content 32 for quitting and 33 for staying.
     */
    @Test
    public void exitAnswersByChannelDialog() throws Exception {
        api.exit(activity, (c, d) -> { code = c; data = d; });
        assertEquals(26, code);
        assertNull(data);
        SFOnlineHelper.exitChoice = true;
        api.exit(activity, (c, d) -> { code = c; data = d; });
        assertEquals(25, code);
        assertEquals(32, data.getInt("content"));
        SFOnlineHelper.exitChoice = false;
        api.exit(activity, (c, d) -> { code = c; data = d; });
        assertEquals(33, data.getInt("content"));
    }

    /**
     * Action type 1 sends role data plus an enterServer record whose JSON starts with roleId and
     * fills an empty faction with a placeholder. Type 2 sends createrole and type 3 sends levelup.
     */
    @Test
    public void roleDataGoesByActionType() {
        String calls = upload(1, "");
        assertTrue(calls.contains("setRoleData[r1"));
        assertTrue(calls.contains("setData[enterServer, {\"roleId\":\"r1\""));
        assertTrue(calls.contains("\"partyName\":\"无帮派\""));
        assertTrue(upload(2, "Red").contains("setData[createrole, "));
        assertTrue(channelCalls().get(4).contains("\"partyName\":\"Red\""));
        assertTrue(upload(3, "Red").contains("setData[levelup, "));
        // Counting calls before and after shows that action type 4 sends nothing to the channel.
        int sent = channelCalls().size();
        upload(4, "Red");
        assertEquals(sent, channelCalls().size());
    }

    /**
     * Each hook is forwarded exactly once and in order, right after setUp's two calls.
     */
    @Test
    public void lifecycleReachesChannel() {
        api.onPause(activity);
        api.onResume(activity);
        api.onStop(activity);
        api.onRestart(activity);
        api.onDestroy(activity);
        assertEquals("[onCreate[], setLoginListener[], onPause[], onResume[], onStop[], onRestart[], onDestroy[]]",
                channelCalls().toString());
    }
}
