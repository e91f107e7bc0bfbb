/*
 * Represents one row of a shopping-list list in an Epoxy RecyclerView, backed by the
 * shoppinglist_list_layout data-binding layout. It carries a title, a count shown as text, and two
 * click listeners. The setters call onMutation, store the value and return this, so calls can be
 * chained. When the row binds, setDataBindingVariables pushes the values into the binding; if the
 * previous model is of this class, it pushes only the values that changed. equals and hashCode
 * compare the strings by value but the listeners only by whether they are set, and that is what
 * Epoxy's diffing sees.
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

public class ShoppinglistListLayoutBindingModel_ extends com.airbnb.epoxy.DataBindingEpoxyModel
    implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  /**
   * Optional lifecycle callbacks; each hook below calls its listener only when the field is
   * non-null.
   */
  private OnModelBoundListener<ShoppinglistListLayoutBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<ShoppinglistListLayoutBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<ShoppinglistListLayoutBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<ShoppinglistListLayoutBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;
  private String title;
  private String count;
  private View.OnClickListener clickListener;
  private View.OnClickListener editorListener;

  /**
   * Does nothing; the row's content is set through setDataBindingVariables.
   */
  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final DataBindingHolder dataBindingHolder,
      final int position) {
  }

  @Override
  public void handlePostBind(final DataBindingHolder holder, int position) {
    // Runs after the base bind, so a listener sees a binding that already holds this model's
    // values, along with the adapter position.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, holder, position);
    }
  }

  @Override
  public void unbind(DataBindingHolder holder) {
    // The base unbind runs first, so the listener is told only after the base class has finished
    // unbinding.
    super.unbind(holder);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingHolder holder) {
    // The order here is the reverse of unbind: the listener runs before the base class handles the
    // new visibility state.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, DataBindingHolder holder) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  /**
   * Null is accepted and is compared null-safely in equals and in the partial rebind.
   */
  public ShoppinglistListLayoutBindingModel_ title(String title) {
    onMutation();
    this.title = title;
    return this;
  }

  public ShoppinglistListLayoutBindingModel_ count(String count) {
    onMutation();
    this.count = count;
    return this;
  }

  public ShoppinglistListLayoutBindingModel_ clickListener(
      OnModelClickListener<ShoppinglistListLayoutBindingModel_, DataBindingHolder> clickListener) {
    // onMutation comes before the assignment, so Epoxy can check that the model may still be
    // changed.
    onMutation();
    // Null clears the listener. Any other value is wrapped into a plain View.OnClickListener that
    // the layout can use, and each call makes a new wrapper.
    if (clickListener == null) {
      this.clickListener = null;
    } else {
      this.clickListener = new WrappedEpoxyModelClickListener<>(clickListener);
    }
    return this;
  }

  public ShoppinglistListLayoutBindingModel_ editorListener(
      OnModelClickListener<ShoppinglistListLayoutBindingModel_, DataBindingHolder> editorListener) {
    onMutation();
    if (editorListener == null) {
      this.editorListener = null;
    } else {
      this.editorListener = new WrappedEpoxyModelClickListener<>(editorListener);
    }
    return this;
  }

  /**
   * Calls the base id method and returns this class, so chained setters keep their type.
   */
  @Override
  public ShoppinglistListLayoutBindingModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ShoppinglistListLayoutBindingModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // The integer keys are the binding's variable ids for this layout. Each must match the
    // variable the layout declares, or setVariable ignores the value.
    binding.setVariable(18, title);
    binding.setVariable(6, count);
    binding.setVariable(5, clickListener);
    binding.setVariable(10, editorListener);
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel previousModel) {
    // If the previous model is of another class, none of its values can be compared, so all four
    // are set.
    if (!(previousModel instanceof ShoppinglistListLayoutBindingModel_)) {
      setDataBindingVariables(binding);
      return;
    }
    ShoppinglistListLayoutBindingModel_ that = (ShoppinglistListLayoutBindingModel_) previousModel;
    // Null-safe string comparison. A previous title of "Milk" and a new "Milk" skips the call;
    // null against "Milk" sets it.
    if ((title != null ? !title.equals(that.title) : that.title != null)) {
      binding.setVariable(18, title);
    }
    if ((count != null ? !count.equals(that.count) : that.count != null)) {
      binding.setVariable(6, count);
    }
    // Listeners are pushed only when their presence changes, so replacing one non-null listener
    // with another does not call setVariable.
    if ((clickListener == null) != (that.clickListener == null)) {
      binding.setVariable(5, clickListener);
    }
    if ((editorListener == null) != (that.editorListener == null)) {
      binding.setVariable(10, editorListener);
    }
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.shoppinglist_list_layout;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof ShoppinglistListLayoutBindingModel_)) return false;
    // super.equals compares the base model state first; the checks below then cover this class's
    // own fields.
    if (!super.equals(o)) return false;
    ShoppinglistListLayoutBindingModel_ that = (ShoppinglistListLayoutBindingModel_) o;
    // The four lifecycle listeners are compared only by whether each is set.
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
    if (count != null ? !count.equals(that.count) : that.count != null) {
      return false;
    }
    if ((clickListener == null) != (that.clickListener == null)) {
      return false;
    }
    if ((editorListener == null) != (that.editorListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Matches equals: each listener adds 1 or 0 and the strings add their own hash, so models that
    // are equal also hash the same.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (title != null ? title.hashCode() : 0);
    result = 31 * result + (count != null ? count.hashCode() : 0);
    result = 31 * result + (clickListener != null ? 1 : 0);
    result = 31 * result + (editorListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // The listeners print through their own toString, and the base model's text follows the
    // closing brace.
    return "ShoppinglistListLayoutBindingModel_{"
        + "title=" + title
        + ", count=" + count
        + ", clickListener=" + clickListener
        + ", editorListener=" + editorListener
        + "}"
        + super.toString();
  }
}
