// Stand-in for Tencent YSDK's login platforms, which can't be had here.
package com.tencent.ysdk.framework.common;

public enum ePlatform {
    None, QQ, WX
}
