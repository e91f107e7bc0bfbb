/*
 * Extends SubscriptionModel with chained setters, optional lifecycle listeners and value equality
 * for one subscription row in an Epoxy list. Each setter calls onMutation, writes a field of the
 * base model and returns this, so a row can be built in one expression. The bind, unbind and
 * visibility callbacks hand off to whichever listeners are non-null, alongside the base class
 * handling. equals and hashCode combine the base result with these fields, and Epoxy's diff uses
 * them to decide whether a row must be rebound.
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
import com.norvera.android.norvera.utils.DurationState;

public class SubscriptionModel_ extends SubscriptionModel
    implements GeneratedModel<SubscriptionModel.SubscriptionHolder> {
  /**
   * Optional callbacks, each invoked only when non-null; equals and hashCode look only at whether
   * each one is null.
   */
  private OnModelBoundListener<SubscriptionModel_, SubscriptionModel.SubscriptionHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<SubscriptionModel_, SubscriptionModel.SubscriptionHolder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<SubscriptionModel_, SubscriptionModel.SubscriptionHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<SubscriptionModel_, SubscriptionModel.SubscriptionHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * Runs once the holder is bound and passes the adapter position to the bound listener, if one is
   * set.
   */
  @Override
  public void handlePostBind(SubscriptionModel.SubscriptionHolder subscriptionHolder, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, subscriptionHolder
          , position);
    }
  }

  @Override
  public void unbind(SubscriptionModel.SubscriptionHolder subscriptionHolder) {
    // The base unbind runs first, so the listener is told only after SubscriptionModel has done
    // its own unbind work.
    super.unbind(subscriptionHolder);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, subscriptionHolder);
    }
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      SubscriptionModel.SubscriptionHolder subscriptionHolder) {
    // Here the listener is notified before the base class sees the new visibility state, the
    // reverse of the order used in unbind.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, subscriptionHolder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, subscriptionHolder);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth,
      SubscriptionModel.SubscriptionHolder subscriptionHolder) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, subscriptionHolder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, subscriptionHolder);
  }

  /**
   * Calling onMutation before each write lets Epoxy check that this model may still be changed
   * before any field is altered.
   */
  public SubscriptionModel_ name(String name) {
    onMutation();
    this.name = name;
    return this;
  }

  public SubscriptionModel_ imageUrl(String imageUrl) {
    onMutation();
    this.imageUrl = imageUrl;
    return this;
  }

  public SubscriptionModel_ imageWidth(int imageWidth) {
    onMutation();
    this.imageWidth = imageWidth;
    return this;
  }

  public SubscriptionModel_ imageHeight(int imageHeight) {
    onMutation();
    this.imageHeight = imageHeight;
    return this;
  }

  public SubscriptionModel_ isRead(boolean isRead) {
    onMutation();
    this.isRead = isRead;
    return this;
  }

  public SubscriptionModel_ count(int count) {
    onMutation();
    this.count = count;
    return this;
  }

  public SubscriptionModel_ validity(DurationState validity) {
    onMutation();
    this.validity = validity;
    return this;
  }

  /**
   * Passing null clears the click handler. Any other listener is wrapped in
   * WrappedEpoxyModelClickListener so that a click can be reported together with this model and
   * its holder.
   */
  public SubscriptionModel_ clickListener(
      OnModelClickListener<SubscriptionModel_, SubscriptionModel.SubscriptionHolder> listener) {
    onMutation();
    if (listener == null) {
      clickListener = null;
    } else {
      clickListener = new WrappedEpoxyModelClickListener<>(listener);
    }
    return this;
  }

  /**
   * Overridden only to narrow the return type, so id calls chain with the other setters.
   */
  @Override
  public SubscriptionModel_ id(long id) {
    super.id(id);
    return this;
  }

  /**
   * String-like keys are handed to the base id(CharSequence), and this model is returned for
   * chaining.
   */
  public SubscriptionModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  /**
   * Each call builds a fresh, unbound SubscriptionHolder for Epoxy to attach to an inflated view.
   */
  @Override
  protected SubscriptionModel.SubscriptionHolder createNewHolder() {
    return new SubscriptionHolder();
  }

  /**
   * Layout inflated for this row when no other layout has been set on the model.
   */
  @Override
  protected int getDefaultLayout() {
    return R.layout.discovery_dealerfront_subs_layout;
  }

  @Override
  @SuppressWarnings("unchecked")
  public void handlePreBind(final EpoxyViewHolder holder,
      final SubscriptionModel.SubscriptionHolder object, final int position) {
  }

  /**
   * Plain fields and validity must match exactly, but listeners and clickListener count only by
   * whether they are null. Swapping one non-null value for another leaves two models equal, so a
   * diff will not see the change.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof SubscriptionModel_)) return false;
    if (!super.equals(o)) return false;
    SubscriptionModel_ that = (SubscriptionModel_) o;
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
    // The name and imageUrl checks are null-safe: two nulls count as equal, but a null and a
    // non-null value do not.
    if (name != null ? !name.equals(that.name) : that.name != null) return false;
    if (imageUrl != null ? !imageUrl.equals(that.imageUrl) : that.imageUrl != null) return false;
    if (imageWidth != that.imageWidth) return false;
    if (imageHeight != that.imageHeight) return false;
    if (isRead != that.isRead) return false;
    if (count != that.count) return false;
    // validity is compared by value.
    if (validity != null ? !validity.equals(that.validity) : that.validity != null) return false;
    if ((clickListener == null) != (that.clickListener == null)) return false;
    return true;
  }

  /**
   * Mirrors equals so that equal models hash alike. Listeners and clickListener add 1 or 0 by
   * presence, and null fields add 0. Example: with no listeners, null strings and validity, zero
   * ints and isRead false, all twelve steps add 0, so the result is super.hashCode() times 31 to
   * the twelfth power, wrapping on int overflow.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (name != null ? name.hashCode() : 0);
    result = 31 * result + (imageUrl != null ? imageUrl.hashCode() : 0);
    result = 31 * result + imageWidth;
    result = 31 * result + imageHeight;
    result = 31 * result + (isRead ? 1 : 0);
    result = 31 * result + count;
    result = 31 * result + (validity != null ? validity.hashCode() : 0);
    result = 31 * result + (clickListener != null ? 1 : 0);
    return result;
  }

  /**
   * Prints this class's fields, including clickListener but not the four lifecycle listeners, and
   * then appends the base model's toString.
   */
  @Override
  public String toString() {
    return "SubscriptionModel_{" +
        "name=" + name +
        ", imageUrl=" + imageUrl +
        ", imageWidth=" + imageWidth +
        ", imageHeight=" + imageHeight +
        ", isRead=" + isRead +
        ", count=" + count +
        ", validity=" + validity +
        ", clickListener=" + clickListener +
        "}" + super.toString();
  }
}
