// Stand-in for LongZhu YYB SDK's pay result, which can't be had here.
package com.qiyao.qysdklib.bean;

public class PayResultItem {
}
