/*
 * Caches the processor count once, when the class is first loaded.
 */
package com.lc.stl.util;

public final class OSUtil {

    public static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
}
