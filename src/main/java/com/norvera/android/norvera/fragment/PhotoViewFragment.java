/*
 * Shows the offer's image full screen. It reads the "offer" Parcelable that the photo view action
 * puts in the arguments and loads the image through Glide into the bound photo view. The zoom-size
 * URL is used, or the view-size URL when no zoom URL is given.
 */
package com.norvera.android.norvera.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.norvera.android.norvera.GlideApp;
import com.norvera.android.norvera.R;
import com.norvera.android.norvera.databinding.PhotoViewFragmentBinding;
import com.norvera.android.sdk.model.Offer;

/**
 * Destination photoViewFragment: the offer's image full screen, zoomable (argument "offer").
 */
public class PhotoViewFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.photo_view_fragment, container, false);
        PhotoViewFragmentBinding binding = PhotoViewFragmentBinding.bind(view);
        // requireArguments throws IllegalStateException if the fragment was created without
        // arguments.
        Offer offer = requireArguments().getParcelable("offer");
        // A missing offer or missing images leave the photo view empty instead of failing.
        if (offer != null && offer.getImages() != null) {
            String url = offer.getImages().getZoom() != null ? offer.getImages().getZoom() : offer.getImages().getView();
            GlideApp.with(binding.photoView.getContext()).load(url).into(binding.photoView);
        }
        return view;
    }
}
