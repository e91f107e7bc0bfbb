/*
 * Keeps an in-memory map of the user's favorite dealers, keyed by dealer id, and keeps it in step
 * with the server. fetchSubscriptions GETs the favorites when logged in. fetchDealer then
 * bulk-loads dealer details for entries that lack them, cleanList prunes the map, and finish
 * notifies the caller and posts a SubscriptionEvent. subscribe and unsubscribe update entries
 * before the server answers and send POST or DELETE. SubListener reconciles the map from the reply
 * and re-enters fetchDealer. While logged out, subscriptions wait in a static offline map until
 * moveOfflineSubscriptions sends them.
 */
package com.norvera.android.norvera.notification;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.norvera.android.sdk.NorveRa;
import com.norvera.android.sdk.bus.SessionEvent;
import com.norvera.android.sdk.bus.SgnBus;
import com.norvera.android.sdk.model.Dealer;
import com.norvera.android.sdk.model.Subscription;
import com.norvera.android.sdk.network.Request;
import com.norvera.android.sdk.network.Response;
import com.norvera.android.sdk.network.NorveRaError;
import com.norvera.android.sdk.network.impl.JsonArrayRequest;
import com.norvera.android.norvera.App;
import com.norvera.android.norvera.bus.SubscriptionEvent;
import com.norvera.android.norvera.model.SubscriptionWrapper;
import com.norvera.android.norvera.utils.ReqUtils;
import com.norvera.android.utils.log.L;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;

public class SubscriptionService {

    public static final String TAG = "SubscriptionService";

    // these subscriptions are kept when a user isn't logged in while trying to add new subscriptions
    public static HashMap<String, SubscriptionWrapper> OFFLINE_SUBSCRIPTIONS = new HashMap<>();

    /**
     * ids are the dealer ids of the subscribe or unsubscribe call that triggered completion, or
     * null after a full fetch.
     */
    public interface OnSubscriptionCompleteListener {
        void onComplete (Set<String> ids);
    }

    private Context mContext;

    /**
     * Together with mDealerFetch this decides hasFirstFetch. fetchDealer replaces mDealerFetch on
     * every call, so hasFirstFetch reflects the latest dealer load.
     */
    private Request<?> mGlobalFirstFetch;
    private Request<?> mDealerFetch;

    /**
     * A ConcurrentHashMap lets cleanList remove entries while iterating its entry set without a
     * ConcurrentModificationException.
     */
    private ConcurrentHashMap<String, SubscriptionWrapper> mSubscriptions = new ConcurrentHashMap<>();

    /**
     * Every request sent through add carries this same tag.
     */
    private Object mRequestTag = new Object();

    public SubscriptionService(Context context) {
        mContext = context;
    }

    @Subscribe
    public void onEvent(SessionEvent event) {
        // A new user invalidates the cached favorites, so the map is cleared and a forced fetch
        // discards any request still pending.
        if(event.isNewUser()){
            mSubscriptions.clear();
            fetchSubscriptions(null, true);
        }
    }

    /**
     * Starts FCM registration and the initial fetch, then listens for session events. onPause only
     * stops listening and does not cancel requests.
     */
    public void onStart() {
        register();
        SgnBus.getInstance().register(this);
    }

    public void onPause(){
        SgnBus.getInstance().unregister(this);
    }

    private void add(Request<?> request) {
        request.setTag(mRequestTag);
        NorveRa.getInstance().add(request);
    }

    private void register() {

        GoogleApiAvailability google = GoogleApiAvailability.getInstance();
        int googlePlay = google.isGooglePlayServicesAvailable(mContext);

        // Only the FCM registration depends on Play services; the subscription fetch below runs
        // either way.
        if(googlePlay == ConnectionResult.SUCCESS){
            // Start the service that registers this application with FCM.
            Intent intent = new Intent(App.getContext(), FcmRegistrationIntentService.class);
            intent.putExtra("token", App.getInstance().getSettings().getFirebaseCloudMessagingRegistrationId());
            FcmRegistrationIntentService.enqueueWork(App.getContext(), intent);
        } else {
            L.d(TAG, "Registration not possible, no Google Play services");
        }

        fetchSubscriptions(null, true);

    }

