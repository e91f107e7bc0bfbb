/*
 * Finds a privacy checkbox and its accompanying text inside a LinearLayout root and holds both as
 * final fields. bind checks the checkbox first and then the text, and throws NullPointerException
 * with the resource name of the first one that is absent.
 */
package com.norvera.android.norvera.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;

import com.norvera.android.norvera.R;

public final class PrivacyCheckboxBinding {
  @NonNull
  public final AppCompatCheckBox privacyCheckBox;

  @NonNull
  public final TextView privacyText;

  private PrivacyCheckboxBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckBox privacyCheckBox, @NonNull TextView privacyText) {
    this.privacyCheckBox = privacyCheckBox;
    this.privacyText = privacyText;
  }

  @NonNull
  public static PrivacyCheckboxBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first missing view.
    int id;
    missingId: {
      id = R.id.privacyCheckBox;
      AppCompatCheckBox privacyCheckBox = rootView.findViewById(R.id.privacyCheckBox);
      if (privacyCheckBox == null) {
        break missingId;
      }

      id = R.id.privacyText;
      TextView privacyText = rootView.findViewById(R.id.privacyText);
      if (privacyText == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here even though both children
      // were found.
      return new PrivacyCheckboxBinding((LinearLayout) rootView, privacyCheckBox, privacyText);
    }
    // Thrown rather than returned, so a caller never receives a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
