/*
 * Looks up the views of an add-item layout whose root is a RelativeLayout and holds them in public
 * final fields for direct access. The static bind method is the only way in, because the
 * constructor is private. It finds each child by id under the given root, in a fixed order, and
 * hands them to the constructor. A missing child stops the lookup at that point and ends in a
 * NullPointerException naming the resource, so bind never returns a partly filled binding.
 */
package com.norvera.android.norvera.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.norvera.android.norvera.R;
import com.norvera.android.norvera.widgets.IconTextView;

public final class AddItemToSlLayoutBinding {
    public final IconTextView addItemArrow;
    public final EditText addItemComment;
    public final LinearLayout addItemExtra;
    public final FrameLayout addItemGo;
    /**
     * This is the same object as the root passed to bind, obtained by a cast rather than a lookup.
     */
    public final RelativeLayout addItemLayout;
    public final FrameLayout addItemMore;
    public final TextView addItemMoreText;
    public final EpoxyRecyclerView quantityCarousel;
    public final EpoxyRecyclerView suggestionRV;
    public final EditText text;

    private AddItemToSlLayoutBinding(RelativeLayout rootView, IconTextView addItemArrow, EditText addItemComment, LinearLayout addItemExtra, FrameLayout addItemGo, RelativeLayout addItemLayout, FrameLayout addItemMore, TextView addItemMoreText, EpoxyRecyclerView quantityCarousel, EpoxyRecyclerView suggestionRV, EditText text, LinearLayout textInput) {
        this.addItemArrow = addItemArrow;
        this.addItemComment = addItemComment;
        this.addItemExtra = addItemExtra;
        this.addItemGo = addItemGo;
        this.addItemLayout = addItemLayout;
        this.addItemMore = addItemMore;
        this.addItemMoreText = addItemMoreText;
        this.quantityCarousel = quantityCarousel;
        this.suggestionRV = suggestionRV;
        this.text = text;
    }

    /**
     * rootView must be the layout's RelativeLayout root. A different root type fails the cast with
     * a ClassCastException rather than the missing-view error.
     */
    public static AddItemToSlLayoutBinding bind(View rootView) {
        // Breaks out to the error below as soon as a required view is missing.
        int id;
        missingId: {
            // id is reassigned before each lookup, so on a break it still holds the id that
            // failed. For example, a missing suggestionRV leaves id at R.id.suggestionRV for the
            // message.
            id = R.id.addItem_arrow;
            IconTextView addItemArrow = rootView.findViewById(id);
            if (addItemArrow == null) {
                break missingId;
            }

            id = R.id.addItem_comment;
            EditText addItemComment = rootView.findViewById(id);
            if (addItemComment == null) {
                break missingId;
            }

            id = R.id.addItem_extra;
            LinearLayout addItemExtra = rootView.findViewById(id);
            if (addItemExtra == null) {
                break missingId;
            }

            id = R.id.addItemGo;
            FrameLayout addItemGo = rootView.findViewById(id);
            if (addItemGo == null) {
                break missingId;
            }

            // This comes from the root itself rather than a search, so it cannot be missing and
            // needs no id or null check.
            RelativeLayout addItemLayout = (RelativeLayout) rootView;

            id = R.id.addItem_more;
            FrameLayout addItemMore = rootView.findViewById(id);
            if (addItemMore == null) {
                break missingId;
            }

            id = R.id.addItem_more_text;
            TextView addItemMoreText = rootView.findViewById(id);
            if (addItemMoreText == null) {
                break missingId;
            }

            id = R.id.quantityCarousel;
            EpoxyRecyclerView quantityCarousel = rootView.findViewById(id);
            if (quantityCarousel == null) {
                break missingId;
            }

            id = R.id.suggestionRV;
            EpoxyRecyclerView suggestionRV = rootView.findViewById(id);
            if (suggestionRV == null) {
                break missingId;
            }

            id = R.id.text;
            EditText text = rootView.findViewById(id);
            if (text == null) {
                break missingId;
            }

            // text_input is required like the other children, and if it is absent the lookup
            // breaks here.
            id = R.id.text_input;
            LinearLayout textInput = rootView.findViewById(id);
            if (textInput == null) {
                break missingId;
            }

            return new AddItemToSlLayoutBinding((RelativeLayout) rootView, addItemArrow, addItemComment,
                    addItemExtra, addItemGo, addItemLayout, addItemMore, addItemMoreText, quantityCarousel,
                    suggestionRV, text, textInput);
        }
        // Only a break reaches this line. getResourceName turns the failing id into its full
        // resource name for the message, and it throws Resources.NotFoundException itself if the
        // id has no name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
