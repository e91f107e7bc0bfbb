/*
 * Wraps a one-view suggestion row: bind finds the suggestion text view and returns the wrapper, or
 * throws a NullPointerException naming the id if that view is absent.
 */
package com.norvera.android.norvera.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.norvera.android.norvera.R;

public final class ShoppinglistSuggestionLayoutBinding {
  @NonNull
  public final TextView planningSuggestionText;

  private ShoppinglistSuggestionLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull TextView planningSuggestionText) {
    this.planningSuggestionText = planningSuggestionText;
  }

  @NonNull
  public static ShoppinglistSuggestionLayoutBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the throw below can still name the id that failed.
    int id;
    missingId: {
      id = R.id.planningSuggestionText;
      TextView planningSuggestionText = rootView.findViewById(id);
      if (planningSuggestionText == null) {
        break missingId;
      }

      // The cast assumes a FrameLayout root and throws ClassCastException otherwise.
      return new ShoppinglistSuggestionLayoutBinding((FrameLayout) rootView,
          planningSuggestionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
