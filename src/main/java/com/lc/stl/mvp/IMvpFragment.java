/*
 * An MVP view backed by a Fragment that it can return.
 */
package com.lc.stl.mvp;

import androidx.fragment.app.Fragment;

public interface IMvpFragment extends IMvpView {
    Fragment getFragment();
}
