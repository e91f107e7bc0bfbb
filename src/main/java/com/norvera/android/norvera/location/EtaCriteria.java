/*
 * Location Criteria presets whose shared constructor drops altitude, bearing and speed and allows
 * cost. background() adds coarse accuracy at low power and foreground() fine accuracy at high
 * power; the private constructor leaves these two factories as the only way to create one.
 */
package com.norvera.android.norvera.location;

import android.location.Criteria;

import java.util.concurrent.TimeUnit;

public class EtaCriteria extends Criteria {


    /**
     * Fifteen minutes in milliseconds, i.e. 900000.
     */
    public static final long TIME_BACKGROUND = TimeUnit.MINUTES.toMillis(15);


    private EtaCriteria() {
        setAltitudeRequired(false);
        setBearingRequired(false);
        setSpeedRequired(false);
        setCostAllowed(true);
    }

    public static EtaCriteria background() {
        EtaCriteria ret = new EtaCriteria();
        ret.setAccuracy(EtaCriteria.ACCURACY_COARSE);
        ret.setPowerRequirement(EtaCriteria.POWER_LOW);
        return ret;
    }

    public static EtaCriteria foreground() {
        EtaCriteria ret = new EtaCriteria();
        ret.setAccuracy(Criteria.ACCURACY_FINE);
        ret.setPowerRequirement(Criteria.POWER_HIGH);
        return ret;
    }

}
