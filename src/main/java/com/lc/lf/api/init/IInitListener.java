/*
 * Callback reporting, for each period, whether initialization succeeded or threw.
 */
package com.lc.lf.api.init;

public interface IInitListener {
    void initSuccess(int period);

    void onFail(int period, Exception e);
}
