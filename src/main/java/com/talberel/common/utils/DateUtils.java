package com.talberel.common.utils;

import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /**
     * A millisecond timestamp as local "yyyy-MM-dd HH:mm:ss".
     */
    public static String stampToDate(long timeMillis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(timeMillis));
    }

    /**
     * Shows a remaining time in milliseconds as two-digit days, hours, minutes and seconds.
     */
    public static void liveDescCountTime(long ms, TextView day, TextView hour, TextView minute, TextView second) {
        long total = ms / 1000;
        day.setText(twoDigits(total / 86400));
        hour.setText(twoDigits(total % 86400 / 3600));
        minute.setText(twoDigits(total % 3600 / 60));
        second.setText(twoDigits(total % 60));
    }

    private static String twoDigits(long value) {
        return String.format(Locale.ROOT, "%02d", value);
    }
}
