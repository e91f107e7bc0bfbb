/*
 * Wraps an already inflated shopping-list item row and holds typed references to its thirteen
 * child views. bind looks each view up by id in a fixed order and returns the wrapper only if
 * every lookup succeeds. Otherwise it throws, naming the first id that was absent. Nothing is set
 * on the views, so callers fill them and wire them up afterwards.
 */
package com.norvera.android.norvera.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.norvera.android.norvera.R;
import com.norvera.android.norvera.widgets.DealerLabel;
import com.norvera.android.norvera.widgets.IconTextView;
import com.norvera.android.norvera.widgets.PriceLabel;

public final class ShoppinglistItemLayoutBinding {
  @NonNull
  public final FrameLayout itemCheckbox;

  @NonNull
  public final IconTextView itemCheckboxTick;

  @NonNull
  public final TextView itemComment;

  @NonNull
  public final TextView itemCount;

  @NonNull
  public final DealerLabel itemDealer;

  @NonNull
  public final TextView itemDelete;

  @NonNull
  public final TextView itemHeader;

  @NonNull
  public final FrameLayout itemInfo;

  @NonNull
  public final View itemLayout;

  @NonNull
  public final LinearLayout itemLoading;

  @NonNull
  public final View itemPaddingViewLeft;

  @NonNull
  public final View itemPaddingViewRight;

  @NonNull
  public final PriceLabel itemPrice;

  /**
   * Private, so instances come only from bind, which has already checked every child argument for
   * null.
   */
  private ShoppinglistItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout itemCheckbox, @NonNull IconTextView itemCheckboxTick,
      @NonNull TextView itemComment, @NonNull TextView itemCount, @NonNull DealerLabel itemDealer,
      @NonNull TextView itemDelete, @NonNull TextView itemHeader, @NonNull FrameLayout itemInfo,
      @NonNull View itemLayout, @NonNull LinearLayout itemLoading,
      @NonNull View itemPaddingViewLeft, @NonNull View itemPaddingViewRight,
      @NonNull PriceLabel itemPrice) {
    this.itemCheckbox = itemCheckbox;
    this.itemCheckboxTick = itemCheckboxTick;
    this.itemComment = itemComment;
    this.itemCount = itemCount;
    this.itemDealer = itemDealer;
    this.itemDelete = itemDelete;
    this.itemHeader = itemHeader;
    this.itemInfo = itemInfo;
    this.itemLayout = itemLayout;
    this.itemLoading = itemLoading;
    this.itemPaddingViewLeft = itemPaddingViewLeft;
    this.itemPaddingViewRight = itemPaddingViewRight;
    this.itemPrice = itemPrice;
  }

  /**
   * findViewById searches the root and all of its descendants, so each child may sit at any depth;
   * if an id repeats, the first match in the traversal is used.
   */
  @NonNull
  public static ShoppinglistItemLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // Each failed lookup breaks out of this block with id still naming the missing view; the block
    // ends in a return, so control reaches the code after it only through a break.
    missingId: {
      id = R.id.itemCheckbox;
      FrameLayout itemCheckbox = rootView.findViewById(id);
      if (itemCheckbox == null) {
        break missingId;
      }

      id = R.id.itemCheckboxTick;
      IconTextView itemCheckboxTick = rootView.findViewById(id);
      if (itemCheckboxTick == null) {
        break missingId;
      }

      id = R.id.itemComment;
      TextView itemComment = rootView.findViewById(id);
      if (itemComment == null) {
        break missingId;
      }

      id = R.id.itemCount;
      TextView itemCount = rootView.findViewById(id);
      if (itemCount == null) {
        break missingId;
      }

      id = R.id.itemDealer;
      DealerLabel itemDealer = rootView.findViewById(id);
      if (itemDealer == null) {
        break missingId;
      }

      id = R.id.itemDelete;
      TextView itemDelete = rootView.findViewById(id);
      if (itemDelete == null) {
        break missingId;
      }

      id = R.id.itemHeader;
      TextView itemHeader = rootView.findViewById(id);
      if (itemHeader == null) {
        break missingId;
      }

      id = R.id.itemInfo;
      FrameLayout itemInfo = rootView.findViewById(id);
      if (itemInfo == null) {
        break missingId;
      }

      id = R.id.itemLayout;
      View itemLayout = rootView.findViewById(id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.itemLoading;
      LinearLayout itemLoading = rootView.findViewById(id);
      if (itemLoading == null) {
        break missingId;
      }

      id = R.id.itemPaddingViewLeft;
      View itemPaddingViewLeft = rootView.findViewById(id);
      if (itemPaddingViewLeft == null) {
        break missingId;
      }

      id = R.id.itemPaddingViewRight;
      View itemPaddingViewRight = rootView.findViewById(id);
      if (itemPaddingViewRight == null) {
        break missingId;
      }

      id = R.id.itemPrice;
      PriceLabel itemPrice = rootView.findViewById(id);
      if (itemPrice == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the row's root is not a LinearLayout, even when all
      // children were found.
      return new ShoppinglistItemLayoutBinding((LinearLayout) rootView, itemCheckbox,
          itemCheckboxTick, itemComment, itemCount, itemDealer, itemDelete, itemHeader, itemInfo,
          itemLayout, itemLoading, itemPaddingViewLeft, itemPaddingViewRight, itemPrice);
    }
    // getResourceName turns the integer id into its full name, of the form package:id/itemPrice
    // for a missing price label, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here, at bind time, stops a layout that lacks a view from yielding a wrapper whose
    // fields would be null on first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
