// Stand-in for FengQu's new SDK's report types, which can't be had here.
package com.newfqsdk;

/** The same as the older FengQu SDK's. */
public class FQEnum extends com.fq.sdk.FQEnum {
}
