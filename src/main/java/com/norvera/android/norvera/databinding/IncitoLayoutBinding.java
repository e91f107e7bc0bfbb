/*
 * Binds a LinearLayout-rooted screen made of a container, two loaders, a progress bar, a web view
 * and an included error layout. The included error view is checked and wrapped by
 * FragmentUnknownErrorBinding.bind, so its own children must also be present for this bind to
 * succeed. The result gives callers typed access to the loading and error parts of the screen.
 */
package com.norvera.android.norvera.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.norvera.android.norvera.R;

public final class IncitoLayoutBinding {
  @NonNull
  public final FragmentUnknownErrorBinding errorLayout;

  @NonNull
  public final FrameLayout incitoContainer;

  @NonNull
  public final ProgressBar incitoLoader;

  @NonNull
  public final FrameLayout incitoLoaderFrame;

  @NonNull
  public final ProgressBar incitoProgress;

  private IncitoLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull FragmentUnknownErrorBinding errorLayout, @NonNull FrameLayout incitoContainer,
      @NonNull ProgressBar incitoLoader, @NonNull FrameLayout incitoLoaderFrame,
      @NonNull ProgressBar incitoProgress, @NonNull WebView incitoWebview) {
    this.errorLayout = errorLayout;
    this.incitoContainer = incitoContainer;
    this.incitoLoader = incitoLoader;
    this.incitoLoaderFrame = incitoLoaderFrame;
    this.incitoProgress = incitoProgress;
  }

  @NonNull
  public static IncitoLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.error_layout;
      // Looked up as a plain View, because FragmentUnknownErrorBinding.bind does its own type
      // check when it casts the view to RelativeLayout.
      View errorLayout = rootView.findViewById(id);
      if (errorLayout == null) {
        break missingId;
      }
      // Runs before the later lookups, so a missing child inside the error layout is reported by
      // the nested bind, with that child's ID, ahead of any missing incito_container. A wrong root
      // type for the error view surfaces here as ClassCastException.
      FragmentUnknownErrorBinding binding_errorLayout = FragmentUnknownErrorBinding.bind(errorLayout);

      id = R.id.incito_container;
      FrameLayout incitoContainer = rootView.findViewById(id);
      if (incitoContainer == null) {
        break missingId;
      }

      id = R.id.incito_loader;
      ProgressBar incitoLoader = rootView.findViewById(id);
      if (incitoLoader == null) {
        break missingId;
      }

      id = R.id.incito_loader_frame;
      FrameLayout incitoLoaderFrame = rootView.findViewById(id);
      if (incitoLoaderFrame == null) {
        break missingId;
      }

      id = R.id.incito_progress;
      ProgressBar incitoProgress = rootView.findViewById(id);
      if (incitoProgress == null) {
        break missingId;
      }

      id = R.id.incito_webview;
      // Must exist for bind to succeed, although no field keeps it.
      WebView incitoWebview = rootView.findViewById(id);
      if (incitoWebview == null) {
        break missingId;
      }

      // The root cast to LinearLayout happens only after all lookups, including the nested bind,
      // have passed.
      return new IncitoLayoutBinding((LinearLayout) rootView, binding_errorLayout, incitoContainer,
          incitoLoader, incitoLoaderFrame, incitoProgress, incitoWebview);
    }
    // id still names the outer lookup that failed. Failures inside the nested bind throw before
    // reaching this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
