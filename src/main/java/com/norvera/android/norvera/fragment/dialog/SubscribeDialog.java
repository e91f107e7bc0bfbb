/*
 * Lists the user's dealer subscriptions and suggested dealers to subscribe to, shown as an alert
 * dialog or as an embedded view depending on the dialog_mode argument. Both modes render
 * mDisplayList through SubscriptionAdapter as a mixed list of Title and Loader markers and
 * SubscriptionWrapper rows. Each onResume rebuilds that list in sortDisplayItems; when
 * subscriptions or suggestions are not yet loaded it adds a Loader and starts a fetch whose
 * callback calls updateView, rebuilding the list with the new data. Suggestions come from a
 * /v2/dealers/suggest request and are wrapped with their current subscription state.
 */
package com.norvera.android.norvera.fragment.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.norvera.android.sdk.NorveRa;
import com.norvera.android.sdk.model.Dealer;
import com.norvera.android.sdk.network.Request;
import com.norvera.android.sdk.network.Response;
import com.norvera.android.sdk.network.NorveRaError;
import com.norvera.android.sdk.network.impl.JsonArrayRequest;
import com.norvera.android.norvera.App;
import com.norvera.android.norvera.R;
import com.norvera.android.norvera.adapters.SubscriptionAdapter;
import com.norvera.android.norvera.model.SubscriptionWrapper;
import com.norvera.android.norvera.notification.SubscriptionService;
import com.norvera.android.norvera.tracking.SgnEventFactory;
import com.norvera.android.norvera.utils.ReqUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;

public class SubscribeDialog extends EtaDialogFragment {

    public static final String TAG = SubscribeDialog.class.getSimpleName();

    /**
     * Created by getContentView in either mode; sortDisplayItems refreshes through its adapter, so
     * the view must exist before that runs.
     */
    private ListView mList;

    /**
     * Shared with SubscriptionAdapter; it is cleared and refilled in place so the adapter keeps
     * the same reference.
     */
    private List<Object> mDisplayList = new ArrayList<>();
    private List<SubscriptionWrapper> mRecommendedSubscriptions = new ArrayList<>();

    /**
     * Raw suggestion result; stays null until a suggestion request returns data.
     */
    private List<Dealer> mDealers;

    private SubscriptionService mService;

    /**
     * The suggestion request; once ReqUtils reports it finished, the stored mDealers are reused
     * instead of fetching again.
     */
    private Request<?> mRequestRecommended;

    public static SubscribeDialog newInstance(boolean asDialog) {
        SubscribeDialog subscribeDialog = new SubscribeDialog();
        Bundle bundle = new Bundle();
        bundle.putBoolean("dialog_mode", asDialog);
        subscribeDialog.setArguments(bundle);
        return subscribeDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mService = App.getInstance().getSubscriptionService();
        if (getArguments() != null) {
            // A missing or false dialog_mode shows the content as a plain view instead of a
            // dialog.
            boolean asDialog = getArguments().getBoolean("dialog_mode", false);
            setShowsDialog(asDialog);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // In dialog mode the content is set on the AlertDialog in onCreateDialog, so the inherited
        // view is returned here.
        if (getShowsDialog()) {
            return super.onCreateView(inflater, container, savedInstanceState);
        } else {
            return getContentView(inflater);
        }
    }

    private View getContentView(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.list_container, null);
        mList = root.<ListView>findViewById(R.id.lvListContainer);
        mList.setCacheColorHint(0);
        mList.setTranscriptMode(ListView.TRANSCRIPT_MODE_DISABLED);
        mList.setAdapter(new SubscriptionAdapter(getActivity(), mDisplayList));
        return root;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        if (!getShowsDialog()) {
            return super.onCreateDialog(savedInstanceState);
        }
        AlertDialog.Builder ad = new AlertDialog.Builder(requireActivity(), R.style.AlertDialogStyle);
        View root = getContentView(requireActivity().getLayoutInflater());
        ad.setView(root);
        ad.setPositiveButton(R.string.done, (dialog, which) -> {
            dismiss();
        });
        return ad.create();
    }

    @Override
    public void onResume() {
        super.onResume();
        updateView();
        SgnEventFactory.analyticsEventScreenOpened("business-favorites").track();
    }

    private void updateView() {
        sortDisplayItems();
    }

