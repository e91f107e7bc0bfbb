/*
 * Dialog that lets a debug user pick the API environment from a spinner listing every Environment
 * constant, with the stored one preselected on resume. Save maps the chosen constant to matching
 * event and graph environments, writes all three to the app Settings, then asks for a restart
 * through ExitActivity. Reset does the same with the build's default environment. The Custom
 * button opens DebugApiEnvironmentCustom to edit the custom value first. When the dialog stops it
 * reports back to its target fragment, which DebugFragment uses to refresh its summaries.
 */
package com.norvera.android.norvera.debug;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;

import com.norvera.android.sdk.api.Environment;
import com.norvera.android.sdk.api.EnvironmentEvents;
import com.norvera.android.sdk.api.EnvironmentGraph;
import com.norvera.android.norvera.App;
import com.norvera.android.norvera.BuildConfig;
import com.norvera.android.norvera.ExitActivity;
import com.norvera.android.norvera.R;
import com.norvera.android.norvera.Settings;
import com.norvera.android.norvera.fragment.dialog.EtaDialogFragment;

public class DebugApiEnvironment extends EtaDialogFragment {

    public static final String TAG = DebugApiEnvironment.class.getSimpleName();

    private Spinner mSpinner;
    private ArrayAdapter<String> mAdapter;

    /**
     * Shared by the three buttons and dispatched on view id. Save and Reset dismiss after writing,
     * while Custom leaves this dialog open beneath the custom editor.
     */
    private View.OnClickListener mButtonListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.debugSave:
                    // The spinner position indexes straight into Environment.values(), which only
                    // holds because onResume fills the adapter in that same order.
                    setEnvironment(Environment.values()[mSpinner.getSelectedItemPosition()]);
                    dismiss();
                    break;
                case R.id.debugReset:
                    // Reset writes the build-time default, the same value onResume passes when
                    // reading the stored environment.
                    setEnvironment(BuildConfig.SGN_SDK_ENV);
                    dismiss();
                    break;
                case R.id.debugCustom:
                    DebugApiEnvironmentCustom df = DebugApiEnvironmentCustom.newInstance();
                    df.show(getFragmentManager(), DebugApiEnvironmentCustom.TAG);
                    break;
            }
        }
    };

    private void setEnvironment(Environment environment) {
        // Choosing CUSTOM while its string form equals PRODUCTION's only shows a notice. Nothing
        // is written to Settings and no restart is requested.
        if (environment == Environment.CUSTOM && environment.toString().equals(Environment.PRODUCTION.toString())) {
            AlertDialog.Builder builder = new AlertDialog.Builder(requireContext(), R.style.AlertDialogStyle);
            builder.setTitle("Custom value not set");
            builder.setMessage("No action taken.");
            builder.setPositiveButton(R.string.ok, null);
            builder.setCancelable(false);
            Dialog dialog = builder.create();
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        } else {
            Settings settings = App.getInstance().getSettings();
            settings.setEnvironment(environment);
            // Events go to PRODUCTION only for the two production choices. Every other choice,
            // including CUSTOM, uses STAGING events, and CUSTOM shares the STAGING graph.
            switch (environment) {
                case PRODUCTION:
                    settings.setEventEnvironment(EnvironmentEvents.PRODUCTION);
                    settings.setGraphEnvironment(EnvironmentGraph.PRODUCTION);
                    break;
                case SQUID_PRODUCTION:
                    settings.setEventEnvironment(EnvironmentEvents.PRODUCTION);
                    settings.setGraphEnvironment(EnvironmentGraph.SQUID_PRODUCTION);
                    break;
                case EDGE:
                    settings.setEventEnvironment(EnvironmentEvents.STAGING);
                    settings.setGraphEnvironment(EnvironmentGraph.EDGE);
                    break;
                case SQUID_STAGING:
                    settings.setEventEnvironment(EnvironmentEvents.STAGING);
                    settings.setGraphEnvironment(EnvironmentGraph.SQUID_STAGING);
                    break;
                case STAGING:
                case CUSTOM:
                    settings.setEventEnvironment(EnvironmentEvents.STAGING);
                    settings.setGraphEnvironment(EnvironmentGraph.STAGING);
                    break;
            }
            // Only reached after all three values are written; the dialog it opens cannot be
            // cancelled by back or by touching outside.
            restartApp();
        }
    }

    private void restartApp() {
        // The activity is captured now because the OK callback runs later, after this fragment has
        // been dismissed and may no longer be attached.
        Activity activity = getActivity();
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext(), R.style.AlertDialogStyle);
        builder.setTitle("Restart required");
        builder.setMessage("Please restart the app manually");
        builder.setPositiveButton(R.string.ok, (dialog, which) -> {
            // Started from the application context with NEW_TASK and CLEAR_TASK, so the current
            // task is cleared and ExitActivity runs in a fresh one kept out of recents. The
            // captured activity is finished afterwards if there was one.
            Intent mStartActivity = new Intent(App.getContext(), ExitActivity.class);
            mStartActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            App.getContext().startActivity(mStartActivity);
            if (activity != null) {
                activity.finish();
            }
        });
        builder.setCancelable(false);

        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public static DebugApiEnvironment newInstance() {
        return new DebugApiEnvironment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View v = inflater.inflate(R.layout.debug_api_environment, container, false);

        mSpinner = v.findViewById(R.id.debugSpinner);
        Button debugSave = v.findViewById(R.id.debugSave);
        Button debugReset = v.findViewById(R.id.debugReset);
        Button debugCustom = v.findViewById(R.id.debugCustom);

        debugSave.setOnClickListener(mButtonListener);
        debugReset.setOnClickListener(mButtonListener);
        debugCustom.setOnClickListener(mButtonListener);

        return v;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setTitle("Choose API environment");
        return dialog;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Spinner entries are the enum names in declaration order, so position 0 is values()[0];
        // the Save handler relies on this order.
        Environment[] env = Environment.values();
        final int no = env.length;
        String[] values = new String[no];
        for (int i = 0; i < no; i++) {
            values[i] = Environment.values()[i].name();
        }
        mAdapter = new ArrayAdapter<String>(requireActivity(), android.R.layout.simple_list_item_1, values);
        mSpinner.setAdapter(mAdapter);

        Settings s = App.getInstance().getSettings();
        // The stored environment is read with the build default as argument, then selected by
        // matching names. With no match the spinner keeps its first entry.
        Environment environment = s.getEnvironment(BuildConfig.SGN_SDK_ENV);

        for (int i = 0; i < no; i++) {
            if (values[i].equals(environment.name())) {
                mSpinner.setSelection(i);
                break;
            }
        }
    }

    @Override
    public void onStop() {
        // Reports RESULT_OK with the target's request code whenever the dialog stops, whether or
        // not anything was saved. DebugFragment answers by refreshing its summaries.
        if (getTargetFragment() != null) {
            getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, null);
        }
        super.onStop();
    }
}
