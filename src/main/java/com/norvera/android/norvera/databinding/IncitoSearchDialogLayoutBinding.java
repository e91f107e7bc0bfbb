/*
 * Binds a search dialog rooted at a LinearLayout and exposes a Material text input and an Epoxy
 * recycler view for the results. bind checks the input first, then the list, and throws with the
 * missing ID if either is absent.
 */
package com.norvera.android.norvera.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.textfield.TextInputEditText;
import com.norvera.android.norvera.R;

public final class IncitoSearchDialogLayoutBinding {
  /**
   * Material TextInputEditText, so text can be read through the usual EditText API.
   */
  @NonNull
  public final TextInputEditText incitoSearchInput;

  @NonNull
  public final EpoxyRecyclerView incitoSearchRv;

  private IncitoSearchDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText incitoSearchInput, @NonNull EpoxyRecyclerView incitoSearchRv) {
    this.incitoSearchInput = incitoSearchInput;
    this.incitoSearchRv = incitoSearchRv;
  }

  @NonNull
  public static IncitoSearchDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.incito_search_input;
      TextInputEditText incitoSearchInput = rootView.findViewById(id);
      if (incitoSearchInput == null) {
        break missingId;
      }

      id = R.id.incito_search_rv;
      EpoxyRecyclerView incitoSearchRv = rootView.findViewById(id);
      if (incitoSearchRv == null) {
        break missingId;
      }

      // Casts the root to LinearLayout only after both lookups succeed.
      return new IncitoSearchDialogLayoutBinding((LinearLayout) rootView, incitoSearchInput,
          incitoSearchRv);
    }
    // Names the missing view, or the list's ID once the input has been found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
