// Stand-in for ShenQi SDK's role data, which can't be had here.
package pridevio.shenqisdk;

public class ShenQiSDK_UserExtraData {
    private int moneyNum;
    private String roleID;
    private String roleName;
    private String roleLevel;
    private String serverID;
    private String serverName;
    private String vip;
    private long roleCreateTime;
    private long roleLevelUpTime;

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

    public void setServerID(String serverID) {
        this.serverID = serverID;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public void setRoleCreateTime(long roleCreateTime) {
        this.roleCreateTime = roleCreateTime;
    }

    public void setRoleLevelUpTime(long roleLevelUpTime) {
        this.roleLevelUpTime = roleLevelUpTime;
    }

    @Override
    public String toString() {
        return "moneyNum=" + moneyNum + " " + "roleID=" + roleID + " " + "roleName=" + roleName + " " + "roleLevel=" + roleLevel + " " + "serverID=" + serverID + " " + "serverName=" + serverName + " " + "vip=" + vip + " " + "roleCreateTime=" + roleCreateTime + " " + "roleLevelUpTime=" + roleLevelUpTime;
    }
}
