/*
 * Fragment base that shows an Epoxy list inside a swipe-to-refresh layout, together with a loader
 * and a container for an empty or error child fragment. Subclasses supply the controller, the
 * layout manager, the toolbar and a completion check. Each request reports through a DataListener,
 * which delivers its result, marks itself done and calls hideLoader. hideLoader acts only once
 * allListenersAreDone is true, then shows either the list or the empty-state fragment. Pulling to
 * refresh calls reset.
 */
package com.norvera.android.norvera;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.norvera.android.sdk.network.NorveRaError;
import com.norvera.android.sdk.requests.LoaderRequest;
import com.norvera.android.norvera.databinding.BaseDiscoveryLayoutBinding;
import com.norvera.android.norvera.fragment.EmptyListFragment;
import com.norvera.android.norvera.fragment.HelperFragment;
import com.norvera.android.norvera.fragment.UnknownErrorFragment;

import java.util.List;

public abstract class BaseEpoxyRVFragment<T extends BaseEpoxyController> extends HelperFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Must be set before onCreateView, which reads its adapter and its isEmpty.
     */
    protected T controller;
    protected SwipeRefreshLayout swipeRefreshLayout;
    protected EpoxyRecyclerView epoxyRecyclerView;
    protected Fragment emptyStateFragment;

    private BaseDiscoveryLayoutBinding discoveryLayoutBinding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view.
        View view = inflater.inflate(R.layout.base_discovery_layout, container, false);
        discoveryLayoutBinding = BaseDiscoveryLayoutBinding.bind(view);
        swipeRefreshLayout = discoveryLayoutBinding.refreshLayout;
        epoxyRecyclerView = discoveryLayoutBinding.epoxyRecyclerView;
        epoxyRecyclerView.setLayoutManager(setLayoutManagerAndSpanCount());
        epoxyRecyclerView.setAdapter(controller.getAdapter());
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.primary);
        // The loader is shown only when the controller has no models yet, so a controller that
        // already has data shows its list without a spinner.
        discoveryLayoutBinding.loader.setVisibility(controller.isEmpty() ? View.VISIBLE : View.INVISIBLE);
        setupToolbar(inflater, discoveryLayoutBinding.rootView);
        return view;
    }

    /**
     * Called from onCreate, so subclasses can override it to supply their own empty-state
     * fragment.
     */
    protected void setEmptyStateFragment() {
        this.emptyStateFragment = EmptyListFragment.newInstance();
    }

    protected abstract void setupToolbar(LayoutInflater inflater, LinearLayout mainLayout);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setEmptyStateFragment();
    }

    protected View addNormalToolbar(LayoutInflater inflater) {
        View toolbar = inflater.inflate(R.layout.basic_toolbar, null);
        // Inserted at index 0, so the toolbar sits above the list. The root layout is returned,
        // not the toolbar.
        discoveryLayoutBinding.rootView.addView(toolbar, 0);
        return discoveryLayoutBinding.rootView;
    }

    protected abstract RecyclerView.LayoutManager setLayoutManagerAndSpanCount();

    /**
     * hideLoader does nothing until this returns true.
     */
    protected abstract boolean allListenersAreDone();

    /**
     * When this returns true, the empty branch of hideLoader shows UnknownErrorFragment instead of
     * emptyStateFragment.
     */
    protected boolean errorsInRequests() {
        return false;
    }

    private void hideLoader() {
        // A null binding means the view has already been destroyed, so results that arrive late
        // change nothing.
        if (allListenersAreDone() && discoveryLayoutBinding != null) {
            swipeRefreshLayout.setRefreshing(false);
            if (controller.isEmpty()) {
                discoveryLayoutBinding.empty.setVisibility(View.VISIBLE);
                // Committing after state is saved throws, so the swap is skipped and the loader
                // stays visible. onResume then sees the visible loader and runs this again.
                if (isAdded() && !isStateSaved()) {
                    FragmentManager fragmentManager = getChildFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    Fragment fragment = errorsInRequests() ? UnknownErrorFragment.newInstance() : emptyStateFragment;
                    fragmentTransaction.replace(R.id.empty, fragment, "EmptyStateFragment");
                    fragmentTransaction.commit();
                    discoveryLayoutBinding.loader.setVisibility(View.GONE);
                }
                epoxyRecyclerView.setVisibility(View.GONE);
                swipeRefreshLayout.setVisibility(View.GONE);
            } else {
                // Models are rebuilt only here, after every listener is done, not as each result
                // arrives.
                controller.requestModelBuild();
                discoveryLayoutBinding.loader.setVisibility(View.GONE);
                epoxyRecyclerView.setVisibility(View.VISIBLE);
                swipeRefreshLayout.setVisibility(View.VISIBLE);
                removeEmptyStateFragment();
            }
        }
    }

    private void removeEmptyStateFragment() {
        if (isAdded() && !isStateSaved()) {
            // Uses the same tag as hideLoader's replace. The empty container is hidden only if
            // that fragment is actually found.
            final Fragment emptyFragment = getChildFragmentManager().findFragmentByTag("EmptyStateFragment");
            if (emptyFragment != null) {
                final FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                transaction.remove(emptyFragment);
                transaction.commit();
                discoveryLayoutBinding.empty.setVisibility(View.GONE);
            }
        }
    }

    protected void fetchData() {
        // During a pull-to-refresh the refresh spinner is already showing, so the center loader is
        // not shown on top of it.
        if (!swipeRefreshLayout.isRefreshing()) {
            discoveryLayoutBinding.loader.setVisibility(View.VISIBLE);
            removeEmptyStateFragment();
        }
    }

    /**
     * Per-request completion and error flags. hideLoader relies on allListenersAreDone, which the
     * subclass decides.
     */
    public abstract class DataListener<D> implements LoaderRequest.Listener<D> {

        private boolean done = false;
        private boolean error = false;

        public boolean getError() {
            return error;
        }

        public void setError(boolean error) {
            this.error = error;
        }

        public synchronized boolean isDone() {
            return done;
        }

        public synchronized void setDone(boolean complete) {
            this.done = complete;
        }

        /**
         * This is called so we have our data to perform the logic of the fragment.
         * @param data The object containing the retrieved data.
         * @param errors  The possible errors.
         */
        public abstract void onResult(D data, List<NorveRaError> errors);

        /**
         * Partial results are dropped, so only the final result reaches onResult.
         */
        @Override
        public void onRequestIntermediate(D data, List<NorveRaError> errors) {
            // IGNORE
        }

        @Override
        public void onRequestComplete(D data, List<NorveRaError> errors) {
            // onResult runs first so that the controller has the data before hideLoader checks
            // isEmpty. setDone runs before hideLoader so that allListenersAreDone can count this
            // listener as finished.
            onResult(data, errors);
            setDone(true);
            hideLoader();
        }
    }

    @Override
    public void onDestroyView() {
        // The controller can outlive the view, so the adapter is detached from the old
        // RecyclerView. The binding is nulled so that hideLoader stops touching the destroyed
        // views.
        epoxyRecyclerView.setAdapter(null);
        discoveryLayoutBinding = null;
        super.onDestroyView();
    }

    @Override
    public void onRefresh() {
        reset();
    }

    @Override
    public void onResume() {
        // A loader that is still visible means hideLoader never finished its work, for example
        // because results arrived after state was saved. Calling it again finishes the swap.
        if (discoveryLayoutBinding.loader.getVisibility() == View.VISIBLE) {
            hideLoader();
        }
        super.onResume();
    }
}
