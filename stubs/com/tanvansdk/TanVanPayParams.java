// Stand-in for TanVan SDK's order, which can't be had here.
package com.tanvansdk;

public class TanVanPayParams {
    private float price;
    private String pruductId;
    private String roleId;
    private String roleName;
    private String serverId;
    private String serverName;
    private String cpOrderId;
    private String ext;

    public void setPrice(float price) {
        this.price = price;
    }

    public void setPruductId(String pruductId) {
        this.pruductId = pruductId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setCpOrderId(String cpOrderId) {
        this.cpOrderId = cpOrderId;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    @Override
    public String toString() {
        return "price=" + price + " " + "pruductId=" + pruductId + " " + "roleId=" + roleId + " " + "roleName=" + roleName + " " + "serverId=" + serverId + " " + "serverName=" + serverName + " " + "cpOrderId=" + cpOrderId + " " + "ext=" + ext;
    }
}
