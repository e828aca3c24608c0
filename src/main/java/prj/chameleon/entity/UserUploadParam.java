/*
 * Role snapshot a game passes to SingleSDK.uploadUserData, with public fields and matching
 * getters.
 */
package prj.chameleon.entity;

/**
 * 角色数据，由游戏填写；actionType 1:进入服务器 2:创建角色 3:升级
 */
public class UserUploadParam {
    /**
     * The Yijie adapter's test expects any value other than 1, 2 or 3 to send nothing to the
     * channel.
     */
    public int actionType;
    public String serverId;
    public String serverName;
    public String roleId;
    public String roleName;
    public int roleLevel;
    public int balance;
    /**
     * The Yijie adapter's test expects an empty party name to be sent as a placeholder faction
     * name.
     */
    public String partyName;
    public long roleCreateTime;
    public long roleUpdateTime;
    public int vipLevel;

    public int getActionType() { return actionType; }
    public String getServerId() { return serverId; }
    public String getServerName() { return serverName; }
    public String getRoleId() { return roleId; }
    public String getRoleName() { return roleName; }
    public int getRoleLevel() { return roleLevel; }
    public int getBalance() { return balance; }
    public String getPartyName() { return partyName; }
    public long getRoleCreateTime() { return roleCreateTime; }
    public long getRoleUpdateTime() { return roleUpdateTime; }
    public int getVipLevel() { return vipLevel; }
}
