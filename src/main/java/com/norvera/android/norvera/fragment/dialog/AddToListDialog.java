/*
 * Lets the user add an offer, a hotspot's offer, or a shopping list item by picking one of the
 * shopping lists they may edit. A factory stores the item and a request code in the arguments,
 * onCreate reads them back, and onCreateDialog builds the list picker. Choosing a list saves it as
 * the last used list and posts an AddOfferEvent on SgnBus; for a hotspot the full offer is fetched
 * over the network first. The positive button opens CreateListDialog with this fragment and the
 * request code, and a RESULT_OK reply to onActivityResult runs the same add step.
 */
package com.norvera.android.norvera.fragment.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.norvera.android.sdk.NorveRa;
import com.norvera.android.sdk.api.Endpoints;
import com.norvera.android.sdk.bus.SgnBus;
import com.norvera.android.sdk.model.Hotspot;
import com.norvera.android.sdk.model.Offer;
import com.norvera.android.sdk.model.Shoppinglist;
import com.norvera.android.sdk.model.ShoppinglistItem;
import com.norvera.android.sdk.network.impl.JsonObjectRequest;
import com.norvera.android.sdk.utils.PermissionUtils;
import com.norvera.android.norvera.App;
import com.norvera.android.norvera.R;
import com.norvera.android.norvera.bus.AddOfferEvent;
import com.norvera.android.norvera.plan.dialog.CreateListDialog;

import java.util.ArrayList;
import java.util.List;

public class AddToListDialog extends EtaDialogFragment {

    public static final String TAG = AddToListDialog.class.getSimpleName();

    /**
     * Only the field that matches the factory used is filled; the other two stay null after
     * onCreate.
     */
    private Offer mOffer;
    private ShoppinglistItem mIncitoOffer;
    private Hotspot mHotspot;
    /**
     * Editable lists in the same order as the picker rows, so a tapped row index selects its list;
     * null until onCreateDialog runs.
     */
    private List<Shoppinglist> mDisplayLists;

    /**
     * Selects the add path in addOfferToShoppinglist; read from the arguments in onCreate.
     */
    private int requestCode;

    /**
     * Request codes telling which kind of item is added:
     * {@link #REQUEST_CODE_OFFER Offer}, {@link #REQUEST_CODE_HOTSPOT Hotspot} or {@link #REQUEST_CODE_INCITO Incito}
     */
    private static final int REQUEST_CODE_OFFER = 1234533;
    private static final int REQUEST_CODE_HOTSPOT = 1234534;
    private static final int REQUEST_CODE_INCITO = 1234535;

    /**
     * Each factory fills one argument key and pairs it with its request code; onCreate reads the
     * item back under the same key.
     */
    public static AddToListDialog newInstance(Offer offer) {
        Bundle args = new Bundle();
        args.putParcelable("offer", offer);
        args.putInt("activityRequestCode", REQUEST_CODE_OFFER);
        AddToListDialog fragment = new AddToListDialog();
        fragment.setArguments(args);
        return fragment;
    }

    public static AddToListDialog newInstance(Hotspot hotspot) {
        Bundle args = new Bundle();
        args.putParcelable("hotspots", hotspot);
        args.putInt("activityRequestCode", REQUEST_CODE_HOTSPOT);
        AddToListDialog fragment = new AddToListDialog();
        fragment.setArguments(args);
        return fragment;
    }

