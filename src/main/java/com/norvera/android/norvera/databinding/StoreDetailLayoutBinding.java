/*
 * Binds the store detail layout: a LinearLayout root holding a nested store header, an Epoxy list
 * and a NestedScrollView. bind checks each of the three ids in order and wraps the header view
 * with StoreHeaderBinding.bind. It throws with the resource name of the first id it cannot find.
 */
package com.norvera.android.norvera.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.norvera.android.norvera.R;

public final class StoreDetailLayoutBinding {
    public final StoreHeaderBinding storeHeader;
    public final EpoxyRecyclerView storeRv;
    private StoreDetailLayoutBinding(LinearLayout rootView,
            StoreHeaderBinding storeHeader, EpoxyRecyclerView storeRv,
            NestedScrollView storeScrollView) {
        this.storeHeader = storeHeader;
        this.storeRv = storeRv;
    }

    /**
     * store_scrollView must be present and must be a NestedScrollView, or bind throws. The root
     * must be a LinearLayout; it is cast only at the return.
     */
    public static StoreDetailLayoutBinding bind(View rootView) {
        // Each lookup records its id so a missing view can be reported below.
        int id;
        missingId: {
            id = R.id.store_header;
            View storeHeader = rootView.findViewById(id);
            if (storeHeader == null) {
                break missingId;
            }
            // Wraps the header only after its null check, so StoreHeaderBinding.bind runs its own
            // lookups on a view that exists.
            StoreHeaderBinding binding_storeHeader = StoreHeaderBinding.bind(storeHeader);

            id = R.id.store_rv;
            EpoxyRecyclerView storeRv = (EpoxyRecyclerView) rootView.findViewById(id);
            if (storeRv == null) {
                break missingId;
            }

            id = R.id.store_scrollView;
            NestedScrollView storeScrollView = (NestedScrollView) rootView.findViewById(id);
            if (storeScrollView == null) {
                break missingId;
            }

            return new StoreDetailLayoutBinding((LinearLayout) rootView, binding_storeHeader,
                    storeRv, storeScrollView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
