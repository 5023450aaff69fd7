/*
 * Builds log tags as "LCCamera-" plus the class's simple name.
 */
package com.talberel.rnmodule.takephoto;

public class Config {
    public static String getTag(Class<?> clazz) {
        return "LCCamera-" + clazz.getSimpleName();
    }
}
