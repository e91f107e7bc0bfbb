/*
 * Builds the navigation actions that lead away from the list editor, one static factory per
 * action. Each action class keeps its arguments in a map and copies them into a new Bundle
 * whenever getArguments is called. equals and hashCode compare the arguments and the action id.
 * The delete-items action takes no arguments, so it is a plain ActionOnlyNavDirections.
 */
package com.norvera.android.norvera.plan;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.norvera.android.sdk.model.Share;
import com.norvera.android.norvera.R;

import java.io.Serializable;
import java.util.HashMap;

public class ListEditorFragmentDirections {
  public static ActionListEditorFragmentToDeleteListDialog actionListEditorFragmentToDeleteListDialog(
      boolean isOwner) {
    return new ActionListEditorFragmentToDeleteListDialog(isOwner);
  }

  public static ActionListEditorFragmentToRenameListDialog actionListEditorFragmentToRenameListDialog(
      String currentName) {
    return new ActionListEditorFragmentToRenameListDialog(currentName);
  }

  public static NavDirections actionListEditorFragmentToDeleteItemsDialog() {
    // This action carries no arguments.
    return new ActionOnlyNavDirections(R.id.action_listEditorFragment_to_deleteItemsDialog);
  }

  public static ActionListEditorFragmentToShareListDialog actionListEditorFragmentToShareListDialog(
      Share share, int action) {
    return new ActionListEditorFragmentToShareListDialog(share, action);
  }

  /**
   * Carries whether the current user owns the list, so the delete dialog can choose between delete
   * and unfollow.
   */
  public static class ActionListEditorFragmentToDeleteListDialog implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionListEditorFragmentToDeleteListDialog(boolean isOwner) {
      this.arguments.put("isOwner", isOwner);
    }

    @Override
    public int getActionId() {
      return R.id.action_listEditorFragment_to_deleteListDialog;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // The constructor always puts this key, so the boolean is always written.
      if (arguments.containsKey("isOwner")) {
        boolean isOwner = (boolean) arguments.get("isOwner");
        __result.putBoolean("isOwner", isOwner);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    public boolean getIsOwner() {
      return (boolean) arguments.get("isOwner");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionListEditorFragmentToDeleteListDialog that = (ActionListEditorFragmentToDeleteListDialog) object;
      if (arguments.containsKey("isOwner") != that.arguments.containsKey("isOwner")) {
        return false;
      }
      if (getIsOwner() != that.getIsOwner()) {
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
      result = 31 * result + (getIsOwner() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionListEditorFragmentToDeleteListDialog(actionId=" + getActionId() + "){" +
          "isOwner=" + getIsOwner() +
          "}";
    }
  }

  public static class ActionListEditorFragmentToRenameListDialog implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionListEditorFragmentToRenameListDialog(String currentName) {
      // A null name is rejected here, when the action is built, not later when it is navigated.
      if (currentName == null) {
        throw new IllegalArgumentException("Argument \"currentName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("currentName", currentName);
    }

    @Override
    public int getActionId() {
      return R.id.action_listEditorFragment_to_renameListDialog;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("currentName")) {
        String currentName = (String) arguments.get("currentName");
        __result.putString("currentName", currentName);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    public String getCurrentName() {
      return (String) arguments.get("currentName");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionListEditorFragmentToRenameListDialog that = (ActionListEditorFragmentToRenameListDialog) object;
      if (arguments.containsKey("currentName") != that.arguments.containsKey("currentName")) {
        return false;
      }
      if (getCurrentName() != null ? !getCurrentName().equals(that.getCurrentName()) : that.getCurrentName() != null) {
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
      result = 31 * result + (getCurrentName() != null ? getCurrentName().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionListEditorFragmentToRenameListDialog(actionId=" + getActionId() + "){" +
          "currentName=" + getCurrentName() +
          "}";
    }
  }

  public static class ActionListEditorFragmentToShareListDialog implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * share may be null. The add-editor path passes null with action 0, and editing a row passes
     * its share with action 1.
     */
    private ActionListEditorFragmentToShareListDialog(Share share, int action) {
      this.arguments.put("share", share);
      this.arguments.put("action", action);
    }

    @Override
    public int getActionId() {
      return R.id.action_listEditorFragment_to_shareListDialog;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("share")) {
        Share share = (Share) arguments.get("share");
        // A null share is always stored through putParcelable, because null fits either kind. A
        // non-null share is stored as Parcelable if the class is Parcelable, otherwise as
        // Serializable.
        if (Parcelable.class.isAssignableFrom(Share.class) || share == null) {
          __result.putParcelable("share", (Parcelable) Parcelable.class.cast(share));
        } else if (Serializable.class.isAssignableFrom(Share.class)) {
          __result.putSerializable("share", (Serializable) Serializable.class.cast(share));
        } else {
          throw new UnsupportedOperationException(Share.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("action")) {
        // Unboxes the stored Integer. The constructor always sets it.
        int action = (int) arguments.get("action");
        __result.putInt("action", action);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    public Share getShare() {
      return (Share) arguments.get("share");
    }

    @SuppressWarnings("unchecked")
    public int getAction() {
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
      ActionListEditorFragmentToShareListDialog that = (ActionListEditorFragmentToShareListDialog) object;
      if (arguments.containsKey("share") != that.arguments.containsKey("share")) {
        return false;
      }
      // Shares are compared with equals, and two null shares count as equal.
      if (getShare() != null ? !getShare().equals(that.getShare()) : that.getShare() != null) {
        return false;
      }
      if (arguments.containsKey("action") != that.arguments.containsKey("action")) {
        return false;
      }
      if (getAction() != that.getAction()) {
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
      // Same 31-multiplier mix as equals, over share, action and action id, with 0 used for a null
      // share.
      result = 31 * result + (getShare() != null ? getShare().hashCode() : 0);
      result = 31 * result + getAction();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionListEditorFragmentToShareListDialog(actionId=" + getActionId() + "){" +
          "share=" + getShare() +
          ", action=" + getAction() +
          "}";
    }
  }
}
