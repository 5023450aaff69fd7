/*
 * Path strings naming the database helper and HTTP scheduler providers.
 */
package com.lc.btl.lf.constants;

public interface HttpPaths {
    String DB_HELPER = "/Btl/provider/IDBHelperProvider";
    String HTTP_SCHEDULER = "/Btl/provider/IHttpSchedulerProvider";
}
