/*
 * Resets the controller's automatic loader model before each build, giving the controller a new
 * instance with a fixed id.
 */
package com.norvera.android.norvera.discovery;

import com.airbnb.epoxy.ControllerHelper;
import com.norvera.android.norvera.LoaderBindingModel_;

public class OffersController_EpoxyHelper extends ControllerHelper<OffersController> {
  private final OffersController controller;

  public OffersController_EpoxyHelper(OffersController controller) {
    this.controller = controller;
  }

  @Override
  public void resetAutoModels() {
    controller.moreOffers = new LoaderBindingModel_();
    // A constant id keeps the loader row's identity the same across builds.
    controller.moreOffers.id(-1L);
  }
}
