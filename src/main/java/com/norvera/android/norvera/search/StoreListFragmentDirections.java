/*
 * Builds the navigation action from the store list to store details, which can carry a Store. The
 * static factory returns an action with no arguments, and setStore adds the store and returns the
 * same object so calls can be chained. Navigation then reads getActionId for the destination and
 * getArguments for the Bundle. equals and hashCode compare the store and the action id.
 */
package com.norvera.android.norvera.search;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.norvera.android.sdk.model.Store;
import com.norvera.android.norvera.R;

import java.io.Serializable;
import java.util.HashMap;

public class StoreListFragmentDirections {
  @NonNull
  public static ActionStoreListFragmentToStoreDetailsFragment actionStoreListFragmentToStoreDetailsFragment(
      ) {
    return new ActionStoreListFragmentToStoreDetailsFragment();
  }

  public static class ActionStoreListFragmentToStoreDetailsFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionStoreListFragmentToStoreDetailsFragment() {
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionStoreListFragmentToStoreDetailsFragment setStore(
        @Nullable Store store) {
      // A null store is stored too, which marks the key as present for getArguments and equals.
      this.arguments.put("store", store);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("store")) {
        Store store = (Store) arguments.get("store");
        // A null store always takes this branch, whatever the Store type, so null never reaches
        // the exception.
        if (Parcelable.class.isAssignableFrom(Store.class) || store == null) {
          __result.putParcelable("store", (Parcelable) Parcelable.class.cast(store));
        } else if (Serializable.class.isAssignableFrom(Store.class)) {
          __result.putSerializable("store", (Serializable) Serializable.class.cast(store));
        } else {
          throw new UnsupportedOperationException(Store.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        // When setStore was never called, the Bundle still gets a "store" key holding null.
        __result.putSerializable("store", null);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public Store getStore() {
      return (Store) arguments.get("store");
    }

    @Override
    public int getActionId() {
      return R.id.action_storeListFragment_to_storeDetailsFragment;
    }

    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionStoreListFragmentToStoreDetailsFragment that = (ActionStoreListFragmentToStoreDetailsFragment) object;
      if (arguments.containsKey("store") != that.arguments.containsKey("store")) {
        return false;
      }
      if (getStore() != null ? !getStore().equals(that.getStore()) : that.getStore() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    public int hashCode() {
      int result = 1;
      result = 31 * result + (getStore() != null ? getStore().hashCode() : 0);
      // Example: a null store gives 31 * (31 * 1 + 0) + action id, which is 961 + action id.
      result = 31 * result + getActionId();
      return result;
    }

    public String toString() {
      return "ActionStoreListFragmentToStoreDetailsFragment(actionId=" + getActionId() + "){"
          + "store=" + getStore()
          + "}";
    }
  }
}
