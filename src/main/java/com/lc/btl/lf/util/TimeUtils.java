/*
 * Converts between date-time strings, millisecond and second timestamps, Date and Calendar values
 * and NET_TIME structs, and formats times for display. Most parsing and formatting goes through
 * getDateFormatWithUS, which builds a new Locale.US SimpleDateFormat on every call, so no
 * formatter is shared between calls. A few methods use the device locale, FORMAT_LOCAL or a
 * zero-offset zone instead. Several methods shift zones by adding the default zone's raw offset,
 * or raw plus daylight offset, to millisecond values; others set UTC on the formatter.
 * FORMAT_LOCAL is the only mutable static, and parse failures mostly become 0, "", null or the
 * current time, depending on the method.
 */
package com.lc.btl.lf.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.company.NetSDK.NET_TIME;
import com.lc.btl.R;
import com.lc.btl.lf.BtlLog;
import com.lc.stl.helper.ContextHelper;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Every member shown is static, and the class holds no instance state.
 */
public class TimeUtils {

    /**
     * Paired with SHORT_FORMAT2 in getNewRequestTime to build strings of the same shape as
     * T_FORMAT.
     */
    public static final String REQUEST_DATE_FORMAT = "yyyyMMdd";
    public static final String REQUEST_DATA_FORMAT_T = "yyyyMMdd'T'HHmmss";
    /**
     * Starts as null, so getDateFormatDefault uses the device default locale; once assigned, it
     * changes the locale of every formatter that displayTime builds.
     */
    public static Locale FORMAT_LOCAL;
    public static final String CALENDAR_TIME = "MM/dd";
    public static final String CALENDAR_TIME2 = "MM-dd";
    public static final String LONG_FORMAT = "yyyy-MM-dd HH:mm:ss";
    public static final String SHORT_FORMAT = "HH:mm:ss";
    public static final String SHORT_FORMAT2 = "HHmmss";
    public static final String SIMPLE_FORMAT = "HH:mm";
    public static final String T_FORMAT = "yyyyMMdd'T'HHmmss";
    /**
     * The Z is a quoted literal, so parsing reads no zone from the text; the formatter's own zone,
     * the default one here, decides the instant.
     */
    public static final String FULL_TZ_FORMAT = "yyyyMMdd'T'HHmmss'Z'";
    /**
     * getResponseStamp and getResponseTime remove the T from T_FORMAT-style input to match this
     * pattern, e.g. "19700101T000010" becomes "19700101000010".
     */
    public static final String REQUEST_FORMAT = "yyyyMMddHHmmss";
    /**
     * 86,400 seconds in one day.
     */
    public static final int TOTAL_SECONDS = 3600 * 24;
    /**
     * 86,400,000 ms; used as the modulus for zone offsets and as the fixed one-day step in
     * setOnceTime.
     */
    public static final long TOTAL_MS = 3600000 * 24L;
    /**
     * Index 0 is January; changeEngStrToNumStr writes index + 1 and changeNumStrToEngStr reads
     * back number − 1.
     */
    public static final String[] MONTH_NAMES = new String[]{"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug",
            "Sep", "Oct", "Nov", "Dec"};
    /**
     * In the numeric form "last" is written as -1, not as 5.
     */
    public static final String[] ORDINAL_NAMES = new String[]{"1st", "2nd", "3rd", "4th", "last"};
    /**
     * Monday first; the numeric form uses 1 to 6 for Monday to Saturday and 0 for Sunday.
     */
    public static final String[] WEEKDAY_NAMES = new String[]{"Mon", "Tue", "Wed", "Thu", "Fri", "Sat", "Sun"};

    public static final String STANDARD_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /**
     * printf template for six int arguments in the order year, month, day, hour, minute, second,
     * as changeTimeFormat and changeTimeFormatByUS pass them.
     */
    public static final String DH_TIME_FORMAT = "%04d%02d%02dT%02d%02d%02d";

    /**
     * Same six arguments as DH_TIME_FORMAT with no T separator.
     */
    public static final String COMMON_TIME_FORMAT = "%04d%02d%02d%02d%02d%02d";
    @Deprecated
    public static final String BLE_MESSAGE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /**
     * The deprecated Date getters read fields in the default zone; 1900 is added to the year and 1
     * to the month because Date counts years from 1900 and months from 0. A null date throws
     * NullPointerException.
     */
    @Deprecated
    public static NET_TIME Date2NetTime(Date date) {
        NET_TIME netTime = new NET_TIME();
        netTime.dwYear = date.getYear() + 1900;
        netTime.dwMonth = date.getMonth() + 1;
        netTime.dwDay = date.getDate();
        netTime.dwHour = date.getHours();
        netTime.dwMinute = date.getMinutes();
        netTime.dwSecond = date.getSeconds();
        return netTime;
    }

    @Deprecated
    public static Date NetTimeToData(NET_TIME netTime) {
        // The deprecated Date constructor reads the fields in the default zone and rolls over
        // out-of-range values, so month 13 becomes January of the next year.
        return new Date((int) netTime.dwYear - 1900, (int) netTime.dwMonth - 1,
                (int) netTime.dwDay, (int) netTime.dwHour, (int) netTime.dwMinute, (int) netTime.dwSecond);
    }

