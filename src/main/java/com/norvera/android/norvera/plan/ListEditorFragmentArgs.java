/*
 * Reads the list editor's navigation arguments from a Bundle: one required Shoppinglist, kept in a
 * map under the key "shoppinglist". equals, hashCode and toString all depend only on that value.
 */
package com.norvera.android.norvera.plan;

import android.os.Bundle;
import android.os.Parcelable;

import com.norvera.android.sdk.model.Shoppinglist;

import java.io.Serializable;
import java.util.HashMap;

public class ListEditorFragmentArgs {
  private final HashMap arguments = new HashMap();

  private ListEditorFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  public static ListEditorFragmentArgs fromBundle(Bundle bundle) {
    ListEditorFragmentArgs __result = new ListEditorFragmentArgs();
    // Sets the class loader so that the Bundle can rebuild the app's Shoppinglist class when it
    // reads the value back.
    bundle.setClassLoader(ListEditorFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("shoppinglist")) {
      // This checks the class, not the value. It fails only if Shoppinglist is neither Parcelable
      // nor Serializable.
      if (Parcelable.class.isAssignableFrom(Shoppinglist.class) || Serializable.class.isAssignableFrom(Shoppinglist.class)) {
        Shoppinglist shoppinglist = (Shoppinglist) bundle.get("shoppinglist");
        if (shoppinglist == null) {
          // A key that is present but holds null is rejected the same way as a missing key.
          // getShoppinglist therefore never returns null on an object built here.
          throw new IllegalArgumentException("Argument \"shoppinglist\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("shoppinglist", shoppinglist);
      }
      else {
        throw new UnsupportedOperationException(Shoppinglist.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    else {
      throw new IllegalArgumentException("Required argument \"shoppinglist\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  public Shoppinglist getShoppinglist() {
    return (Shoppinglist) arguments.get("shoppinglist");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    ListEditorFragmentArgs that = (ListEditorFragmentArgs) object;
    if (arguments.containsKey("shoppinglist") != that.arguments.containsKey("shoppinglist")) {
      return false;
    }
    // Two argument objects are equal when both hold equal lists, or both hold null.
    if (getShoppinglist() != null ? !getShoppinglist().equals(that.getShoppinglist()) : that.getShoppinglist() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getShoppinglist() != null ? getShoppinglist().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ListEditorFragmentArgs{" +
        "shoppinglist=" + getShoppinglist() +
        "}";
  }
}
