/*
 * Toggles a fragment's subscription to one dealer through the app's SubscriptionService and
 * reports the result. Logged-in users get their current subscription flipped and saved with this
 * object as the completion listener; anonymous users are subscribed with no listener and shown a
 * login prompt. On completion, a feedback dialog appears if the fragment is still attached,
 * otherwise a toast naming the new state.
 */
package com.norvera.android.norvera.utils;

import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.norvera.android.sdk.NorveRa;
import com.norvera.android.sdk.model.Catalog;
import com.norvera.android.sdk.model.Store;
import com.norvera.android.norvera.App;
import com.norvera.android.norvera.R;
import com.norvera.android.norvera.fragment.dialog.SubscriptionFeedbackDialog;
import com.norvera.android.norvera.model.SubscriptionWrapper;
import com.norvera.android.norvera.notification.SubscriptionService;
import com.norvera.android.norvera.profile.authentication.UserRequiredDialog;

import java.util.Set;

public class SubscriptionHelper implements SubscriptionService.OnSubscriptionCompleteListener {

    String mId, mName;
    Fragment mFragment;
    SubscriptionService mService;

    public SubscriptionHelper(Fragment fragment, Store store) {
        this(fragment, store.getDealerId(), store.getBranding().getName());
    }

    public SubscriptionHelper(Fragment fragment, Catalog catalog) {
        this(fragment, catalog.getDealerId(), catalog.getBranding().getName());
    }

    /**
     * The id picks the subscription to toggle; the name is inserted into feedback messages.
     */
    public SubscriptionHelper(@NonNull Fragment fragment, @NonNull String id, @NonNull String name) {
        mFragment = fragment;
        mId = id;
        mName = name;
        mService = App.getInstance().getSubscriptionService();
    }

    public void toggle() {
        if (NorveRa.getInstance().getSessionManager().getSession().getUser().isLoggedIn()) {
            // Reading the current subscription first is what lets toggle flip between subscribed
            // and unsubscribed.
            SubscriptionWrapper s = mService.getSubscription(mId);
            s.toggle();
            mService.update(s, this);
        } else {
            // If not logged in, we subscribe them anyway and ask them to log in
            mService.subscribe(new SubscriptionWrapper(mId), null);
            UserRequiredDialog urd = new UserRequiredDialog();
            urd.show(mFragment.getChildFragmentManager(), UserRequiredDialog.TAG);
        }
    }

    @Override
    public void onComplete(Set<String> dealerIds) {
        // Nothing is shown unless the user is logged in when the update completes.
        if (NorveRa.getInstance().getSessionManager().getSession().getUser().isLoggedIn()) {
            // A detached fragment can't host the dialog, so the toast uses the application context
            // instead.
            if (mFragment.isAdded()) {
                SubscriptionFeedbackDialog sfd = SubscriptionFeedbackDialog.newInstance(mId, mName);
                sfd.show(mFragment.getChildFragmentManager(), SubscriptionFeedbackDialog.TAG);
            } else {
                // The wording comes from the service's state after the update, with the dealer
                // name formatted into it.
                int id = mService.isSubscribed(mId) ? R.string.subscribed_to_dealer : R.string.unsubscribed_from_dealer;
                String message = String.format(App.getContext().getString(id), mName);
                Toast.makeText(App.getContext(), message, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
