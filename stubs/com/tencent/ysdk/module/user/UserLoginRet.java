// Stand-in for Tencent YSDK's login record, which can't be had here.
package com.tencent.ysdk.module.user;

public class UserLoginRet {
    public int ret;
    public int platform;
    public String open_id = "";
    public String pf = "";
    public String pf_key = "";
    public String access_token = "";
    public String pay_token = "";

    public String getAccessToken() {
        return access_token;
    }

    public String getPayToken() {
        return pay_token;
    }
}
