/*
 * Classifies a validity period, taken from an offer, a catalog or two dates, as active, ending
 * within a day, upcoming, starting within a day, or expired. It turns that class into a colour, a
 * from/until label and a day count. The class is computed once at construction against the clock,
 * so a kept instance does not change as time passes. equals and hashCode both cover the state and
 * both dates.
 */
package com.norvera.android.norvera.utils;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.norvera.android.sdk.model.Catalog;
import com.norvera.android.sdk.model.Offer;
import com.norvera.android.norvera.App;
import com.norvera.android.norvera.R;
import com.norvera.android.utils.DateUtils;

import java.util.Date;
import java.util.concurrent.TimeUnit;

public class DurationState {

    public static final String TAG = "DurationState";

    /**
     * 1 is active, 2 is active and ending within a day, 3 is upcoming, 4 is upcoming and starting
     * within a day, and 5 is expired; only setState sets it.
     */
    private int mState;
    private Date mFrom;
    private Date mTill;

    public DurationState(Offer offer) {
        this(offer.getRunFrom(), offer.getRunTill());
    }

    public DurationState(Catalog catalog) {
        this(catalog.getRunFrom(), catalog.getRunTill());
    }

    public DurationState(Date from, Date till) {
        mFrom = from;
        mTill = till;
        // Both dates must be non-null, since setState compares them with the current time.
        setState();
    }

    public boolean isActive() {
        return mState == 1;
    }

    public boolean isActiveRush() {
        return mState == 2;
    }

    public boolean isInactive() {
        return mState == 3;
    }

    public boolean isInactiveRush() {
        return mState == 4;
    }

    public boolean isExpired() {
        return mState == 5;
    }

    private void setState() {
        Date now = new Date();
        // A till equal to now is not before it, so the period still counts as running.
        if (mTill.before(now)) {
            mState = 5; // expired
        } else {
            if (mFrom.after(now)) {
                long diff = mFrom.getTime() - now.getTime(); // in ms
                // One day is 86,400,000 ms and the bound is inclusive: a start exactly 24 hours
                // away is state 4, while 24 hours and one millisecond away is state 3.
                if (diff <= TimeUnit.DAYS.toMillis(1)) {
                    mState = 4; // inactive but less than a day until active
                } else {
                    mState = 3; // inactive
                }
            } else {
                long diff = mTill.getTime() - now.getTime(); // in ms
                if (diff <= TimeUnit.DAYS.toMillis(1)) {
                    mState = 2; // active but till within a day
                } else {
                    mState = 1; // active
                }
            }
        }
    }

    @Override
    public String toString() {
        return String.format("%s[state: %s, from: %s, till: %s]", TAG, mState, mFrom.toGMTString(), mTill.toGMTString());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || DurationState.class != o.getClass()) return false;

        DurationState that = (DurationState) o;

        // The state is compared too, so two instances over the same dates, created on either side
        // of a boundary, are unequal.
        if (that.mState != this.mState) return false;
        if (!that.mFrom.equals(this.mFrom)) return false;
        return that.mTill.equals(this.mTill);

    }

    @Override
    public int hashCode() {
        int result = mFrom.hashCode();
        result = 31 * result + mTill.hashCode();
        result = 31 * result + mState;
        return result;
    }

    /**
     * Return the appropriate color given the state
     */
    public int getColor(Context c) {
        // States 3 and 4 share one colour; an unknown state returns 0.
        switch (mState) {
            case 1:
                return ContextCompat.getColor(c, R.color.state_active);
            case 2:
                return ContextCompat.getColor(c, R.color.state_active_rush);
            case 3:
            case 4:
                return ContextCompat.getColor(c, R.color.state_inactive);
            case 5:
                return ContextCompat.getColor(c, R.color.state_expired);
            default:
                return 0;
        }
    }

    /**
     * Returns a formatted String mention either a range or duration.
     *
     * The string is formatted such that the date can be inserted where
     * the formatting placeholder at (%s) is.
     */
    public String getFromToLabel() {
        String dateString = null;
        Date dateObj = null;
        int id = R.string.from_date;
        switch (mState) {
            case 1: // Active
                dateString = Tools.getItemDayLable(mTill);
                dateObj = mTill;
                id = R.string.until_date;
                break;
            case 2: // Active & rush
                dateString = Tools.getItemDayLable(mTill);
                dateObj = mTill;
                id = R.string.until_date;
                break;
            case 3: // Inactive
            case 4: // Inactive & rush
                dateString = Tools.getItemDayLable(mFrom);
                dateObj = mFrom;
                break;
            case 5: // Expired
                id = R.string.expired;
                break;
            default: // Bad input
                id = R.string.error;
        }
        String fromToLabel = App.getContext().getResources().getString(id);
        // The time of day is appended only when neither date falls on midnight; one midnight date
        // makes every label date-only.
        final boolean isDateOnly = DateUtils.isMidnight(mTill) || DateUtils.isMidnight(mFrom);
        if (dateString != null && !isDateOnly) {
            dateString = dateString + " " + Tools.getItemLableTime(dateObj);
        }
        // The date text fills the resource's %s placeholder; the expired and error labels are used
        // as they are.
        return dateString != null ? String.format(fromToLabel, dateString) : fromToLabel;
    }

    public String getDaysToGoString(Context context) {
        if (isInactive() || isInactiveRush()) {
            // The count is the difference of Tools.getJulianDay values for the start and for now;
            // zero gives the capitalised today string, and any other value fills the resource.
            int diff = Tools.getJulianDay(mFrom) - Tools.getJulianDay(new Date());
            if (diff == 0) {
                return context.getString(R.string.today_capital_t);
            } else {
                return context.getString(R.string.in_x_days, diff);
            }
        } else {
            // Active and expired states both count toward mTill instead of mFrom.
            int diff = Tools.getJulianDay(mTill) - Tools.getJulianDay(new Date());
            if (diff == 0) {
                return context.getString(R.string.today_capital_t);
            } else {
                return context.getString(R.string.x_days_to_go, diff);
            }
        }
    }

}
