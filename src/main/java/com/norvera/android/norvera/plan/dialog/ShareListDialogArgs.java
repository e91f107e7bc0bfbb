/*
 * Unpacks two required navigation arguments, share and action, from a Bundle and exposes them with
 * their types. fromBundle throws IllegalArgumentException when either key is absent. It throws
 * UnsupportedOperationException if Share is neither Parcelable nor Serializable. Unlike the rename
 * dialog's text argument, a share key that is present may still hold null. equals, hashCode and
 * toString combine both values.
 */
package com.norvera.android.norvera.plan.dialog;

import android.os.Bundle;
import android.os.Parcelable;

import com.norvera.android.sdk.model.Share;

import java.io.Serializable;
import java.util.HashMap;

public class ShareListDialogArgs {
  /**
   * Raw map from argument name to value; the getters cast the share back to Share and the boxed
   * action back to int.
   */
  private final HashMap arguments = new HashMap();

  private ShareListDialogArgs() {
  }

  @SuppressWarnings("unchecked")
  public static ShareListDialogArgs fromBundle(Bundle bundle) {
    ShareListDialogArgs __result = new ShareListDialogArgs();
    bundle.setClassLoader(ShareListDialogArgs.class.getClassLoader());
    if (bundle.containsKey("share")) {
      Share share;
      // Checks at run time that Share can be stored in a Bundle; either kind is read back by the
      // untyped bundle.get.
      if (Parcelable.class.isAssignableFrom(Share.class) || Serializable.class.isAssignableFrom(Share.class)) {
        share = (Share) bundle.get("share");
      } else {
        throw new UnsupportedOperationException(Share.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      __result.arguments.put("share", share);
    } else {
      throw new IllegalArgumentException("Required argument \"share\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("action")) {
      int action;
      // Read as a primitive int and stored boxed, so getAction can unbox it.
      action = bundle.getInt("action");
      __result.arguments.put("action", action);
    } else {
      throw new IllegalArgumentException("Required argument \"action\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public Share getShare() {
    return (Share) arguments.get("share");
  }

  @SuppressWarnings("unchecked")
  public int getAction() {
    // Unboxing is fine for any instance built by fromBundle, which always stores an action or
    // throws.
    return (int) arguments.get("action");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    ShareListDialogArgs that = (ShareListDialogArgs) object;
    // Key presence is compared before the values, although both keys are always present after
    // fromBundle.
    if (arguments.containsKey("share") != that.arguments.containsKey("share")) {
      return false;
    }
    if (getShare() != null ? !getShare().equals(that.getShare()) : that.getShare() != null) {
      return false;
    }
    if (arguments.containsKey("action") != that.arguments.containsKey("action")) {
      return false;
    }
    if (getAction() != that.getAction()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getShare() != null ? getShare().hashCode() : 0);
    // Example: a null share with action 0 gives 31 * (31 * 1 + 0) + 0 = 961; a share with hash h
    // and action 1 gives 962 + 31h.
    result = 31 * result + getAction();
    return result;
  }

  @Override
  public String toString() {
    return "ShareListDialogArgs{"
        + "share=" + getShare()
        + ", action=" + getAction()
        + "}";
  }
}
