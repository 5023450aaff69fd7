/*
 * Describes what presenters may ask of a screen: starting activities, reaching its context and
 * activity, and its buried name.
 */
package com.lc.btl.lf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.lc.stl.mvp.IMvpView;

public interface IAct extends IMvpView {

    void startActivity(Intent intent);

    void startActivityForResult(Intent intent, int requestCode);


    Context getContext();

    Activity getActivity();

    String getBuriedName();

}
