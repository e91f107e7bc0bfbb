/*
 * Builds the view shown when a list has no results. It has a contact-us prompt without a dismiss
 * option whose action opens FeedbackActivity, plus a suggestion line built from a string resource.
 */
package com.norvera.android.norvera.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.norvera.android.norvera.R;
import com.norvera.android.norvera.databinding.FragmentEmptyListBinding;
import com.norvera.android.norvera.feedback.FeedbackActivity;
import com.norvera.android.norvera.utils.TextUtils;

public class EmptyListFragment extends Fragment {
    public static EmptyListFragment newInstance() {
        return new EmptyListFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Adds nothing to the default creation; all setup happens in onCreateView.
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentEmptyListBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_empty_list, container, false);
        View view = binding.getRoot();
        
        binding.contactUsLayout.setMessage(getString(R.string.contact_desc));
        binding.contactUsLayout.setDismissIsVisible(false);
        binding.contactUsLayout.setActionText(getString(R.string.contact));
        binding.contactUsLayout.setAction(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes this fragment's simple class name, which the feedback ticket sends as the
                // screen the user came from.
                FeedbackActivity.launch(getActivity(), EmptyListFragment.class.getSimpleName());
            }
        });

        TextView suggestion = view.findViewById(R.id.suggestion);
        // The string goes through the app's fromHtml helper before display instead of being set as
        // plain text.
        suggestion.setText(TextUtils.fromHtml(getString(R.string.try_changing_distance_or_location)));

        return view;
    }
    
}
