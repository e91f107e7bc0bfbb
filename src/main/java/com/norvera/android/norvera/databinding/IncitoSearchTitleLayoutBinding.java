/*
 * Declares the data-binding base for a search title layout: it holds the click-listener, title and
 * description variables that the Impl subclass applies to its views.
 */
package com.norvera.android.norvera.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class IncitoSearchTitleLayoutBinding extends ViewDataBinding {
  protected View.OnClickListener mClickListener;

  protected String mDescription;

  protected String mTitle;

  /**
   * Passes the local field count through to ViewDataBinding unchanged.
   */
  protected IncitoSearchTitleLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

}
