/*
 * Holds the state shared between Incito screens: the offers keyed by id, and the id last picked in
 * search. Both setters use setValue, so they must run on the main thread, and new observers
 * receive the latest value.
 */
package com.norvera.android.norvera.incito;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.Map;

public class IncitoViewModel extends ViewModel {
    private MutableLiveData<Map<String, IncitoOffer>> offers = new MutableLiveData<>();
    private MutableLiveData<String> selectedOffer = new MutableLiveData<>();

    public LiveData<Map<String, IncitoOffer>> getOffers() {
        return offers;
    }

    public void setOffers(Map<String, IncitoOffer> offers) {
        this.offers.setValue(offers);
    }

    public LiveData<String> getSelectedOffer() {
        return selectedOffer;
    }

    public void setSelectedOffer(String offerId) {
        selectedOffer.setValue(offerId);
    }
}
