/*
 * Supplies the fixed rows that ShoppinglistController.buildModels adds, writing straight into its
 * package-private fields from the same package.
 */
package com.norvera.android.norvera.plan;

import com.airbnb.epoxy.ControllerHelper;
import com.norvera.android.norvera.ShoppinglistEmptyBindingModel_;
import com.norvera.android.norvera.ShoppinglistFooterBindingModel_;
import com.norvera.android.norvera.ShoppinglistSeparatorBindingModel_;
import com.norvera.android.norvera.ShoppinglistTopAnchorBindingModel_;

/**
 * Recreates the auto models of a {@link ShoppinglistController} with fixed ids.
 */
public class ShoppinglistController_EpoxyHelper extends ControllerHelper<ShoppinglistController> {
  private final ShoppinglistController controller;

  public ShoppinglistController_EpoxyHelper(ShoppinglistController controller) {
    this.controller = controller;
  }

  @Override
  public void resetAutoModels() {
    controller.footer = new ShoppinglistFooterBindingModel_();
    controller.footer.id(-1L);
    controller.separator = new ShoppinglistSeparatorBindingModel_();
    controller.separator.id(-2L);
    controller.emptyState = new ShoppinglistEmptyBindingModel_();
    controller.emptyState.id(-3L);
    controller.topAnchor = new ShoppinglistTopAnchorBindingModel_();
    controller.topAnchor.id(-4L);
  }
}
