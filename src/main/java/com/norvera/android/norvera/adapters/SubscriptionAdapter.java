/*
 * Shows a subscription dialog's list, where one list of mixed objects holds titles, footers, empty
 * messages, a loader and SubscriptionWrapper rows. getItemViewType picks a row type from each
 * item's class, and getView uses that type to choose the matching builder. Subscription rows reuse
 * views through a holder stored as the view's tag. Clicking a row toggles the wrapper. For a
 * logged-in user the change goes to the app's SubscriptionService; otherwise it is kept in that
 * service's static OFFLINE_SUBSCRIPTIONS map. The row's bell drawable is then redrawn.
 */
package com.norvera.android.norvera.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.norvera.android.sdk.NorveRa;
import com.norvera.android.norvera.App;
import com.norvera.android.norvera.R;
import com.norvera.android.norvera.drawable.SubscriptionBellDrawable;
import com.norvera.android.norvera.fragment.dialog.SubscribeDialog;
import com.norvera.android.norvera.model.SubscriptionWrapper;
import com.norvera.android.norvera.notification.SubscriptionService;
import com.norvera.android.norvera.utils.Icon;
import com.norvera.android.norvera.widgets.BrandingBadge;
import com.norvera.android.norvera.widgets.WidgetHeader;

import java.util.List;
import java.util.Set;

public class SubscriptionAdapter extends BaseAdapter implements ListAdapter {

    private List<Object> mData;
    private Context mContext;
    private LayoutInflater mInflater;
    private SubscriptionService mService;

    /**
     * Row type ids, 0 to 4, returned by getItemViewType and switched on in getView; each constant
     * matches exactly one item class.
     */
    interface Type {
        int    TITLE =      0;
        int    LOADER =     1;
        int    SUBSCRIPTION = 2;
        int    EMPTY =      3;
        int    FOOTER =      4;
    }

    /*
===========================================================================
Data manipulation
===========================================================================
*/

    @Override public int getCount() {
        return mData.size();
    }

    @Override public Object getItem(int position) {
        return mData.get(position);
    }

    /**
     * The id is the position itself, so an item's id changes whenever items before it are added or
     * removed.
     */
    @Override public long getItemId(int position) {
        return position;
    }

    /**
     * The item's class is tested in a fixed order. An object of any other class falls through to
     * the BaseAdapter default.
     */
    @Override
    public int getItemViewType(int position) {
        Object item = getItem(position);
        if ( item instanceof SubscribeDialog.Title )          return Type.TITLE;
        if ( item instanceof SubscribeDialog.Footer)          return Type.FOOTER;
        if ( item instanceof SubscriptionWrapper )            return Type.SUBSCRIPTION;
        if ( item instanceof SubscribeDialog.Empty)           return Type.EMPTY;
        if ( item instanceof SubscribeDialog.Loader)          return Type.LOADER;
        return super.getItemViewType(position);
    }

    /**
     * Each type has its own builder. The loader row is inflated fresh on every call, with no use
     * of convertView, and given the light list-item background.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        switch (type) {
            case Type.TITLE:            return getTitle((SubscribeDialog.Title)      getItem(position),  convertView, parent);
            case Type.FOOTER:           return getFooter((SubscribeDialog.Footer)      getItem(position),  convertView, parent);
            case Type.SUBSCRIPTION:     return getSubscription((SubscriptionWrapper)getItem(position),  convertView, parent);
            case Type.EMPTY:            return getEmpty((SubscribeDialog.Empty)      getItem(position),  convertView, parent);
            case Type.LOADER:           {
                View progress = mInflater.inflate(R.layout.progress_bar_compat, parent, false);
                progress.setBackgroundResource(R.drawable.list_item_light_bg);
                return progress;
            }
            default:            throw new IllegalArgumentException(String.format("invalid type: %s. See %s for valid types", getItem(position).getClass().getSimpleName(), Type.class.getCanonicalName()));
        }
    }

    /**
     * A new WidgetHeader is built on every call. Passing null button text leaves only the title
     * and subtitle set.
     */
    private View getTitle(SubscribeDialog.Title title, View view, ViewGroup parent) {
        WidgetHeader w = new WidgetHeader(mContext);
        w.setTitle(title.title);
        w.setButtonText(null);
        w.setSubtitle(title.subtitle);
        return w;
    }

