/*
 * Describes one list item for an Epoxy RecyclerView, inflated from the discovery_messageview_stub
 * layout and filled through Android data binding. Callers set two flags, two strings and two click
 * handlers with chained setters. Epoxy then binds the model either by pushing every value into the
 * binding, or, when given a previous model of this class, by pushing only the values that differ.
 * Optional bind, unbind and visibility listeners are called around the base class behaviour.
 * equals and hashCode cover the same fields but compare handlers and listeners only by whether
 * they are set, so Epoxy's diffing sees swapping one handler for another as no change.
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

public class DiscoveryMessageviewStubBindingModel_ extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>  {
  /**
   * Optional callbacks, each checked for null before it is invoked in the lifecycle methods below.
   * equals and hashCode look only at whether each one is present.
   */
  private OnModelBoundListener<DiscoveryMessageviewStubBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<DiscoveryMessageviewStubBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<DiscoveryMessageviewStubBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<DiscoveryMessageviewStubBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * Values written to the layout's binding variables. A fresh instance has both flags false, both
   * strings null and no click handlers.
   */
  private boolean dismissIsVisible;
  private String actionText;
  private String message;
  private boolean additionalBottomSpace;
  /**
   * Holds the wrapped View.OnClickListener built in the setter, not the model-level listener the
   * caller passed in.
   */
  private View.OnClickListener dismiss;
  private View.OnClickListener action;

  /**
   * Nothing needs preparing before binding, so this is left empty.
   */
  @Override
  public void handlePreBind(EpoxyViewHolder holder, DataBindingEpoxyModel.DataBindingHolder dataBindingHolder,
      int position) {
  }

  /**
   * Called after the holder has been bound at _position; it only forwards to the bound listener
   * when one is set.
   */
  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder _holder, int _position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, _holder, _position);
    }
  }

  /**
   * The base class releases the holder first, and the unbound listener is notified afterwards.
   */
  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    super.unbind(holder);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  /**
   * The listener hears about the new state before the base class handles it.
   */
  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder dataBindingHolder) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, dataBindingHolder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, dataBindingHolder);
  }

  /**
   * Same order as above: the listener gets the visible percentages and offsets first, then the
   * base class runs.
   */
  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int offsetPx,
      int offsetPercentX, DataBindingEpoxyModel.DataBindingHolder dataBindingHolder) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, dataBindingHolder, percentVisibleHeight, percentVisibleWidth, offsetPx, offsetPercentX);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, offsetPx, offsetPercentX, dataBindingHolder);
  }

  /**
   * Each setter calls onMutation before writing, which lets Epoxy reject edits to a model already
   * added to a controller's list. It returns this so calls can be chained.
   */
  public DiscoveryMessageviewStubBindingModel_ dismissIsVisible(boolean dismissIsVisible) {
    onMutation();
    this.dismissIsVisible = dismissIsVisible;
    return this;
  }

  public DiscoveryMessageviewStubBindingModel_ actionText(String actionText) {
    onMutation();
    this.actionText = actionText;
    return this;
  }

  public DiscoveryMessageviewStubBindingModel_ message(String message) {
    onMutation();
    this.message = message;
    return this;
  }

  public DiscoveryMessageviewStubBindingModel_ additionalBottomSpace(boolean additionalBottomSpace) {
    onMutation();
    this.additionalBottomSpace = additionalBottomSpace;
    return this;
  }

  /**
   * A null argument clears the handler. Otherwise the model-level listener is wrapped into a plain
   * View.OnClickListener that the layout can take, while the callback still receives this model.
   */
  public DiscoveryMessageviewStubBindingModel_ dismiss(OnModelClickListener<DiscoveryMessageviewStubBindingModel_, DataBindingEpoxyModel.DataBindingHolder> dismiss) {
    onMutation();
    if (dismiss == null) {
      this.dismiss = null;
    } else {
      this.dismiss = new WrappedEpoxyModelClickListener<>(dismiss);
    }
    return this;
  }

  public DiscoveryMessageviewStubBindingModel_ action(OnModelClickListener<DiscoveryMessageviewStubBindingModel_, DataBindingEpoxyModel.DataBindingHolder> action) {
    onMutation();
    if (action == null) {
      this.action = null;
    } else {
      this.action = new WrappedEpoxyModelClickListener<>(action);
    }
    return this;
  }

  /**
   * Overridden only to narrow the return type, so chained calls keep this class.
   */
  @Override
  public DiscoveryMessageviewStubBindingModel_ id(long id) {
    super.id(id);
    return this;
  }

  /**
   * Like id, this narrows the return type for chaining and leaves the behaviour to the base class.
   */
  public DiscoveryMessageviewStubBindingModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  /**
   * Full bind that writes every field to its binding variable id. Each id must stay paired with
   * the same field in the overload below.
   */
  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    binding.setVariable(9, dismissIsVisible);
    binding.setVariable(2, actionText);
    binding.setVariable(12, message);
    binding.setVariable(3, additionalBottomSpace);
    binding.setVariable(8, dismiss);
    binding.setVariable(1, action);
  }

  /**
   * Partial rebind. If the previous model is of another class, nothing can be compared and every
   * variable is written; otherwise only the fields that differ are pushed.
   */
  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel previousModel) {
    if (!(previousModel instanceof DiscoveryMessageviewStubBindingModel_)) {
      setDataBindingVariables(binding);
      return;
    }
    DiscoveryMessageviewStubBindingModel_ that = (DiscoveryMessageviewStubBindingModel_) previousModel;
    if (dismissIsVisible != that.dismissIsVisible) {
      binding.setVariable(9, dismissIsVisible);
    }
    // Strings are compared null-safely. For example, null against "OK" counts as changed, and null
    // against null does not.
    if ((actionText != null ? !actionText.equals(that.actionText) : that.actionText != null)) {
      binding.setVariable(2, actionText);
    }
    if ((message != null ? !message.equals(that.message) : that.message != null)) {
      binding.setVariable(12, message);
    }
    if (additionalBottomSpace != that.additionalBottomSpace) {
      binding.setVariable(3, additionalBottomSpace);
    }
    // Handlers are compared by presence only, matching equals. When both the old and the new
    // handler are non-null, the binding keeps the listener it already holds.
    if ((dismiss == null) != (that.dismiss == null)) {
      binding.setVariable(8, dismiss);
    }
    if ((action == null) != (that.action == null)) {
      binding.setVariable(1, action);
    }
  }

  /**
   * Equal only when the base class agrees and every field matches, with listeners and handlers
   * compared by presence rather than identity.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof DiscoveryMessageviewStubBindingModel_)) return false;
    if (!super.equals(o)) return false;
    DiscoveryMessageviewStubBindingModel_ that = (DiscoveryMessageviewStubBindingModel_) o;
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
    if (dismissIsVisible != that.dismissIsVisible) {
      return false;
    }
    if ((actionText != null ? !actionText.equals(that.actionText) : that.actionText != null)) {
      return false;
    }
    if ((message != null ? !message.equals(that.message) : that.message != null)) {
      return false;
    }
    if (additionalBottomSpace != that.additionalBottomSpace) {
      return false;
    }
    if ((dismiss == null) != (that.dismiss == null)) {
      return false;
    }
    if ((action == null) != (that.action == null)) {
      return false;
    }
    return true;
  }

  /**
   * Mirrors equals so that equal models hash alike. Strings hash by content, each flag and each
   * listener's presence adds 1 or 0, and each term is folded in with the usual 31 multiplier.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (dismissIsVisible ? 1 : 0);
    result = 31 * result + (actionText != null ? actionText.hashCode() : 0);
    result = 31 * result + (message != null ? message.hashCode() : 0);
    result = 31 * result + (additionalBottomSpace ? 1 : 0);
    result = 31 * result + (dismiss != null ? 1 : 0);
    result = 31 * result + (action != null ? 1 : 0);
    return result;
  }

  /**
   * This model's fields come first, followed by the base class's description.
   */
  @Override
  public String toString() {
    return "DiscoveryMessageviewStubBindingModel_{"
        + "dismissIsVisible=" + dismissIsVisible
        + ", actionText=" + actionText
        + ", message=" + message
        + ", additionalBottomSpace=" + additionalBottomSpace
        + ", dismiss=" + dismiss
        + ", action=" + action
        + "}" + super.toString();
  }

  /**
   * Layout used when no other layout id has been set on the model.
   */
  @Override
  protected int getDefaultLayout() {
    return R.layout.discovery_messageview_stub;
  }
}
