// Stand-in for FengQu's newer SDK's signed-in user, which can't be had here.
package com.newfqsdk;

public class FQUserInfo {
    private final String uid;
    private final String timeStamp;
    private final String sign;

    public FQUserInfo(String uid, String timeStamp, String sign) {
        this.uid = uid;
        this.timeStamp = timeStamp;
        this.sign = sign;
    }

    public String getUid() {
        return uid;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getSign() {
        return sign;
    }
}
