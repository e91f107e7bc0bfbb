/*
 * Debug preference screen that shows build, environment, session, key, push and device details. It
 * also offers actions such as clearing settings, switching environment or forcing a crash. Click
 * handling starts switched off: onCreatePreferences attaches a null listener, and onResume posts
 * NavigationRunner, which attaches this fragment and enables the top-level items. That happens at
 * once, or after 1700 ms when the "disabled" argument was set. Summaries are rebuilt by
 * updateTexts on resume, after handled clicks and after the environment dialog reports back
 * through onActivityResult.
 */
package com.norvera.android.norvera.debug;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.Toast;

import androidx.preference.CheckBoxPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.norvera.android.sdk.NorveRa;
import com.norvera.android.sdk.api.Environment;
import com.norvera.android.sdk.api.EnvironmentEvents;
import com.norvera.android.sdk.api.EnvironmentGraph;
import com.norvera.android.sdk.utils.Device;
import com.norvera.android.norvera.App;
import com.norvera.android.norvera.R;
import com.norvera.android.norvera.utils.BuildConfigHelper;
import com.norvera.android.utils.ActivityUtils;
import com.norvera.android.utils.log.L;
import com.norvera.android.utils.log.LogCatLogger;
import com.norvera.android.utils.log.Logger;

import java.util.Locale;

import org.json.JSONException;

public class DebugFragment extends PreferenceFragmentCompat implements Preference.OnPreferenceClickListener, Preference.OnPreferenceChangeListener {

    /**
     * Request code set on DebugApiEnvironment as its target request; it comes back in
     * onActivityResult when that dialog stops.
     */
    private static final int REQ_ENVIRONMENT_CHANGED = 543231245;
    public static final String TAG = DebugFragment.class.getSimpleName();

    private Preference mBuildEnv;
    private Preference mSettingClear;
    private Preference mBuildConfig;
    private Preference mVersionCode;
    private Preference mInfoSession;
    private Preference mInfoFCM;
    private Preference mPrivacy;
    private Preference mInfoKeys;
    private Preference mMiscCrash;
    private CheckBoxPreference mMiscPushLog;
    private Preference mMetricsHeap;
    private Preference mMetricsManufacturer;
    private Preference mCountryCode;

    /**
     * Set from the "disabled" argument and cleared by NavigationRunner. While true,
     * setOnPreferenceClickListener disables and unselects the screen's top-level items.
     */
    private boolean mPreferencesDisabled = false;
    private NavigationRunner mNavigationRunner = new NavigationRunner();
    /**
     * Bound to the looper of the thread that constructs the fragment. onPause removes pending
     * NavigationRunner posts from it.
     */
    private Handler mHandler = new Handler();
    private Logger mLogger = new LogCatLogger(2);

    private DebugPrefs mPrefs;

