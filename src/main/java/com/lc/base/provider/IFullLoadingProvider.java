/*
 * ARouter service contract that returns an AbstractControl for a given Activity.
 */
package com.lc.base.provider;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.lc.btl.lf.control.AbstractControl;

public interface IFullLoadingProvider extends IProvider {
    AbstractControl get(Activity activity);
}
