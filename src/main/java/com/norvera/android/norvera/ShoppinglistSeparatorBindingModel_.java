/*
 * Describes a fixed Epoxy list row that inflates the shoppinglist_separator layout and sets no
 * data-binding variables. Epoxy's bind, unbind and visibility callbacks are forwarded to four
 * optional listener fields, each only when it is non-null. Those four fields are the only state
 * the class adds. equals and hashCode look only at whether each field is set, on top of the base
 * model's result, so Epoxy's diffing treats two instances as alike when their base parts and
 * listener presence match.
 */
package com.norvera.android.norvera;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * Generated file. Do not modify! 
 */
public class ShoppinglistSeparatorBindingModel_ extends DataBindingEpoxyModel
    implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>{

  /**
   * equals and hashCode read each listener field only for null-ness. The callback itself runs only
   * from the matching override below, and only when the field is non-null.
   */
  private OnModelBoundListener<ShoppinglistSeparatorBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<ShoppinglistSeparatorBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<ShoppinglistSeparatorBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<ShoppinglistSeparatorBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * Routes the base id setter through id_2. The declared return type stays EpoxyModel, so callers
   * that need the concrete type for chaining should call id_2 directly.
   */
  @Override
  public EpoxyModel id(long id) {
    id_2(id);
    return this;
  }

  /**
   * Runs after binding. With no bound listener this does nothing, and the base implementation is
   * not called.
   */
  @Override
  public void handlePostBind(DataBindingHolder holder, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, holder, position);
    }
  }

  /**
   * The base unbind runs first, so the listener is called only after the superclass's unbind work
   * has finished.
   */
  @Override
  public void unbind(DataBindingHolder holder) {
    super.unbind(holder);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  /**
   * Notifies the listener before the base handling, which is the reverse of the order in unbind.
   */
  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingHolder holder) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  /**
   * Passes the visible percentages and pixel sizes to the listener unchanged, then to the base
   * class.
   */
  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, DataBindingHolder holder) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  /**
   * Sets the id through the base setter and returns this class's type, so calls can be chained
   * without a cast.
   */
  public ShoppinglistSeparatorBindingModel_ id_2(long id) {
    super.id(id);
    return this;
  }

  /**
   * Names the layout resource Epoxy inflates for this model when no other layout is given.
   */
  @Override
  protected int getDefaultLayout() {
    return R.layout.shoppinglist_separator;
  }

  /**
   * Left empty, so nothing is prepared before binding.
   */
  @Override
  public void handlePreBind(EpoxyViewHolder holder, DataBindingEpoxyModel.DataBindingHolder dataBindingHolder,
      int position) {

  }

  /**
   * Sets no variables, so binding leaves the inflated layout exactly as it was inflated.
   */
  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
  }

  /**
   * When the previous model is of another class, this falls back to the full variable setup. For a
   * previous model of this class there are no fields to compare, so nothing is rebound.
   */
  @Override
  protected void setDataBindingVariables(ViewDataBinding binding,
      EpoxyModel previousModel) {
    if (!(previousModel instanceof ShoppinglistSeparatorBindingModel_)) {
      setDataBindingVariables(binding);
      return;
    }
    ShoppinglistSeparatorBindingModel_ that = (ShoppinglistSeparatorBindingModel_) previousModel;
  }

  /**
   * Two instances are equal when the base equals agrees and each listener is set in both or null
   * in both. The listener objects themselves are never compared, so swapping one non-null listener
   * for another keeps the models equal.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof ShoppinglistSeparatorBindingModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    ShoppinglistSeparatorBindingModel_ that = (ShoppinglistSeparatorBindingModel_) o;
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    return true;
  }

  /**
   * Adds 1 or 0 per listener, in field order. Example with base hash h and only the bound listener
   * set: the steps give 31h+1, then 961h+31, then 29791h+961, then 923521h+29791, so h = 0 yields
   * 29791. Int overflow wraps silently.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    return result;
  }

  /**
   * The class has no fields of its own to print, so the braces stay empty and the base description
   * follows them.
   */
  @Override
  public String toString() {
    return "ShoppinglistSeparatorBindingModel_{"
        + "}"
        + super.toString();
  }
}
