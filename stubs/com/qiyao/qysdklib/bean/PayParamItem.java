// Stand-in for LongZhu YYB SDK's order, which can't be had here.
package com.qiyao.qysdklib.bean;

public class PayParamItem {
    public String fee;
    public String goods;
    public String sid;
    public String attach;
    public String zoneId;

    @Override
    public String toString() {
        return "fee=" + fee + " goods=" + goods + " sid=" + sid + " attach=" + attach + " zoneId=" + zoneId;
    }
}
