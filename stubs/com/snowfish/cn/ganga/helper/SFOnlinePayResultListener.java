/* Stand-in for the channel SDK (com.snowfish.cn.ganga.helper), which no registry serves. */
package com.snowfish.cn.ganga.helper;

public interface SFOnlinePayResultListener {
    void onSuccess(String message);

    void onFailed(String message);

    void onOderNo(String orderNo);
}
