/*
 * Edits one shopping list item's name, comment, quantity and attached offer. onCreate reads the
 * item and canEdit from the arguments, resolves the offer from the item itself or the offer cache,
 * and observes the shared view model for offer results. onCreateView fills the fields and quantity
 * carousel, and setupOffer redraws the offer area whenever offerDisplay or loadingOffer change.
 * The save listener writes the fields back into the item and persists a changed offer. It then
 * passes the item to the callback from setCallback and to the shared view model before dismissing.
 */
package com.norvera.android.norvera.plan.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvera.android.sdk.model.Branding;
import com.norvera.android.sdk.model.Offer;
import com.norvera.android.sdk.model.ShoppinglistItem;
import com.norvera.android.norvera.GlideApp;
import com.norvera.android.norvera.R;
import com.norvera.android.norvera.SharedViewModel;
import com.norvera.android.norvera.database.EtaDb;
import com.norvera.android.norvera.databinding.ShoppinglistitemEditorBinding;
import com.norvera.android.norvera.fragment.NestedGraphEntryFragment;
import com.norvera.android.norvera.fragment.dialog.EtaDialogFragment;
import com.norvera.android.norvera.plan.ShoppinglistFragmentDirections;
import com.norvera.android.norvera.utils.MaterialUtils;
import com.norvera.android.norvera.utils.ModelCache;
import com.norvera.android.norvera.utils.OfferFormatter;
import com.norvera.android.norvera.widgets.quantitycarousel.QuantityCarouselController;
import com.norvera.android.utils.DeviceUtils;
import com.norvera.android.utils.TextUtils;

public class EditItemDialog extends EtaDialogFragment {
    public static final String TAG = EditItemDialog.class.getSimpleName();

    /**
     * Set through setCallback; the save listener calls it without a null check, so it must be set
     * before the user can save.
     */
    private IShoppinglistItemEditDialog fragmentCallback;

    /**
     * True while the item names an offer id whose offer is neither on the item nor in the cache.
     * It keeps the offer area showing in place of the find button and stops save from overwriting
     * the item's offer with null.
     */
    private boolean               loadingOffer;
    /**
     * The offer shown and saved with the item, with null meaning none; offer results from the
     * shared view model replace it and the remove button clears it.
     */
    private Offer                 offerDisplay;
    private boolean               canEdit          = true;
    private ShoppinglistItem      item;
    private ShoppinglistitemEditorBinding editorBinding;
    private QuantityCarouselController    carouselController;
    private SharedViewModel               sharedViewModel;

    public static EditItemDialog newInstance(ShoppinglistItem item, boolean canEdit) {
        Bundle args = new Bundle();
        args.putParcelable("shoppingListItem", item);
        args.putBoolean("canEdit", canEdit);

        EditItemDialog fragment = new EditItemDialog();
        fragment.setArguments(args);

        return fragment;
    }

    public void setCallback(IShoppinglistItemEditDialog callback) {
        this.fragmentCallback = callback;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sharedViewModel = new ViewModelProvider(requireActivity()).get(SharedViewModel.class);
        // Observed with the fragment as lifecycle owner, so results arrive only while it is
        // started; any non-null result becomes the displayed offer and ends the loading state.
        sharedViewModel.getOfferResult().observe(this, offer -> {
            if (offer != null) {
                offerDisplay = offer;
                loadingOffer = false;
                setupOffer();
            }
        });
        if (getArguments() != null) {
            item = getArguments().getParcelable("shoppingListItem");
            if (item == null) {
                offerDisplay = null;
            } else if (item.getOffer() != null) {
                offerDisplay = item.getOffer();
            } else {
                offerDisplay = ModelCache.getOfferCache().get(item.getOfferId());
            }
            // Example: an item with an offer id, no embedded offer and no cache hit gives true; an
            // item with no offer id gives false whatever the cache returns.
            loadingOffer = item != null && item.getOfferId() != null && offerDisplay == null;
            canEdit = getArguments().getBoolean("canEdit");
        }
        carouselController = new QuantityCarouselController();
    }

    /**
     * Hides the soft keyboard when the name or comment field loses focus, so moving to the
     * carousel or buttons does not leave it open.
     */
    private View.OnFocusChangeListener mFocusListener = (v, hasFocus) -> {

        if (!hasFocus) {
            boolean shouldHide = false;

            switch (v.getId()) {
                case R.id.item_name:
                case R.id.item_comment:
                    shouldHide = true;
                    break;
            }

            if (shouldHide) {
                InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        }

    };

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.shoppinglistitem_editor, container);
        editorBinding = ShoppinglistitemEditorBinding.bind(root);

