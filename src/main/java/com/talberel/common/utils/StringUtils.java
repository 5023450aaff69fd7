package com.talberel.common.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

public class StringUtils {
    private static final String SYMBOLS = "!#$%()*+-./<=>?@[\\]^_`{|}~";

    /**
     * A password is 8 to 32 characters of letters, digits and the allowed symbols, with at least
     * two of those three kinds.
     */
    public static boolean checkPassword(String password) {
        if (password == null || password.length() < 8 || password.length() > 32) return false;
        boolean letter = false, digit = false, symbol = false;
        for (char c : password.toCharArray()) {
            if (c < 128 && Character.isLetter(c)) letter = true;
            else if (c >= '0' && c <= '9') digit = true;
            else if (SYMBOLS.indexOf(c) >= 0) symbol = true;
            else return false;
        }
        return (letter ? 1 : 0) + (digit ? 1 : 0) + (symbol ? 1 : 0) >= 2;
    }

    /**
     * Copies the text to the clipboard; false when there is no clipboard.
     */
    public static boolean copyStr(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm == null) return false;
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
        return true;
    }

    /**
     * Hides digits 4 to 7 of a phone number of 11 or more digits, e.g. 138****8000; mask replaces
     * them ("****" when null). Shorter text is returned as it is.
     */
    public static String getSecretPhone(String phone, String mask) {
        if (phone == null || phone.length() < 11) return phone == null ? "" : phone;
        return phone.substring(0, 3) + (mask == null ? "****" : mask) + phone.substring(7);
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !TextUtils.isEmpty(text);
    }

    /**
     * True for a non-empty text of ASCII digits only.
     */
    public static boolean isNumeric(String text) {
        if (TextUtils.isEmpty(text)) return false;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) < '0' || text.charAt(i) > '9') return false;
        }
        return true;
    }
}
