/*
 * Static helpers that turn second or millisecond timestamps and Dates into display strings: clock
 * durations, chat and list times, relative day labels, and gaps between two instants. Most
 * long-taking methods first pass the value through toMillis, so callers may mix seconds and
 * milliseconds; formatTimestamp and isToday do not. The label choosers share daysBetween(Date,
 * Date), which counts calendar days in the default time zone, and each call builds a new
 * SimpleDateFormat.
 */
package com.u17173.challenge.base.ui;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DateUtils {
    /**
     * Guesses the unit: values under 2,000,000,000 are taken as seconds, so 1500000000 becomes
     * 1500000000000, while larger values are already milliseconds and negatives become 0. Unboxing
     * a null argument throws NullPointerException.
     */
    public static Long toMillis(Long timestamp) {
        if (timestamp < 0) {
            return 0L;
        } else if (timestamp < 2000000000) {
            return timestamp * 1000;
        } else {
            return timestamp;
        }
    }

    /**
     * @param second 秒数，不大于1时返回空字符串，否则格式化为 00:00:00
     */
    public static String formatDuration(long second) {
        if (second <= 1) {
            return "";
        }

        // Example: 3725 gives hour 1, hrem 125, min 2, sec 5, so the result is 01:02:05; hours of
        // 100 or more print in full, as in 100:00:00.
        long hour = second / 3600;  //total hours
        long hrem = second % 3600;  //seconds remaining after whole hours
        long min = hrem / 60;       //total minutes
        long sec = hrem % 60;       //remaining seconds

        String timeStr = "";
        if (hour < 10) {
            timeStr = "0" + hour;
        } else {
            timeStr = hour + "";
        }

        timeStr = timeStr + ":";
        if (min < 10) {
            timeStr = timeStr + "0" + min;
        } else {
            timeStr = timeStr + min;
        }

        timeStr = timeStr + ":";
        if (sec < 10) {
            timeStr = timeStr + "0" + sec;
        } else {
            timeStr = timeStr + sec;
        }

        return timeStr;
    }

    /**
     * 日期展示规则: ①今天：6:45 ②昨天：昨日 ③当年：07-10 ④非当年：2016-07-10
     */
    public static String formatRecentTime(Date date) {
        try {
            Date curDate = new Date();
            // Counts calendar days, not 24-hour spans, so any time earlier today is 0 and any time
            // yesterday is 1; a date on a later day gives a negative count and reaches the
            // year-based branches.
            int days = daysBetween(date, curDate);
            if (days == 0) {
                long date2Minutes = (curDate.getTime() - date.getTime()) / (60 * 1000);
                long date2Hours = (curDate.getTime() - date.getTime()) / (60 * 100 * 60);
                // Within five minutes a fixed label replaces the clock time; a time later today
                // also lands here because the difference is negative.
                if (date2Minutes < 5) {
                    return "刚刚";
                }
                SimpleDateFormat sdfDateFormat = new SimpleDateFormat("HH:mm");
                return sdfDateFormat.format(date);
            } else if (days == 1) {
                return "昨日";
            } else {
                if (isSameYear(date)) {
                    SimpleDateFormat sdfDateFormat = new SimpleDateFormat("MM-dd");
                    return sdfDateFormat.format(date);
                } else {
                    SimpleDateFormat sdfDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    return sdfDateFormat.format(date);
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 日期展示规则: ①今天：6:45 ②昨天：昨日 6:45 ③当年：07-10 6:45 ④非当年：2016-07-10 6:45
     */
    public static String formatChatTime(Date date) {
        try {
            Date curDate = new Date();
            int days = daysBetween(date, curDate);
            if (days == 0) {
                long date2Minutes = (curDate.getTime() - date.getTime()) / (60 * 1000);
                long date2Hours = (curDate.getTime() - date.getTime()) / (60 * 60 * 1000);
                if (date2Minutes < 5) {
                    return "刚刚";
                }

                SimpleDateFormat sdfDateFormat = new SimpleDateFormat("HH:mm");
                return sdfDateFormat.format(date);
            } else if (days == 1) {
                // Unlike formatRecentTime, yesterday keeps its HH:mm time after the label.
                SimpleDateFormat sdfDateFormat = new SimpleDateFormat("HH:mm");
                return "昨日 " + sdfDateFormat.format(date);
            } else {
                if (isSameYear(date)) {
                    SimpleDateFormat sdfDateFormat = new SimpleDateFormat("MM-dd HH:mm");
                    return sdfDateFormat.format(date);
                } else {
                    SimpleDateFormat sdfDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    return sdfDateFormat.format(date);
                }
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return "";
    }

    public static String formatChatTime(long timestamp) {
        return formatChatTime(new Date(toMillis(timestamp)));
    }

    /**
     * @return 日期展示规则: ①今天：6:45 ②昨天：昨日 ③当年：07-10 ④非当年：2016-07-10
     */
    public static String formatRecentTime(long timestamp) {
        return formatRecentTime(new Date(toMillis(timestamp)));
    }

    /**
     * date是否是今时本年
     */
    public static boolean isSameYear(Date date) {
        Calendar dateCalendar = Calendar.getInstance();
        dateCalendar.setTime(date);

        Calendar curCalendar = Calendar.getInstance();
        curCalendar.setTime(new Date());

        if (dateCalendar.get(Calendar.YEAR) == curCalendar.get(Calendar.YEAR)) {
            return true;
        } else {
            return false;
        }
    }

    // 二个日期相差时间中不足一分钟的秒数
    public static int secondsBetween(long startTime, long endTime) {
        startTime = toMillis(startTime);
        endTime = toMillis(endTime);
        // Java's % keeps the sign of the dividend, so an end before the start gives a negative
        // result; a gap of 125 seconds yields 5.
        return (int) (((endTime - startTime) % (60 * 1000)) / 1000);
    }

    // 二个日期相差时间中不足一小时的分钟数
    public static int minutesBetween(long startTime, long endTime) {
        startTime = toMillis(startTime);
        endTime = toMillis(endTime);
        // Example: a gap of 7,500,000 ms (2 h 5 min) leaves 300,000 ms after whole hours are
        // removed, giving 5.
        return (int) (((endTime - startTime) % (3600 * 1000)) / (60 * 1000));
    }

    // 二个日期相差时间中不足一天的小时数
    public static int hoursBetween(long startTime, long endTime) {
        startTime = toMillis(startTime);
        endTime = toMillis(endTime);
        return (int) (((endTime - startTime) % (24 * 3600 * 1000)) / (3600 * 1000));
    }

    // 二个日期相差多少天
    public static int daysBetween(long startTime, long endTime) {
        startTime = toMillis(startTime);
        endTime = toMillis(endTime);
        // Whole 24-hour spans truncated toward zero, so 47 hours apart gives 1; unlike the Date
        // overload it ignores calendar boundaries.
        return (int) ((endTime - startTime) / (24 * 3600 * 1000));
    }

    /**
     * 二个日期相差多少天(只判断日期是否相差，不管时间)
     * 本方法对4月9日23:59和4月10日0:01之间的计算结果是1
     * 如果同样都是23:59，4月9日和4月11日之间的计算结果是2。
     */
    public static int daysBetween(Date startTime, Date endTime) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // Formatting to yyyy-MM-dd and parsing back drops the time of day, leaving local midnight
        // of each date.
        startTime = sdf.parse(sdf.format(startTime));
        endTime = sdf.parse(sdf.format(endTime));
        Calendar cal = Calendar.getInstance();
        cal.setTime(startTime);
        long time1 = cal.getTimeInMillis();
        cal.setTime(endTime);
        long time2 = cal.getTimeInMillis();
        long between_days = (time2 - time1) / (1000 * 3600 * 24);

        // Going through a String makes a day count outside int range throw NumberFormatException
        // instead of wrapping.
        return Integer.parseInt(String.valueOf(between_days));
    }

    /**
     * 格式化时间戳
     *
     * @param timestamp unix时间
     * @param format    格式化表达式 "yyyy-MM-dd HH:mm"
     */
    public static String formatTimestamp(long timestamp, String format) {
        // Always multiplies by 1000, so the argument must be in seconds; the toMillis guess is not
        // applied.
        Date date = new Date(timestamp * 1000);
        SimpleDateFormat sdfDateFormat = new SimpleDateFormat(format);
        return sdfDateFormat.format(date);
    }

    public static String formatDate(long timestamp) {
        Date date = new Date(toMillis(timestamp));
        SimpleDateFormat sdfDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return sdfDateFormat.format(date);
    }

    public static boolean isToday(long timestamp) {
        long now = System.currentTimeMillis();
        // Adding the raw offset turns UTC millis into local wall-clock millis; the remainder is
        // the time since local midnight, and subtracting it from now leaves that midnight as a UTC
        // instant. The raw offset leaves out daylight saving.
        long zeroTime = now - (now + TimeZone.getDefault().getRawOffset()) % 86400000;
        // The timestamp is compared in milliseconds as given, and both ends of the day window
        // count as today.
        return timestamp >= zeroTime && timestamp <= zeroTime + 24 * 60 * 60 * 1000;
    }

    /**
     * 相对天
     */
    public static String formatRelativeDay(Date date) {
        try {
            Date curDate = new Date();
            int relativeDays = daysBetween(date, curDate);
            // Branches run in order, so counts 3 to 14 give the number with a suffix and anything
            // over 14 shows the full date.
            if (relativeDays == 0) {
                return "今天";
            } else if (relativeDays <= 1) {
                return "昨天";
            } else if (relativeDays <= 2) {
                return "前天";
            } else if (relativeDays <= 14) {
                return relativeDays + "天前";
            } else {
                SimpleDateFormat sdfDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                return sdfDateFormat.format(date);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String formatTimeOrDefault(long timestamp, long defaultValue) {
        // Zero or negative timestamps are replaced by defaultValue, which itself still goes
        // through toMillis.
        if (timestamp <= 0) {
            return formatChatTime(defaultValue);
        }
        return formatChatTime(timestamp);
    }

    /**
     * @param timestamp 时间戳(秒或毫秒) 将时间戳转换为 天数的字符串表现
     */
    public static String formatDayOrDate(long timestamp) {
        long datePastMill = System.currentTimeMillis() - toMillis(timestamp);
        if (datePastMill < 0) {
            return "";
        }

        // Uses elapsed hours, not calendar days: 30 hours ago gets the second label even when it
        // was two dates back, and 48 hours or more falls through to formatRecentTime.
        long pasthours = datePastMill / 1000 / 60 / 60;


        if (pasthours < 24) {
            return "今天";

        } else if (pasthours < 2 * 24) {
            return "昨天";

        } else {
            return formatRecentTime(timestamp);
        }
    }
}
