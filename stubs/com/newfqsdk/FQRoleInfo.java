// Stand-in for FengQu's newer SDK's role data, which can't be had here.
package com.newfqsdk;

public class FQRoleInfo {
    private String balance, partyName, roleId, roleLevel, roleName, vip, zoneId, zoneName, createTime, levelTime;

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setPartyName(String partyName) {
        this.partyName = partyName;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public void setZoneId(String zoneId) {
        this.zoneId = zoneId;
    }

    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setLevelTime(String levelTime) {
        this.levelTime = levelTime;
    }

    @Override
    public String toString() {
        return "balance=" + balance + " " + "partyName=" + partyName + " " + "roleId=" + roleId + " " + "roleLevel=" + roleLevel + " " + "roleName=" + roleName + " " + "vip=" + vip + " " + "zoneId=" + zoneId + " " + "zoneName=" + zoneName + " " + "createTime=" + createTime + " " + "levelTime=" + levelTime;
    }
}