    /**
     * Returns null on ParseException, but a null string makes parse throw NullPointerException,
     * which is not caught. DateFormat.parse reads only a leading match, so trailing text after a
     * valid prefix is ignored.
     */
    @SuppressLint("SimpleDateFormat")
    public static Date parseDate(String date, String format) {
        SimpleDateFormat sdf = getDateFormatWithUS(format);
        Date d = null;
        try {
            d = sdf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return d;
    }

    @SuppressLint("SimpleDateFormat")
    public static SimpleDateFormat getDateFormatWithUS(String format) {
        return new SimpleDateFormat(format, Locale.US);
    }

    /**
     * field is a Calendar field constant and a negative over subtracts. Calendar.add clamps to the
     * target month, so adding one MONTH to the 31st lands on the last day of the next month.
     */
    @SuppressLint("SimpleDateFormat")
    public static Date add(Date date, int field, int over) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.setTime(date);
        c.add(field, over);
        return c.getTime();
    }

    /**
     * 根据时区转换为对应的当前时间
     */
    @SuppressLint("SimpleDateFormat")
    public static String changCurrentTime(String dateStr) {

        // Parses "HH:mm" with the device locale and default zone, adds the raw plus daylight
        // offset the zone has now, and formats back to "HH:mm". At +8 with no DST, "10:00" gives
        // "18:00" and "20:00" wraps to "04:00"; null or unparseable input returns "".
        StringBuffer sb = new StringBuffer().append(dateStr);
        SimpleDateFormat sdf = new SimpleDateFormat(SIMPLE_FORMAT);

        try {
            Date date = sdf.parse(sb.toString());
            // Date.setYear adds 1900, so the parsed time is moved from the epoch day to the same
            // clock time in 1920 before the offset is applied.
            date.setYear(20);
            BtlLog.util.d("changCurrentTime:%s", date.toString());
            // Only HH:mm is formatted, so the day change caused by the offset is dropped.
            String start = sdf.format(new Date(getDstCurrentTime(date.getTime())));
            return start;
        } catch (Exception e) {
        }
        return "";
    }


    /**
     * 根据时区转换为夏令时的00:00
     */
    @SuppressLint("SimpleDateFormat")
    public static String changDstZeroTime(String dateStr) {

        // Same steps as changCurrentTime, but the offset is subtracted through getDstZeroTime: at
        // +8 with no DST, "10:00" gives "02:00" and "05:00" wraps to "21:00".
        StringBuffer sb = new StringBuffer().append(dateStr);
        SimpleDateFormat sdf = new SimpleDateFormat(SIMPLE_FORMAT);

        try {
            Date date = sdf.parse(sb.toString());
            date.setYear(20);
            BtlLog.util.d("changDstZeroTime:%s", date.toString());
            String start = sdf.format(new Date(getDstZeroTime(date.getTime())));
            return start;
        } catch (Exception e) {
        }
        return "";
    }


