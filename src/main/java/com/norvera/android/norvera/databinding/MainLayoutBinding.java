/*
 * Inflates or wraps the main screen layout, a ConstraintLayout that holds a bottom navigation bar
 * and three frame sections, and keeps the root plus those four views. Both inflate overloads end
 * in bind, which checks each id in turn and throws NullPointerException naming the first one that
 * is absent. getRoot hands back the stored ConstraintLayout so a caller can install it as a
 * content view.
 */
package com.norvera.android.norvera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.norvera.android.norvera.R;

public final class MainLayoutBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout discoverySection;

  @NonNull
  public final BottomNavigationView navigation;

  @NonNull
  public final FrameLayout planSection;

  @NonNull
  public final FrameLayout searchSection;

  private MainLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout discoverySection, @NonNull BottomNavigationView navigation,
      @NonNull FrameLayout planSection, @NonNull FrameLayout searchSection) {
    this.rootView = rootView;
    this.discoverySection = discoverySection;
    this.navigation = navigation;
    this.planSection = planSection;
    this.searchSection = searchSection;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, inflate cannot build layout params for the root, so the root's layout_
    // attributes are ignored until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view afterwards, so the value returned
    // is the layout's own root rather than the parent, which is what bind casts to
    // ConstraintLayout.
    View root = inflater.inflate(R.layout.main_layout, parent, false);
    // attachToParent true needs a non-null parent; with a null parent, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first missing view.
    int id;
    missingId: {
      id = R.id.discovery_section;
      FrameLayout discoverySection = rootView.findViewById(R.id.discovery_section);
      if (discoverySection == null) {
        break missingId;
      }

      id = R.id.navigation;
      BottomNavigationView navigation = rootView.findViewById(R.id.navigation);
      if (navigation == null) {
        break missingId;
      }

      id = R.id.plan_section;
      FrameLayout planSection = rootView.findViewById(R.id.plan_section);
      if (planSection == null) {
        break missingId;
      }

      id = R.id.search_section;
      FrameLayout searchSection = rootView.findViewById(R.id.search_section);
      if (searchSection == null) {
        break missingId;
      }

      return new MainLayoutBinding((ConstraintLayout) rootView, discoverySection, navigation,
          planSection, searchSection);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
