package com.melreza.ding_family.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DateUtil {
    private static final Pattern MONTH_DAY = Pattern.compile("(\\d{1,2})月(\\d{1,2})日");

    /**
     * Turns a day label of the single-timing picker into the date part of run_time, "yyyy-MM-dd":
     * 今天, 明天 and 后天 are today plus 0, 1 and 2 days; "M月d日" is that day of this year, or of
     * next year when it already passed (the picker only offers the coming days, so "1月2日" picked
     * in late December is next January). Anything else, such as the date of a saved run_time in
     * edit mode, is given back unchanged.
     */
    public static String resolveDateLabel(String label) {
        Calendar c = Calendar.getInstance();
        if ("今天".equals(label)) {
            return format(c);
        } else if ("明天".equals(label)) {
            c.add(Calendar.DAY_OF_MONTH, 1);
            return format(c);
        } else if ("后天".equals(label)) {
            c.add(Calendar.DAY_OF_MONTH, 2);
            return format(c);
        }
        if (label != null) {
            Matcher matcher = MONTH_DAY.matcher(label);
            if (matcher.matches()) {
                int month = Integer.parseInt(matcher.group(1));
                int day = Integer.parseInt(matcher.group(2));
                Calendar today = Calendar.getInstance();
                today.set(Calendar.HOUR_OF_DAY, 0);
                today.set(Calendar.MINUTE, 0);
                today.set(Calendar.SECOND, 0);
                today.set(Calendar.MILLISECOND, 0);
                Calendar date = (Calendar) today.clone();
                date.set(Calendar.MONTH, month - 1);
                date.set(Calendar.DAY_OF_MONTH, day);
                if (date.before(today)) {
                    date.add(Calendar.YEAR, 1);
                }
                return format(date);
            }
        }
        return label;
    }

    private static String format(Calendar c) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(c.getTime());
    }
}