    /**
     * 加上当前时区（含夏令时）的偏移
     */
    @SuppressLint("SimpleDateFormat")
    public static String changZeroTime(String dateStr) {

        // Uses the same steps and the same getDstCurrentTime call as changCurrentTime, so both
        // return identical results for the same input.
        StringBuffer sb = new StringBuffer().append(dateStr);
        SimpleDateFormat sdf = new SimpleDateFormat(SIMPLE_FORMAT);

        try {
            Date date = sdf.parse(sb.toString());
            date.setYear(20);
            BtlLog.util.d("changZeroTime:%s", date.toString());
            String start = sdf.format(new Date(getDstCurrentTime(date.getTime())));
            return start;
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * Formats the instant plus the raw offset as default-zone wall clock, then parses it back in
     * the same zone. The result is normally timeMillis plus the raw offset, cut to whole seconds,
     * because LONG_FORMAT has no milliseconds. At +8, 1,000,500 becomes 29,800,000, and it returns
     * 0 if the parse fails.
     */
    @SuppressLint("SimpleDateFormat")
    public static long change2Local(long timeMillis) {
        SimpleDateFormat format = getDateFormatWithUS(LONG_FORMAT);
        format.setTimeZone(TimeZone.getDefault());
        // getTimeOffset returns seconds, so it is scaled to ms; real offsets stay far inside int
        // range.
        String localTimeString = format.format(new Date(timeMillis + getTimeOffset() * 1000));
        Date date = string2hhmm(localTimeString);
        return date != null ? date.getTime() : 0;
    }

    @SuppressLint("SimpleDateFormat")
    public static long change2UTC(long timeMillis) {
        SimpleDateFormat format = getDateFormatWithUS(LONG_FORMAT);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        String localTimeString = format.format(new Date(timeMillis));
        Date date = string2hhmm(localTimeString);
        return date != null ? date.getTime() : 0;
    }


    @SuppressLint("SimpleDateFormat")
    public static long changeDateToUnix(String time) {
        SimpleDateFormat dateFormat = getDateFormatWithUS("MM-dd HH:mm");
        Date startTime = null;
        try {
            startTime = dateFormat.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return startTime == null ? 0 : startTime.getTime();
    }


    /**
     * Turns "Mon ordinal Weekday HH:mm" into numbers. "Mar 2nd Fri 08:30" becomes "3-2-5 08:30:00"
     * and "Jan last Sun 23:00" becomes "1--1-0 23:00:00". An unknown token adds nothing for its
     * part, and null or empty input returns "".
     */
    public static String changeEngStrToNumStr(String str) {
        StringBuffer sb = new StringBuffer();
        if (!TextUtils.isEmpty(str)) {
            String[] temp = str.split(" ");
            // There must be exactly four tokens split on single spaces; a double space creates an
            // empty token and changes the count.
            if (temp == null || temp.length != 4) {
                return "";
            }
            String mon = temp[0];
            String ord = temp[1];
            String day = temp[2];
            String time = temp[3];


            for (int i = 0; i < MONTH_NAMES.length; i++) {
                if (MONTH_NAMES[i].equalsIgnoreCase(mon)) {
                    sb.append(i + 1);
                    sb.append("-");
                    break;
                }
            }

            for (int i = 0; i < ORDINAL_NAMES.length; i++) {
                // "last" matches on the first pass of the loop through the else branch, so it
                // always becomes -1 and never reaches index 4.
                if (ORDINAL_NAMES[i].equalsIgnoreCase(ord) && !"last".equalsIgnoreCase(ord)) {
                    sb.append(i + 1);
                    sb.append("-");
                    break;
                } else if ("last".equalsIgnoreCase(ord)) {
                    sb.append("-1");
                    sb.append("-");
                    break;
                }
            }

            for (int i = 0; i < WEEKDAY_NAMES.length; i++) {
                // Sunday matches on the first pass through the else branch and becomes 0; the
                // other days become their index + 1.
                if (WEEKDAY_NAMES[i].equalsIgnoreCase(day) && !"Sun".equalsIgnoreCase(day)) {
                    sb.append(i + 1);
                    sb.append(" ");
                    break;
                } else if ("Sun".equalsIgnoreCase(day)) {
                    sb.append(0);
                    sb.append(" ");
                    break;
                }
            }
            // The time token is not checked; ":00" is appended on the assumption that it is HH:mm.
            sb.append(time);
            sb.append(":00");
        }
        return sb.toString();
    }

    /**
     * Reverses the numeric form when every field is two characters: "03-02-05 08:30:00" becomes
     * "Mar 2nd Fri 08:30". A field that fails to parse as an integer throws NumberFormatException,
     * which is not caught.
     */
    public static String changeNumStrToEngStr(String str) {
        StringBuffer sb = new StringBuffer();
        if (str != null) {
            boolean isLast = false;
            // Every "-1" substring is replaced, so "01--1-00 23:00:00" becomes "01-last-00
            // 23:00:00" and then splits into three dash fields.
            if (str.contains("-1")) {
                str = str.replace("-1", "last");
                isLast = true;
            }
            String[] temp = str.split(" ");
            if (temp.length != 2) {
                return "";
            }
            String time = temp[1];
            String[] date = temp[0].split("-");
            String[] clock = time.split(":");
            // Seconds are required here but left out of the output.
            if (date.length != 3 || clock.length != 3) {
                return "";
            }
            String month = date[0];
            String order = date[1];
            String day = date[2];

            String hour = clock[0];
            String min = clock[1];
            if (month != null) {
                // The month is added only when it is exactly two characters, with any leading zero
                // dropped: "12" gives index 11, "Dec". A value outside 1 to 12 returns "".
                if (month.length() == 2) {
                    if ("0".equals(month.substring(0, 1))) {
                        int i = Integer.parseInt(month.substring(1)) - 1;
                        if (i < 0 || i > 11) {
                            return "";
                        }
                        sb.append(MONTH_NAMES[i]);
                        sb.append(" ");
                    } else {
                        int i = Integer.parseInt(month) - 1;
                        if (i < 0 || i > 11) {
                            return "";
                        }
                        sb.append(MONTH_NAMES[i]);
                        sb.append(" ");
                    }
                }
            }

            if (isLast) {
                sb.append("last");
                sb.append(" ");
            } else {
                if (order != null && !order.equalsIgnoreCase("last")) {
                    // Only the second character is read, so "02" gives 2nd and "05" gives last; a
                    // one-character order leaves an empty string and parseInt throws.
                    int i = Integer.parseInt(order.substring(1)) - 1;
                    if (i < 0 || i > 4) {
                        return "";
                    }
                    sb.append(ORDINAL_NAMES[i]);
                    sb.append(" ");
                }
            }

            // "00" is Sunday. Other two-character days use only their second digit: "01" is Mon,
            // "06" is Sat, and "07" maps to index 6, also Sun.
            if (day != null && day.equals("00")) {
                sb.append(WEEKDAY_NAMES[6]);
                sb.append(" ");
            } else if (day != null && day.length() == 2 && !day.equals("00")) {
                int i = Integer.parseInt(day.substring(1)) - 1;
                if (i < 0 || i > 6) {
                    return "";
                }
                sb.append(WEEKDAY_NAMES[i]);
                sb.append(" ");
            }

            sb.append(hour);
            sb.append(":");
            sb.append(min);

        }
        return sb.toString();
    }

    /**
     * The string is parsed as UTC wall clock with the given pattern: "19700101T000001" with
     * T_FORMAT gives 1000. Returns 0 on ParseException.
     */
    public static long changeTime2UTCStamp(String time, String format) {
        SimpleDateFormat dateFormat = getDateFormatWithUS(format);
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date startTime = null;
        try {
            startTime = dateFormat.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return startTime == null ? 0 : startTime.getTime();
    }


    @SuppressLint("SimpleDateFormat")
    public static String changeTimeFormat(String timeFormat) {
        try {
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(System.currentTimeMillis());
            return String.format(timeFormat, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DAY_OF_MONTH), cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE), cal.get(Calendar.SECOND));
        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }
    }

    @SuppressLint("SimpleDateFormat")
    public static String changeTimeFormat2Standard(String timeFormat) {
        String timeFormat2022 = "";
        if (timeFormat == null) {
            return timeFormat2022;
        }
        SimpleDateFormat format = getDateFormatWithUS(T_FORMAT);
        Date date = null;
        try {
            date = format.parse(timeFormat);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            format = getDateFormatWithUS(STANDARD_FORMAT);
            timeFormat2022 = date != null ? format.format(date) : timeFormat2022;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return timeFormat2022;
    }

    @SuppressLint("SimpleDateFormat")
    public static String changeTimeFormat2StandardMin(String timeFormat) {
        SimpleDateFormat format0 = getDateFormatWithUS(T_FORMAT);
        Date date = null;
        try {
            date = format0.parse(timeFormat);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        SimpleDateFormat format1 = getDateFormatWithUS("yyyy-MM-dd HH:mm");
        return date == null ? "" : format1.format(date);
    }

    @SuppressLint("SimpleDateFormat")
    public static String changeTimeFormat2StandardMinByDateFormat(String timeFormat, String dateFormat) {
        SimpleDateFormat format0 = getDateFormatWithUS(FULL_TZ_FORMAT);
        Date date = null;
        try {
            date = format0.parse(timeFormat);
        } catch (ParseException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        SimpleDateFormat simpleDateFormat = getDateFormatWithUS(dateFormat);
        if (date == null) {
            return "";
        }
        // getTimeZone gives seconds, and the int product stays within range for real offsets.
        date.setTime(date.getTime() + getTimeZone() * 1000);
        return simpleDateFormat.format(date);
    }

    /**
     * 转换UTC时间为本地时间戳
     *
     * @param utcTimeString UTC时间
     * @return rt
     */
    @Deprecated
    @SuppressLint("SimpleDateFormat")
    public static long changeTimeFormat2StandardMinByLong(String utcTimeString) {
        // Reads the string as UTC.
        return changeTimeFormat2StandardMinByLong(utcTimeString, true);
    }

    /**
     * @param utcTimeString utc时间
     * @param isUtcTime     是否为UTC时间
     * @return rt
     */
    @SuppressLint("SimpleDateFormat")
    public static long changeTimeFormat2StandardMinByLong(String utcTimeString, boolean isUtcTime) {

        // The Z is literal in both patterns. When isUtcTime is true, "1970-01-01T00:00:10Z" gives
        // 10000; when false, the wall clock is read in the default zone, giving 10000 − 28,800,000
        // at +8. Failure or null returns 0.
        SimpleDateFormat format0 = isUtcTime ? getDateFormatWith0Zone("yyyy-MM-dd'T'HH:mm:ss'Z'") : getDateFormatWithUS("yyyy-MM-dd'T'HH:mm:ss'Z'");
        Date date = null;
        try {
            date = format0.parse(utcTimeString);
        } catch (ParseException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return date != null ? date.getTime() : 0;
    }

    @SuppressLint("SimpleDateFormat")
    public static String changeTimeFormat2StandardNoYear(String timeFormat) {
        SimpleDateFormat format0 = getDateFormatWithUS(T_FORMAT);
        Date date = null;
        try {
            date = format0.parse(timeFormat);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        SimpleDateFormat format1 = getDateFormatWithUS("MM-dd HH:mm:ss");
        return date == null ? "" : format1.format(date);
    }

    @SuppressLint("SimpleDateFormat")
    public static String changeTimeFormat2StandardWithSlash(String timeFormat) {
        SimpleDateFormat format0 = getDateFormatWithUS(T_FORMAT);
        Date date = null;
        try {
            date = format0.parse(timeFormat);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        SimpleDateFormat format1 = getDateFormatWithUS("yyyy/MM/dd HH:mm:ss");
        return date == null ? "" : format1.format(date);
    }

    @SuppressLint("SimpleDateFormat")
    public static String changeTimeFormatByUS(String timeFormat) {
        try {
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(System.currentTimeMillis());
            return String.format(
                    Locale.US,
                    timeFormat,
                    cal.get(Calendar.YEAR),
                    cal.get(Calendar.MONTH) + 1,
                    cal.get(Calendar.DAY_OF_MONTH),
                    cal.get(Calendar.HOUR_OF_DAY),
                    cal.get(Calendar.MINUTE),
                    cal.get(Calendar.SECOND));
        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }
    }

    /**
     * Reads T_FORMAT as default-zone wall clock: "19700101T000001" gives 1000 under UTC and 1000 −
     * 28,800,000 at +8. Returns 0 on ParseException.
     */
    public static long changeTimeStrToStamp(String mTime) {
        SimpleDateFormat formatter = getDateFormatWithUS(T_FORMAT);
        Date date = null;
        try {
            date = formatter.parse(mTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date == null ? 0 : date.getTime();
    }

    /**
     * Same as changeTimeStrToStamp with STANDARD_FORMAT input.
     */
    public static long changeTimeStrToStamp2(String mTime) {
        SimpleDateFormat formatter = getDateFormatWithUS(STANDARD_FORMAT);
        Date date = null;
        try {
            date = formatter.parse(mTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date == null ? 0 : date.getTime();
    }

    @Deprecated
    public static int compareNetTime(NET_TIME time0, NET_TIME time1) {
        Date date0 = new Date((int) time0.dwYear - 1900, (int) time0.dwMonth - 1,
                (int) time0.dwDay, (int) time0.dwHour, (int) time0.dwMinute, (int) time0.dwSecond);
        Date date1 = new Date((int) time1.dwYear - 1900, (int) time1.dwMonth - 1,
                (int) time1.dwDay, (int) time1.dwHour, (int) time1.dwMinute, (int) time1.dwSecond);

        return date0.compareTo(date1);
    }

    @SuppressLint("SimpleDateFormat")
    public static String date2String(Date date, String dayTimeFormat) {
        if (date != null) {
            final SimpleDateFormat formatter = getDateFormatWithUS(dayTimeFormat);
            return formatter.format(date);
        }
        return "";
    }

    @SuppressLint("SimpleDateFormat")
    public static String date2StringZero(Date date, String dayTimeFormat) {
        if (date != null) {
            final SimpleDateFormat formatter = getDateFormatWith0Zone(dayTimeFormat);
            return formatter.format(date);
        }
        return "";
    }


    @SuppressLint("SimpleDateFormat")
    public static String date2StringDefault(Date date, String dayTimeFormat) {
        if (date != null) {
            final SimpleDateFormat formatter = new SimpleDateFormat(dayTimeFormat);
            return formatter.format(date);
        }
        return "";
    }

    /**
     * 相差的天数
     */
    public static long dateDiff(long startTime, long endTime) {
        // Divides by 86,400, so both arguments are taken as seconds; 0 and 172,799 give 1. The
        // division truncates, and any gap under one day, including end before start, returns 0.
        long days = (endTime - startTime) / (60 * 60 * 24);
        if (days < 1) {
            return 0;
        }
        return days;
    }

    /***
     * 时间显示：当天使用dayTimeFormat，昨天使用yesterdayTimeFormat，更早使用beforeYesterdayTimeFormat
     * @param lTime（时间戳：毫秒）
     */
    public static String displayTime(long lTime, String dayTimeFormat, String yesterdayTimeFormat, String beforeYesterdayTimeFormat) {
        // Each format may be null. A null today or yesterday format falls back to the localized
        // today or yesterday string, and a null older format falls back to the raw millisecond
        // number as text.
        SimpleDateFormat formatter = null;
        SimpleDateFormat formatter1 = null;
        SimpleDateFormat formatter2 = null;
        String strTime = "";
        if (dayTimeFormat == null) {
            formatter = null;
        } else {
            formatter = getDateFormatDefault(dayTimeFormat);
        }
        if (yesterdayTimeFormat == null) {
            formatter1 = null;
        } else {
            formatter1 = getDateFormatDefault(yesterdayTimeFormat);
        }
        if (beforeYesterdayTimeFormat == null) {
            formatter2 = null;
        } else {
            formatter2 = getDateFormatDefault(beforeYesterdayTimeFormat);
        }

        Calendar currentCal = Calendar.getInstance();
        String currentYear = String.valueOf(currentCal.get(Calendar.YEAR));
        String currentMonth = String.valueOf(currentCal.get(Calendar.MONTH) + 1);
        String currentDay = String.valueOf(currentCal.get(Calendar.DATE));
        if (currentMonth.length() == 1) {
            currentMonth = "0" + currentMonth;
        }
        if (currentDay.length() == 1) {
            currentDay = "0" + currentDay;
        }
        String currentDate = currentYear + "-" + currentMonth + "-" + currentDay + " 00:00:00";
        // Timestamp.valueOf reads the text in the default zone, giving the ms of today's local
        // midnight.
        Timestamp currentTime = Timestamp.valueOf(currentDate);
        long currentDiffTime = currentTime.getTime() - lTime;
        long currentDiffSecond = currentDiffTime / 1000;

        // Any time at or after today's midnight, future times included, takes this branch. Integer
        // division also sends a time less than one second before midnight here, since −999 ms
        // rounds to 0 seconds.
        if (currentDiffSecond <= 0) {      //不用格式化
            strTime = formatter != null ? formatter.format(lTime) : ContextHelper.getResources().getString(R.string.common_today);
        } else if (currentDiffSecond > 24 * 3600) {  //日期相差2天
            strTime = formatter2 != null ? formatter2.format(lTime) : String.valueOf(lTime);
        } else {  //日期相差1天
            strTime = formatter1 != null ? formatter1.format(lTime) : ContextHelper.getResources().getString(R.string.common_yesterday);
        }
        return strTime;
    }

    /***
     * 时间显示：当天使用dayTimeFormat，昨天使用yesterdayTimeFormat，更早使用beforeYesterdayTimeFormat
     * @param lTime（时间戳：毫秒）
     */
    @Deprecated
    public static String displayTime(Context mContext, long lTime, String dayTimeFormat, String yesterdayTimeFormat, String beforeYesterdayTimeFormat) {
        // The context is not used.
        return displayTime(lTime, dayTimeFormat, yesterdayTimeFormat, beforeYesterdayTimeFormat);
    }

    /**
     * Adds the raw offset without DST; the modulus leaves any real offset under one day unchanged,
     * so at +8, 0 becomes 28,800,000.
     */
    public static long getCurrentTime(long time) {
        TimeZone tz = TimeZone.getDefault();

        return time + (tz.getRawOffset()) % TOTAL_MS;
    }

    @SuppressLint("SimpleDateFormat")
    public static String getCurrentTimeFormData(long time) {

        SimpleDateFormat sdf = getDateFormatWithUS("yyyy/MM/dd HH:mm:ss");
        return sdf.format(new Date(time));
    }

    public static String getCurrentTimeZone() {
        // Short name of the zone's standard time (false excludes daylight naming);
        // getTimeZoneNumber matches on this text.
        String currentTimezone = TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT);
        return currentTimezone;
    }

    /**
     * Adds calendar days to now in the default zone, so the clock time stays the same across a DST
     * change.
     */
    public static long getDateAddDays(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, days);
        return c.getTimeInMillis();
    }

    @SuppressLint("SimpleDateFormat")
    public static SimpleDateFormat getDateFormatDefault(String dayTimeFormat) {
        // Reads FORMAT_LOCAL on every call, so a change to it takes effect for the next formatter
        // built.
        return FORMAT_LOCAL == null ? new SimpleDateFormat(dayTimeFormat) : new SimpleDateFormat(dayTimeFormat, FORMAT_LOCAL);
    }

    @SuppressLint("SimpleDateFormat")
    public static SimpleDateFormat getDateFormatWith0Zone(String dayTimeFormat) {
        // Uses the device locale, unlike getDateFormatWithUS.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(dayTimeFormat);
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+0:00"));
        return simpleDateFormat;
    }

    public static long getDstCurrentTime(long time) {
        // Adds the raw plus daylight offset of the current moment, not of the given time.
        return time + (getDstTimeOffset()) % TOTAL_MS;
    }

    public static int getDstTimeOffset() {
        // Both fields are in ms for now: +8 with no DST gives 28,800,000, and −5 during a one-hour
        // DST gives −14,400,000.
        Calendar cal = Calendar.getInstance(TimeZone.getDefault());
        return cal.get(Calendar.ZONE_OFFSET) + cal.get(Calendar.DST_OFFSET);
    }

    public static long getDstZeroTime(long time) {
        // Inverse of getDstCurrentTime; the modulus binds before the subtraction.
        return time - getDstTimeOffset() % TOTAL_MS;
    }

    public static long getLocalTimeByString(String responseTime, String format) {
        // Only null or empty input returns 0. stringToDate returns the current time on a parse
        // failure, so bad text yields now plus the raw offset.
        if (TextUtils.isEmpty(responseTime)) {
            return 0;
        }
        Date date = stringToDate(responseTime, format);
        //加上时差
        long localTime = date.getTime() + getTimeZone() * 1000L;
        return localTime;
    }

    public static String getNewRequestTime(long timestamps) {
        // Both halves are formatted in the default zone, so changeTimeStrToStamp turns the result
        // back into the same second; Date(0) under UTC gives "19700101T000000".
        Date date = new Date(timestamps);
        return date2String(date, REQUEST_DATE_FORMAT) + "T" + date2String(date, SHORT_FORMAT2);
    }

    /**
     * 获取UTC时间戳
     */
    public static long getResponseStamp(String originGmtTime) {
        // Every T is removed and the rest is parsed as REQUEST_FORMAT in UTC: "19700101T000010"
        // gives 10000. Null or unparseable input returns 0.
        if (originGmtTime == null) {
            return 0;
        }
        String gmtTime = originGmtTime;
        //兼容
        if (originGmtTime.contains("T")) {
            gmtTime = originGmtTime.replace("T", "");
        }

        SimpleDateFormat format = getDateFormatWithUS(REQUEST_FORMAT);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date date = null;
        try {
            date = format.parse(gmtTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return date == null ? 0 : date.getTime();
    }

    public static long getResponseTime(String responseTime) {
        // Same stripping as getResponseStamp, but parseDate reads the wall clock in the default
        // zone, so at +8 the same string gives 10000 − 28,800,000.
        if (responseTime == null) {
            return 0;
        }
        String gmtTime = responseTime;
        //兼容
        if (responseTime.contains("T")) {
            gmtTime = responseTime.replace("T", "");
        }
        Date date = parseDate(gmtTime, REQUEST_FORMAT);
        if (date == null) {
            return 0;
        }
        long responseTimeMili = date.getTime();
        return responseTimeMili;
    }

    /**
     * 安防报告使用   月-日
     *
     * @param timestamps 时间戳
     */
    public static String getSecurityReportTime(long timestamps) {
        Date date = new Date(timestamps);
        // Month and day joined by an underscore, in the default zone; Date(0) under UTC gives
        // "01_01".
        SimpleDateFormat sdf = getDateFormatWithUS("MM_dd");
        return sdf.format(date);
    }

    /**
     * 根据事件所在时间返回Header
     */
    @SuppressLint("SimpleDateFormat")
    public static String getStickyHeader(long time) {
        // Uses the same midnight comparison as displayTime: today and yesterday become localized
        // strings. Older events show MM/dd when their year in the default zone equals the current
        // year, otherwise yy/MM/dd.
        SimpleDateFormat formatter = getDateFormatWithUS("yy/MM/dd");
        SimpleDateFormat getMonthAndDay = getDateFormatWithUS(CALENDAR_TIME);
        SimpleDateFormat getYear = getDateFormatWithUS("yyyy");
        String thisCurrentTime = "";
        Calendar currentCal = Calendar.getInstance();
        String currentYear = String.valueOf(currentCal.get(Calendar.YEAR));
        String currentMonth = String.valueOf(currentCal.get(Calendar.MONTH) + 1);
        String currentDay = String.valueOf(currentCal.get(Calendar.DATE));
        if (currentMonth.length() == 1) {
            currentMonth = "0" + currentMonth;
        }
        if (currentDay.length() == 1){
            currentDay = "0" + currentDay;
        }

        String currentDate = currentYear + "-" + currentMonth + "-" + currentDay + " 00:00:00";
        Timestamp currentTime = Timestamp.valueOf(currentDate);
        long currentDiffTime = currentTime.getTime() - time;
        long currentDiffSecond = currentDiffTime / 1000;
        String eventYear = getYear.format(time);
        if (currentDiffSecond <= 0) {      //不用格式化
            thisCurrentTime = ContextHelper.getString(R.string.common_today);
        } else if (currentDiffSecond > 24 * 3600) {  //日期相差2天
            thisCurrentTime = eventYear.equals(currentYear) ? getMonthAndDay.format(time) : formatter.format(time);
        } else {  //日期相差1天
            thisCurrentTime = ContextHelper.getString(R.string.common_yesterday);
        }
        return thisCurrentTime;
    }

    /**
     * The context is not used.
     */
    public static String getStickyHeader(Context context, long time) {
        return getStickyHeader(time);
    }

    /**
     * 根据事件所在时间返回Header
     *
     * @param timeString yyyy-MM-dd HH:mm:ss.ms
     */
    public static String getStickyHeader(String timeString) {
        // Timestamp.valueOf requires "yyyy-[m]m-[d]d hh:mm:ss[.f...]" read in the default zone;
        // any other shape throws IllegalArgumentException.
        return getStickyHeader(Timestamp.valueOf(timeString).getTime());
    }

    @SuppressLint("SimpleDateFormat")
    public static String getTime(long timeDiff) {
        long currentTime = System.currentTimeMillis() + timeDiff;
        Date date = new Date(currentTime);
        SimpleDateFormat format = getDateFormatWithUS("MM月dd日 HH:mm");
        String time = format.format(date);
        return time;
    }

    /**
     * The input wall clock is read as UTC and formatted in the default zone.
     * Example at +8h: "19700101T003000Z" becomes "1970-01-01 08:30".
     */
    public static String getTimeFromUTC(String utcTime) {
        if (TextUtils.isEmpty(utcTime)) {
            return "";
        }
        // stringToDate returns the current time instead of null on a parse failure, so bad text is
        // formatted as the current time shifted by the offset.
        Date date = TimeUtils.stringToDate(utcTime, FULL_TZ_FORMAT);
        if (date == null) {
            return "";
        }
        // getOffset includes DST at that instant, unlike the raw offset that
        // changeTimeFormat2StandardMinByDateFormat adds.
        long localTime = date.getTime() + TimeZone.getDefault().getOffset(date.getTime());
        Date convertDate = new Date(localTime);
        @SuppressLint("SimpleDateFormat") SimpleDateFormat fdf = getDateFormatWithUS("yyyy-MM-dd HH:mm");
        return fdf.format(convertDate);
    }

    public static int getTimeOffset() {
        // Raw offset in seconds, without DST: +5:30 gives 19800.
        Calendar cal = Calendar.getInstance(TimeZone.getDefault());
        return cal.get(Calendar.ZONE_OFFSET) / 1000;
    }

    /**
     * 获取系统当前时间,yyyy-MM-dd HH:mm:ss格式
     */
    @SuppressLint("SimpleDateFormat")
    public static String getTimeSec() {
        // Current time in the default zone with LONG_FORMAT and US digits.
        long time = System.currentTimeMillis();
        Date date = new Date(time);
        SimpleDateFormat format = getDateFormatWithUS(LONG_FORMAT);
        String mintuesSecond = format.format(date);
        return mintuesSecond;
    }

    public static int getTimeZone() {
        // A Calendar built from a locale still uses the default zone, so this returns the same
        // value as getTimeOffset.
        Calendar cal = Calendar.getInstance(Locale.getDefault());
        return cal.get(Calendar.ZONE_OFFSET) / 1000;
    }

    /**
     * Returns the first index whose entry contains the short zone name; no match also returns 0,
     * the same as a match at index 0.
     */
    public static int getTimeZoneNumber(Context context) {
        final String currentTimeZone = getCurrentTimeZone();
        final String[] timeZones = context.getResources().getStringArray(R.array.utc_zone_list);
        for (int i = 0; i < timeZones.length; i++) {
            if (timeZones[i].contains(currentTimeZone)) {
                return i;
            }
        }
        return 0;
    }


    /**
     * Drops the time of day by the raw offset: at +8, 100,000,000 gives 100,000,000 − (128,800,000
     * mod 86,400,000) = 57,600,000, local midnight. This holds only while time plus the raw offset
     * is not negative, since % keeps the sign.
     */
    public static long getTodayZoreTime(long time) {

        TimeZone tz = TimeZone.getDefault();

        return time - (tz.getRawOffset() + time) % TOTAL_MS;
    }

    /**
     * Subtracts the raw offset, undoing getCurrentTime; at +8, 28,800,000 becomes 0.
     */
    public static long getZeroTime(long time) {

        TimeZone tz = TimeZone.getDefault();

        return time - tz.getRawOffset() % TOTAL_MS;
    }

    /**
     * True only when c is before now and falls on an earlier calendar day; a time earlier today
     * gives false.
     */
    public static boolean isBeforeToday(Calendar c) {
        if (c == null) {
            return false;
        }
        Calendar today = Calendar.getInstance();
        return !(isToday(c) || !c.before(today));
    }

    /**
     * 判断给定的时间是否早于当前月份
     */
    public static boolean isCurrentMonthOrBefore(Calendar c) {
        // True only when c is before now and is not in the current year and month, so it means an
        // earlier month. The +1 on both sides of the month check cancels out.
        if (c == null) {
            return false;
        }
        Calendar today = Calendar.getInstance();
        return !((today.get(Calendar.YEAR) == c.get(Calendar.YEAR) && (today.get(Calendar.MONTH) + 1 == c.get(Calendar.MONTH) + 1)) || !c.before(today));
    }

    /**
     * Compares year, month and day fields; c's fields are read in c's own zone and today's in the
     * default zone.
     */
    public static boolean isToday(Calendar c) {
        if (c == null) {
            return false;
        }
        Calendar today = Calendar.getInstance();
        return today.get(Calendar.YEAR) == c.get(Calendar.YEAR)
                && (today.get(Calendar.MONTH) + 1 == (c.get(Calendar.MONTH) + 1))
                && today.get(Calendar.DAY_OF_MONTH) == c.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * True for any time today, later hours included, or for any instant before now.
     */
    public static boolean isTodayOrBefore(Calendar c) {
        if (c == null) {
            return false;
        }
        Calendar today = Calendar.getInstance();
        return isToday(c) || c.before(today);
    }

    /**
     * Default zone with US digits and month names.
     */
    public static String long2String(long time, String dayTimeFormat) {
        final Date date = new Date(time);
        final SimpleDateFormat formatter = getDateFormatWithUS(dayTimeFormat);
        return formatter.format(date);
    }

    @SuppressLint("SimpleDateFormat")
    public static String long2StringOfDefault(long time, String dayTimeFormat) {
        final Date date = new Date(time);
        final SimpleDateFormat formatter = new SimpleDateFormat(dayTimeFormat);
        return formatter.format(date);
    }

    /**
     * A time-only string is put on today's date, so it comes back as its next occurrence: today if
     * it is still ahead, else tomorrow. Unparseable or null input returns "".
     */
    public static String setOnceTime(String time) {
        Date setDate = string2hhmm(time);
        // string2hhmm also accepts a full LONG_FORMAT date; this second parse tells that case
        // apart, and only time-only input is moved onto today.
        if (setDate != null && parseDate(time, LONG_FORMAT) == null) {
            // The pattern keeps a trailing space so that joining it with HH:mm:ss matches
            // LONG_FORMAT.
            setDate = parseDate(date2String(new Date(), "yyyy-MM-dd ") + date2String(setDate, SHORT_FORMAT), LONG_FORMAT);
        }
        Date currentDate = new Date();
        // A full date in the past is also moved forward by exactly one day, not up to the next
        // future time.
        if (setDate != null && setDate.before(currentDate)) {
            // A fixed 86,400,000 ms step, so across a DST change the clock time moves by the DST
            // amount.
            String startDate = date2String(new Date(setDate.getTime() + TOTAL_MS), LONG_FORMAT);
            return startDate;
        }
        // When nothing parsed, setDate is null and date2String returns "".
        return date2String(setDate, LONG_FORMAT);
    }

    /**
     * On any failure, including a bad pattern or null input, the original time string is returned
     * unchanged.
     */
    public static String string2String(String time, String formatTime, String globalTime) {
        SimpleDateFormat format = getDateFormatWithUS(formatTime);
        try {
            Date date = format.parse(time);
            String toTime = getDateFormatWithUS(globalTime).format(date);
            return toTime;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * Only ParseException maps to "--"; a bad pattern or null input throws.
     */
    public static String string2StringForReport(String time, String formatTime, String globalTime) {
        SimpleDateFormat format = getDateFormatWithUS(formatTime);
        try {
            Date date = format.parse(time);
            String toTime = getDateFormatWithUS(globalTime).format(date);
            return toTime;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "--";
    }

    public static Date string2hhmm(String startTime) {
        // Tries full date, then HH:mm:ss, then HH:mm. Time-only input lands on the epoch day in
        // the default zone, and null input throws NullPointerException from parseDate.
        Date start = parseDate(startTime, LONG_FORMAT);
        if (start == null) {
            start = parseDate(startTime, SHORT_FORMAT);
        }
        if (start == null) {
            start = parseDate(startTime, SIMPLE_FORMAT);
        }
        return start;
    }

    /**
     * Never returns null: a parse failure gives the current time, while null input throws
     * NullPointerException.
     */
    public static Date stringToDate(String dateStr, String format) {
        SimpleDateFormat sdf = getDateFormatWithUS(format);
        Date date = null;
        try {
            date = sdf.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (date == null) {
            return new Date();
        }
        return date;
    }

    /**
     * 时间戳转日期
     */
    @SuppressLint("SimpleDateFormat")
    public static String timeStamp2Date(long time, String format) {
        // time is in seconds: 0 returns "0", and 61 with "HH:mm:ss" under UTC gives "00:01:01". A
        // null or empty format falls back to LONG_FORMAT, and output uses the device locale and
        // zone.
        if (time == 0) {
            return "0";
        }
        String formats = format;
        if (format == null || format.isEmpty()) {
            formats = LONG_FORMAT;
        }
        return new SimpleDateFormat(formats).format(new Date(time * 1000));
    }

    /**
     * 时间戳转日期
     */
    @SuppressLint("SimpleDateFormat")
    public static String timeStamp2Date(String time, String format) {
        // Seconds become ms by appending "000" to the text, so "61" is read as 61000. The literal
        // "null" returns "", and non-numeric text throws NumberFormatException.
        if (time == null || time.isEmpty() || time.equals("null") ) {
            return "";
        }
        String formats = format;
        if (format == null || format.isEmpty()) {
            formats = LONG_FORMAT;
        }
        return new SimpleDateFormat(formats).format(new Date(Long.parseLong(time + "000")));
    }

    /**
     * 时间戳转日期2 时间戳中不带000
     */
    @SuppressLint("SimpleDateFormat")
    public static String timeStamp2Date2(String time, String format) {
        // The text is already in ms and is used as is; otherwise the same rules as
        // timeStamp2Date(String, String) apply.
        if (time == null || time.isEmpty() || time.equals("null")) {
            return "";
        }
        String formats = format;
        if (format == null || format.isEmpty()) {
            formats = LONG_FORMAT;
        }
        return new SimpleDateFormat(formats).format(new Date(Long.parseLong(time)));
    }

}
