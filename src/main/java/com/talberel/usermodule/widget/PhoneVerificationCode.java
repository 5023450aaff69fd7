/*
 * A six-slot numeric code entry. An EditText with its cursor hidden receives keystrokes and pasted
 * text, and each change is moved into the codes list; the six TextViews are then redrawn from that
 * list, so slot n shows the nth digit. The text watcher empties the field on every change, so the
 * list, not the EditText, holds the entered code, and the delete-key listener pops the last digit.
 * Both paths redraw through refreshViews and then report the new count to the optional length
 * listener. getPhoneCode reads the list back as one string.
 */
package com.talberel.usermodule.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talberel.common.utils.StringUtils;
import com.talberel.usermodule.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 手机验证码控件。采用6个textview组合而成，每个textview展示一个字符， 主要监听edittext的输入事件来更新textview的显示和内部字符串
 */
public class PhoneVerificationCode extends RelativeLayout implements ActionMode.Callback {
    /**
     * Used only to inflate the layout in init.
     */
    private Context context;

    private TextView codeText1, codeText2, codeText3, codeText4, codeText5, codeText6;
    private EditText codeInput;

    /**
     * Holds one single-character string per entered digit, in entry order. The add paths only
     * append while fewer than six are stored, or replace everything with exactly six, so the size
     * stays between 0 and 6.
     */
    private List<String> codes = new ArrayList<>();

    /**
     * Optional; every call site checks for null, and null means changes are not reported.
     */
    private PhoneCodeLengthChangeListener lengthChangeListener;

    public PhoneVerificationCode(Context context) {
        this(context, null);
    }

    public PhoneVerificationCode(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public PhoneVerificationCode(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.context = context;
        init();
    }

    /**
     * Returning false from onCreateActionMode aborts the selection action mode. While
     * setCopyAble(false) has installed this object, no copy or paste menu appears and the other
     * callbacks are not reached.
     */
    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        return false;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {

    }

    /**
     * Receives the number of stored digits, from 0 to 6, after typing, pasting or deleting.
     */
    public interface PhoneCodeLengthChangeListener {
        void change(int length);
    }

    /**
     * 清除全部验证码
     */
    public boolean clearCode() {
        // Redraws but does not notify the length listener, unlike the typing and delete paths, and
        // it always returns true.
        codes.clear();
        refreshViews();
        return true;
    }

    /**
     * Needs codeInput already bound, which is why init calls it after bindViews.
     */
    private void setupListeners() {
        codeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null && s.length() > 0) {
                    // Emptying the field makes every change arrive as a fresh string: one
                    // character per keystroke, or the whole text for a paste. It also fires this
                    // watcher again with empty text, which takes the else branch and reports 0
                    // before this outer call reports the real count.
                    codeInput.setText("");
                    String add = s.toString();
                    // Text that StringUtils.isNumeric rejects is dropped with no redraw and no
                    // callback, and the stored digits are unchanged.
                    if (!StringUtils.isNumeric(add)) {
                        return;
                    }
                    // A single digit is appended only while fewer than six are stored, so a
                    // seventh is ignored. Six characters at once, as from a paste, replace the
                    // whole code: with three digits stored, pasting 123456 yields the six entries
                    // 1 to 6. Any other length leaves the list untouched but still redraws and
                    // reports the unchanged size.
                    if (add.length() == 1 && codes.size() < 6) {
                        codes.add(add);
                    } else if (add.length() == 6) {
                        codes.clear();
                        for (int i = 0; i < add.length(); i++) {
                            codes.add(add.charAt(i) + "");
                        }
                    }
                    refreshViews();
                    if (lengthChangeListener == null) {
                        return;
                    }
                    lengthChangeListener.change(codes.size());
                } else {
                    // Empty text arrives here from the setText call above.
                    if (lengthChangeListener == null) {
                        return;
                    }
                    lengthChangeListener.change(0);
                }
            }
        });

        codeInput.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key press, not the release, removes a digit, so one tap deletes one
                // entry.
                if(keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // With nothing stored, returning false leaves the key to the EditText's
                    // default handling.
                    if(codes.size() <= 0) {
                        return false;
                    }
                    // Removes the most recent digit; for example 4,7,1 becomes 4,7 and the third
                    // slot is blanked. Returning true consumes the key.
                    codes.remove(codes.size() - 1);
                    refreshViews();
                    if (lengthChangeListener != null) {
                        lengthChangeListener.change(codes.size());
                    }
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    private void bindViews(View view) {
        codeText1 = (TextView) view.findViewById(R.id.tv_code1);
        codeText2 = (TextView) view.findViewById(R.id.tv_code2);
        codeText3 = (TextView) view.findViewById(R.id.tv_code3);
        codeText4 = (TextView) view.findViewById(R.id.tv_code4);
        codeText5 = (TextView) view.findViewById(R.id.tv_code5);
        codeText6 = (TextView) view.findViewById(R.id.tv_code6);

        codeInput = (EditText) view.findViewById(R.id.pet_code);
        // With the cursor hidden, the input field shows no caret, and the digits are seen only in
        // the six TextViews.
        codeInput.setCursorVisible(false);
    }

    private void init() {
        // Inflating with this as root attaches the layout to this view, and bindViews searches the
        // returned view.
        View view = LayoutInflater.from(context).inflate(R.layout.phone_code, this);

        bindViews(view);

        setupListeners();
    }

    /**
     * Joins the stored digits in order. The result is empty when nothing is stored and at most six
     * characters otherwise.
     */
    public String getPhoneCode() {
        StringBuilder b = new StringBuilder();
        for (String c : codes) {
            b.append(c);
        }

        return b.toString();
    }

    /**
     * Each slot defaults to empty and takes the digit at its index only if the list reaches that
     * index. With codes 4 and 7, the first two slots show 4 and 7 and the other four are cleared.
     */
    private void refreshViews() {
        String first = "", second = "", third = "", fourth = "", fifth = "", sixth = "";
        if (codes.size() >= 1) {
            first = codes.get(0);
        }

        if (codes.size() >= 2) {
            second = codes.get(1);
        }

        if (codes.size() >= 3) {
            third = codes.get(2);
        }

        if (codes.size() >= 4) {
            fourth = codes.get(3);
        }

        if (codes.size() >= 5) {
            fifth = codes.get(4);
        }

        if (codes.size() >= 6) {
            sixth = codes.get(5);
        }

        codeText1.setText(first);
        codeText2.setText(second);
        codeText3.setText(third);
        codeText4.setText(fourth);
        codeText5.setText(fifth);
        codeText6.setText(sixth);
    }

    /**
     * With false, long press and selection are turned off, and this object becomes the selection
     * callback, whose onCreateActionMode blocks the menu. With true, passing null restores the
     * platform's default selection menu.
     */
    public void setCopyAble(boolean isAble) {
        codeInput.setLongClickable(isAble);
        codeInput.setTextIsSelectable(isAble);
        if (isAble) {
            codeInput.setCustomSelectionActionModeCallback(null);
        } else {
            codeInput.setCustomSelectionActionModeCallback(PhoneVerificationCode.this);
        }

    }

    /**
     * Replaces any earlier listener; null stops notifications.
     */
    public void setPhoneCodeLengthChangeListener(PhoneCodeLengthChangeListener lengthChangeListener) {
        this.lengthChangeListener = lengthChangeListener;
    }
}
