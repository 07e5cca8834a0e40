// Stand-in for LongZhu YYB SDK's event result, which can't be had here.
package com.qiyao.qysdklib.bean;

public class EventResultItem {
    public boolean isSucc;

    public EventResultItem(boolean isSucc) {
        this.isSucc = isSucc;
    }
}
