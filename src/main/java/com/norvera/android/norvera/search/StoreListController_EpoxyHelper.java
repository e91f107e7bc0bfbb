/*
 * Creates the header and loader models of StoreListController whenever Epoxy resets its auto
 * models, putting a new instance into each field. Each of the seven models gets a fixed negative
 * id from -1 to -7, all different, so every header and the loader keep the same identity across
 * builds.
 */
package com.norvera.android.norvera.search;

import com.airbnb.epoxy.ControllerHelper;
import com.norvera.android.norvera.LoaderBindingModel_;
import com.norvera.android.norvera.StoreDistanceHeaderBindingModel_;

public class StoreListController_EpoxyHelper extends ControllerHelper<StoreListController> {
  private final StoreListController controller;

  public StoreListController_EpoxyHelper(StoreListController controller) {
    this.controller = controller;
  }

  @Override
  public void resetAutoModels() {
    controller.km50 = new StoreDistanceHeaderBindingModel_();
    controller.km50.id(-1L);
    controller.nearby = new StoreDistanceHeaderBindingModel_();
    controller.nearby.id(-2L);
    controller.km5 = new StoreDistanceHeaderBindingModel_();
    controller.km5.id(-3L);
    controller.km100 = new StoreDistanceHeaderBindingModel_();
    controller.km100.id(-4L);
    controller.moreStores = new LoaderBindingModel_();
    controller.moreStores.id(-5L);
    controller.mostDistant = new StoreDistanceHeaderBindingModel_();
    controller.mostDistant.id(-6L);
    controller.km10 = new StoreDistanceHeaderBindingModel_();
    controller.km10.id(-7L);
  }
}