        // Without a window the view is returned before any field is filled.
        Window window = requireDialog().getWindow();
        if (window == null) {
            return root;
        }

        // A window feature has to be requested before the dialog's content is set, which is why
        // this comes before the fields are filled.
        window.requestFeature(Window.FEATURE_NO_TITLE);

        // The shown name falls back from the item's description to the offer heading, and to an
        // empty string when neither is present.
        String itemName = "";
        if(!TextUtils.isEmpty(item.getDescription())) {
            itemName = item.getDescription();
        } else if (item.getOffer() != null && item.getOffer().getHeading() != null) {
            itemName = item.getOffer().getHeading();
        }
        editorBinding.itemName.setText(itemName);
        editorBinding.itemName.setEnabled(canEdit);
        editorBinding.itemName.setOnFocusChangeListener(mFocusListener);

        String comment = item.getComment();
        editorBinding.itemComment.setText(comment != null ? comment : "");
        editorBinding.itemComment.setEnabled(canEdit);
        editorBinding.itemComment.setOnFocusChangeListener(mFocusListener);

        LinearLayoutManager carouselLLM = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        editorBinding.quantityCarousel.setLayoutManager(carouselLLM);

        // The carousel's side padding is the field margin minus the carousel's own padding; a 24
        // px margin and 8 px padding give 16 px on each side.
        int margin = (int) (getResources().getDimension(R.dimen.add_item_extra_fields_margin) -
                getResources().getDimension(R.dimen.quantity_carousel_padding));
        editorBinding.quantityCarousel.setPadding(margin, 0, margin, 0);

        carouselController.setSelectedQuantity(item.getCount() );
        editorBinding.quantityCarousel.setControllerAndBuildModels(carouselController);
        // The scroll position is the count minus one, so a count of 3 scrolls to position 2.
        editorBinding.quantityCarousel.scrollToPosition(item.getCount() - 1);


        setupOffer();

        // In read-only mode the save button gets no listener and is disabled.
        editorBinding.itemSaveBtn.setOnClickListener(canEdit ? saveListener : null);
        editorBinding.itemSaveBtn.setEnabled(canEdit);

