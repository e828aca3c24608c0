/*
 * Base class a channel adapter extends. initCfg pulls the shared channel id out of the config
 * JSON, and subclasses fill the Config fields. The loader then drives init, login, buy, logout and
 * exit, and each of these answers through an IDispatcherCb. Subclasses must implement init,
 * logout, buy and exit. Login here only records the account listener, and uploadUserData and the
 * Activity lifecycle hooks do nothing unless overridden.
 */
package prj.chameleon.channelapi;

import android.app.Activity;

import org.json.JSONObject;

import prj.chameleon.entity.PayParam;
import prj.chameleon.entity.UserInfo;
import prj.chameleon.entity.UserUploadParam;

/**
 * 渠道适配的基类：加载程序用 setConfigJson 交给它渠道配置，再调 initCfg
 */
public abstract class SingleSDK {

    public static class Config {
        public String productName;
        public String rate;
    }

    /**
     * Starts with null fields; the adapter tests expect a subclass to fill rate and productName
     * from the RATE and PRODUCT_NAME keys.
     */
    public final Config config = new Config();
    protected UserInfo userInfo;
    protected String mGameChannelId;
    protected IAccountActionListener accountActionListener;
    /**
     * Defaults to an empty object, so initCfg run before setConfigJson leaves no key to read and
     * does not throw; passing null to setConfigJson makes initCfg throw instead.
     */
    private JSONObject configJson = new JSONObject();

    public void setConfigJson(JSONObject configJson) {
        this.configJson = configJson;
    }

    public JSONObject getConfigJson() {
        return configJson;
    }

    //渠道配置的公共部分
    public void initCfg() {
        mGameChannelId = configJson.optString("GAME_CHANNEL_ID");
    }

    public abstract void init(Activity activity, boolean isGame, IDispatcherCb cb);

    /**
     * Overrides should call super, or accountActionListener stays null and sign-outs cannot be
     * reported.
     */
    public void login(Activity activity, IDispatcherCb cb, IAccountActionListener listener) {
        accountActionListener = listener;
    }

    public abstract void logout(Activity activity, IDispatcherCb cb);

    public abstract void buy(Activity activity, PayParam param, IDispatcherCb cb);

    public abstract void exit(Activity activity, IDispatcherCb cb);

    public void uploadUserData(Activity activity, UserUploadParam param) {
    }

    public void onPause(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onRestart(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }
}
