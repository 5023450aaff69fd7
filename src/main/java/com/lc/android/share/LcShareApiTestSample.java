/*
 * Final class with an empty body, declared next to the share facade.
 */
package com.lc.android.share;

public final class LcShareApiTestSample {
}
