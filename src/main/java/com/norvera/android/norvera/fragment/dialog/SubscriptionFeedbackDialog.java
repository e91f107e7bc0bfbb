/*
 * Confirms a change to a dealer subscription, or shows a generic notification notice when no
 * dealer is given. The dealer id and name travel in the arguments, the name under the title key,
 * and onCreate decides whether the generic case applies. onCreateView fills a data-bound layout,
 * reading the dealer's current state from the subscription service to pick the subscribed or
 * unsubscribed texts and color.
 */
package com.norvera.android.norvera.fragment.dialog;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.norvera.android.norvera.App;
import com.norvera.android.norvera.R;
import com.norvera.android.norvera.databinding.SubscriptionFeedbackDialogLayoutBinding;
import com.norvera.android.utils.ColorUtils;

public class SubscriptionFeedbackDialog extends EtaDialogFragment {

    public static final String TAG = SubscriptionFeedbackDialog.class.getSimpleName();

    private String id;
    private String name;
    /**
     * Stays true when there are no arguments at all; otherwise recomputed in onCreate.
     */
    private boolean isGenericFeedback = true;

    /**
     * @param id   null for a neutral display.
     * @param name null for a neutral display.
     */
    public static SubscriptionFeedbackDialog newInstance(String id, String name) {
        Bundle args = new Bundle();
        args.putString("title", name);
        args.putString("id", id);
        SubscriptionFeedbackDialog fragment = new SubscriptionFeedbackDialog();
        fragment.setArguments(args);
        return fragment;
    }

    public static SubscriptionFeedbackDialog newInstance() {
        return newInstance(null, null);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            id = getArguments().getString("id");
            name = getArguments().getString("title");
            // Only both being null gives the generic text; any non-null id or name selects the
            // dealer branch, which needs getSubscription(id) to return a subscription.
            isGenericFeedback = id == null && name == null;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog window exists by onStart; this widens it to the screen width while its height
        // follows the content.
        requireDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        SubscriptionFeedbackDialogLayoutBinding vb = SubscriptionFeedbackDialogLayoutBinding.inflate(inflater, container, false);

        if (isGenericFeedback) {
            vb.title.setText(R.string.alright);
            vb.message.setText(R.string.notified_desc);
        } else {
            // The state is read when the view is built, so the text shows the subscription as it
            // stands at that moment.
            boolean isSubscribed = App.getInstance().getSubscriptionService().getSubscription(id).isSubscribed();
            int colorResId = isSubscribed ? R.color.subscription_changed_subscribed : R.color.subscription_changed_unsubscribed;
            int titleResId = isSubscribed ? R.string.subscribed_to_dealer_styled : R.string.unsubscribed_from_dealer_styled;
            int descResId = isSubscribed ? R.string.subscribed_to_dealer_styled_desc : R.string.unsubscribed_from_dealer_styled_desc;
            // The resolved color becomes an RGB string and is the first format argument of the
            // styled title; Html.fromHtml then parses the result, so markup in the string resource
            // can apply that color around the name.
            String colorHex = ColorUtils.toRGBString(ContextCompat.getColor(requireContext(), colorResId));
            vb.title.setText(Html.fromHtml(getString(
                    titleResId,
                    colorHex,
                    name
            )));
            vb.message.setText(getString(descResId, name));
        }

        // The close button goes through the base dismiss, which falls back to a state-loss dismiss
        // when state is already saved.
        vb.closeBtn.setOnClickListener(v -> dismiss());
        return vb.getRoot();
    }
}
