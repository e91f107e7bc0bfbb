/*
 * Shows one Incito offer in an alert dialog with its title, description and round icon buttons
 * that open the offer's web link, navigate to full offer details, or add the offer to the shopping
 * list through the event bus. newInstance stores the offer and dealer name as arguments, and
 * onCreate reads them back. onCreateDialog builds the content through getContentView, which
 * assigns the view binding, and only then wires the click handlers to it. addClick posts an
 * AddOfferEvent and dismisses the dialog, and onDestroyView drops the binding.
 */
package com.norvera.android.norvera.incito;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.navigation.fragment.NavHostFragment;

import com.norvera.android.sdk.NorveRa;
import com.norvera.android.sdk.bus.SgnBus;
import com.norvera.android.sdk.model.Offer;
import com.norvera.android.sdk.model.ShoppinglistItem;
import com.norvera.android.sdk.network.NorveRaError;
import com.norvera.android.sdk.requests.LoaderRequest;
import com.norvera.android.sdk.requests.impl.OfferRequest;
import com.norvera.android.norvera.App;
import com.norvera.android.norvera.R;
import com.norvera.android.norvera.bus.AddOfferEvent;
import com.norvera.android.norvera.databinding.IncitoOfferDetailLayoutBinding;
import com.norvera.android.norvera.fragment.dialog.EtaDialogFragment;
import com.norvera.android.utils.CompatUtils;

import java.util.List;
import java.util.Locale;

public class IncitoOfferDetailDialog extends EtaDialogFragment {

    public static final String TAG = IncitoOfferDetailDialog.class.getSimpleName();

    /**
     * Read from the arguments in onCreate; later methods use it without a null check, so the
     * dialog is expected to be created through newInstance.
     */
    private IncitoOffer incitoOffer;
    private String dealerName;
    /**
     * Assigned in getContentView and cleared in onDestroyView, so it is only usable between those
     * two points.
     */
    private IncitoOfferDetailLayoutBinding binding;

    /**
     * The values go into the arguments Bundle so they survive when the framework recreates the
     * fragment; the keys "offer" and "dealer" must match the ones read in onCreate.
     */
    public static IncitoOfferDetailDialog newInstance(IncitoOffer offer, String dealerName) {
        Bundle args = new Bundle();
        args.putParcelable("offer", offer);
        args.putString("dealer", dealerName);
        IncitoOfferDetailDialog fragment = new IncitoOfferDetailDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            incitoOffer = getArguments().getParcelable("offer");
            dealerName = getArguments().getString("dealer");
        }
    }


    /**
     * Inflated with no parent because the AlertDialog supplies the container. The add button is
     * always shown. Info is shown only for offers with a norveraId, and the link button only for
     * offers with a link.
     */
    private View getContentView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.incito_offer_detail_layout, null);
        binding = IncitoOfferDetailLayoutBinding.bind(view);

        // One oval drawable instance is shared as the background of every button shown below.
        Drawable background = getDrawable(ContextCompat.getColor(App.getContext(), R.color.incito_round_btn_bg));
        if (incitoOffer.norveraId() != null) {
            binding.incitoOfferInfo.setText(requireContext().getString(R.string.fa_info));
            CompatUtils.setBackground(binding.incitoOfferInfo, background);
            binding.incitoOfferInfo.setVisibility(View.VISIBLE);
        }
        binding.incitoOfferAdd.setText(requireContext().getString(R.string.fa_plus));
        CompatUtils.setBackground(binding.incitoOfferAdd, background);
        if (incitoOffer.link() != null) {
            binding.incitoOfferLink.setText(requireContext().getString(R.string.fa_globe));
            CompatUtils.setBackground(binding.incitoOfferLink, background);
            binding.incitoOfferLink.setVisibility(View.VISIBLE);
        }

        return view;
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // When the fragment is embedded rather than shown as a dialog, the default dialog is
        // returned and no content is built, so binding stays null in that case.
        if (!getShowsDialog()) {
            return super.onCreateDialog(savedInstanceState);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // getContentView assigns binding here, so this call must come before any of the binding
        // calls below.
        builder.setView(getContentView(requireActivity().getLayoutInflater()));

        binding.incitoOfferTitle.setText(incitoOffer.title());
        binding.incitoOfferDescription.setText(incitoOffer.description());
        // The link button is only visible when link() is non-null, so the intent is only built for
        // offers that have a link.
        binding.incitoOfferLink.setOnClickListener(view -> startActivity(new Intent(Intent.ACTION_VIEW, incitoOffer.link())));
        // Registered even when the info button stays hidden; a hidden view receives no clicks.
        binding.incitoOfferInfo.setOnClickListener(this::infoClick);
        binding.incitoOfferAdd.setOnClickListener(this::addClick);

        return builder.create();
    }

    /**
     * Reached only when norveraId is non-null, because the info button is hidden otherwise.
     */
    private void infoClick(View view) {
        IncitoFragmentDirections.ActionIncitoFragmentToOfferDetailsFragment action = IncitoFragmentDirections.actionIncitoFragmentToOfferDetailsFragment();
        action.setOfferId(incitoOffer.norveraId());
        NavHostFragment.findNavController(this).navigate(action);
    }

    /**
     * Offers with a norveraId are fetched and posted as a full Offer when the request completes.
     * Nothing is posted if it returns no data. Other offers become a free-text item whose comment
     * reads e.g. "[Dealer] Fresh milk". The dialog closes at once without waiting for the request.
     */
    private void addClick(View view) {
        if (incitoOffer.norveraId() != null) {
            OfferRequest request = new OfferRequest(incitoOffer.norveraId(), new LoaderRequest.Listener<Offer>() {
                @Override
                public void onRequestIntermediate(Offer data, List<NorveRaError> error) {

                }

                @Override
                public void onRequestComplete(Offer data, List<NorveRaError> error) {
                    // Error lists are not inspected; a null result simply posts nothing.
                    if (data != null) {
                        AddOfferEvent event = new AddOfferEvent(data);
                        SgnBus.getInstance().post(event);
                    }
                }
            });

            NorveRa.getInstance().add(request);
        } else {
            ShoppinglistItem item = new ShoppinglistItem();
            item.setDescription(incitoOffer.title());
            // Locale.US keeps the format independent of the device locale; with no description and
            // dealer "Rema" the comment is just "[Rema]", and a null dealer name prints as
            // "[null]".
            item.setComment(incitoOffer.description() == null ? String.format(Locale.US, "[%s]", dealerName) : String.format(Locale.US, "[%s] %s", dealerName, incitoOffer.description()));
            AddOfferEvent event = new AddOfferEvent(item);
            SgnBus.getInstance().post(event);
        }
        dismiss();
    }

    /**
     * Builds a filled, anti-aliased oval in the given colour; as a view background it is stretched
     * to the view's bounds, so it is only a circle on a square button.
     */
    private Drawable getDrawable(int color) {
        ShapeDrawable circle = new ShapeDrawable(new OvalShape());
        Paint paint = circle.getPaint();
        paint.setAntiAlias(true);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        return circle;
    }

    @Override
    public void onDestroyView() {
        // Clearing the binding before super releases the references to destroyed views.
        binding = null;
        super.onDestroyView();
    }
}