    /**
     * Cancels and forgets both requests so that the next fetchSubscriptions issues a fresh GET.
     */
    private void resetGlobalFetch() {
        if (mGlobalFirstFetch != null) {
            mGlobalFirstFetch.cancel();
        }
        mGlobalFirstFetch = null;
        if (mDealerFetch != null) {
            mDealerFetch.cancel();
        }
        mDealerFetch = null;
    }

    /**
     * There are three cases. Once both requests are finished, only the dealer details are
     * refreshed. With no global request, the map is cleared and the GET is built. Otherwise an
     * unforced call while the GET is pending does nothing: the pending request is returned and
     * this listener is never called.
     */
    public Request<?> fetchSubscriptions(OnSubscriptionCompleteListener listener, boolean force) {
        if (force) {
            resetGlobalFetch();
        }
        if (hasFirstFetch()) {
            fetchDealer(null, listener);
        } else if (mGlobalFirstFetch == null) {
            mSubscriptions.clear();
            Response.Listener<JSONArray> l = (jsonArray, error) -> {
                if (jsonArray != null) {
                    List<Subscription> subs = Subscription.fromJSON(jsonArray);
                    for (Subscription sub: subs) {
                        SubscriptionWrapper subWrap = new SubscriptionWrapper(sub);
                        mSubscriptions.put(subWrap.getDealerId(), subWrap);
                    }
                }
                fetchDealer(null, listener);
            };
            mGlobalFirstFetch = new JsonArrayRequest(Request.Method.GET, "/v2/favorites/dealers", l);
            if (isLoggedIn()) {
                add(mGlobalFirstFetch);
            } else {
                // When logged out, the request is still assigned but cancelled, and fetchDealer
                // runs on the just-cleared map, so it finishes at once.
                mGlobalFirstFetch.cancel();
                fetchDealer(null, listener);
            }
        }
        return mGlobalFirstFetch;
    }

    /**
     * Collects ids whose wrapper has no dealer and loads them in one request. For example, three
     * entries missing a dealer give dealer_ids with those three ids and limit 3. With none
     * missing, the placeholder request is cancelled and finish runs synchronously.
     */
    private void fetchDealer(final Set<String> ids, OnSubscriptionCompleteListener listener) {
        Set<String> noDealer = new HashSet<>();
        for (Map.Entry<String, SubscriptionWrapper> subscription: mSubscriptions.entrySet()) {
            if (subscription.getValue().getDealer() == null) {
                noDealer.add(subscription.getKey());
            }
        }
        Response.Listener<JSONArray> l = (jsonArray, error) -> {
            if (jsonArray != null) {
                List<Dealer> dealers = Dealer.fromJSON(jsonArray);
                for (Dealer dealer: dealers) {
                    String dealerId = dealer.getId();
                    // Dealers returned for ids no longer in the map are ignored.
                    if (mSubscriptions.containsKey(dealerId)) {
                        SubscriptionWrapper val = mSubscriptions.get(dealerId);
                        val.setDealer(dealer);
                    }
                }
            } else {
                // Even on error the list is still cleaned, so entries that still lack a dealer are
                // dropped before listeners run.
                L.e(TAG, error.toString());
            }

            // Pruning happens before finish so that listeners and SubscriptionEvent observers see
            // the cleaned map.
            cleanList();

            finish(ids, listener);
        };

        JsonArrayRequest bulkDealerRequest = new JsonArrayRequest("/v2/dealers", l);
        bulkDealerRequest.setIds("dealer_ids",noDealer);
        bulkDealerRequest.setLimit(noDealer.size());
        mDealerFetch = bulkDealerRequest;
        if (noDealer.isEmpty()) {
            mDealerFetch.cancel();
            finish(ids, listener);
        } else {
            add(mDealerFetch);
        }
    }

    private void finish(Set<String> ids, OnSubscriptionCompleteListener listener) {
        if (listener != null) {
            listener.onComplete(ids);
        }
        SgnBus.getInstance().post(new SubscriptionEvent());
    }