    /**
     * The inflated simple_list_item_1 is given AbsListView layout params, full width with wrapped
     * height, so it fits as a list row.
     */
    private View getEmpty(SubscribeDialog.Empty empty, View view, ViewGroup parent) {
        TextView tv = (TextView) mInflater.inflate(android.R.layout.simple_list_item_1, parent, false);
        tv.setLayoutParams(new AbsListView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ));
        tv.setText(empty.message);
        tv.setBackgroundResource(R.drawable.list_item_light_bg);
        return tv;
    }

    private View getFooter(SubscribeDialog.Footer footer, View view, ViewGroup parent) {
        TextView tv = (TextView) mInflater.inflate(R.layout.list_item_footer, parent, false);
        tv.setText(footer.text);
        return tv;
    }

    /**
     * Binds a SubscriptionWrapper row using the holder pattern. Finding the three child views
     * happens only when a new row is inflated; a recycled row reads them back from its tag.
     */
    private View getSubscription(final SubscriptionWrapper sw, View view, ViewGroup parent) {
        // A recycled view is reused only when it is a LinearLayout. Any other view, or none,
        // causes subscription_item to be inflated and a fresh holder to be attached as its tag.
        if ( view == null || !(view instanceof LinearLayout) ) {
            view = mInflater.inflate(R.layout.subscription_item, parent, false);
            DealerHolder holder = new DealerHolder();
            holder.icon = view.findViewById(R.id.ic_dealer_container);
            holder.name = view.findViewById(R.id.dealer_name);
            holder.bell = view.findViewById(R.id.subscription_bell);
            view.setTag(holder);
        }
        DealerHolder tag = (DealerHolder) view.getTag();
        tag.icon.setDealer(sw.getDealer());
        tag.name.setText(sw.getDealer().getName());

        // A new bell drawable is built from the wrapper on every bind and tinted with the
        // subscribed colour before being set on the row.
        final SubscriptionBellDrawable bell = Icon.getActionBarSubscriptionBell(mContext, sw);
        bell.setTextColor(mContext.getResources().getColor(R.color.bell_subscribed));
        tag.bell.setImageDrawable(bell);

        // Setting the listener on each bind replaces the one from the row's previous item, so a
        // click always acts on the wrapper now shown.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged-in users sync with the server. The in-flight check ignores clicks while
                // an earlier update for this wrapper is still pending.
                if ( NorveRa.getInstance().getSessionManager().getSession().getUser().isLoggedIn() ) {
                    if ( !sw.isInFlight() ) {

                        // The wrapper is toggled before the update is sent, so the service
                        // receives the new state.
                        sw.toggle();
                        mService.update(sw, new SubscriptionService.OnSubscriptionCompleteListener() {
                            @Override
                            public void onComplete(Set<String> ids) {
                                bell.setSubscription(sw);
                            }
                        });
                        // The bell is redrawn right away from the toggled wrapper, then again in
                        // onComplete once the service finishes.
                        bell.setSubscription(sw);
                    }
                } else {
                    // Not logged in: keep the subscription locally
                    sw.toggle();
                    // The offline map, keyed by dealer id, works as a toggle: a dealer already
                    // present is removed, and an absent one is stored with its wrapper.
                    if ( SubscriptionService.OFFLINE_SUBSCRIPTIONS.containsKey(sw.getDealerId()) ) {
                        SubscriptionService.OFFLINE_SUBSCRIPTIONS.remove(sw.getDealerId());
                    } else {
                        SubscriptionService.OFFLINE_SUBSCRIPTIONS.put(sw.getDealerId(), sw);
                    }
                    bell.setSubscription(sw);
                }
            }
        });

        return view;
    }

    private class DealerHolder {
        TextView name;
        BrandingBadge icon;
        ImageView bell;
    }

    /**
     * The list is kept by reference, not copied, so the adapter shows whatever the caller's list
     * holds at the next getView.
     */
    public SubscriptionAdapter(Context context, List<Object> data) {
        mData = data;
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mService = App.getInstance().getSubscriptionService();
    }

}
