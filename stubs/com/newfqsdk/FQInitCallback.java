// Stand-in for FengQu's new SDK's init callback, which can't be had here.
package com.newfqsdk;

/** The same callback as the older FengQu SDK's. */
public interface FQInitCallback extends com.fq.sdk.FQInitCallback {
}
