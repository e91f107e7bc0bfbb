/*
 * Provides an Epoxy model that shows the store_details_empty_layout resource without binding any
 * data-binding variables. The class adds four listener fields to the base model. Each listener is
 * invoked from its matching bind, unbind or visibility callback when it is non-null. Diffing
 * equality combines the base model's equals and hashCode with a set-or-unset flag for each
 * listener. The id override forwards to id_2, which returns this concrete type.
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
public class StoreDetailsEmptyLayoutBindingModel_ extends DataBindingEpoxyModel
    implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>{

  private OnModelBoundListener<StoreDetailsEmptyLayoutBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<StoreDetailsEmptyLayoutBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<StoreDetailsEmptyLayoutBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  /**
   * Like the three fields above, this one only affects equals and hashCode through whether it is
   * null.
   */
  private OnModelVisibilityChangedListener<StoreDetailsEmptyLayoutBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * Overrides the base setter by calling id_2, which performs the actual base id call.
   */
  @Override
  public EpoxyModel id(long id) {
    id_2(id);
    return this;
  }

  /**
   * If a bound listener is present it receives this model, the holder and the adapter position.
   * Otherwise the call is a no-op.
   */
  @Override
  public void handlePostBind(DataBindingHolder holder, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, holder, position);
    }
  }

  /**
   * Keeps the base-first order, so any listener work follows the superclass's unbind.
   */
  @Override
  public void unbind(DataBindingHolder holder) {
    super.unbind(holder);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  /**
   * Notifies the listener, if any, before passing the state on to the base model.
   */
  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingHolder holder) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  /**
   * Forwards all four measurements to the listener in the same order they arrive, then calls the
   * base method.
   */
  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, DataBindingHolder holder) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  /**
   * Stores the id via the base setter and returns this instance typed as this class.
   */
  public StoreDetailsEmptyLayoutBindingModel_ id_2(long id) {
    super.id(id);
    return this;
  }

  /**
   * Gives the resource Epoxy inflates by default for this model.
   */
  @Override
  protected int getDefaultLayout() {
    return R.layout.store_details_empty_layout;
  }

  /**
   * Contains no pre-bind step.
   */
  @Override
  public void handlePreBind(EpoxyViewHolder holder, DataBindingEpoxyModel.DataBindingHolder dataBindingHolder,
      int position) {

  }

  /**
   * Has nothing to assign, so a full bind changes no binding variables.
   */
  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
  }

  /**
   * Falls back to the full setup when the previous model is not of this class. When it is, nothing
   * differs between the two models, so no variable is reassigned.
   */
  @Override
  protected void setDataBindingVariables(ViewDataBinding binding,
      EpoxyModel previousModel) {
    if (!(previousModel instanceof StoreDetailsEmptyLayoutBindingModel_)) {
      setDataBindingVariables(binding);
      return;
    }
    StoreDetailsEmptyLayoutBindingModel_ that = (StoreDetailsEmptyLayoutBindingModel_) previousModel;
  }

  /**
   * Checks identity first, then type, then the base equals, then the null-ness of each listener in
   * field order. Any mismatch returns false immediately.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof StoreDetailsEmptyLayoutBindingModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    StoreDetailsEmptyLayoutBindingModel_ that = (StoreDetailsEmptyLayoutBindingModel_) o;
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
   * Folds in one 0/1 flag per listener. Example with base hash h and only the last
   * (visibility-changed) listener set: the steps give 31h, then 961h, then 29791h, then 923521h+1,
   * so h = 0 gives 1.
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
   * Yields the class name with empty braces, then the base model's string.
   */
  @Override
  public String toString() {
    return "StoreDetailsEmptyLayoutBindingModel_{"
        + "}"
        + super.toString();
  }
}
