/*
 * Fills the two @AutoModel fields of StoreDetailsController for Epoxy, so the controller never
 * builds those models itself.
 */
package com.norvera.android.norvera.fragment.storedetail;

import com.airbnb.epoxy.ControllerHelper;
import com.norvera.android.norvera.PopularOfferHeaderBindingModel_;
import com.norvera.android.norvera.StoreDetailsEmptyLayoutBindingModel_;

/**
 * Recreates the controller's auto models with their fixed ids before each model build.
 */
public class StoreDetailsController_EpoxyHelper extends ControllerHelper<StoreDetailsController> {
    private final StoreDetailsController controller;

    public StoreDetailsController_EpoxyHelper(StoreDetailsController controller) {
        this.controller = controller;
    }

    /**
     * Fresh instances are needed because Epoxy models cannot change once added; the fixed ids -1
     * and -2 let Epoxy match them between builds.
     */
    @Override public void resetAutoModels() {
        controller.emptyLayout = new StoreDetailsEmptyLayoutBindingModel_();
        controller.emptyLayout.id(-1L);
        controller.offerHeader = new PopularOfferHeaderBindingModel_();
        controller.offerHeader.id(-2L);
    }
}