    /**
     * Removes an entry if it has no dealer, or if it is neither subscribed nor in flight. For
     * example, a wrapper with a dealer, subscribed false and in flight false is removed, while one
     * still in flight is kept until its reply arrives.
     */
    private void cleanList() {
        for (Map.Entry<String, SubscriptionWrapper> subscriptionEntry : mSubscriptions.entrySet()) {
            SubscriptionWrapper sub = subscriptionEntry.getValue();
            if (sub.getDealer() == null) {
                mSubscriptions.remove(subscriptionEntry.getKey());
            }
            if (!sub.isSubscribed() && !sub.isInFlight()) {
                mSubscriptions.remove(subscriptionEntry.getKey());
            }
        }
    }

    /**
     * Copies the values before clearing so the list handed on is independent of the static map.
     * The request goes through the App's service instance, and the return value tells the caller
     * whether anything could be sent.
     */
    public boolean moveOfflineSubscriptions(){
        boolean isLoggedIn = NorveRa.getInstance().getSessionManager().getSession().getUser().isLoggedIn();

        if (isLoggedIn) {
            List<SubscriptionWrapper> subscriptions = new ArrayList<>(OFFLINE_SUBSCRIPTIONS.values());

            OFFLINE_SUBSCRIPTIONS.clear();

            App.getInstance().getSubscriptionService().subscribe(subscriptions, null);
        }

        return isLoggedIn;
    }

    /**
     * Chooses the request from the wrapper's current subscribed flag, so callers set that flag
     * first.
     */
    public void update(SubscriptionWrapper subscription, OnSubscriptionCompleteListener listener){
        if (subscription.isSubscribed()) {
            subscribe(subscription, listener);
        } else {
            unsubscribe(subscription, listener);
        }
    }

    public void subscribe(SubscriptionWrapper subscription, final OnSubscriptionCompleteListener listener) {
        List<SubscriptionWrapper> list = new ArrayList<>(1);
        list.add(subscription);
        subscribe(list, listener);
    }

    /**
     * Updates the map and flags before the server answers, so the UI shows the change immediately.
     * Because ids is a set, two wrappers for one dealer send one id, and the later wrapper stays
     * in the map.
     */
    public void subscribe(List<SubscriptionWrapper> subscriptions, final OnSubscriptionCompleteListener listener) {
        if (isLoggedIn()) {
            final Set<String> ids = new HashSet<>(subscriptions.size());
            for (SubscriptionWrapper subscription : subscriptions) {
                ids.add(subscription.getDealerId());
                mSubscriptions.put(subscription.getDealerId(), subscription);
                subscription.setInFlight(isLoggedIn());
                subscription.setSubscribed(true);
            }
            Response.Listener<JSONArray> l = new SubListener(ids, true, listener);

            JsonArrayRequest request = new JsonArrayRequest(Request.Method.POST, "/v2/favorites/dealers", l);
            request.setIds("dealer_ids", ids);
            request.setLimit(ids.size());
            add(request);
        } else {
            // Logged out: flags are reset and the wrapper replaces any earlier offline entry for
            // the same dealer. mSubscriptions is not touched.
            for (SubscriptionWrapper subscription: subscriptions) {
                subscription.setInFlight(false);
                subscription.setSubscribed(false);
                OFFLINE_SUBSCRIPTIONS.put(subscription.getDealerId(), subscription);
            }
        }
    }

    public void unsubscribe(SubscriptionWrapper subscription, final OnSubscriptionCompleteListener listener){
        List<SubscriptionWrapper> list = new ArrayList<>(1);
        list.add(subscription);
        unsubscribe(list, listener);
    }

    private boolean isLoggedIn() {
        return NorveRa.getInstance().getSessionManager().getSession().getUser().isLoggedIn();
    }

