// Stand-in for FengQu's new SDK's pay callback, which can't be had here.
package com.newfqsdk;

/** The same callback as the older FengQu SDK's. */
public interface FQPayCallback extends com.fq.sdk.FQPayCallback {
}
