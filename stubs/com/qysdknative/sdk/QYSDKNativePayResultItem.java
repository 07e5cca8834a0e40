// Stand-in for LongZhu's native SDK pay result, which can't be had here.
package com.qysdknative.sdk;

public class QYSDKNativePayResultItem {
}
