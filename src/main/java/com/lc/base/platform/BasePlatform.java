/*
 * Lint-checked string set naming the two platform identifiers that BasePlatformManager accepts.
 */
package com.lc.base.platform;

import androidx.annotation.StringDef;

@StringDef({BasePlatform.IMOU_BASE, BasePlatform.LC_BASE})
public @interface BasePlatform {
    String IMOU_BASE = "imou_base";
    String LC_BASE = "lc_base";
}
