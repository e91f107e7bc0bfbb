/*
 * Runs the search screen: a text input with clear, cancel and store-search buttons, an address bar
 * fed by the shared location, and a child content area that swaps between a SearchListFragment and
 * a SearchResultFragment. Typed text goes into SearchViewModel.input, while a value posted to
 * SearchViewModel.selected fills the input and starts a search. Submitting a non-empty query
 * records it, shows the results and hides the keyboard, and focusing the input or pressing back
 * returns to the list. The visibility of the cancel button marks search mode, and searchResults
 * holds the result fragment while it is shown.
 */
package com.norvera.android.norvera.search;

import android.animation.LayoutTransition;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.norvera.android.sdk.SgnLocation;
import com.norvera.android.norvera.R;
import com.norvera.android.norvera.SharedViewModel;
import com.norvera.android.norvera.databinding.SearchLayoutBinding;
import com.norvera.android.norvera.drawable.TextDrawable;
import com.norvera.android.norvera.fragment.HelperFragment;
import com.norvera.android.norvera.fragment.NestedGraphEntryFragment;
import com.norvera.android.norvera.fragment.helper.OnBackPressed;
import com.norvera.android.norvera.typefaces.FontAwesome;
import com.norvera.android.norvera.utils.Icon;
import com.norvera.android.norvera.utils.Tools;
import com.norvera.android.utils.KeyboardUtils;

public class SearchFragment extends HelperFragment implements SearchInputView.OnKeyboardSearchKeyClickListener, OnBackPressed, View.OnFocusChangeListener {

    private SearchViewModel searchViewModel;
    private SearchLayoutBinding layoutBinding;
    /**
     * Last submitted query; a result fragment cached under its tag is reused only when the new
     * query equals this one.
     */
    private String lastSearchQuery ="";
    private SharedViewModel sharedViewModel;
    /**
     * Result fragment currently placed in the content area, or null while the list is shown.
     */
    private Fragment searchResults;

    public SearchFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both view models are scoped to the activity, so their values are shared with other
        // fragments of that activity.
        searchViewModel = new ViewModelProvider(requireActivity()).get(SearchViewModel.class);
        sharedViewModel = new ViewModelProvider(requireActivity()).get(SharedViewModel.class);
        
        // This callback uses layoutBinding, so it relies on the view existing when a selection
        // arrives.
        searchViewModel.selected.observe(this, text -> {
            layoutBinding.searchInput.setText(text);
            // When cancel is already visible, the layout has settled and the search runs at once;
            // otherwise it waits until the layout transition started by showing cancel has ended.
            if (layoutBinding.searchCancel.getVisibility() == View.VISIBLE) {
                onSearchKeyClicked();
            } else {
                // Search once the cancel button has finished animating in
                layoutBinding.searchAnimatedLinearLayout.getLayoutTransition().addTransitionListener(new AnimatedLayoutListener() {
                    @Override
                    public void endTransition(LayoutTransition transition, ViewGroup container, View view, int transitionType) {
                        // One-shot listener: it removes itself before searching so that later
                        // transitions do not search again.
                        transition.removeTransitionListener(this);
                        onSearchKeyClicked();
                    }
                });
                layoutBinding.searchCancel.setVisibility(View.VISIBLE);
            }
        });

