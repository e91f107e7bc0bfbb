/*
 * Turns a map from offer id to IncitoOffer into an Epoxy list with one title and description row
 * per entry, in the map's iteration order. A click on a row hands that entry's key to the callback
 * supplied at construction.
 */
package com.norvera.android.norvera.incito;

import com.airbnb.epoxy.TypedEpoxyController;
import com.norvera.android.norvera.IncitoSearchTitleLayoutBindingModel_;

import java.util.Map;

public class IncitoSearchController extends TypedEpoxyController<Map<String, IncitoOffer>> {

    private IncitoSearchCallback callback;

    IncitoSearchController(IncitoSearchCallback callback) {
        this.callback = callback;
    }

    @Override
    protected void buildModels(Map<String, IncitoOffer> data) {
        for (Map.Entry<String, IncitoOffer> entry : data.entrySet()) {
            IncitoSearchTitleLayoutBindingModel_ model = new IncitoSearchTitleLayoutBindingModel_();
            // The map key doubles as the Epoxy model id, so each row id is unique and stays stable
            // across rebuilds for diffing.
            model.id(entry.getKey());
            model.title(entry.getValue().title());
            model.description(entry.getValue().description());
            model.clickListener((model1, parentView, clickedView, position) -> callback.offerClicked(entry.getKey()));
            model.addTo(this);
        }
    }

    public interface IncitoSearchCallback{
        void offerClicked(String key);
    }
}
