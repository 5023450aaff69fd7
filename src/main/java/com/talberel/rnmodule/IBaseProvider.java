/*
 * Adds an uninit step to ARouter's provider interface for every provider here.
 */
package com.talberel.rnmodule;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IBaseProvider extends IProvider {
    void uninit();

}
