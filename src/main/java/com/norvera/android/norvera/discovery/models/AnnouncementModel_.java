/*
 * Concrete Epoxy model for the announcement card. Its chained setters fill the base class fields
 * and return this. createNewHolder and getDefaultLayout give Epoxy the holder and the
 * announcement_view layout, and the bind, unbind and visibility hooks pass through to optional
 * listeners held here. equals and hashCode cover every data field so Epoxy's diffing can tell when
 * a card must be rebound; listeners count only by whether they are set.
 */
package com.norvera.android.norvera.discovery.models;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import com.norvera.android.norvera.R;

public class AnnouncementModel_ extends AnnouncementModel
    implements GeneratedModel<AnnouncementModel.AnnouncementHolder> {
  /**
   * Optional per-model callbacks; each hook below checks its own field for null before calling it.
   */
  private OnModelBoundListener<AnnouncementModel_, AnnouncementModel.AnnouncementHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<AnnouncementModel_, AnnouncementModel.AnnouncementHolder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<AnnouncementModel_, AnnouncementModel.AnnouncementHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<AnnouncementModel_, AnnouncementModel.AnnouncementHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * Nothing runs before binding for this model.
   */
  @Override
  public void handlePreBind(final EpoxyViewHolder epoxyHolder,
      final AnnouncementModel.AnnouncementHolder object, final int position) {
  }

  @SuppressWarnings("unchecked")
  @Override
  public void handlePostBind(final AnnouncementModel.AnnouncementHolder object, int position) {
    // Runs after bind, with the adapter position, only when a bound listener is set.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
  }

  @SuppressWarnings("unchecked")
  @Override
  public void unbind(AnnouncementModel.AnnouncementHolder object) {
    // The base unbind runs first, so the listener gets a holder whose click listener and image
    // load are already cleared.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @SuppressWarnings("unchecked")
  @Override
  public void onVisibilityStateChanged(int visibilityState, AnnouncementHolder object) {
    // The listener hears the new state before the base class handles it.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @SuppressWarnings("unchecked")
  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int totalHeight, int totalWidth, AnnouncementHolder object) {
    // Same order as the state hook: listener first, then the base class.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, totalHeight, totalWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalHeight, totalWidth, object);
  }

  public AnnouncementModel_ headerText(String headerText) {
    // Each setter calls onMutation before writing, so Epoxy's mutation check runs before the field
    // changes, then returns this so setters can be chained.
    onMutation();
    this.headerText = headerText;
    return this;
  }

  public AnnouncementModel_ descriptionText(String descriptionText) {
    onMutation();
    this.descriptionText = descriptionText;
    return this;
  }

  public AnnouncementModel_ buttonText(String buttonText) {
    onMutation();
    this.buttonText = buttonText;
    return this;
  }

  /**
   * The Epoxy model click listener is wrapped into a View.OnClickListener so bind can set it on
   * the button; null clears the field instead of being wrapped.
   */
  public AnnouncementModel_ clickListener(OnModelClickListener<AnnouncementModel_, AnnouncementModel.AnnouncementHolder> clickListener) {
    onMutation();
    if (clickListener == null) {
      this.clickListener = null;
    } else {
      this.clickListener = new WrappedEpoxyModelClickListener<>(clickListener);
    }
    return this;
  }

  @Override
  public AnnouncementModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  protected AnnouncementModel.AnnouncementHolder createNewHolder() {
    return new AnnouncementModel.AnnouncementHolder();
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof AnnouncementModel_)) return false;
    if (!super.equals(o)) return false;
    AnnouncementModel_ that = (AnnouncementModel_) o;
    // Listener fields are compared only by being null or not: two cards whose bound listeners are
    // different objects still count as equal here.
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
    if (validity != null ? !validity.equals(that.validity) : that.validity != null) {
      return false;
    }
    if (headerText != null ? !headerText.equals(that.headerText) : that.headerText != null) {
      return false;
    }
    if (descriptionText != null ? !descriptionText.equals(that.descriptionText) : that.descriptionText != null) {
      return false;
    }
    if (buttonText != null ? !buttonText.equals(that.buttonText) : that.buttonText != null) {
      return false;
    }
    if (color != that.color) {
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
    // With equal texts, two cards with different non-null click listeners are equal, so swapping
    // only the listener does not count as a change, while adding or removing one does.
    return (clickListener == null) == (that.clickListener == null);
  }

  @Override
  public int hashCode() {
    // Folds each field in with the multiplier 31, matching equals: listeners and isRead add 1 when
    // set or true and 0 otherwise. For example, with base hash h and only the bound listener set,
    // the first two steps give 31h+1 and then 31(31h+1).
    int _result = super.hashCode();
    _result = 31 * _result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (validity != null ? validity.hashCode() : 0);
    _result = 31 * _result + (headerText != null ? headerText.hashCode() : 0);
    _result = 31 * _result + (descriptionText != null ? descriptionText.hashCode() : 0);
    _result = 31 * _result + (buttonText != null ? buttonText.hashCode() : 0);
    _result = 31 * _result + color;
    _result = 31 * _result + imageWidth;
    _result = 31 * _result + imageHeight;
    _result = 31 * _result + (isRead ? 1 : 0);
    _result = 31 * _result + (clickListener != null ? 1 : 0);
    return _result;
  }

  @Override
  public String toString() {
    // Lists the data fields, then appends the base model's own text.
    return "AnnouncementModel_{" +
        "validity=" + validity +
        ", headerText=" + headerText +
        ", descriptionText=" + descriptionText +
        ", buttonText=" + buttonText +
        ", color=" + color +
        ", imageWidth=" + imageWidth +
        ", imageHeight=" + imageHeight +
        ", isRead=" + isRead +
        ", clickListener=" + clickListener +
        "}" + super.toString();
  }

  @Override
  protected int getDefaultLayout() {
    // Layout Epoxy inflates for this model's holder.
    return R.layout.announcement_view;
  }
}
