/*
 * Binds a discovery screen layout whose LinearLayout root holds an empty-state frame, a loader, a
 * SwipeRefreshLayout and an EpoxyRecyclerView. bind finds the four children by id and fails on the
 * first missing one with a NullPointerException that names its resource. Otherwise it builds the
 * binding, with the root stored in the public rootView field.
 */
package com.norvera.android.norvera.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.norvera.android.norvera.R;

public final class BaseDiscoveryLayoutBinding {
    public final FrameLayout empty;
    public final EpoxyRecyclerView epoxyRecyclerView;
    public final RelativeLayout loader;
    public final SwipeRefreshLayout refreshLayout;
    /**
     * Holds the root view itself, set from the cast root in bind.
     */
    public final LinearLayout rootView;

    private BaseDiscoveryLayoutBinding(LinearLayout rootView, FrameLayout empty, EpoxyRecyclerView epoxyRecyclerView, RelativeLayout loader, SwipeRefreshLayout refreshLayout, LinearLayout root) {
        this.empty = empty;
        this.epoxyRecyclerView = epoxyRecyclerView;
        this.loader = loader;
        this.refreshLayout = refreshLayout;
        this.rootView = root;
    }

    /**
     * rootView must be a LinearLayout, or the casts after the lookups throw a ClassCastException.
     */
    public static BaseDiscoveryLayoutBinding bind(View rootView) {
        // Breaks out to the error below as soon as a required view is missing.
        int id;
        missingId: {
            id = R.id.empty;
            FrameLayout empty = rootView.findViewById(id);
            if (empty == null) {
                break missingId;
            }

            id = R.id.epoxyRecyclerView;
            EpoxyRecyclerView epoxyRecyclerView = rootView.findViewById(id);
            if (epoxyRecyclerView == null) {
                break missingId;
            }

            id = R.id.loader;
            RelativeLayout loader = rootView.findViewById(id);
            if (loader == null) {
                break missingId;
            }

            // refreshLayout is looked up like the others, so it may sit anywhere under the root
            // and need not be a direct child.
            id = R.id.refreshLayout;
            SwipeRefreshLayout refreshLayout = rootView.findViewById(id);
            if (refreshLayout == null) {
                break missingId;
            }

            // The root is used directly rather than looked up, so it needs no null check.
            LinearLayout root = (LinearLayout) rootView;

            return new BaseDiscoveryLayoutBinding((LinearLayout) rootView, empty, epoxyRecyclerView,
                    loader, refreshLayout, root);
        }
        // Names the id of the first child not found, in the lookup order empty, epoxyRecyclerView,
        // loader, refreshLayout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
