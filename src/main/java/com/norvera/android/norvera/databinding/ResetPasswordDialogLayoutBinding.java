/*
 * Gives typed access to the views of a reset password dialog whose root is a ViewAnimator. bind
 * looks up eight ids under the root and fails with a NullPointerException naming the first missing
 * one. It then passes the root itself as the viewAnimator field. The loader and result views must
 * exist for bind to succeed, even though the binding does not expose them.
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

public final class ResetPasswordDialogLayoutBinding {
  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnReset;

  @NonNull
  public final TextView message;

  @NonNull
  public final EditText resetEmail;

  @NonNull
  public final TextView resetTitle;

  @NonNull
  public final TextView title;

  /**
   * This is the root view itself, cast in bind, not a child looked up by id.
   */
  @NonNull
  public final ViewAnimator viewAnimator;

  private ResetPasswordDialogLayoutBinding(@NonNull ViewAnimator rootView,
      @NonNull Button btnCancel, @NonNull Button btnReset, @NonNull ProgressBar loader,
      @NonNull TextView message, @NonNull EditText resetEmail, @NonNull TextView resetTitle,
      @NonNull LinearLayout result, @NonNull TextView title, @NonNull ViewAnimator viewAnimator) {
    this.btnCancel = btnCancel;
    this.btnReset = btnReset;
    this.message = message;
    this.resetEmail = resetEmail;
    this.resetTitle = resetTitle;
    this.title = title;
    this.viewAnimator = viewAnimator;
  }

  @NonNull
  public static ResetPasswordDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before every lookup so that a break leaves it holding the id that was not found.
      // A missing resetEmail, for example, reports R.id.resetEmail.
      id = R.id.btnCancel;
      Button btnCancel = rootView.findViewById(R.id.btnCancel);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnReset;
      Button btnReset = rootView.findViewById(R.id.btnReset);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.loader;
      // Required like the others, so a dialog layout without a loader fails at bind even though no
      // field holds it.
      ProgressBar loader = rootView.findViewById(R.id.loader);
      if (loader == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = rootView.findViewById(R.id.message);
      if (message == null) {
        break missingId;
      }

      id = R.id.resetEmail;
      EditText resetEmail = rootView.findViewById(R.id.resetEmail);
      if (resetEmail == null) {
        break missingId;
      }

      id = R.id.resetTitle;
      TextView resetTitle = rootView.findViewById(R.id.resetTitle);
      if (resetTitle == null) {
        break missingId;
      }

      id = R.id.result;
      LinearLayout result = rootView.findViewById(R.id.result);
      if (result == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(R.id.title);
      if (title == null) {
        break missingId;
      }

      // Casting the root to ViewAnimator throws ClassCastException if the layout's root is another
      // type; the same cast is repeated for the rootView argument.
      ViewAnimator viewAnimator = (ViewAnimator) rootView;

      return new ResetPasswordDialogLayoutBinding((ViewAnimator) rootView, btnCancel, btnReset,
          loader, message, resetEmail, resetTitle, result, title, viewAnimator);
    }
    // Turns the failing id into its resource name and reports it in the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
