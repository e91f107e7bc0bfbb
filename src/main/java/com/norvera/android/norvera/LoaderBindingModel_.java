/*
 * Epoxy data-binding model for the loader layout, carrying no data of its own. Binding sets no
 * variables, so the row's content comes entirely from the layout. The model adds optional hooks
 * run on bind, unbind and visibility changes, an onBind setter for the bound hook, and chained
 * span size forwarding. equals and hashCode depend only on the superclass and on which hooks are
 * set, so two loaders differ by id or by hook presence alone.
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

public class LoaderBindingModel_ extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  /**
   * Each hook runs only when non-null, and it counts in equals and hashCode only by whether it is
   * set.
   */
  private OnModelBoundListener<LoaderBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<LoaderBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<LoaderBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<LoaderBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * Overrides the long id to go through id_2, which calls the superclass id and returns this
   * model.
   */
  @Override
  public EpoxyModel id(long id) {
    id_2(id);
    return this;
  }

  /**
   * Called after binding with the adapter position, and forwards to the listener set through
   * onBind if there is one.
   */
  @Override
  public void handlePostBind(final DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, holder, position);
    }
  }

  /**
   * Calls onMutation, which lets Epoxy reject the change if the model is already in a controller,
   * and then stores the listener. Null removes the hook. Setting or clearing it also changes
   * equals and hashCode.
   */
  public LoaderBindingModel_ onBind(
      OnModelBoundListener<LoaderBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * Superclass cleanup runs first, then the unbound listener.
   */
  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    super.unbind(holder);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  /**
   * The listener is told of the new state before the superclass handles it.
   */
  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder holder) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  /**
   * The listener gets the visible sizes and fractions before the superclass processes them.
   */
  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder holder) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  public LoaderBindingModel_ id_2(long id) {
    super.id(id);
    return this;
  }

  /**
   * Returns this subtype so span size calls can be chained with the other setters.
   */
  @Override
  public LoaderBindingModel_ spanSizeOverride(SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  /**
   * No variables to set, because the model has no bound fields.
   */
  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
  }

  /**
   * With a previous model of another type, this falls back to the full bind. With a previous
   * loader there is nothing to compare, so nothing is set.
   */
  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, final EpoxyModel previousModel) {
    if (!(previousModel instanceof LoaderBindingModel_)) {
      setDataBindingVariables(binding);
      return;
    }
    LoaderBindingModel_ that = (LoaderBindingModel_) previousModel;
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.loader;
  }

  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder, DataBindingEpoxyModel.DataBindingHolder dataBindingHolder,
      final int position) {
  }

  /**
   * Equal when it is the same instance, or when the other object is a loader, the superclass
   * agrees and each hook is set in both or in neither.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof LoaderBindingModel_)) return false;
    if (!super.equals(o)) return false;
    LoaderBindingModel_ that = (LoaderBindingModel_) o;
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
   * Starting from super.hashCode(), each hook step multiplies by 31 and adds 1 if that hook is
   * set. For example, base 1 with only the bound hook set gives 32, then 992, 30752 and finally
   * 953312.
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
   * Prints an empty brace pair followed by the superclass string, since the model has no fields to
   * show.
   */
  @Override
  public String toString() {
    return "LoaderBindingModel_{"
        + "}"
        + super.toString();
  }
}
