package com.norvera.android.norvera.utils;

import android.text.format.DateUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;

import com.norvera.android.norvera.App;
import com.norvera.android.norvera.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Formatting of distances and dates, and the mapping between the radius seek bar (0-100) and a
 * radius in metres.
 */
public class Tools {

    /** Radius at seek bar position 0 and at {@link #PROGRESS_MAX}, in metres. */
    private static final int MIN_DISTANCE = 1000;
    private static final int MAX_DISTANCE = 700000;
    private static final int PROGRESS_MAX = 100;

    private Tools() {
    }

    /** "850 m", "2.5 km", "25 km". */
    public static String formatDistance(int meters) {
        if (meters < 1000) {
            return meters + " m";
        }
        if (meters < 10000) {
            return String.format(Locale.getDefault(), "%.1f km", meters / 1000f);
        }
        return Math.round(meters / 1000f) + " km";
    }

    /** The radius as "within x km", at least 1 km. */
    public static CharSequence formatDistanceWithin(int meters) {
        int km = Math.max(1, Math.round(meters / 1000f));
        return App.getContext().getString(R.string.within_x_km, km);
    }

    /**
     * Seek bar position to metres: grows exponentially from 1 km at 0 to 700 km at 100, rounded to
     * whole kilometres.
     */
    public static int getProgressToDistance(int progress) {
        int p = Math.max(0, Math.min(PROGRESS_MAX, progress));
        double d = MIN_DISTANCE * Math.pow((double) MAX_DISTANCE / MIN_DISTANCE, (double) p / PROGRESS_MAX);
        return (int) Math.round(d / 1000d) * 1000;
    }

    /** The inverse of {@link #getProgressToDistance(int)}. */
    public static int getDistanceToProgress(int meters) {
        if (meters <= MIN_DISTANCE) {
            return 0;
        }
        double p = PROGRESS_MAX * Math.log((double) meters / MIN_DISTANCE) / Math.log((double) MAX_DISTANCE / MIN_DISTANCE);
        return (int) Math.max(0, Math.min(PROGRESS_MAX, Math.round(p)));
    }

    /** True for the keyboard's done/go/send action or an Enter key press. */
    public static boolean isClick(int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_SEND) {
            return true;
        }
        return event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN;
    }

    /** The weekday name for a date within a week from today, otherwise day and month. */
    public static String getItemDayLable(Date date) {
        int diff = Math.abs(getJulianDay(date) - getJulianDay(new Date()));
        String pattern = diff < 7 ? "EEEE" : "d MMMM";
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /** The time of day in the locale's short form. */
    public static String getItemLableTime(Date date) {
        return DateFormat.getTimeInstance(DateFormat.SHORT, Locale.getDefault()).format(date);
    }

    /** Day number of the date in the local time zone (Julian day). */
    public static int getJulianDay(Date date) {
        long millis = date.getTime();
        long local = millis + TimeZone.getDefault().getOffset(millis);
        return (int) Math.floorDiv(local, DateUtils.DAY_IN_MILLIS) + 2440588;
    }
}
