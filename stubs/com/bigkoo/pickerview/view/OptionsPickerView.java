// Stand-in for com.contrarywind:Android-PickerView's OptionsPickerView (not served by a registry): a dialog
// with three linked wheels (the second and third follow the choice of the first and second) and a confirm
// button that reports the chosen positions. Called members only (by com.talberel.common.utils.AddressUtil).
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.view.WheelView;

import java.util.Collections;
import java.util.List;

public class OptionsPickerView<T> {
    private final Dialog dialog;
    private final WheelView[] wheels = new WheelView[3];
    private List<?> options2;
    private List<?> options3;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, String title, int textColor, int textSize) {
        dialog = new Dialog(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextColor(textColor);
        titleView.setTextSize(textSize);
        root.addView(titleView);
        LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < 3; i++) {
            wheels[i] = new WheelView(context);
            row.addView(wheels[i], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        }
        root.addView(row);
        // Only a confirm button is built here, unlike Android-PickerView's dialog, which also has
        // a cancel button; closing this dialog any other way reports nothing to the listener.
        Button confirm = new Button(context);
        confirm.setText(android.R.string.ok);
        confirm.setOnClickListener(v -> {
            listener.onOptionsSelect(wheels[0].getCurrentItem(), wheels[1].getCurrentItem(), wheels[2].getCurrentItem(), v);
            dialog.dismiss();
        });
        root.addView(confirm);
        dialog.setContentView(root);
        wheels[0].setOnItemSelectedListener(index -> fill(1));
        wheels[1].setOnItemSelectedListener(index -> fill(2));
    }

    public void setPicker(List<? extends T> options1, List<? extends List<? extends T>> options2,
                          List<? extends List<? extends List<? extends T>>> options3) {
        this.options2 = options2;
        this.options3 = options3;
        wheels[0].setAdapter(new ArrayWheelAdapter<>(options1));
        fill(1);
    }

    private void fill(int from) {
        int a = wheels[0].getCurrentItem();
        if (from <= 1) {
            wheels[1].setAdapter(new ArrayWheelAdapter<>(at(options2, a)));
            wheels[1].setCurrentItem(0);
        }
        wheels[2].setAdapter(new ArrayWheelAdapter<>(at(at(options3, a), wheels[1].getCurrentItem())));
        wheels[2].setCurrentItem(0);
    }

    private static List<?> at(List<?> lists, int index) {
        return lists != null && index < lists.size() ? (List<?>) lists.get(index) : Collections.emptyList();
    }

    public void show() {
        dialog.show();
    }
}
