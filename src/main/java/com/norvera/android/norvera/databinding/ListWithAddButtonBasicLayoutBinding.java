/*
 * Looks up the floating add button and the Epoxy list inside an inflated view and keeps them as
 * final fields. The constructor is private, so bind is the only way to get an instance, and it
 * throws instead of returning a binding that holds a null view.
 */
package com.norvera.android.norvera.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.norvera.android.norvera.R;

public final class ListWithAddButtonBasicLayoutBinding {
  @NonNull
  public final FloatingActionButton addItem;

  @NonNull
  public final EpoxyRecyclerView epoxyRV;

  private ListWithAddButtonBasicLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton addItem, @NonNull EpoxyRecyclerView epoxyRV) {
    this.addItem = addItem;
    this.epoxyRV = epoxyRV;
  }

  @NonNull
  public static ListWithAddButtonBasicLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first missing view.
    int id;
    missingId: {
      id = R.id.add_item;
      FloatingActionButton addItem = rootView.findViewById(R.id.add_item);
      if (addItem == null) {
        break missingId;
      }

      id = R.id.epoxyRV;
      EpoxyRecyclerView epoxyRV = rootView.findViewById(R.id.epoxyRV);
      if (epoxyRV == null) {
        break missingId;
      }

      // The cast assumes the root view is a ConstraintLayout; any other root throws
      // ClassCastException even when both children were found.
      return new ListWithAddButtonBasicLayoutBinding((ConstraintLayout) rootView, addItem, epoxyRV);
    }
    // getResourceName turns the numeric id into its resource name, so the message names the view
    // rather than giving a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
