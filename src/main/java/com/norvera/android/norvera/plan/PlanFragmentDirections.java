/*
 * Builds the navigation actions that leave the plan screen, each carrying one shopping list as its
 * argument. The static factories are the only way to create an action, since both constructors are
 * private, and each constructor rejects a null list. An action keeps its argument in a map under
 * the key "shoppinglist" and turns it into a Bundle on demand in getArguments, choosing Parcelable
 * or Serializable storage by the list's type. The two action classes are alike except for the
 * action id they return.
 */
package com.norvera.android.norvera.plan;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.norvera.android.sdk.model.Shoppinglist;
import com.norvera.android.norvera.R;

import java.io.Serializable;
import java.util.HashMap;

public class PlanFragmentDirections {
  @NonNull
  public static ActionPlanFragmentToShoppinglistFragment actionPlanFragmentToShoppinglistFragment(
      @NonNull Shoppinglist shoppinglist) {
    return new ActionPlanFragmentToShoppinglistFragment(shoppinglist);
  }

  @NonNull
  public static ActionPlanFragmentToListEditorFragment actionPlanFragmentToListEditorFragment(
      @NonNull Shoppinglist shoppinglist) {
    return new ActionPlanFragmentToListEditorFragment(shoppinglist);
  }

  public static class ActionPlanFragmentToShoppinglistFragment implements NavDirections {
    /**
     * A raw map keyed by argument name. Since the constructor always stores the key,
     * containsKey("shoppinglist") is true for every instance.
     */
    private final HashMap arguments = new HashMap();

    private ActionPlanFragmentToShoppinglistFragment(@NonNull Shoppinglist shoppinglist) {
      if (shoppinglist == null) {
        throw new IllegalArgumentException("Argument \"shoppinglist\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("shoppinglist", shoppinglist);
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("shoppinglist")) {
        Shoppinglist shoppinglist = (Shoppinglist) arguments.get("shoppinglist");
        // The check is on the declared class, so it picks the same branch on every call. A null
        // value is also sent to the Parcelable branch.
        if (Parcelable.class.isAssignableFrom(Shoppinglist.class) || shoppinglist == null) {
          __outBundle.putParcelable("shoppinglist", (Parcelable) Parcelable.class.cast(shoppinglist));
        } else if (Serializable.class.isAssignableFrom(Shoppinglist.class)) {
          __outBundle.putSerializable("shoppinglist", (Serializable) Serializable.class.cast(shoppinglist));
        } else {
          // Reached only if the list type is neither Parcelable nor Serializable; in that case
          // every navigation with this action fails here.
          throw new UnsupportedOperationException(Shoppinglist.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __outBundle;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Shoppinglist getShoppinglist() {
      // Returns the stored object itself, not a copy.
      return (Shoppinglist) arguments.get("shoppinglist");
    }

    @Override
    public int getActionId() {
      return R.id.action_planFragment_to_shoppinglistFragment;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionPlanFragmentToShoppinglistFragment that = (ActionPlanFragmentToShoppinglistFragment) object;
      if (arguments.containsKey("shoppinglist") != that.arguments.containsKey("shoppinglist")) {
        return false;
      }
      // Lists are compared with their own equals, and two nulls count as equal.
      if (getShoppinglist() != null ? !getShoppinglist().equals(that.getShoppinglist()) : that.getShoppinglist() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Worked example: a list hash of 5 and an action id of 7 give 31 * 1 + 5 = 36, then 31 * 36
      // + 7 = 1123. Equal actions therefore hash equal, as equals requires.
      result = 31 * result + (getShoppinglist() != null ? getShoppinglist().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Gives text like ActionPlanFragmentToShoppinglistFragment(actionId=N){shoppinglist=...},
      // using the list's own toString.
      return "ActionPlanFragmentToShoppinglistFragment(actionId=" + getActionId() + "){"
          + "shoppinglist=" + getShoppinglist()
          + "}";
    }
  }

  /**
   * Mirrors the class above field for field, and only the action id differs, so a change to one
   * class belongs in the other too.
   */
  public static class ActionPlanFragmentToListEditorFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionPlanFragmentToListEditorFragment(@NonNull Shoppinglist shoppinglist) {
      if (shoppinglist == null) {
        throw new IllegalArgumentException("Argument \"shoppinglist\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("shoppinglist", shoppinglist);
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("shoppinglist")) {
        Shoppinglist shoppinglist = (Shoppinglist) arguments.get("shoppinglist");
        if (Parcelable.class.isAssignableFrom(Shoppinglist.class) || shoppinglist == null) {
          __outBundle.putParcelable("shoppinglist", (Parcelable) Parcelable.class.cast(shoppinglist));
        } else if (Serializable.class.isAssignableFrom(Shoppinglist.class)) {
          __outBundle.putSerializable("shoppinglist", (Serializable) Serializable.class.cast(shoppinglist));
        } else {
          throw new UnsupportedOperationException(Shoppinglist.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __outBundle;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Shoppinglist getShoppinglist() {
      return (Shoppinglist) arguments.get("shoppinglist");
    }

    @Override
    public int getActionId() {
      // This is the action id that PlanFragment.editList navigates with.
      return R.id.action_planFragment_to_listEditorFragment;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionPlanFragmentToListEditorFragment that = (ActionPlanFragmentToListEditorFragment) object;
      if (arguments.containsKey("shoppinglist") != that.arguments.containsKey("shoppinglist")) {
        return false;
      }
      if (getShoppinglist() != null ? !getShoppinglist().equals(that.getShoppinglist()) : that.getShoppinglist() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getShoppinglist() != null ? getShoppinglist().hashCode() : 0);
      // Since only the final added action id differs, the two action kinds built for the same list
      // always get different hashes.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionPlanFragmentToListEditorFragment(actionId=" + getActionId() + "){"
          + "shoppinglist=" + getShoppinglist()
          + "}";
    }
  }
}
