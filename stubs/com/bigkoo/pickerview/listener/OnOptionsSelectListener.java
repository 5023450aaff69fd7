// Stand-in for com.contrarywind:Android-PickerView's OnOptionsSelectListener (not served by a registry).
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
