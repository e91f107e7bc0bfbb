/*
 * Abstract data-binding base for the loader layout; it passes the binding component, the root view
 * and the observed-field count straight to ViewDataBinding.
 */
package com.norvera.android.norvera.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class LoaderBinding extends ViewDataBinding {
  protected LoaderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
