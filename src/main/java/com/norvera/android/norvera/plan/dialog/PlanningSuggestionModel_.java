/*
 * Extends a suggestion row model for an Epoxy list with chainable setters and lifecycle hooks.
 * Each setter calls onMutation, writes an inherited field and returns this. Bind, unbind and
 * visibility callbacks pass this model and its holder to optional listeners kept in four fields.
 * equals and hashCode compare the suggestion text by value but listeners only by whether they are
 * set. So Epoxy's diffing sees a change when the text changes or a listener is added or removed,
 * but not when one listener replaces another.
 */
package com.norvera.android.norvera.plan.dialog;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import com.norvera.android.norvera.R;

public class PlanningSuggestionModel_ extends PlanningSuggestionModel
    implements GeneratedModel<PlanningSuggestionModel.PlanningSuggestionHolder> {
  /**
   * Optional lifecycle listeners; each callback below checks for null, so leaving any of them
   * unset just skips that notification.
   */
  private OnModelBoundListener<PlanningSuggestionModel_, PlanningSuggestionModel.PlanningSuggestionHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<PlanningSuggestionModel_, PlanningSuggestionModel.PlanningSuggestionHolder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<PlanningSuggestionModel_, PlanningSuggestionModel.PlanningSuggestionHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<PlanningSuggestionModel_, PlanningSuggestionModel.PlanningSuggestionHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public EpoxyModel id(long id) {
    // Routes through id_2, which calls the base id(long), so both overloads set the same id.
    id_2(id);
    return this;
  }

  /**
   * Runs after the holder has been bound; the bound listener also gets the adapter position.
   */
  @Override
  public void handlePostBind(PlanningSuggestionModel.PlanningSuggestionHolder holder, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, holder, position);
    }
  }

  @Override
  public void unbind(PlanningSuggestionModel.PlanningSuggestionHolder holder) {
    // The base unbind runs first, so the listener sees the holder after the base class has
    // finished with it.
    super.unbind(holder);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      PlanningSuggestionModel.PlanningSuggestionHolder holder) {
    // The listener is told before the base class handles the new visibility state; the next method
    // uses the same order.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, PlanningSuggestionModel.PlanningSuggestionHolder holder) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  public PlanningSuggestionModel_ suggestion(String suggestion) {
    // onMutation lets the Epoxy base class guard against a model being changed after it has been
    // added to a controller, so it must come before the field write.
    onMutation();
    this.suggestion = suggestion;
    return this;
  }

  public PlanningSuggestionModel_ clickListener(
      OnModelClickListener<PlanningSuggestionModel_, PlanningSuggestionModel.PlanningSuggestionHolder> clickListener) {
    onMutation();
    // A null listener clears the field. Otherwise the model-typed listener is wrapped as a plain
    // view click listener that passes this model, the holder and the clicked view on to it.
    if (clickListener == null) {
      this.clickListener = null;
    } else {
      this.clickListener = new WrappedEpoxyModelClickListener<>(clickListener);
    }
    return this;
  }

  /**
   * Sets the long id while returning this class's type, so calls can still be chained with the
   * setters above.
   */
  public PlanningSuggestionModel_ id_2(long id) {
    super.id(id);
    return this;
  }

  @Override
  public PlanningSuggestionModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  protected PlanningSuggestionModel.PlanningSuggestionHolder createNewHolder() {
    return new PlanningSuggestionModel.PlanningSuggestionHolder();
  }

  @Override
  protected int getDefaultLayout() {
    // Layout inflated for every row of this model type unless another layout is set on the model.
    return R.layout.shoppinglist_suggestion_layout;
  }

  /**
   * Nothing needs checking or preparing before this model binds, so the hook is left empty.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void handlePreBind(final EpoxyViewHolder epoxyHolder,
      final PlanningSuggestionModel.PlanningSuggestionHolder object, final int position) {

  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof PlanningSuggestionModel_)) return false;
    // The base equals compares base model state such as the id; two suggestions with the same text
    // but different ids stay unequal.
    if (!super.equals(o)) return false;
    PlanningSuggestionModel_ that = (PlanningSuggestionModel_) o;
    // Listeners count only by whether they are present. Two models holding different non-null
    // listeners still compare equal here.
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
    // Null-aware text comparison: two null suggestions are equal, while null against "milk" is
    // not.
    if (suggestion != null ? !suggestion.equals(that.suggestion) : that.suggestion != null) {
      return false;
    }
    if ((clickListener == null) != (that.clickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Mirrors equals: each listener adds 1 if set and 0 if not. Example: with only the bound
    // listener set, this step gives 31 * super.hashCode() + 1.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (suggestion != null ? suggestion.hashCode() : 0);
    result = 31 * result + (clickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "PlanningSuggestionModel_{" +
        "suggestion=" + suggestion +
        ", clickListener=" + clickListener +
        "}" + super.toString();
  }
}
