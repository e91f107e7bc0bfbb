/*
 * Epoxy data-binding model for one row drawn from the incito_search_title_layout layout, holding a
 * title, a description and a click listener. Setters call onMutation, store the value and return
 * the model so calls can be chained. Epoxy then calls setDataBindingVariables to push the values
 * into the binding, either all at once or only those that differ from the model last bound to the
 * same view. Bound, unbound and visibility callbacks go to optional listeners, and equals and
 * hashCode decide whether Epoxy treats the row as changed.
 */
package com.norvera.android.norvera;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;

public class IncitoSearchTitleLayoutBindingModel_ extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  /**
   * Optional hooks that receive this model and its holder. Each runs only when non-null, and
   * equals and hashCode look only at whether it is set, not at which listener it is.
   */
  private OnModelBoundListener<IncitoSearchTitleLayoutBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<IncitoSearchTitleLayoutBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<IncitoSearchTitleLayoutBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<IncitoSearchTitleLayoutBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  private String title;
  private String description;
  private View.OnClickListener clickListener;

  /**
   * Sends the long id through id_2, so both id entry points reach the superclass id and return
   * this model.
   */
  @Override
  public EpoxyModel id(long id) {
    id_2(id);
    return this;
  }

  @Override
  public void handlePostBind(final DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, holder, position);
    }
  }

  /**
   * The superclass unbind runs first and the unbound listener afterwards, so the listener runs
   * after the superclass cleanup.
   */
  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    super.unbind(holder);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  /**
   * The listener learns of the new state before the superclass handles it.
   */
  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder holder) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder holder) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  /**
   * onMutation lets Epoxy reject a change made after the model was added to a controller. Null is
   * accepted and is bound as null.
   */
  public IncitoSearchTitleLayoutBindingModel_ title(String title) {
    onMutation();
    this.title = title;
    return this;
  }

  public IncitoSearchTitleLayoutBindingModel_ description(String description) {
    onMutation();
    this.description = description;
    return this;
  }

  /**
   * A non-null Epoxy click listener is wrapped into a plain View.OnClickListener that the layout
   * can take, and null clears the listener.
   */
  public IncitoSearchTitleLayoutBindingModel_ clickListener(
      OnModelClickListener<IncitoSearchTitleLayoutBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener) {
    onMutation();
    if (listener == null) {
      this.clickListener = null;
    } else {
      this.clickListener = new WrappedEpoxyModelClickListener<>(listener);
    }
    return this;
  }

  public IncitoSearchTitleLayoutBindingModel_ id_2(long id) {
    super.id(id);
    return this;
  }

  @Override
  public IncitoSearchTitleLayoutBindingModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  /**
   * Full bind: sets all three variables under the numeric ids that the layout's binding class uses
   * for them.
   */
  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    binding.setVariable(18, title);
    binding.setVariable(7, description);
    binding.setVariable(5, clickListener);
  }

  /**
   * Partial bind used when a view is rebound from an earlier model. If that model is of another
   * type, every variable is set. Otherwise title and description are set only when they differ by
   * equals, with two nulls counting as equal. The click listener is set only when it switches
   * between null and non-null, so replacing one non-null listener with another keeps the old one
   * bound.
   */
  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, final EpoxyModel previousModel) {
    if (!(previousModel instanceof IncitoSearchTitleLayoutBindingModel_)) {
      setDataBindingVariables(binding);
      return;
    }
    IncitoSearchTitleLayoutBindingModel_ that = (IncitoSearchTitleLayoutBindingModel_) previousModel;
    if ((title != null ? !title.equals(that.title) : that.title != null)) {
      binding.setVariable(18, title);
    }
    if ((description != null ? !description.equals(that.description) : that.description != null)) {
      binding.setVariable(7, description);
    }
    if ((clickListener == null) != (that.clickListener == null)) {
      binding.setVariable(5, clickListener);
    }
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.incito_search_title_layout;
  }

  /**
   * Nothing runs before binding.
   */
  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder, DataBindingEpoxyModel.DataBindingHolder dataBindingHolder,
      final int position) {
  }

  /**
   * Two models are equal when the superclass agrees, each hook and the click listener are set in
   * both or in neither, and title and description match by equals. Epoxy relies on this to skip
   * rebinding rows that have not changed.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof IncitoSearchTitleLayoutBindingModel_)) return false;
    if (!super.equals(o)) return false;
    IncitoSearchTitleLayoutBindingModel_ that = (IncitoSearchTitleLayoutBindingModel_) o;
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
    if (title != null ? !title.equals(that.title) : that.title != null) {
      return false;
    }
    if (description != null ? !description.equals(that.description) : that.description != null) {
      return false;
    }
    if ((clickListener == null) != (that.clickListener == null)) {
      return false;
    }
    return true;
  }

  /**
   * Combines the fields in the same order equals checks them, multiplying by 31 at each step. A
   * set hook or click listener adds 1, and a null string adds 0. For example, with
   * super.hashCode() = 0, null strings and only the click listener set, every step stays 0 until
   * the last one gives 1.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (title != null ? title.hashCode() : 0);
    result = 31 * result + (description != null ? description.hashCode() : 0);
    result = 31 * result + (clickListener != null ? 1 : 0);
    return result;
  }

  /**
   * Lists this model's own fields first and then appends the superclass string, so the click
   * listener shows up as its wrapper's toString.
   */
  @Override
  public String toString() {
    return "IncitoSearchTitleLayoutBindingModel_{"
        + "title=" + title
        + ", description=" + description
        + ", clickListener=" + clickListener
        + "}"
        + super.toString();
  }
}
