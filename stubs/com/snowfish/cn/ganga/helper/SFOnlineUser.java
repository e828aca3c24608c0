/* Stand-in for the channel SDK (com.snowfish.cn.ganga.helper), which no registry serves. */
package com.snowfish.cn.ganga.helper;

/** A channel account: the values the channel hands on at login. */
public class SFOnlineUser {
    private final long channelUserId;
    private final String userName;
    private final String channelId;
    private final String productCode;
    private final String token;

    public SFOnlineUser(long channelUserId, String userName, String channelId, String productCode, String token) {
        this.channelUserId = channelUserId;
        this.userName = userName;
        this.channelId = channelId;
        this.productCode = productCode;
        this.token = token;
    }

    public long getChannelUserId() { return channelUserId; }
    public String getUserName() { return userName; }
    public String getChannelId() { return channelId; }
    public String getProductCode() { return productCode; }
    public String getToken() { return token; }
}
