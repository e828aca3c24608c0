/* Stand-in for the channel SDK (com.snowfish.cn.ganga.helper), which no registry serves. */
package com.snowfish.cn.ganga.helper;

public interface SFOnlineExitListener {
    void onNoExiterProvide();

    void onSDKExit(boolean isSDKQuit);
}
