// Stand-in for LongZhu YYB SDK's EventBus event, which can't be had here.
package com.qiyao.qysdklib.common;

public class EventParam {
    private final int type;
    private final Object args;
    private final Object args2;

    public EventParam(int type, Object args, Object args2) {
        this.type = type;
        this.args = args;
        this.args2 = args2;
    }

    public int getType() {
        return type;
    }

    public Object getArgs() {
        return args;
    }

    public Object getArgs2() {
        return args2;
    }
}
