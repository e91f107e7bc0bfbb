/*
 * Declares the typed view fields of the data-bound announcement layout, which subclasses fill in
 * through the protected constructor. The static bind methods attach to an already inflated view by
 * passing the layout's resource id to ViewDataBinding.bind, which returns the matching binding
 * instance.
 */
package com.norvera.android.norvera.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norvera.android.norvera.R;

public abstract class AnnouncementViewBinding extends ViewDataBinding {
  @NonNull
  public final Button announcementButton;

  @NonNull
  public final TextView announcementDescription;

  @NonNull
  public final TextView announcementHeader;

  @NonNull
  public final ImageView announcementImage;

  protected AnnouncementViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button announcementButton, TextView announcementDescription, TextView announcementHeader,
      ImageView announcementImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.announcementButton = announcementButton;
    this.announcementDescription = announcementDescription;
    this.announcementHeader = announcementHeader;
    this.announcementImage = announcementImage;
  }

  @NonNull
  public static AnnouncementViewBinding bind(@NonNull View view) {
    // This uses DataBindingUtil's default component, which stays null unless the app has set one
    // with setDefaultComponent.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AnnouncementViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes that the binding found for R.layout.announcement_view is of this type, and
    // bind fails on a view inflated from another layout.
    return (AnnouncementViewBinding)bind(component, view, R.layout.announcement_view);
  }
}
