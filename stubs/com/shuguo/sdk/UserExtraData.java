// Stand-in for ShuGuo SDK's role data, which can't be had here.
package com.shuguo.sdk;

public class UserExtraData {
    private int dataType;
    private int moneyNum;
    private String roleID;
    private String roleName;
    private String roleLevel;
    private int serverID;
    private String serverName;
    private long roleCreateTime;
    private long roleLevelUpTime;

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public void setMoneyNum(int moneyNum) {
        this.moneyNum = moneyNum;
    }

    public void setRoleID(String roleID) {
        this.roleID = roleID;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setServerID(int serverID) {
        this.serverID = serverID;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setRoleCreateTime(long roleCreateTime) {
        this.roleCreateTime = roleCreateTime;
    }

    public void setRoleLevelUpTime(long roleLevelUpTime) {
        this.roleLevelUpTime = roleLevelUpTime;
    }

    @Override
    public String toString() {
        return "dataType=" + dataType + " " + "moneyNum=" + moneyNum + " " + "roleID=" + roleID + " " + "roleName=" + roleName + " " + "roleLevel=" + roleLevel + " " + "serverID=" + serverID + " " + "serverName=" + serverName + " " + "roleCreateTime=" + roleCreateTime + " " + "roleLevelUpTime=" + roleLevelUpTime;
    }
}
