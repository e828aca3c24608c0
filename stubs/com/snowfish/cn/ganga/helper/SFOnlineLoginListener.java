/* Stand-in for the channel SDK (com.snowfish.cn.ganga.helper), which no registry serves. */
package com.snowfish.cn.ganga.helper;

public interface SFOnlineLoginListener {
    void onLoginSuccess(SFOnlineUser user, Object o);

    void onLoginFailed(String s, Object o);

    void onLogout(Object o);
}
