/*
 * Finds the login and signup buttons inside a view and holds them as final fields; the constructor
 * is private, so instances come only from bind. A missing button stops the lookup at that point
 * and raises NullPointerException with that button's resource name.
 */
package com.norvera.android.norvera.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.norvera.android.norvera.R;

public final class LoginButtonGroupBinding {
  @NonNull
  public final Button btnLogin;

  @NonNull
  public final Button btnSignup;

  private LoginButtonGroupBinding(@NonNull LinearLayout rootView, @NonNull Button btnLogin,
      @NonNull Button btnSignup) {
    this.btnLogin = btnLogin;
    this.btnSignup = btnSignup;
  }

  @NonNull
  public static LoginButtonGroupBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first missing view.
    int id;
    missingId: {
      id = R.id.btnLogin;
      Button btnLogin = rootView.findViewById(R.id.btnLogin);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btnSignup;
      Button btnSignup = rootView.findViewById(R.id.btnSignup);
      if (btnSignup == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; any other root fails with ClassCastException
      // after both buttons are found.
      return new LoginButtonGroupBinding((LinearLayout) rootView, btnLogin, btnSignup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