    public static AddToListDialog newInstance(ShoppinglistItem incito) {
        Bundle args = new Bundle();
        args.putParcelable("shoppingListItem", incito);
        args.putInt("activityRequestCode", REQUEST_CODE_INCITO);
        AddToListDialog fragment = new AddToListDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments all three items stay null and requestCode stays 0, which matches no
        // case, so picking a list adds nothing.
        if (getArguments() != null) {
            mOffer = getArguments().getParcelable("offer");
            mIncitoOffer = getArguments().getParcelable("shoppingListItem");
            mHotspot = getArguments().getParcelable("hotspots");
            requestCode = getArguments().getInt("activityRequestCode");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AlertDialog.Builder ad = new AlertDialog.Builder(requireActivity(), R.style.AlertDialogStyle);
        AlertDialog dialog = showAvailableLists(ad, requestCode);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    /**
     * Builds and shows the picker from the lists the current session user may edit, as
     * PermissionUtils.allowEdit decides. Adapter rows and allowedLists are filled in the same
     * loop, so row n of the adapter is element n of mDisplayLists.
     */
    private AlertDialog showAvailableLists(AlertDialog.Builder builder, final int requestCode) {
        List<Shoppinglist> allowedLists;
        final List<Shoppinglist> lists = NorveRa.getInstance().getListManager().getLists();

        allowedLists = new ArrayList<>();
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(requireActivity(), android.R.layout.simple_list_item_1);
        for (Shoppinglist list : lists) {
            if (PermissionUtils.allowEdit(list, NorveRa.getInstance().getSessionManager().getSession().getUser())) {
                arrayAdapter.add(list.getName());
                allowedLists.add(list);
            }
        }
        mDisplayLists = allowedLists;

        builder.setTitle(R.string.choose_a_list);
        builder.setAdapter(arrayAdapter, (dialog1, which) -> {
            // The chosen list is not put in the event; it is only recorded as the last used list
            // id before the add step runs.
            Shoppinglist list = mDisplayLists.get(which);
            App.getInstance().getSettings().setLastUsedShoppingListId(list.getId());
            addOfferToShoppinglist(mOffer, mHotspot, mIncitoOffer, requestCode);
        });
        builder.setPositiveButton(R.string.new_shopping_list, (dialog1, which) -> {
            // This fragment and the request code are handed to CreateListDialog; onActivityResult
            // below adds the item when a RESULT_OK arrives with one of the three codes.
            EtaDialogFragment dialog = CreateListDialog.newInstance(this, requestCode);
            // Without a fragment manager the fragment is detached, and the new-list dialog is not
            // shown.
            if (getFragmentManager() != null) {
                dialog.show(getFragmentManager(), EtaDialogFragment.TAG);
            }
        });
        builder.setCancelable(true);
        AlertDialog ad = builder.create();
        ad.show();

        // styling
        Button btn = ad.getButton(DialogInterface.BUTTON_POSITIVE);
        btn.setTextColor(getResources().getColor(R.color.primary));
        return ad;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK == resultCode) {
            addOfferToShoppinglist(mOffer, mHotspot, mIncitoOffer, requestCode);
        }
    }

    private void addOfferToShoppinglist(Offer offer, Hotspot hotspot, ShoppinglistItem incito, int requestCode) {
        // A code outside the three cases leaves the switch without posting anything.
        switch (requestCode) {
            case REQUEST_CODE_OFFER: {
                AddOfferEvent event = new AddOfferEvent(offer);
                SgnBus.getInstance().post(event);
                break;
            }
            case REQUEST_CODE_HOTSPOT: {
                // fetch the full offer using the offerId of the hotspot
                JsonObjectRequest req = new JsonObjectRequest(Endpoints.offerId(hotspot.getOffer().getId()), (response, error) -> {
                    // A null response posts nothing, so a failed offer lookup adds nothing.
                    if(response!=null){
                        AddOfferEvent event = new AddOfferEvent(Offer.fromJSON(response));
                        SgnBus.getInstance().post(event);
                    }
                });
                NorveRa.getInstance().add(req);
                break;
            }
            case REQUEST_CODE_INCITO: {
                AddOfferEvent event = new AddOfferEvent(incito);
                SgnBus.getInstance().post(event);
                break;
            }
        }
    }

    @Override
    public void onResume() {
        // onCreateDialog has filled mDisplayLists by now; an empty list means the user may edit no
        // list, so the dialog closes with a toast. Null means the picker was never built and
        // nothing is done.
        if (mDisplayLists != null && mDisplayLists.size() == 0) {
            Toast.makeText(getActivity(), R.string.you_havent_any_list, Toast.LENGTH_SHORT).show();
            dismiss();
        }
        super.onResume();
    }
}
