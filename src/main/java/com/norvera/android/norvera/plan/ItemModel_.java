/*
 * Extends the row model with chainable setters, listener wrapping, bind/unbind/visibility callback
 * hooks, and the value equality Epoxy uses when it diffs one model list against the next. Every
 * field setter calls `onMutation` before writing, so Epoxy can validate the change to an existing
 * model. Click listeners are wrapped into `View.OnClickListener`s, which the parent's `bind`
 * attaches to the row's views. `equals` and `hashCode` compare data fields by value but all eight
 * listener fields by null-ness only, so a model rebuilt with new listener objects still equals the
 * old one.
 */
package com.norvera.android.norvera.plan;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import com.norvera.android.materialcolorcreator.MaterialColor;
import com.norvera.android.norvera.R;
import com.norvera.android.norvera.utils.DurationState;

public class ItemModel_ extends ItemModel
    implements GeneratedModel<ItemModel.ItemHolder> {
  /**
   * These four callbacks are null by default, and each hook below calls its callback only when it
   * is non-null.
   */
  private OnModelBoundListener<ItemModel_, ItemModel.ItemHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<ItemModel_, ItemModel.ItemHolder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<ItemModel_, ItemModel.ItemHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<ItemModel_, ItemModel.ItemHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  public ItemModel_() {
    super();
  }

  /**
   * Empty: nothing needs to happen before the parent's `bind` runs.
   */
  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final ItemModel.ItemHolder object,
      final int position) {
  }

  /**
   * Runs after the parent's `bind`, so a bound-listener sees the row with all views already
   * updated, plus its adapter position.
   */
  @Override
  public void handlePostBind(final ItemModel.ItemHolder object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
  }

  @Override
  public void unbind(ItemModel.ItemHolder holder) {
    // The parent clears the row's click listeners first; only then is the unbound listener told.
    super.unbind(holder);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, ItemModel.ItemHolder object) {
    // The listener is called before the superclass handler, with the arguments reordered to its
    // own signature (model, holder, state).
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, ItemModel.ItemHolder object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  /**
   * Returns `this` so calls can be chained; the same pattern is used by each setter below.
   */
  public ItemModel_ itemId(String itemId) {
    onMutation();
    this.itemId = itemId;
    return this;
  }

  public ItemModel_ isTicked(boolean isTicked) {
    onMutation();
    this.isTicked = isTicked;
    return this;
  }

  public ItemModel_ comment(String comment) {
    onMutation();
    this.comment = comment;
    return this;
  }

  public ItemModel_ title(String title) {
    onMutation();
    this.title = title;
    return this;
  }

  public ItemModel_ count(int count) {
    onMutation();
    this.count = count;
    return this;
  }

  public ItemModel_ brandName(String brandName) {
    onMutation();
    this.brandName = brandName;
    return this;
  }

  public ItemModel_ brandColor(MaterialColor brandColor) {
    onMutation();
    this.brandColor = brandColor;
    return this;
  }

  public ItemModel_ price(String price) {
    onMutation();
    this.price = price;
    return this;
  }

  public ItemModel_ showLoadingOffer(boolean showLoadingOffer) {
    onMutation();
    this.showLoadingOffer = showLoadingOffer;
    return this;
  }

  public ItemModel_ durationState(DurationState durationState) {
    onMutation();
    this.durationState = durationState;
    return this;
  }

  public ItemModel_ canBeEdited(boolean canBeEdited) {
    onMutation();
    this.canBeEdited = canBeEdited;
    return this;
  }

  /**
   * A non-null `OnModelClickListener` is wrapped so a plain view click is reported together with
   * this model and its holder; passing null stores null, and `bind` then attaches no handler to
   * those views.
   */
  public ItemModel_ itemListener(OnModelClickListener<ItemModel_, ItemModel.ItemHolder> itemListener) {
    onMutation();
    if (itemListener == null) {
      this.itemListener = null;
    } else {
      this.itemListener = new WrappedEpoxyModelClickListener<>(itemListener);
    }
    return this;
  }

  /**
   * Even when set, this listener only reaches the views if `canBeEdited` is true at bind time.
   */
  public ItemModel_ checkboxListener(
      OnModelClickListener<ItemModel_, ItemModel.ItemHolder> checkboxListener) {
    onMutation();
    if (checkboxListener == null) {
      this.checkboxListener = null;
    } else {
      this.checkboxListener = new WrappedEpoxyModelClickListener<>(checkboxListener);
    }
    return this;
  }

  public ItemModel_ deleteListener(
      OnModelClickListener<ItemModel_, ItemModel.ItemHolder> deleteListener) {
    onMutation();
    if (deleteListener == null) {
      this.deleteListener = null;
    } else {
      this.deleteListener = new WrappedEpoxyModelClickListener<>(deleteListener);
    }
    return this;
  }

  public ItemModel_ showDelete(
      OnModelClickListener<ItemModel_, ItemModel.ItemHolder> showDelete) {
    onMutation();
    if (showDelete == null) {
      this.showDelete = null;
    } else {
      this.showDelete = new WrappedEpoxyModelClickListener<>(showDelete);
    }
    return this;
  }

  /**
   * Both `id` overrides only narrow the return type to `ItemModel_`, keeping chains going after an
   * id call.
   */
  @Override
  public ItemModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ItemModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  protected ItemModel.ItemHolder createNewHolder() {
    // Each new holder starts with a null binding until Epoxy calls `bindView` on it.
    return new ItemModel.ItemHolder();
  }

  @Override
  protected int getDefaultLayout() {
    // This is the layout whose view binding `ItemHolder.bindView` creates.
    return R.layout.shoppinglist_item_layout;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof ItemModel_)) return false;
    // The superclass check runs before any field comparison, so models that differ in Epoxy's own
    // state are unequal even if all fields below match.
    if (!super.equals(o)) return false;
    ItemModel_ that = (ItemModel_) o;
    // Lifecycle callbacks count only by presence: one model having a bound-listener and the other
    // not makes them unequal, while two different non-null callbacks do not.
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
    // Null-safe comparison: two null ids are equal, while null against "a" is not; the string
    // fields below follow the same pattern.
    if (itemId != null ? !itemId.equals(that.itemId) : that.itemId != null) {
      return false;
    }
    if (isTicked != that.isTicked) {
      return false;
    }
    if (comment != null ? !comment.equals(that.comment) : that.comment != null) {
      return false;
    }
    if (title != null ? !title.equals(that.title) : that.title != null) {
      return false;
    }
    if (count != that.count) {
      return false;
    }
    if (brandName != null ? !brandName.equals(that.brandName) : that.brandName != null) {
      return false;
    }
    // Colour and duration state rely on their own `equals`; two instances that do not override it
    // match only when they are the same object.
    if (brandColor != null ? !brandColor.equals(that.brandColor) : that.brandColor != null) {
      return false;
    }
    if (price != null ? !price.equals(that.price) : that.price != null) {
      return false;
    }
    if (showLoadingOffer != that.showLoadingOffer) {
      return false;
    }
    if (durationState != null ? !durationState.equals(that.durationState) : that.durationState != null) {
      return false;
    }
    if (canBeEdited != that.canBeEdited) {
      return false;
    }
    // A model rebuilt with a fresh listener object still equals the previous one, while adding or
    // removing a listener does not.
    if ((itemListener == null) != (that.itemListener == null)) {
      return false;
    }
    if ((checkboxListener == null) != (that.checkboxListener == null)) {
      return false;
    }
    if ((deleteListener == null) != (that.deleteListener == null)) {
      return false;
    }
    if ((showDelete == null) != (that.showDelete == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Mirrors `equals` field for field, so equal models hash alike: each listener adds 1 or 0,
    // each object field adds its hash or 0 for null, and the running total is multiplied by 31 at
    // each step.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (itemId != null ? itemId.hashCode() : 0);
    result = 31 * result + (isTicked ? 1 : 0);
    result = 31 * result + (comment != null ? comment.hashCode() : 0);
    result = 31 * result + (title != null ? title.hashCode() : 0);
    // Count is mixed in as its raw int value, so counts 2 and 3 shift the result by exactly 1 at
    // this step.
    result = 31 * result + count;
    result = 31 * result + (brandName != null ? brandName.hashCode() : 0);
    result = 31 * result + (brandColor != null ? brandColor.hashCode() : 0);
    result = 31 * result + (price != null ? price.hashCode() : 0);
    result = 31 * result + (showLoadingOffer ? 1 : 0);
    result = 31 * result + (durationState != null ? durationState.hashCode() : 0);
    result = 31 * result + (canBeEdited ? 1 : 0);
    result = 31 * result + (itemListener != null ? 1 : 0);
    result = 31 * result + (checkboxListener != null ? 1 : 0);
    result = 31 * result + (deleteListener != null ? 1 : 0);
    result = 31 * result + (showDelete != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Listener fields print through their wrappers' own `toString`, and the superclass's text is
    // appended after the closing brace.
    return "ItemModel_{" +
        "itemId=" + itemId +
        ", isTicked=" + isTicked +
        ", comment=" + comment +
        ", title=" + title +
        ", count=" + count +
        ", brandName=" + brandName +
        ", brandColor=" + brandColor +
        ", price=" + price +
        ", showLoadingOffer=" + showLoadingOffer +
        ", durationState=" + durationState +
        ", canBeEdited=" + canBeEdited +
        ", itemListener=" + itemListener +
        ", checkboxListener=" + checkboxListener +
        ", deleteListener=" + deleteListener +
        ", showDelete=" + showDelete +
        "}" + super.toString();
  }
}
