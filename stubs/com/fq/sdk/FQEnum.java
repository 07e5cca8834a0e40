// Stand-in for FengQu SDK's report types, which can't be had here.
package com.fq.sdk;

public class FQEnum {
    private static final FQEnum INSTANCE = new FQEnum();

    public static FQEnum getInstance() {
        return INSTANCE;
    }

    public String TYPE_ROLE_CREATE() {
        return "createRole";
    }

    public String TYPE_ROLE_ENTER() {
        return "enterServer";
    }

    public String TYPE_ROLE_LEVEL_UP() {
        return "levelUp";
    }
}
