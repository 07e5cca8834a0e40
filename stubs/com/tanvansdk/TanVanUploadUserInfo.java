// Stand-in for TanVan SDK's role report, which can't be had here.
package com.tanvansdk;

public class TanVanUploadUserInfo {
    private int dataType;
    private String serverId;
    private String serverName;
    private String roleId;
    private String roleName;
    private String roleLevel;
    private int moneyNum;

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setMoneyNum(int moneyNum) {
        this.moneyNum = moneyNum;
    }

    @Override
    public String toString() {
        return "dataType=" + dataType + " " + "serverId=" + serverId + " " + "serverName=" + serverName + " " + "roleId=" + roleId + " " + "roleName=" + roleName + " " + "roleLevel=" + roleLevel + " " + "moneyNum=" + moneyNum;
    }
}
