/*
 * Small dialog for editing the custom API environment value, opened from DebugApiEnvironment's
 * Custom button. The text field starts with the current string form of Environment.CUSTOM. Save
 * passes the trimmed text to Environment.setCustom and Reset passes null. Nothing is written to
 * Settings here; that happens when CUSTOM is saved in the parent dialog.
 */
package com.norvera.android.norvera.debug;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.norvera.android.sdk.api.Environment;
import com.norvera.android.norvera.R;
import com.norvera.android.norvera.fragment.dialog.EtaDialogFragment;

public class DebugApiEnvironmentCustom extends EtaDialogFragment implements View.OnClickListener {

    public static final String TAG = DebugApiEnvironmentCustom.class.getSimpleName();
    private EditText mEdit;

    public static DebugApiEnvironmentCustom newInstance() {
        return new DebugApiEnvironmentCustom();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.debugSave:
                String url = mEdit.getText().toString().trim();
                // Trimming drops surrounding whitespace, so an empty field passes an empty string
                // rather than null.
                Environment.setCustom(url);
                break;
            case R.id.debugReset:
                Environment.setCustom(null);
                break;
        }
        // Dismisses for any click routed here, including ids other than the two buttons.
        dismiss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setTitle("Set Custom Environment");
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View v = inflater.inflate(R.layout.debug_api_environment_custom, container, false);

        mEdit = v.findViewById(R.id.debugEdit);
        Button debugSave = v.findViewById(R.id.debugSave);
        Button debugReset = v.findViewById(R.id.debugReset);

        mEdit.setText(Environment.CUSTOM.toString());

        debugSave.setOnClickListener(this);
        debugReset.setOnClickListener(this);

        return v;
    }
}
