// Stand-in for ShuGuo SDK's signed-in account, which can't be had here.
package com.shuguo.sdk.verify;

public class UToken {
    private final String userID;
    private final String username;
    private final String token;

    public UToken(String userID, String username, String token) {
        this.userID = userID;
        this.username = username;
        this.token = token;
    }

    public String getUserID() {
        return userID;
    }

    public String getUsername() {
        return username;
    }

    public String getSdkUserID() {
        return userID;
    }

    public String getSdkUsername() {
        return username;
    }

    public String getToken() {
        return token;
    }

    public String getExtension() {
        return "";
    }
}