    private void sortDisplayItems() {
        // Async callbacks can arrive after the fragment has left its activity, where getString
        // would fail, so the rebuild is skipped.
        if (!isAdded()) {
            return;
        }
        mDisplayList.clear();
        List<SubscriptionWrapper> subscriptions = mService.getSubscriptions(true);

        // subscriptions not fetched yet: show a loader and fetch them
        if (!mService.hasFirstFetch()) {
            mDisplayList.add(new Title(getString(R.string.your_subscriptions), null));
            mDisplayList.add(new Loader());
            mService.fetchSubscriptions(mSubsListener, true);
        } else if (!subscriptions.isEmpty()) {
            mDisplayList.add(new Title(getString(R.string.your_subscriptions), null));
            mDisplayList.addAll(subscriptions);
        }
        Title title = new Title(getString(R.string.recommended_for_you), null);
        // The hint subtitle is added whenever the subscription list is empty, including while it
        // is still loading.
        if (subscriptions.isEmpty()) {
            title.subtitle = getString(R.string.just_tap_the_bell);
        }
        mDisplayList.add(title);

        if (ReqUtils.isFinished(mRequestRecommended)) {
            buildRecommendedSubscriptions();
            // i counts added dealers and is checked before each add, so at most 16 unsubscribed
            // suggestions show: adds happen at i = 0 through 15, then i = 16 breaks. Already
            // subscribed dealers are skipped without counting.
            int i = 0;
            for (SubscriptionWrapper sub : mRecommendedSubscriptions) {
                if (i > 15) {
                    break;
                }
                if (sub.isSubscribed()) {
                    continue;
                }
                i++;
                mDisplayList.add(sub);
            }
        } else {
            // Asks for 15 more dealers than the user has subscriptions, e.g. 3 subscriptions give
            // a limit of 18, leaving room for suggested dealers the user already follows.
            getRecommended(subscriptions.size() + 15);
            mDisplayList.add(new Loader());
        }

        ((SubscriptionAdapter) mList.getAdapter()).notifyDataSetChanged();
    }

    private void getRecommended(int limit) {
        if (ReqUtils.isFinished(mRequestRecommended)) {
            // recommendations already fetched
            return;
        }
        Response.Listener l = new Response.Listener<JSONArray>() {
            @Override
            public void onComplete(JSONArray responseObject, NorveRaError error) {
                // On a null response mDealers keeps its previous value; updateView runs either way
                // to rebuild the list.
                if (responseObject != null) {
                    mDealers = Dealer.fromJSON(responseObject);
                }
                updateView();
            }
        };
        JsonArrayRequest recomReq = new JsonArrayRequest("/v2/dealers/suggest", l);
        // For example 90 subscriptions ask for 105, which is sent as 100.
        recomReq.setLimit(limit >= 100 ? 100 : limit); // limit is capped at 100
        mRequestRecommended = recomReq;
        NorveRa.getInstance().add(mRequestRecommended);
    }

    private void buildRecommendedSubscriptions() {
        // Rebuilt from mDealers on each pass so subscription changes made meanwhile show in the
        // isSubscribed flags; a null mDealers leaves the list empty.
        mRecommendedSubscriptions.clear();
        if (mDealers != null) {
            for (Dealer dealer : mDealers) {
                SubscriptionWrapper wrapper = new SubscriptionWrapper(dealer);
                boolean isSubscribed = mService.isSubscribed(dealer.getId());
                wrapper.setSubscribed(isSubscribed);
                mRecommendedSubscriptions.add(wrapper);
            }
        }
    }

    /**
     * Called when fetchSubscriptions finishes; the rebuild then replaces the subscriptions Loader
     * with the fetched rows.
     */
    SubscriptionService.OnSubscriptionCompleteListener mSubsListener = new SubscriptionService.OnSubscriptionCompleteListener() {
        @Override
        public void onComplete(Set<String> ids) {
            updateView();
        }
    };

    public class Empty {
        public String message;
    }

    public class Title {
        public CharSequence title;
        public CharSequence subtitle;

        /**
         * The title is stored upper-cased, so a null title throws NullPointerException.
         */
        public Title(String title, CharSequence subtitle) {
            this.title = title.toUpperCase();
            this.subtitle = subtitle;
        }
    }

    public class Footer {
        public CharSequence text;
    }

    public class Loader {

    }

}
