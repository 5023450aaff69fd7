package com.lc.btl;

import static org.junit.Assert.assertEquals;

import com.lc.btl.lf.util.TimeUtils;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** A once-only time of day becomes its next occurrence: today while still ahead, else tomorrow. */
public class TimeUtilsTest {

    @Test
    public void onceTimeIsItsNextOccurrence() {
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        long now = System.currentTimeMillis();
        assertEquals(day.format(new Date(now + TimeUtils.TOTAL_MS)) + " 00:00:00", TimeUtils.setOnceTime("00:00"));
        assertEquals(day.format(new Date(now)) + " 23:59:59", TimeUtils.setOnceTime("23:59:59"));
    }
}
