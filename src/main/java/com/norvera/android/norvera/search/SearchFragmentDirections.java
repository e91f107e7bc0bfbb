/*
 * Builds navigation directions out of the search screen: an action to the location map with no
 * arguments, and a builder for the action into the shared nested graph that carries a destination.
 * The builder keeps its arguments in a map keyed by name, and getArguments turns them into a
 * Bundle. setDestination rejects null, and equals and hashCode compare the destination and the
 * action id, so two builders with the same values match.
 */
package com.norvera.android.norvera.search;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.norvera.android.norvera.R;
import com.norvera.android.norvera.fragment.NestedGraphEntryFragment;

import java.io.Serializable;
import java.util.HashMap;

public class SearchFragmentDirections {

  public static NavDirections actionSearchFragmentToLocationMapFragment() {
    return new ActionOnlyNavDirections(R.id.action_searchFragment_to_locationMapFragment);
  }

  public static ActionSearchFragmentToSharedNestedGraph actionSearchFragmentToSharedNestedGraph() {
    return new ActionSearchFragmentToSharedNestedGraph();
  }

  public static class ActionSearchFragmentToSharedNestedGraph implements NavDirections {
    /**
     * Raw map from argument name to value; only the "destination" key is used.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Instances come only from actionSearchFragmentToSharedNestedGraph.
     */
    private ActionSearchFragmentToSharedNestedGraph() {
    }

    @SuppressWarnings("unchecked")
    public ActionSearchFragmentToSharedNestedGraph setDestination(
        NestedGraphEntryFragment.InternalDestination destination) {
      // Null is refused here, so any stored destination is non-null.
      if (destination == null) {
        throw new IllegalArgumentException("Argument \"destination\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("destination", destination);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("destination")) {
        NestedGraphEntryFragment.InternalDestination destination = (NestedGraphEntryFragment.InternalDestination) arguments.get("destination");
        // The Bundle method follows the class of InternalDestination: putParcelable if it
        // implements Parcelable, putSerializable if it implements Serializable, and an exception
        // otherwise.
        if (Parcelable.class.isAssignableFrom(NestedGraphEntryFragment.InternalDestination.class) || destination == null) {
          __result.putParcelable("destination", (Parcelable) Parcelable.class.cast(destination));
        } else if (Serializable.class.isAssignableFrom(NestedGraphEntryFragment.InternalDestination.class)) {
          __result.putSerializable("destination", (Serializable) Serializable.class.cast(destination));
        } else {
          throw new UnsupportedOperationException(NestedGraphEntryFragment.InternalDestination.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        // With no destination set, the bundle still carries InternalDestination.NULL as the value.
        __result.putSerializable("destination", NestedGraphEntryFragment.InternalDestination.NULL);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    public NestedGraphEntryFragment.InternalDestination getDestination() {
      // Returns null when setDestination was never called, unlike getArguments, which supplies
      // NULL.
      return (NestedGraphEntryFragment.InternalDestination) arguments.get("destination");
    }

    @Override
    public int getActionId() {
      return R.id.action_searchFragment_to_shared_nested_graph;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionSearchFragmentToSharedNestedGraph that = (ActionSearchFragmentToSharedNestedGraph) object;
      // A builder with a destination never equals one without, whatever the values.
      if (arguments.containsKey("destination") != that.arguments.containsKey("destination")) {
        return false;
      }
      if (getDestination() != null ? !getDestination().equals(that.getDestination()) : that.getDestination() != null) {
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
      // The 31-multiplier combination counts an absent destination as 0, so equal builders always
      // give equal hashes.
      result = 31 * result + (getDestination() != null ? getDestination().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Prints "null" for the destination when none has been set.
      return "ActionSearchFragmentToSharedNestedGraph(actionId=" + getActionId() + "){"
          + "destination=" + getDestination()
          + "}";
    }
  }
}
