/*
 * Recreates the controller's auto model before each build, giving the load-more row a fresh
 * LoaderBindingModel_ with the fixed id -1 so it keeps the same identity across builds.
 */
package com.norvera.android.norvera.search;

import com.airbnb.epoxy.ControllerHelper;
import com.norvera.android.norvera.LoaderBindingModel_;

/** Generated file. Do not modify! */
public class SearchResultController_EpoxyHelper extends ControllerHelper<SearchResultController> {
  private final SearchResultController controller;

  public SearchResultController_EpoxyHelper(SearchResultController controller) {
    this.controller = controller;
  }

  @Override
  public void resetAutoModels() {
    controller.moreOffers = new LoaderBindingModel_();
    controller.moreOffers.id(-1L);
  }
}
