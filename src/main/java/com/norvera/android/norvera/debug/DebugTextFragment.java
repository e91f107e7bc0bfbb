/*
 * Dialog that shows a titled block of selectable text, used by DebugFragment for build and session
 * info. Title and text travel in the argument bundle, are read in onCreate and are applied in
 * onCreateDialog and onCreateView. A missing argument becomes the string "null" through
 * String.valueOf. Both values are logged each time the dialog resumes.
 */
package com.norvera.android.norvera.debug;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvera.android.norvera.fragment.dialog.EtaDialogFragment;
import com.norvera.android.utils.UnitUtils;
import com.norvera.android.utils.log.L;

public class DebugTextFragment extends EtaDialogFragment {

    public static final String TAG = DebugTextFragment.class.getSimpleName();
    private String mTitle;
    private String mText;

    public static DebugTextFragment newInstance(String title, String message) {
        Bundle args = new Bundle();
        args.putString("debug_text", message);
        args.putString("debug_title", title);
        DebugTextFragment fragment = new DebugTextFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mText = String.valueOf(getArguments().getString("debug_text"));
            mTitle = String.valueOf(getArguments().getString("debug_title"));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        TextView t = new TextView(getActivity());
        t.setText(mText);
        t.setTextIsSelectable(true);
        // Ten dp of padding on every side, converted to pixels for the current display.
        int p = UnitUtils.dpToPx(10, getActivity());
        t.setPadding(p,p,p,p);
        return t;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setTitle(mTitle);
        return dialog;
    }

    @Override
    public void onResume() {
        L.d(TAG, mTitle);
        L.d(TAG, mText);
        super.onResume();
    }

}
