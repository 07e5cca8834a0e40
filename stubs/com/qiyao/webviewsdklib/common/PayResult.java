// Stand-in for LongZhu web-view SDK's pay result, which can't be had here.
package com.qiyao.webviewsdklib.common;

public class PayResult {
}
