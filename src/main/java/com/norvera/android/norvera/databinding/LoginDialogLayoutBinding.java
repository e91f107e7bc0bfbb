/*
 * Collects the input fields, the button and the text views of a dialog whose root is a
 * ViewAnimator. bind looks up each child id in a fixed order and stops at the first one that is
 * absent, throwing NullPointerException with that id's resource name. It builds the binding only
 * when all nine children are present, including the loader and result views, and it uses the root
 * itself as the viewAnimator field.
 */
package com.norvera.android.norvera.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.annotation.NonNull;

import com.norvera.android.norvera.R;

public final class LoginDialogLayoutBinding {
  @NonNull
  public final Button btnLogin;

  @NonNull
  public final EditText editEmail;

  @NonNull
  public final EditText editPassword;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView textFacebook;

  @NonNull
  public final TextView textForgot;

  @NonNull
  public final TextView title;

  /**
   * Same object as the root view, not a child found by id.
   */
  @NonNull
  public final ViewAnimator viewAnimator;

  private LoginDialogLayoutBinding(@NonNull ViewAnimator rootView, @NonNull Button btnLogin,
      @NonNull EditText editEmail, @NonNull EditText editPassword, @NonNull ProgressBar loader,
      @NonNull TextView message, @NonNull LinearLayout result, @NonNull TextView textFacebook,
      @NonNull TextView textForgot, @NonNull TextView title, @NonNull ViewAnimator viewAnimator) {
    this.btnLogin = btnLogin;
    this.editEmail = editEmail;
    this.editPassword = editPassword;
    this.message = message;
    this.textFacebook = textFacebook;
    this.textForgot = textForgot;
    this.title = title;
    this.viewAnimator = viewAnimator;
  }

  @NonNull
  public static LoginDialogLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first missing view.
    int id;
    // The order of the checks decides which id the exception names when several views are missing:
    // btnLogin is reported before editEmail, editEmail before editPassword, and so on down the
    // list.
    missingId: {
      id = R.id.btnLogin;
      Button btnLogin = rootView.findViewById(R.id.btnLogin);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.editEmail;
      EditText editEmail = rootView.findViewById(R.id.editEmail);
      if (editEmail == null) {
        break missingId;
      }

      id = R.id.editPassword;
      EditText editPassword = rootView.findViewById(R.id.editPassword);
      if (editPassword == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = rootView.findViewById(R.id.loader);
      if (loader == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = rootView.findViewById(R.id.message);
      if (message == null) {
        break missingId;
      }

      id = R.id.result;
      LinearLayout result = rootView.findViewById(R.id.result);
      if (result == null) {
        break missingId;
      }

      id = R.id.textFacebook;
      TextView textFacebook = rootView.findViewById(R.id.textFacebook);
      if (textFacebook == null) {
        break missingId;
      }

      id = R.id.textForgot;
      TextView textForgot = rootView.findViewById(R.id.textForgot);
      if (textForgot == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(R.id.title);
      if (title == null) {
        break missingId;
      }

      // The root itself is the animator, so it needs no lookup or null check; a root of any other
      // type throws ClassCastException here.
      ViewAnimator viewAnimator = (ViewAnimator) rootView;

      return new LoginDialogLayoutBinding((ViewAnimator) rootView, btnLogin, editEmail,
          editPassword, loader, message, result, textFacebook, textForgot, title, viewAnimator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
