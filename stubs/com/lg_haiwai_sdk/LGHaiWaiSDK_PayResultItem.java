// Stand-in for LG's overseas SDK pay result, which can't be had here.
package com.lg_haiwai_sdk;

public class LGHaiWaiSDK_PayResultItem {
}
