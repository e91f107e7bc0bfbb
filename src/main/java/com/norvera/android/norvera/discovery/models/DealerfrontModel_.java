/*
 * Concrete dealerfront model that Epoxy builds and diffs: it adds chainable setters for the bound
 * fields, optional bound, unbound and visibility listeners, the layout and holder factory, and
 * value-based equals and hashCode. Each setter calls onMutation before writing, so Epoxy can
 * refuse changes to a model it already holds, then returns this for chaining. Epoxy compares
 * models with equals to decide whether a row must be rebound. Every field bind reads takes part in
 * that comparison, while listeners count only by whether they are set.
 */
package com.norvera.android.norvera.discovery.models;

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
import com.norvera.android.norvera.utils.DurationState;

public class DealerfrontModel_ extends DealerfrontModel
    implements GeneratedModel<DealerfrontModel.DealerfrontHolder> {
  /**
   * Optional lifecycle callbacks, each checked for null before the hooks below call it.
   */
  private OnModelBoundListener<DealerfrontModel_, DealerfrontModel.DealerfrontHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<DealerfrontModel_, DealerfrontModel.DealerfrontHolder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<DealerfrontModel_, DealerfrontModel.DealerfrontHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<DealerfrontModel_, DealerfrontModel.DealerfrontHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * Overrides the long id setter but delegates to id_2, which returns the concrete type; the
   * result is still this, typed as EpoxyModel.
   */
  @Override
  public EpoxyModel id(long id) {
    id_2(id);
    return this;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final DealerfrontModel.DealerfrontHolder object,
      int position) {
  }

  /**
   * Runs after bind has filled the holder and hands the model, holder and adapter position to the
   * bound listener if one is set.
   */
  @Override
  public void handlePostBind(final DealerfrontModel.DealerfrontHolder object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
  }

  @Override
  public void unbind(DealerfrontModel.DealerfrontHolder holder) {
    // super.unbind runs first, detaching the click listener and clearing the image, before the
    // unbound listener sees the holder.
    super.unbind(holder);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      DealerfrontModel.DealerfrontHolder holder) {
    // The listener is notified before the base class handles the new visibility state; the same
    // order holds for visibility changes below.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, DealerfrontModel.DealerfrontHolder holder) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  public DealerfrontModel_ name(String name) {
    onMutation();
    this.name = name;
    return this;
  }

  public DealerfrontModel_ imageUrl(String imageUrl) {
    onMutation();
    this.imageUrl = imageUrl;
    return this;
  }

  public DealerfrontModel_ imageWidth(int imageWidth) {
    onMutation();
    this.imageWidth = imageWidth;
    return this;
  }

  public DealerfrontModel_ imageHeight(int imageHeight) {
    onMutation();
    this.imageHeight = imageHeight;
    return this;
  }

  public DealerfrontModel_ isRead(boolean isRead) {
    onMutation();
    this.isRead = isRead;
    return this;
  }

  public DealerfrontModel_ setMaxWidthForText(boolean setMaxWidthForText) {
    onMutation();
    this.setMaxWidthForText = setMaxWidthForText;
    return this;
  }

  public DealerfrontModel_ count(int count) {
    onMutation();
    this.count = count;
    return this;
  }

  public DealerfrontModel_ validity(DurationState validity) {
    onMutation();
    this.validity = validity;
    return this;
  }

  /**
   * The model-level listener is wrapped into a View.OnClickListener that reports this model, its
   * holder, the clicked view and the position; passing null removes the click handler entirely.
   */
  public DealerfrontModel_ clickListener(
      OnModelClickListener<DealerfrontModel_, DealerfrontModel.DealerfrontHolder> clickListener) {
    onMutation();
    if (clickListener == null) {
      this.clickListener = null;
    } else {
      this.clickListener = new WrappedEpoxyModelClickListener<>(clickListener);
    }
    return this;
  }

  public DealerfrontModel_ id_2(long id) {
    super.id(id);
    return this;
  }

  @Override public DealerfrontModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  /**
   * Layout inflated for this model; DealerfrontHolder.bindView then attaches the data binding to
   * the inflated view.
   */
  @Override
  protected int getDefaultLayout() {
    return R.layout.discovery_dealerfront_layout;
  }

  @Override
  public DealerfrontModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  protected DealerfrontModel.DealerfrontHolder createNewHolder() {
    return new DealerfrontModel.DealerfrontHolder();
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof DealerfrontModel_)) return false;
    // The base class comparison must pass before any field here is checked.
    if (!super.equals(o)) return false;
    DealerfrontModel_ that = (DealerfrontModel_) o;
    // Listeners are compared only by presence, so swapping one set listener for another does not
    // by itself make two models unequal.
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
    // Null-safe comparison: two null names are equal, while a null and a non-null name are not.
    if (name != null ? !name.equals(that.name) : that.name != null) {
      return false;
    }
    if (imageUrl != null ? !imageUrl.equals(that.imageUrl) : that.imageUrl != null) {
      return false;
    }
    if (info != null ? !info.equals(that.info) : that.info != null) {
      return false;
    }
    if (imageWidth != that.imageWidth) {
      return false;
    }
    if (imageHeight != that.imageHeight) {
      return false;
    }
    if (isRead != that.isRead) {
      return false;
    }
    if (setMaxWidthForText != that.setMaxWidthForText) {
      return false;
    }
    if (count != that.count) {
      return false;
    }
    // Validity is compared by value, so a different DurationState causes a rebind.
    if (validity != null ? !validity.equals(that.validity) : that.validity != null) {
      return false;
    }
    // Like the lifecycle listeners, the click listener counts only by presence, since each call to
    // clickListener wraps it in a new object.
    if ((clickListener == null) != (that.clickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Mirrors equals: each part is folded in as result = 31 * result + part, with listeners and
    // booleans as 1 or 0 and null references as 0, so equal models hash alike. Example: a base
    // hash of 7 with only the bound listener set gives 31*7+1 = 218 after the first step.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (name != null ? name.hashCode() : 0);
    result = 31 * result + (imageUrl != null ? imageUrl.hashCode() : 0);
    result = 31 * result + (info != null ? info.hashCode() : 0);
    result = 31 * result + imageWidth;
    result = 31 * result + imageHeight;
    result = 31 * result + (isRead ? 1 : 0);
    result = 31 * result + (setMaxWidthForText ? 1 : 0);
    result = 31 * result + count;
    result = 31 * result + (validity != null ? validity.hashCode() : 0);
    result = 31 * result + (clickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Lists this model's fields, then appends the base class text; the click listener prints
    // through its own toString.
    return "DealerfrontModel_{"
        + "name=" + name
        + ", imageUrl=" + imageUrl
        + ", info=" + info
        + ", imageWidth=" + imageWidth
        + ", imageHeight=" + imageHeight
        + ", isRead=" + isRead
        + ", setMaxWidthForText=" + setMaxWidthForText
        + ", count=" + count
        + ", validity=" + validity
        + ", clickListener=" + clickListener
        + "}"
        + super.toString();
  }
}