        return root;
    }

    @Override
    public void onDestroyView() {
        // Dropping the binding means the fragment holds no view references after its view is
        // destroyed.
        editorBinding = null;
        super.onDestroyView();
    }

    private void setupOffer() {
        // Three states: while loading, the offer area shows without content and the find button is
        // hidden; with no offer, only the find button shows; with an offer, image, heading,
        // dealer, price and duration are filled in.
        if (offerDisplay == null) {
            // show result or add button
            if (loadingOffer) {
                // Offer is still being loaded
                editorBinding.itemOfferLayout.setVisibility(View.VISIBLE);
                editorBinding.itemFindOffer.setVisibility(View.GONE);
                editorBinding.itemOfferRemove.setVisibility(canEdit ? View.VISIBLE : View.GONE);
            } else {
                // No offer, show the find-offer button
                editorBinding.itemOfferLayout.setVisibility(View.GONE);
                editorBinding.itemFindOffer.setVisibility(View.VISIBLE);
            }
        } else {
            // existing offer
            // Show offer
            editorBinding.itemOfferLayout.setVisibility(View.VISIBLE);
            editorBinding.itemFindOffer.setVisibility(View.GONE);

            String imageUrl = offerDisplay.getImages().getThumb();
            GlideApp.with(editorBinding.itemOfferImage.getContext())
                    .load(imageUrl)
                    .into(editorBinding.itemOfferImage);

            editorBinding.itemOfferHeadline.setText(offerDisplay.getHeading());

            Branding branding = offerDisplay.getBranding();
            if (branding != null && branding.getMaterialColor() != null) {
                editorBinding.itemOfferDealer.setText(branding.getName());
                int colorText;
                // The brand's primary text color is used when it reads well against the window
                // background; otherwise the brand's main color is used.
                if (MaterialUtils.isContrastReadable(branding.getMaterialColor().getPrimaryText(), getResources().getColor(R.color.windowBackground))) {
                    colorText = branding.getMaterialColor().getPrimaryText();
                } else {
                    colorText = branding.getColor();
                }
                editorBinding.itemOfferDealer.setTextColor(colorText);
            }


            OfferFormatter formatter = new OfferFormatter(getContext(), offerDisplay);
            editorBinding.itemOfferPrice.setText(formatter.getPrice());

            editorBinding.itemOfferDuration.setDuration(offerDisplay);
            editorBinding.itemOfferRemove.setVisibility(canEdit ? View.VISIBLE : View.GONE);
        }

        // Opens the offer details inside the shared nested graph, passing the current offerDisplay
        // and createNewItem set to false.
        View.OnClickListener offerInfoListener = v -> {
            Bundle b = new Bundle();
            b.putSerializable("destination", NestedGraphEntryFragment.InternalDestination.OFFERS_DETAILS_FRAGMENT);
            b.putParcelable("offer", offerDisplay);
            b.putBoolean("createNewItem", false);
            NavController navController = NavHostFragment.findNavController(this);
            navController.navigate(R.id.shared_nested_graph, b);
        };

        editorBinding.itemOfferImage.setOnClickListener(offerInfoListener);
        editorBinding.itemOfferTextViews.setOnClickListener(offerInfoListener);
        // The remove listener is attached only when editing is allowed, matching the remove
        // button's visibility above.
        editorBinding.itemOfferRemove.setOnClickListener(canEdit ? offerRemoveListener : null);
        editorBinding.itemFindOffer.setOnClickListener(findOfferListener);
    }

    private View.OnClickListener saveListener = view -> {
        String name = editorBinding.itemName.getText().toString().trim();
        if (name.length() > 0) {
            // An empty name takes the offer heading as description when an offer is attached, and
            // otherwise leaves the old description unchanged.
            item.setDescription(name);
        } else if (item.getOffer() != null) {
            item.setDescription(item.getOffer().getHeading());
        }


        String comment = editorBinding.itemComment.getText().toString().trim();
        // A blank comment is stored as null rather than as an empty string.
        if (comment.length() <= 0) {
            comment = null;
        }
        item.setComment(comment);

        item.setCount(carouselController.getSelectedQuantity());

        // Only a newly chosen offer, one whose id differs from the item's offer id, is written to
        // the database and cache, and the old offer's row is deleted by id.
        if (offerDisplay != null && !offerDisplay.getId().equals(item.getOfferId())) {
            // There's a new offer => Save it
            EtaDb.getInstance().insertOffer(offerDisplay);
            EtaDb.getInstance().deleteOffer(item.getOfferId());
            ModelCache.getOfferCache().put(offerDisplay);
        }
        // While the offer is still loading, the item keeps its existing offer instead of having it
        // cleared; after a remove, loadingOffer is false and the offer becomes null.
        if (!loadingOffer) {
            item.setOffer(offerDisplay);
        }

        fragmentCallback.updateItem(item);
        sharedViewModel.updateShoppinglistItem(item);
        dismiss();
    };

    private View.OnClickListener offerRemoveListener = view -> {
        // Also clears loadingOffer, so saving after a remove detaches the offer even if it was
        // still loading.
        offerDisplay = null;
        loadingOffer = false;
        editorBinding.itemOfferLayout.setVisibility(View.GONE);
        editorBinding.itemFindOffer.setVisibility(View.VISIBLE);
    };

    private View.OnClickListener findOfferListener = view -> {
        ShoppinglistFragmentDirections.ActionShoppinglistFragmentToFindOfferFragment action =
                ShoppinglistFragmentDirections.actionShoppinglistFragmentToFindOfferFragment(editorBinding.itemName.getText().toString().trim());
        action.setCanEdit(canEdit);
        NavController navController = NavHostFragment.findNavController(this);
        navController.navigate(action);
    };


    @Override
    public void onStart() {
        super.onStart();
        Window w = requireDialog().getWindow();
        if (w != null) {
            w.setBackgroundDrawableResource(R.color.transparent);
            // Phones, and the case with no context, get a full-width dialog, while tablets keep
            // the default width; every device gets the transparent background.
            if (getContext() == null || !DeviceUtils.isTablet(getContext())) {
                WindowManager.LayoutParams params = w.getAttributes();
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                w.setAttributes(params);
            }
        }
    }

    public interface IShoppinglistItemEditDialog {
        void updateItem(ShoppinglistItem item);
    }
}
