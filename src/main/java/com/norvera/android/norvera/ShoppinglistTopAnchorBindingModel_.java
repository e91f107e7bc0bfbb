/*
 * Supplies an Epoxy row model bound to the shoppinglist_top_anchor layout; it carries no
 * data-binding variables. Its only state is four optional listener fields, each called from the
 * matching bind, unbind or visibility override when non-null. Identity for Epoxy's diffing comes
 * from the base model's equals and hashCode plus one presence flag per listener. id_2 is the
 * chaining form of the id setter, and the overridden id delegates to it.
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
public class ShoppinglistTopAnchorBindingModel_ extends DataBindingEpoxyModel
    implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>{

  private OnModelBoundListener<ShoppinglistTopAnchorBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<ShoppinglistTopAnchorBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<ShoppinglistTopAnchorBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  /**
   * The visibility-changed listener receives raw percentages and pixel sizes. The state-changed
   * listener above receives only Epoxy's integer visibility state.
   */
  private OnModelVisibilityChangedListener<ShoppinglistTopAnchorBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * Delegates to id_2, so both id setters store the value through the same base call.
   */
  @Override
  public EpoxyModel id(long id) {
    id_2(id);
    return this;
  }

  /**
   * Called once binding is done. If no bound listener is set, the method returns without any
   * further work.
   */
  @Override
  public void handlePostBind(DataBindingHolder holder, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, holder, position);
    }
  }

  /**
   * The listener sees the holder only after the superclass has done its own unbind.
   */
  @Override
  public void unbind(DataBindingHolder holder) {
    super.unbind(holder);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  /**
   * The listener hears about the new state first, and the base model handles it afterward.
   */
  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingHolder holder) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  /**
   * The same listener-then-base order holds for the finer-grained visibility callback.
   */
  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, DataBindingHolder holder) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  /**
   * Returns the concrete type rather than EpoxyModel so further setters can follow without a cast.
   */
  public ShoppinglistTopAnchorBindingModel_ id_2(long id) {
    super.id(id);
    return this;
  }

  /**
   * This resource is the view Epoxy inflates for the row unless another layout is supplied.
   */
  @Override
  protected int getDefaultLayout() {
    return R.layout.shoppinglist_top_anchor;
  }

  /**
   * Intentionally a no-op, so nothing is prepared ahead of binding.
   */
  @Override
  public void handlePreBind(EpoxyViewHolder holder, DataBindingEpoxyModel.DataBindingHolder dataBindingHolder,
      int position) {

  }

  /**
   * Binds nothing; the inflated view is shown as it was inflated.
   */
  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
  }

  /**
   * A previous model of a different class triggers the full setup path. A previous model of this
   * class needs no partial update, since neither instance has bindable fields.
   */
  @Override
  protected void setDataBindingVariables(ViewDataBinding binding,
      EpoxyModel previousModel) {
    if (!(previousModel instanceof ShoppinglistTopAnchorBindingModel_)) {
      setDataBindingVariables(binding);
      return;
    }
    ShoppinglistTopAnchorBindingModel_ that = (ShoppinglistTopAnchorBindingModel_) previousModel;
  }

  /**
   * Equality means the base equals passes and the four listeners match in null-ness only. Two
   * different non-null listeners count as the same.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof ShoppinglistTopAnchorBindingModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    ShoppinglistTopAnchorBindingModel_ that = (ShoppinglistTopAnchorBindingModel_) o;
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
   * Each listener contributes 1 when set and 0 when null. Example with base hash h and only the
   * unbound listener set: the steps give 31h, then 961h+1, then 29791h+31, then 923521h+961, so h
   * = 0 gives 961.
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
   * Prints empty braces, because the class has no fields, followed by the base model's text.
   */
  @Override
  public String toString() {
    return "ShoppinglistTopAnchorBindingModel_{"
        + "}"
        + super.toString();
  }
}
