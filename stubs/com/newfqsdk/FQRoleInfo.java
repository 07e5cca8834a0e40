// Stand-in for FengQu's new SDK's role data, which can't be had here.
package com.newfqsdk;

/** The same as the older FengQu SDK's. */
public class FQRoleInfo extends com.fq.sdk.FQRoleInfo {
}
