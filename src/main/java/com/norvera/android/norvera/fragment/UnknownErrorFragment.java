/*
 * Shows the unknown-error layout and turns a tap on its retry button into setRetry(true) on a
 * SharedViewModel. Other screens hosted by the same activity get that same view model instance
 * from ViewModelProvider and can react to the flag.
 */
package com.norvera.android.norvera.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.norvera.android.norvera.R;
import com.norvera.android.norvera.SharedViewModel;
import com.norvera.android.norvera.databinding.FragmentUnknownErrorBinding;

/**
 * Shown when loading failed; its retry button asks the screens observing the shared retry event
 * to load again.
 */
public class UnknownErrorFragment extends Fragment {

    public static UnknownErrorFragment newInstance() {
        return new UnknownErrorFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_unknown_error, container, false);
        FragmentUnknownErrorBinding binding = FragmentUnknownErrorBinding.bind(view);
        // The view model is scoped to the activity, not to this fragment, so the flag is shared
        // with sibling screens and outlives this fragment's view.
        SharedViewModel sharedViewModel = new ViewModelProvider(requireActivity()).get(SharedViewModel.class);
        binding.unknownRetry.setOnClickListener(v -> sharedViewModel.setRetry(true));
        return view;
    }
}