        // A new location refreshes the address bar and resets any results on screen.
        sharedViewModel.getLocation().observe(this, sgnLocation -> {
            setupAddress(sgnLocation);
            if (searchResults != null) {
                ((SearchResultFragment)searchResults).reset();
            }
        });
    }

    /**
     * Shows only the text before the first comma, so "Street 1, City" becomes "Street 1". With no
     * address, a sensor location reads as current location and any other reads as an unknown
     * street name.
     */
    private void setupAddress(SgnLocation sgnLocation) {
        String address = sgnLocation.getAddress();
        if (address == null) {
            layoutBinding.address.setText(getString(sgnLocation.isSensor() ? R.string.current_location : R.string.unknown_streetname));
        } else {
            int commaPosition = address.indexOf(",");
            layoutBinding.address.setText(commaPosition != -1 ? address.substring(0, commaPosition) : address);
        }
        layoutBinding.range.setText(Tools.formatDistanceWithin(sgnLocation.getRadius()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.search_layout, container, false);
        layoutBinding = SearchLayoutBinding.bind(view);

        setupToolbar();
        TextDrawable drawable = Icon.getIcon(getContext(),
                FontAwesome.getTypefaceSolid(requireContext()), R.string.fa_store_alt, 24, getResources().getColor(R.color.store_fab_icon));
        layoutBinding.searchStores.setImageDrawable(drawable);

        setupSearchView();
        // A result fragment kept across view recreation keeps search mode, so the stores button is
        // hidden and cancel is shown.
        if (searchResults == null) {
            showListInContentArea();
        } else {
            layoutBinding.searchStores.hide();
            layoutBinding.searchCancel.setVisibility(View.VISIBLE);
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        // The binding is dropped with the view, so code that may run afterwards has to check it
        // for null, as activateSearch does.
        layoutBinding = null;
        super.onDestroyView();
    }

    private void showListInContentArea() {
        FragmentManager fragmentManager = getChildFragmentManager();
        Fragment result = fragmentManager.findFragmentByTag(SearchListFragment.TAG);
        if (result == null) {
            result = new SearchListFragment();
        }

        // Once state is saved, committing would throw, so the swap is skipped.
        if (isStateSaved()) {
            return;
        }

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.search_content, result, SearchListFragment.TAG);
        fragmentTransaction.addToBackStack(SearchListFragment.TAG);
        fragmentTransaction.commit();
    }

    private void showResultInContentArea(String query) {
        FragmentManager fragmentManager = getChildFragmentManager();
        // Do not use (search result) Fragment from cached FragmentManager if search query is changed from last search.
        Fragment fragment = query.equals(lastSearchQuery) ? fragmentManager.findFragmentByTag(SearchResultFragment.TAG) : null;
        // searchResults is set before the saved-state check, so it names the requested results
        // even when the transaction is skipped.
        searchResults = fragment;
        if (fragment == null) {
            searchResults = SearchResultFragment.newInstance(query);
        }

        if (isStateSaved()) {
            return;
        }

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.search_content, searchResults, SearchResultFragment.TAG);
        fragmentTransaction.addToBackStack(SearchResultFragment.TAG);
        fragmentTransaction.commit();
    }


    private void setupSearchView() {
        layoutBinding.searchInput.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        layoutBinding.searchInput.addTextChangedListener(new SgnTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button stays INVISIBLE rather than GONE while typing, so it keeps its
                // space in the layout.
                layoutBinding.searchClear.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE );
                // If input text has not been anything but selected item from autocomplete list, don't update input in viewmodel
                if (!s.toString().equals(searchViewModel.selected.getValue())) {
                    searchViewModel.input.setValue(s.toString());
                }
            }
        });
        layoutBinding.searchInput.setOnFocusChangeListener(this);
        // Dismissing the keyboard only clears focus; search mode stays as it is.
        layoutBinding.searchInput.setOnKeyboardDismissedListener(() -> layoutBinding.searchInput.clearFocus());
        layoutBinding.searchInput.setOnSearchKeyListener(this);
        layoutBinding.searchStores.setOnClickListener(this::searchStores);
        // The clear button keeps the keyboard open, while back clears the input with the keyboard
        // hidden.
        layoutBinding.searchClear.setOnClickListener(v -> clearSearch(true));
        layoutBinding.searchCancel.setOnClickListener(this::cancelSearch);
    }

    private void setupToolbar() {
        SgnLocation loc = sharedViewModel.getLocation().getValue();
        if (loc != null) {
            setupAddress(loc);
        }
        layoutBinding.addressLayout.setOnClickListener(v ->
                navigateSafe(SearchFragmentDirections.actionSearchFragmentToLocationMapFragment(), R.id.searchFragment)
        );
    }

    private void searchStores(View view) {
        SearchFragmentDirections.ActionSearchFragmentToSharedNestedGraph arg = SearchFragmentDirections.actionSearchFragmentToSharedNestedGraph();
        arg.setDestination(NestedGraphEntryFragment.InternalDestination.STORE_LIST_FRAGMENT);
        navigateSafe(arg, R.id.searchFragment);
    }

    /**
     * requestFocus can fire onFocusChange, which itself shows cancel, swaps to the list and nulls
     * searchResults.
     */
    private void clearSearch(boolean openKeyboard) {
        if (layoutBinding.searchInput.getText() != null) {
            layoutBinding.searchInput.getText().clear();
            layoutBinding.searchClear.setVisibility(View.GONE);
        }
        layoutBinding.searchInput.setHint(getString(R.string.catalogs_offers_or_stores));
        layoutBinding.searchInput.requestFocus();
        KeyboardUtils.setKeyboardVisible(layoutBinding.searchInput, openKeyboard);
    }


    /**
     * Cancel goes through the same path as the back button.
     */
    private void cancelSearch(View view) {
        onBackPressed();
    }
    
    /**
     * Empty input is ignored. lastSearchQuery is updated only after showResultInContentArea,
     * because that method compares the new query against the previous one to decide on reuse.
     */
    @Override
    public void onSearchKeyClicked() {
        if (layoutBinding.searchInput.getText() != null) {
            String input = layoutBinding.searchInput.getText().toString();
            if (!input.isEmpty()) {
                searchViewModel.insert(input);
                showResultInContentArea(input);
                KeyboardUtils.setKeyboardVisible(layoutBinding.searchInput, false);
                layoutBinding.searchInput.clearFocus();
                layoutBinding.searchStores.hide();
                // Update last search query
                lastSearchQuery = input;
            }
        }
    }
    
    /**
     * Back is consumed only in search mode, shown by a visible cancel button; otherwise it returns
     * false so the caller handles it.
     */
    @Override
    public boolean onBackPressed() {
        if (layoutBinding.searchCancel.getVisibility() == View.VISIBLE) {
            clearSearch(false);
            
            // Cancel is hidden after clearSearch because that method's focus request may have made
            // it visible again through onFocusChange.
            layoutBinding.searchCancel.setVisibility(View.GONE);
            layoutBinding.searchInput.clearFocus();
            layoutBinding.searchStores.show();
            
            if (searchResults != null) {
                showListInContentArea();
                searchResults = null;
            }
            return true;
        }
        return false;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Gaining focus enters search mode and swaps the results back to the list; losing focus
        // changes nothing.
        if (v.getId() == R.id.search_input) {
            if (hasFocus) {
                layoutBinding.searchCancel.setVisibility(View.VISIBLE);
                layoutBinding.searchStores.hide();
                showListInContentArea();
                searchResults = null;
                // if there is any text in input, show X
                if (layoutBinding.searchInput.getText() != null) {
                    if (layoutBinding.searchInput.getText().length() > 0) {
                        layoutBinding.searchClear.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    /**
     * Does nothing while there is no view; otherwise the focus request enters search mode through
     * onFocusChange and the keyboard opens.
     */
    public void activateSearch() {
        if (layoutBinding != null) {
            layoutBinding.searchInput.requestFocus();
            KeyboardUtils.setKeyboardVisible(layoutBinding.searchInput, true);
        }
    }
}
