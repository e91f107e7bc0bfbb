/*
 * Holds typed references to the views of the shopping list item editor, whose root is a
 * ScrollView, so callers can look the views up once and reuse them. The static bind method finds
 * each required child by resource id in a fixed order. It stops at the first child that is absent
 * and throws, naming that id. Otherwise it hands every view to the private constructor, which only
 * stores them in final public fields.
 */
package com.norvera.android.norvera.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.norvera.android.norvera.R;
import com.norvera.android.norvera.widgets.DurationTextView;

public final class ShoppinglistitemEditorBinding {
    public final EditText itemComment;
    /**
     * Kept as a plain View, so bind only checks that it exists and makes no cast for it.
     */
    public final View itemFindOffer;
    public final EditText itemName;
    public final TextView itemOfferDealer;
    /**
     * A DurationTextView from the app's widgets package; the cast in bind fails with
     * ClassCastException if the layout puts another view type under this id.
     */
    public final DurationTextView itemOfferDuration;
    public final TextView itemOfferHeadline;
    public final ImageView itemOfferImage;
    public final LinearLayout itemOfferLayout;
    public final TextView itemOfferPrice;
    public final ImageView itemOfferRemove;
    public final LinearLayout itemOfferTextViews;
    public final Button itemSaveBtn;
    /**
     * An Epoxy RecyclerView whose id is camelCase, R.id.quantityCarousel, unlike the snake_case
     * ids of the other views.
     */
    public final EpoxyRecyclerView quantityCarousel;
    private ShoppinglistitemEditorBinding(ScrollView rootView,
             EditText itemComment, View itemFindOffer, EditText itemName,
             TextView itemOfferDealer, DurationTextView itemOfferDuration,
             TextView itemOfferHeadline, ImageView itemOfferImage,
             LinearLayout itemOfferLayout, TextView itemOfferPrice,
             ImageView itemOfferRemove, LinearLayout itemOfferTextViews,
             Button itemSaveBtn, EpoxyRecyclerView quantityCarousel) {
        this.itemComment = itemComment;
        this.itemFindOffer = itemFindOffer;
        this.itemName = itemName;
        this.itemOfferDealer = itemOfferDealer;
        this.itemOfferDuration = itemOfferDuration;
        this.itemOfferHeadline = itemOfferHeadline;
        this.itemOfferImage = itemOfferImage;
        this.itemOfferLayout = itemOfferLayout;
        this.itemOfferPrice = itemOfferPrice;
        this.itemOfferRemove = itemOfferRemove;
        this.itemOfferTextViews = itemOfferTextViews;
        this.itemSaveBtn = itemSaveBtn;
        this.quantityCarousel = quantityCarousel;
    }

    /**
     * Looks up all thirteen children under rootView in field order. A null lookup jumps out of the
     * labeled block with id still set to that view. For example, a layout lacking item_offer_price
     * ends at the throw with the name of R.id.item_offer_price, and the views after it are never
     * searched.
     */
    public static ShoppinglistitemEditorBinding bind(View rootView) {
        // Each lookup records its id so a missing view can be reported below.
        int id;
        // The labeled block has only two exits: the return, or a break that always lands on the
        // error path below.
        missingId: {
            id = R.id.item_comment;
            EditText itemComment = (EditText) rootView.findViewById(id);
            if (itemComment == null) {
                break missingId;
            }

            id = R.id.item_find_offer;
            View itemFindOffer = rootView.findViewById(id);
            if (itemFindOffer == null) {
                break missingId;
            }

            id = R.id.item_name;
            EditText itemName = (EditText) rootView.findViewById(id);
            if (itemName == null) {
                break missingId;
            }

            id = R.id.item_offer_dealer;
            TextView itemOfferDealer = (TextView) rootView.findViewById(id);
            if (itemOfferDealer == null) {
                break missingId;
            }

            id = R.id.item_offer_duration;
            DurationTextView itemOfferDuration = (DurationTextView) rootView.findViewById(id);
            if (itemOfferDuration == null) {
                break missingId;
            }

            id = R.id.item_offer_headline;
            TextView itemOfferHeadline = (TextView) rootView.findViewById(id);
            if (itemOfferHeadline == null) {
                break missingId;
            }

            id = R.id.item_offer_image;
            ImageView itemOfferImage = (ImageView) rootView.findViewById(id);
            if (itemOfferImage == null) {
                break missingId;
            }

            id = R.id.item_offer_layout;
            LinearLayout itemOfferLayout = (LinearLayout) rootView.findViewById(id);
            if (itemOfferLayout == null) {
                break missingId;
            }

            id = R.id.item_offer_price;
            TextView itemOfferPrice = (TextView) rootView.findViewById(id);
            if (itemOfferPrice == null) {
                break missingId;
            }

            id = R.id.item_offer_remove;
            ImageView itemOfferRemove = (ImageView) rootView.findViewById(id);
            if (itemOfferRemove == null) {
                break missingId;
            }

            id = R.id.item_offer_text_views;
            LinearLayout itemOfferTextViews = (LinearLayout) rootView.findViewById(id);
            if (itemOfferTextViews == null) {
                break missingId;
            }

            id = R.id.item_save_btn;
            Button itemSaveBtn = (Button) rootView.findViewById(id);
            if (itemSaveBtn == null) {
                break missingId;
            }

            id = R.id.quantityCarousel;
            EpoxyRecyclerView quantityCarousel = (EpoxyRecyclerView) rootView.findViewById(id);
            if (quantityCarousel == null) {
                break missingId;
            }

            // The root is cast to ScrollView only here, after every child was found, so a wrong
            // root type fails with ClassCastException rather than the missing-view message.
            return new ShoppinglistitemEditorBinding((ScrollView) rootView, itemComment, itemFindOffer,
                    itemName, itemOfferDealer, itemOfferDuration, itemOfferHeadline, itemOfferImage,
                    itemOfferLayout, itemOfferPrice, itemOfferRemove, itemOfferTextViews, itemSaveBtn,
                    quantityCarousel);
        }
        // getResourceName turns the numeric id into its package:type/name form for the message;
        // the id is the one the failing lookup left in place.
        String missingId = rootView.getResources().getResourceName(id);
        // Raised as NullPointerException, so callers see the same exception type for every missing
        // required view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
