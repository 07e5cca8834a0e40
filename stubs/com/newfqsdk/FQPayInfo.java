// Stand-in for FengQu's new SDK's order, which can't be had here.
package com.newfqsdk;

/** The same as the older FengQu SDK's. */
public class FQPayInfo extends com.fq.sdk.FQPayInfo {
}
