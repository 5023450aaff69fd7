/*
 * Shows a list or array of strings using the platform's simple_list_item_1 row. For each row it
 * sets the text colour, the selector background and the string at that position.
 */
package com.lc.lib.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.lc.lib.ui.R;
import com.lc.lib.ui.helper.UIHelper;

import java.util.List;

public class SimpleTextAdapter extends LfListAdapter<String> {

    public SimpleTextAdapter(Context context, List<String> items) {
        super(context, android.R.layout.simple_list_item_1);
        setData(items);
    }

    public SimpleTextAdapter(Context context, String[] items) {
        super(context, android.R.layout.simple_list_item_1);
        setData(items);
    }

    @Override
    public void renderView(LfListAdapter.ViewHolderFactory factory, int position) {
        // android.R.id.text1 is the TextView inside simple_list_item_1.
        TextView textView = (TextView) factory.findViewById(android.R.id.text1);
        textView.setTextColor(UIHelper.getColor(R.color.color5));
        // Colour and background are set again on every render, so recycled rows don't keep stale
        // styling.
        textView.setBackgroundResource(R.drawable.item_selector);
        textView.setText((String) getItem(position));
    }
}
