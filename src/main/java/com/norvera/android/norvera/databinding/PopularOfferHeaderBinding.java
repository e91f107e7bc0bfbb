/*
 * Abstract data-binding base for a header layout; it holds the two bound variables, a click
 * listener and an extra-padding flag, for the subclass to apply to the views.
 */
package com.norvera.android.norvera.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class PopularOfferHeaderBinding extends ViewDataBinding {
  protected View.OnClickListener mClickListener;

  protected boolean mExtraPadding;

  protected PopularOfferHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
