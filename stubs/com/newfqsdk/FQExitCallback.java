// Stand-in for FengQu's new SDK's exit callback, which can't be had here.
package com.newfqsdk;

/** The same callback as the older FengQu SDK's. */
public interface FQExitCallback extends com.fq.sdk.FQExitCallback {
}
