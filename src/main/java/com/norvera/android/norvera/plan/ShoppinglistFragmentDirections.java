/*
 * Builds navigation directions for the two moves out of the shopping list screen: one to the list
 * editor carrying a Shoppinglist, and one to the offer search carrying a query string plus an
 * optional canEdit flag. Each static factory checks its required argument and stores it in a
 * per-action HashMap. getArguments later turns that map into a Bundle under the same key names.
 * equals and hashCode compare the stored arguments and the action id, so two directions built from
 * equal values are interchangeable.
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

public class ShoppinglistFragmentDirections {
  @NonNull
  public static ActionShoppinglistFragmentToListEditorFragment actionShoppinglistFragmentToListEditorFragment(
      @NonNull Shoppinglist shoppinglist) {
    return new ActionShoppinglistFragmentToListEditorFragment(shoppinglist);
  }

  @NonNull
  public static ActionShoppinglistFragmentToFindOfferFragment actionShoppinglistFragmentToFindOfferFragment(
      @NonNull String query) {
    return new ActionShoppinglistFragmentToFindOfferFragment(query);
  }

  public static class ActionShoppinglistFragmentToListEditorFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionShoppinglistFragmentToListEditorFragment(@NonNull Shoppinglist shoppinglist) {
      // The @NonNull annotation is not enforced at runtime, so this check makes a null
      // shoppinglist fail here instead of later, when the Bundle is built.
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
        // The test looks at the declared Shoppinglist class, not the runtime object, so every call
        // takes the same branch. getArguments throws only when the class implements neither
        // interface. The null clause cannot be reached through the constructor, which rejects
        // null.
        if (Parcelable.class.isAssignableFrom(Shoppinglist.class) || shoppinglist == null) {
          __outBundle.putParcelable("shoppinglist", Parcelable.class.cast(shoppinglist));
        } else if (Serializable.class.isAssignableFrom(Shoppinglist.class)) {
          __outBundle.putSerializable("shoppinglist", Serializable.class.cast(shoppinglist));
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
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionShoppinglistFragmentToListEditorFragment that = (ActionShoppinglistFragmentToListEditorFragment) object;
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
      // This is a 31-multiplier fold: start at 1, mix in the shoppinglist hash (0 when null), then
      // the action id, which are the same fields that equals compares.
      result = 31 * result + (getShoppinglist() != null ? getShoppinglist().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionShoppinglistFragmentToListEditorFragment(actionId=" + getActionId() + "){"
          + "shoppinglist=" + getShoppinglist()
          + "}";
    }

    @Override
    public int getActionId() {
      // This is the resource id of the navigation action; equals and hashCode include it so that
      // directions for different actions never compare equal.
      return R.id.action_shoppinglistFragment_to_listEditorFragment;
    }
  }

  public static class ActionShoppinglistFragmentToFindOfferFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionShoppinglistFragmentToFindOfferFragment(@NonNull String query) {
      if (query == null) {
        throw new IllegalArgumentException("Argument \"query\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("query", query);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionShoppinglistFragmentToFindOfferFragment setCanEdit(boolean canEdit) {
      this.arguments.put("canEdit", canEdit);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("query")) {
        String query = (String) arguments.get("query");
        __outBundle.putString("query", query);
      }
      // When canEdit was never set, the Bundle still gets canEdit=true, so the destination always
      // finds the key.
      if (arguments.containsKey("canEdit")) {
        boolean canEdit = (boolean) arguments.get("canEdit");
        __outBundle.putBoolean("canEdit", canEdit);
      } else {
        __outBundle.putBoolean("canEdit", true);
      }
      return __outBundle;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getQuery() {
      return (String) arguments.get("query");
    }

    @SuppressWarnings("unchecked")
    public boolean getCanEdit() {
      // This mirrors the Bundle default: an unset flag reads as true.
      return arguments.containsKey("canEdit") ? (boolean) arguments.get("canEdit") : true;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionShoppinglistFragmentToFindOfferFragment that = (ActionShoppinglistFragmentToFindOfferFragment) object;
      if (arguments.containsKey("query") != that.arguments.containsKey("query")) {
        return false;
      }
      if (getQuery() != null ? !getQuery().equals(that.getQuery()) : that.getQuery() != null) {
        return false;
      }
      // Presence is compared apart from the value, so a directions object on which
      // setCanEdit(true) was called is not equal to one left unset, although getCanEdit returns
      // true for both. Their hashCodes still match, which the equals/hashCode contract allows.
      if (arguments.containsKey("canEdit") != that.arguments.containsKey("canEdit")) {
        return false;
      }
      if (getCanEdit() != that.getCanEdit()) {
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
      result = 31 * result + (getQuery() != null ? getQuery().hashCode() : 0);
      // canEdit is folded in as 1 for true or 0 for false.
      result = 31 * result + (getCanEdit() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionShoppinglistFragmentToFindOfferFragment(actionId=" + getActionId() + "){"
          + "query=" + getQuery()
          + ", canEdit=" + getCanEdit()
          + "}";
    }

    @Override
    public int getActionId() {
      return R.id.action_shoppinglistFragment_to_findOfferFragment;
    }
  }
}
