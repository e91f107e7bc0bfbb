/*
 * Asks the user which of several hotspot offers they mean and hands the chosen hotspot to the
 * target fragment. The hotspots travel through the arguments, each row shows the offer heading and
 * formatted price, and a tap, or onResume when there is only one hotspot, calls dispatchItem. That
 * method delivers the hotspot to the target's onActivityResult with RESULT_OK, under the request
 * code set with the target.
 */
package com.norvera.android.norvera.fragment.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.norvera.android.sdk.model.Offer;
import com.norvera.android.sdk.pagedpublicationkit.PagedPublicationHotspot;
import com.norvera.android.norvera.R;
import com.norvera.android.norvera.utils.OfferFormatter;

import java.util.ArrayList;
import java.util.List;

public class HotspotChooserDialog extends EtaDialogFragment {

    public static final String TAG = HotspotChooserDialog.class.getSimpleName();

    List<PagedPublicationHotspot> mHotspots;

    public static HotspotChooserDialog newInstance(List<PagedPublicationHotspot> hotspots) {
        Bundle args = new Bundle();
        // Copied into an ArrayList because Bundle.putParcelableArrayList accepts only that type.
        ArrayList<PagedPublicationHotspot> hotspotList = new ArrayList<>(hotspots);
        args.putParcelableArrayList("hotspots", hotspotList);
        HotspotChooserDialog fragment = new HotspotChooserDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mHotspots = getArguments().getParcelableArrayList("hotspots");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // dialog
        AlertDialog.Builder ad = new AlertDialog.Builder(requireActivity(), R.style.AlertDialogStyle);

        // list
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(requireActivity(), android.R.layout.simple_list_item_1);
        for (PagedPublicationHotspot spot : mHotspots) {
            // Each hotspot's offer must be an Offer; any other type throws ClassCastException
            // here.
            Offer o = (Offer) spot.getOffer();
            OfferFormatter formatter = new OfferFormatter(getContext(), o);
            // A row reads as the heading followed by the price in parentheses; adapter order
            // matches mHotspots, so a tapped index picks the same hotspot.
            arrayAdapter.add(String.format("%s (%s)", o.getHeading(), formatter.getPrice()));
        }

        ad.setTitle(R.string.please_choose_offer);
        ad.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dispatchItem(mHotspots.get(which));
            }
        });

        ad.setCancelable(true);
        Dialog dialog = ad.create();
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Override
    public void onResume() {
        // if only one offer, call listener
        if (mHotspots.size() == 1) {
            dispatchItem(mHotspots.get(0));
            dismiss();
        }

        super.onResume();
    }

    private void dispatchItem(PagedPublicationHotspot hotspot) {
        // dispatch to target
        if (getTargetFragment() != null) {
            Intent intent = new Intent().putExtra("hotspots", hotspot);
            getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
        }
    }
}
