// Stand-in for the maker's Android utility library (not served by any registry): written from the app's call sites.
package com.norvera.android.utils;

import java.util.Calendar;
import java.util.Date;

public class DateUtils {

    /** True when the date falls exactly on 00:00:00.000 in the default time zone. */
    public static boolean isMidnight(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        return c.get(Calendar.HOUR_OF_DAY) == 0 && c.get(Calendar.MINUTE) == 0
                && c.get(Calendar.SECOND) == 0 && c.get(Calendar.MILLISECOND) == 0;
    }
}