    public DebugFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPrefs = DebugPrefs.getInstance(getContext());
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {

        // With "disabled" true the items stay inert until NavigationRunner fires 1700 ms after
        // resume.
        if (getArguments() != null) {
            mPreferencesDisabled = getArguments().getBoolean("disabled", false);
        }

        addPreferencesFromResource(R.xml.debug_layout);

        mBuildConfig = findPreference("debug_pref_build_config");
        mBuildEnv = findPreference("debug_pref_build_environment");

        mInfoSession = findPreference("debug_pref_info_session");
        mInfoKeys = findPreference("debug_pref_info_keys");
        mInfoFCM = findPreference("debug_pref_info_fcm");

        mSettingClear = findPreference("debug_pref_settings_clear");

        mMiscCrash = findPreference("debug_pref_misc_crash");
        mMiscPushLog = findPreference("debug_pref_misc_push_log");

        mMetricsHeap = findPreference("debug_pref_metrics_heap");
        mMetricsManufacturer = findPreference("debug_pref_metrics_manufacturer");

        mPrivacy = findPreference("debug_pref_privacy_clear");

        mCountryCode = findPreference("debug_country_code");
        mVersionCode = findPreference("debug_pref_version_code");

        // Starts with no click listener; NavigationRunner attaches this fragment later. The
        // preference fields must already be found here, since updateTexts uses them from onResume
        // on.
        setOnPreferenceClickListener(null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_ENVIRONMENT_CHANGED) {
            L.d(TAG, "onActivityResult");
            updateTexts();
            // A second refresh follows one second later on the main looper, skipped if the
            // fragment is no longer added by then.
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                if (isAdded()) {
                    updateTexts();
                }
            }, 1000);

        }
    }

    /**
     * Applies the same listener to eleven preferences; the country code and version code items are
     * not passed it. The loop then enables or disables each direct child of the screen from
     * mPreferencesDisabled.
     */
    private void setOnPreferenceClickListener(Preference.OnPreferenceClickListener listener) {
        mBuildConfig.setOnPreferenceClickListener(listener);
        mBuildEnv.setOnPreferenceClickListener(listener);
        mInfoSession.setOnPreferenceClickListener(listener);
        mInfoKeys.setOnPreferenceClickListener(listener);
        mInfoFCM.setOnPreferenceClickListener(listener);
        mSettingClear.setOnPreferenceClickListener(listener);
        mMiscCrash.setOnPreferenceClickListener(listener);
        mMiscPushLog.setOnPreferenceClickListener(listener);
        mMetricsHeap.setOnPreferenceClickListener(listener);
        mMetricsManufacturer.setOnPreferenceClickListener(listener);
        mPrivacy.setOnPreferenceClickListener(listener);
        for (int i = 0; i < getPreferenceScreen().getPreferenceCount(); i++) {
            Preference p = getPreferenceScreen().getPreference(i);

            boolean enabled = !mPreferencesDisabled;
            p.setSelectable(enabled);
            p.setEnabled(enabled);
        }
    }

    /**
     * Pulls current values from the NorveRa singleton, app Settings, DebugPrefs and Device into
     * titles and summaries. It needs onCreatePreferences to have filled every preference field
     * first.
     */
    private void updateTexts() {
        NorveRa sg = NorveRa.getInstance();
        Environment environment = sg.getEnvironment();
        EnvironmentEvents eventsEnv = sg.getEventEnvironment();
        EnvironmentGraph graphEnv = sg.getGraphEnvironment();
        mBuildEnv.setTitle("Environment: " + environment.name());
        mBuildEnv.setSummary(String.format(Locale.US, "Api: %s\nEvent: %s\nGraph: %s",
                environment.toString(),
                eventsEnv.toString(),
                graphEnv.toString()
        ));
        mVersionCode.setSummary(BuildConfigHelper.getVersionCode());
        mInfoFCM.setSummary(App.getInstance().getSettings().getFirebaseCloudMessagingRegistrationId());

        String key = sg.getApiKey();
        String secret = sg.getApiSecret();

        key = obfuscateStringResId(key);
        secret = obfuscateStringResId(secret);

        mInfoKeys.setSummary("Key: " + key + "\nSecret: " + secret);
        mMiscPushLog.setChecked(mPrefs.pushUseDiskLogger());
        mMetricsManufacturer.setSummary(Device.getDeviceInfo());
        mMetricsHeap.setSummary(Device.getHeapInfo(getActivity()));
        mCountryCode.setSummary(App.getInstance().getSettings().getUserCountryCode());
    }

    @Override
    public void onResume() {
        super.onResume();
        updateTexts();
        // A zero delay still posts, so the listener attaches after this resume returns. The delay
        // is 1700 ms when the screen started disabled.
        mHandler.postDelayed(mNavigationRunner, mPreferencesDisabled ? 1700 : 0);

    }

    @Override
    public void onPause() {
        // Cancels a pending enable so it cannot run while paused; the next onResume posts it
        // again.
        mHandler.removeCallbacks(mNavigationRunner);
        super.onPause();
    }


    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        updateTexts();
        // Returning false tells the preference framework to reject the new value, so nothing is
        // stored through this path.
        return false;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // Handled keys fall through to updateTexts and return true. Unknown keys log their summary
        // and return false without refreshing.
        switch (preference.getKey()) {
            case "debug_pref_settings_clear":
                // Clears app Settings, then restarts the host activity only when one is attached.
                App.getInstance().getSettings().clear();
                if (getActivity() != null) {
                    ActivityUtils.restart(getActivity());
                }
                break;
            case "debug_pref_build_environment":
                DebugApiEnvironment df = DebugApiEnvironment.newInstance();
                // Target and request code make the dialog call onActivityResult here when it
                // stops.
                df.setTargetFragment(DebugFragment.this, REQ_ENVIRONMENT_CHANGED);
                df.show(getParentFragmentManager(), DebugApiEnvironment.TAG);
                break;
            case "debug_pref_build_config":
                DebugTextFragment.newInstance("Build Info", BuildConfigHelper.getPrettyPrint(true, false))
                        .show(getParentFragmentManager(), DebugTextFragment.TAG);
                break;
            case "debug_pref_info_session":
                try {
                    // toString(3) indents the session JSON by three spaces. A JSONException shows
                    // a toast instead of the dialog.
                    DebugTextFragment.newInstance("Session Info", NorveRa.getInstance().getSessionManager().getSession().toJSON().toString(3))
                            .show(getParentFragmentManager(), DebugTextFragment.TAG);
                } catch (JSONException e) {
                    Toast.makeText(getContext(), "Invalid session", Toast.LENGTH_SHORT).show();
                }
                break;
            case "debug_pref_misc_crash":
                // Deliberate test crash, so this case never returns.
                throw new RuntimeException("Test Crash");
            case "debug_pref_misc_push_log":
                // Flips the stored flag; the shared updateTexts call below then syncs the checkbox
                // with it.
                mPrefs.setPushUseDiskLogger(!mPrefs.pushUseDiskLogger());
                break;
            case "debug_pref_privacy_clear":
                // Resets the two consent flags in default shared preferences with separate edits,
                // each applied asynchronously.
                SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getContext());
                sp.edit().putBoolean("privacyPolicy", false).apply();
                sp.edit().putBoolean("trackersEnabling", false).apply();
                break;
            default:
                mLogger.d(TAG, String.valueOf(preference.getSummary()));
                Toast.makeText(getContext(), "Summary printed to console", Toast.LENGTH_SHORT).show();
                return false;
        }

        updateTexts();
        return true;
    }

    /**
     * Clears the disabled flag before attaching, so setOnPreferenceClickListener enables every
     * top-level item.
     */
    private class NavigationRunner implements Runnable {
        @Override
        public void run() {
            mPreferencesDisabled = false;
            setOnPreferenceClickListener(DebugFragment.this);
        }
    }

    /**
     * Keeps the first and last quarter of the string, rounded down, around " ... ". A 10-char
     * value gives sec 2, so "abcdefghij" becomes "ab ... ij". Under four chars sec is 0 and only "
     * ... " remains. Null returns null, which the summary prints as "null".
     */
    private String obfuscateStringResId(String source) {
        if (source != null) {
            int length = source.length();
            int sec = (int) (length / 4f);

            String s = source.substring(0, sec);
            s += " ... ";
            s += source.substring(length - sec, length);
            return s;
        }

        return null;
    }


}
