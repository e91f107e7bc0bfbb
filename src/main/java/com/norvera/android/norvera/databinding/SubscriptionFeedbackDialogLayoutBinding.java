/*
 * Inflates or binds the subscription feedback dialog layout, a LinearLayout root with a close
 * button container, a message and a title. inflate always inflates without attaching, adds the
 * root to parent itself when asked, then delegates to bind. bind throws with the resource name of
 * the first missing child.
 */
package com.norvera.android.norvera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvera.android.norvera.R;

public final class SubscriptionFeedbackDialogLayoutBinding {
    private final LinearLayout rootView;
    /**
     * Typed as a LinearLayout, so bind's cast fails if the layout gives closeBtn any other view
     * type.
     */
    public final LinearLayout closeBtn;
    public final TextView message;
    public final TextView title;
    private SubscriptionFeedbackDialogLayoutBinding(LinearLayout rootView,
            LinearLayout closeBtn, TextView message, TextView title) {
        this.rootView = rootView;
        this.closeBtn = closeBtn;
        this.message = message;
        this.title = title;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static SubscriptionFeedbackDialogLayoutBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Passing false keeps inflate from attaching, so addView below is the only attach. When
        // attachToParent is true, parent must be non-null or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.subscription_feedback_dialog_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SubscriptionFeedbackDialogLayoutBinding bind(View rootView) {
        // Each lookup records its id so a missing view can be reported below.
        int id;
        missingId: {
            id = R.id.closeBtn;
            LinearLayout closeBtn = (LinearLayout) rootView.findViewById(id);
            if (closeBtn == null) {
                break missingId;
            }

            id = R.id.message;
            TextView message = (TextView) rootView.findViewById(id);
            if (message == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = (TextView) rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            return new SubscriptionFeedbackDialogLayoutBinding((LinearLayout) rootView, closeBtn,
                    message, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