    public void unsubscribe(List<SubscriptionWrapper> subscriptions, final OnSubscriptionCompleteListener listener) {
        if (isLoggedIn()) {
            final Set<String> ids = new HashSet<>(subscriptions.size());
            for (SubscriptionWrapper subscription : subscriptions) {
                ids.add(subscription.getDealerId());
                mSubscriptions.put(subscription.getDealerId(), subscription);
                subscription.setInFlight(isLoggedIn());
                subscription.setSubscribed(false);
            }
            Response.Listener<JSONArray> l = new SubListener(ids, false, listener);

            // Unlike the POST, no limit is set on this request.
            JsonArrayRequest request = new JsonArrayRequest(Request.Method.DELETE, "/v2/favorites/dealers", l);
            request.setIds("dealer_ids",ids);
            add(request);
        } else {
            // Logged out: this only cancels a pending offline subscription, and the main map is
            // left as it is.
            for (SubscriptionWrapper subscription: subscriptions) {
                OFFLINE_SUBSCRIPTIONS.remove(subscription.getDealerId());
            }
        }
    }

    /**
     * An unknown id yields a fresh wrapper that is not stored in the map.
     */
    public SubscriptionWrapper getSubscription(String id) {
        SubscriptionWrapper sub = mSubscriptions.get(String.valueOf(id));
        if (sub == null) {
            return new SubscriptionWrapper(id);
        }
        return sub;
    }

    /**
     * Works on a copy, so filtering and sorting by dealer name never change the map.
     */
    public List<SubscriptionWrapper> getSubscriptions(boolean cleanDealers) {
        List<SubscriptionWrapper> list = new ArrayList<>(mSubscriptions.values());
        if (cleanDealers) {
            cleanDealers(list);
        }
        Collections.sort(list, Subscription.DEALER_NAME_COMPARATOR);
        return list;
    }

    private void cleanDealers(List<SubscriptionWrapper> list){
        Iterator<SubscriptionWrapper> iterator = list.iterator();
        while (iterator.hasNext()) {
            SubscriptionWrapper value = iterator.next();
            if (value.getDealer() == null) {
                iterator.remove();
            }
        }
    }

    public boolean isSubscribed(String dealerId){
        SubscriptionWrapper s = mSubscriptions.get(String.valueOf(dealerId));
        return s != null && s.isSubscribed();
    }

    public boolean hasFirstFetch() {
        return ReqUtils.isFinished(mGlobalFirstFetch) && ReqUtils.isFinished(mDealerFetch);
    }

    /**
     * Runs after a POST or DELETE completes; mIds are the dealer ids sent.
     */
    public class SubListener implements Response.Listener<JSONArray> {

        final OnSubscriptionCompleteListener mListener;
        final Set<String> mIds;

        public SubListener(Set<String> ids, boolean didSubscribe, final OnSubscriptionCompleteListener listener) {
            mListener = listener;
            mIds = ids;
        }

        @Override
        public void onComplete(JSONArray json, NorveRaError error) {

            // In-flight is cleared first on every outcome, including errors, so cleanList can
            // later drop entries that are not subscribed.
            for (String id:mIds) {
                SubscriptionWrapper sub = mSubscriptions.get(String.valueOf(id));
                if (sub != null) {
                    sub.setInFlight(false);
                }
            }
            // On an error, json is null and the subscribed flags set before sending stay as they
            // are.
            if (json != null) {
                List<Subscription> subs = Subscription.fromJSON(json);
                // An empty reply is taken to mean none of the requested dealers remain favorites.
                if (subs.isEmpty()) {
                    for (String id:mIds) {
                        mSubscriptions.remove(id);
                    }
                } else {
                    for (Subscription sub: subs) {
                        SubscriptionWrapper subWrap = new SubscriptionWrapper(sub);
                        if (subWrap.isSubscribed()) {
                            mSubscriptions.put(subWrap.getDealerId(), subWrap);
                        } else if (mIds != null && mIds.contains(subWrap.getDealerId())) {
                            mSubscriptions.remove(subWrap.getDealerId());
                        }
                    }
                }

            }

            // Wrappers built from the reply go through fetchDealer, which loads a dealer for any
            // that lack one before the listener receives mIds.
            fetchDealer(mIds, mListener);
        }
    }
}
