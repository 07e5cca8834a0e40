// Stand-in for LongZhu web-view SDK's EventBus event, which can't be had here.
package com.qiyao.webviewsdklib.common;

public class EventParam {
    private final int type;
    private final Object args;

    public EventParam(int type, Object args) {
        this.type = type;
        this.args = args;
    }

    public int getType() {
        return type;
    }

    public Object getArgs() {
        return args;
    }
}
