/*
 * Binds the shopping list editor panel, rooted at a LinearLayout, to its editor list, rename and
 * delete rows, link and share controls, and a login section. bind resolves its ids in order, and
 * any missing required view ends the lookup with a NullPointerException naming its id. The two
 * login text lines are optional and may come back null without stopping the bind. The login button
 * group is bound in turn through LoginButtonGroupBinding.bind, so the holder exposes that nested
 * binding rather than the group's root view.
 */
package com.norvera.android.norvera.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import com.norvera.android.norvera.R;

public final class ShoppinglistEditorViewBinding {
  @NonNull
  public final LinearLayout slAddEditorLayout;

  @NonNull
  public final LinearLayout slDelete;

  @NonNull
  public final TextView slDeleteText;

  @NonNull
  public final LinearLayout slEditorList;

  @NonNull
  public final LinearLayout slEmpty;

  @NonNull
  public final LinearLayout slLinkSection;

  @NonNull
  public final TextView slLinkTitle;

  /**
   * Declared as a plain View, so a view of any type under sl_login_section is accepted without a
   * cast failure.
   */
  @NonNull
  public final View slLoginSection;

  /**
   * Nested binding for the button group; code reaches the group's own child views through this
   * object.
   */
  @NonNull
  public final LoginButtonGroupBinding slLoginSectionBtns;

  @NonNull
  public final LinearLayout slPlanAndShareSection;

  @NonNull
  public final LinearLayout slRename;

  @NonNull
  public final Button slSendLink;

  @NonNull
  public final SwitchCompat slShareSwitch;

  private ShoppinglistEditorViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout slAddEditorLayout, @NonNull TextView slAddEditorName,
      @NonNull LinearLayout slDelete, @NonNull TextView slDeleteText,
      @NonNull LinearLayout slEditorList, @NonNull TextView slEditorShare,
      @NonNull LinearLayout slEmpty, @NonNull TextView slExplanation,
      @NonNull LinearLayout slLinkSection, @NonNull TextView slLinkTitle, @NonNull View slLoginSection,
      @NonNull LoginButtonGroupBinding slLoginSectionBtns, @Nullable TextView slLoginSectionLine1,
      @Nullable TextView slLoginSectionLine2, @NonNull LinearLayout slPlanAndShareSection,
      @NonNull LinearLayout slPlannersList, @NonNull TextView slPlannersTitle,
      @NonNull LinearLayout slRename, @NonNull Button slSendLink,
      @NonNull SwitchCompat slShareSwitch) {
    this.slAddEditorLayout = slAddEditorLayout;
    this.slDelete = slDelete;
    this.slDeleteText = slDeleteText;
    this.slEditorList = slEditorList;
    this.slEmpty = slEmpty;
    this.slLinkSection = slLinkSection;
    this.slLinkTitle = slLinkTitle;
    this.slLoginSection = slLoginSection;
    this.slLoginSectionBtns = slLoginSectionBtns;
    this.slPlanAndShareSection = slPlanAndShareSection;
    this.slRename = slRename;
    this.slSendLink = slSendLink;
    this.slShareSwitch = slShareSwitch;
  }

  @NonNull
  public static ShoppinglistEditorViewBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id in "id".
    int id;
    missingId: {
      id = R.id.sl_add_editor_layout;
      LinearLayout slAddEditorLayout = rootView.findViewById(id);
      if (slAddEditorLayout == null) {
        break missingId;
      }

      id = R.id.sl_add_editor_name;
      TextView slAddEditorName = rootView.findViewById(id);
      if (slAddEditorName == null) {
        break missingId;
      }

      id = R.id.sl_delete;
      LinearLayout slDelete = rootView.findViewById(id);
      if (slDelete == null) {
        break missingId;
      }

      id = R.id.sl_delete_text;
      TextView slDeleteText = rootView.findViewById(id);
      if (slDeleteText == null) {
        break missingId;
      }

      id = R.id.sl_editor_list;
      LinearLayout slEditorList = rootView.findViewById(id);
      if (slEditorList == null) {
        break missingId;
      }

      id = R.id.slEditor_share;
      TextView slEditorShare = rootView.findViewById(id);
      if (slEditorShare == null) {
        break missingId;
      }

      id = R.id.sl_empty;
      LinearLayout slEmpty = rootView.findViewById(id);
      if (slEmpty == null) {
        break missingId;
      }

      id = R.id.sl_explanation;
      TextView slExplanation = rootView.findViewById(id);
      if (slExplanation == null) {
        break missingId;
      }

      id = R.id.sl_link_section;
      LinearLayout slLinkSection = rootView.findViewById(id);
      if (slLinkSection == null) {
        break missingId;
      }

      id = R.id.sl_link_title;
      TextView slLinkTitle = rootView.findViewById(id);
      if (slLinkTitle == null) {
        break missingId;
      }

      id = R.id.sl_login_section;
      View slLoginSection = rootView.findViewById(id);
      if (slLoginSection == null) {
        break missingId;
      }

      id = R.id.sl_login_section_btns;
      // Looked up as a plain View first so the null check can report this id here. Only a view
      // that was found is handed to LoginButtonGroupBinding.bind.
      View slLoginSectionBtns = rootView.findViewById(id);
      if (slLoginSectionBtns == null) {
        break missingId;
      }
      // Any exception thrown inside LoginButtonGroupBinding.bind propagates straight out of this
      // method and never reaches the missingId message below.
      LoginButtonGroupBinding binding_slLoginSectionBtns = LoginButtonGroupBinding.bind(slLoginSectionBtns);

      // Optional views: may be absent in some layout variants.
      TextView slLoginSectionLine1 = rootView.findViewById(R.id.sl_login_section_line1);

      // No null check here either, so a missing view does not stop binding and null reaches the
      // constructor's @Nullable parameter; id is also left unchanged by these two lookups.
      TextView slLoginSectionLine2 = rootView.findViewById(R.id.sl_login_section_line2);

      // Required checks resume after the optional lookups, with id reassigned before each one so
      // any failure message names the right view.
      id = R.id.sl_plan_and_share_section;
      LinearLayout slPlanAndShareSection = rootView.findViewById(id);
      if (slPlanAndShareSection == null) {
        break missingId;
      }

      id = R.id.sl_planners_list;
      LinearLayout slPlannersList = rootView.findViewById(id);
      if (slPlannersList == null) {
        break missingId;
      }

      id = R.id.sl_planners_title;
      TextView slPlannersTitle = rootView.findViewById(id);
      if (slPlannersTitle == null) {
        break missingId;
      }

      id = R.id.sl_rename;
      LinearLayout slRename = rootView.findViewById(id);
      if (slRename == null) {
        break missingId;
      }

      id = R.id.sl_send_link;
      Button slSendLink = rootView.findViewById(id);
      if (slSendLink == null) {
        break missingId;
      }

      id = R.id.sl_share_switch;
      SwitchCompat slShareSwitch = rootView.findViewById(id);
      if (slShareSwitch == null) {
        break missingId;
      }

      return new ShoppinglistEditorViewBinding((LinearLayout) rootView, slAddEditorLayout,
          slAddEditorName, slDelete, slDeleteText, slEditorList, slEditorShare, slEmpty,
          slExplanation, slLinkSection, slLinkTitle, slLoginSection, binding_slLoginSectionBtns,
          slLoginSectionLine1, slLoginSectionLine2, slPlanAndShareSection, slPlannersList,
          slPlannersTitle, slRename, slSendLink, slShareSwitch);
    }
    // For example, if only sl_share_switch is missing, all earlier lookups and the nested bind
    // have already run, and the message names R.id.sl_share_switch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
