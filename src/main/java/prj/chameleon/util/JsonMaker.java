/*
 * Builds the JSON object a channel adapter hands back after a successful login.
 */
package prj.chameleon.util;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonMaker {

    //登录结果
    public static JSONObject makeLoginResponse(String uid, String name, String session, String channel,
                                               boolean guest, String extra) {
        // org.json's put removes the key when the value is null, so a null uid, name, session,
        // channel or extra is simply absent from the result.
        JSONObject ret = new JSONObject();
        try {
            ret.put("uid", uid);
            ret.put("name", name);
            ret.put("session", session);
            ret.put("channel", channel);
            ret.put("guest", guest);
            ret.put("extra", extra);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ret;
    }
}
