// Stand-in for TanVan SDK's signed-in user, which can't be had here.
package com.tanvansdk;

public class TanVanUserInfo {
    private final String uid;
    private final String userName;
    private final String token;

    public TanVanUserInfo(String uid, String userName, String token) {
        this.uid = uid;
        this.userName = userName;
        this.token = token;
    }

    public String getUid() {
        return uid;
    }

    public String getUserName() {
        return userName;
    }

    public String getToken() {
        return token;
    }
}
