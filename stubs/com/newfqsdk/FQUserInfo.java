// Stand-in for FengQu's new SDK's signed-in user, which can't be had here.
package com.newfqsdk;

/** The same as the older FengQu SDK's. */
public class FQUserInfo extends com.fq.sdk.FQUserInfo {
    public FQUserInfo(String uid, String timeStamp, String sign) {
        super(uid, timeStamp, sign);
    }
}
