/*
 * Turns a list of shopping lists plus a map from list id to item-count text into one row model per
 * list, in list order. Each row's click and edit actions go to the PlanCallbacks given at
 * construction.
 */
package com.norvera.android.norvera.plan;

import com.airbnb.epoxy.Typed2EpoxyController;
import com.norvera.android.sdk.model.Shoppinglist;
import com.norvera.android.norvera.ShoppinglistListLayoutBindingModel_;

import java.util.HashMap;
import java.util.List;

public class PlanController extends Typed2EpoxyController<List<Shoppinglist>, HashMap<String, String>> {

    private PlanCallbacks callbacks;
    
    PlanController(PlanCallbacks callbacks) {
        this.callbacks = callbacks;
        setDebugLoggingEnabled(false);
    }

    @Override
    protected void buildModels(List<Shoppinglist> shoppinglists, HashMap<String, String> itemCountMap) {

        for (final Shoppinglist sl : shoppinglists) {
            ShoppinglistListLayoutBindingModel_ model = new ShoppinglistListLayoutBindingModel_();
            model.id(sl.getId());
            model.title(sl.getName());

            // A list with no entry in the map gets null as its count.
            model.count(itemCountMap.get(sl.getId()));

            // Each lambda captures its own list, so a tap reports that row's list rather than a
            // position.
            model.clickListener((epoxyModel, holder, view, position) -> callbacks.openList(sl));

            model.editorListener((epoxyModel, holder, view, position) -> callbacks.editList(sl));

            model
                .addTo(this);
        }
    }

    @Override
    protected void onExceptionSwallowed(RuntimeException exception) {
        super.onExceptionSwallowed(exception);
    }

    public interface PlanCallbacks {
        void openList(Shoppinglist sl);
        void editList(Shoppinglist sl);
    }
}
