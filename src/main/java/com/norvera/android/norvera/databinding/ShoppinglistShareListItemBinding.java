/*
 * Wraps a shared-list member row. bind looks up the container, email, name and state views by id
 * and returns the wrapper when all four exist. Otherwise it throws a NullPointerException naming
 * the first one that is absent.
 */
package com.norvera.android.norvera.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.norvera.android.norvera.R;

public final class ShoppinglistShareListItemBinding {
  @NonNull
  public final TextView email;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView state;

  private ShoppinglistShareListItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull TextView email, @NonNull TextView name,
      @NonNull TextView state) {
    this.email = email;
    this.name = name;
    this.state = state;
  }

  @NonNull
  public static ShoppinglistShareListItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // The lookup order decides which id is reported when several are missing: the container is
    // checked first and the state last.
    missingId: {
      id = R.id.container;
      LinearLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.email;
      TextView email = rootView.findViewById(id);
      if (email == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.state;
      TextView state = rootView.findViewById(id);
      if (state == null) {
        break missingId;
      }

      // The cast requires the row's root to be a LinearLayout and throws ClassCastException
      // otherwise.
      return new ShoppinglistShareListItemBinding((LinearLayout) rootView, container, email, name,
          state);
    }
    // The id is turned into its resource name so the message names the view rather than a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
