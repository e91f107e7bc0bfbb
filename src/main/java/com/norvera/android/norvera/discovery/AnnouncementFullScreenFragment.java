/*
 * Shows a full-screen announcement whose header, description, button text, link and id come from
 * navigation arguments. onViewCreated reads those arguments, fills the views, loads a rounded logo
 * and tracks a screen-opened event. Tapping the button tracks an interaction and opens the link
 * through a view intent, so whichever app handles that URI takes over.
 */
package com.norvera.android.norvera.discovery;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.norvera.android.norvera.R;
import com.norvera.android.norvera.databinding.AnnouncementFullscreenViewBinding;
import com.norvera.android.norvera.fragment.helper.OnBackPressed;
import com.norvera.android.norvera.tracking.SgnEventFactory;
import com.norvera.android.utils.UnitUtils;

public class AnnouncementFullScreenFragment extends Fragment implements OnBackPressed {
    private AnnouncementFullscreenViewBinding binding;

    private String headerStr;
    private String descriptionStr;
    private String buttonStr;
    private String linkStr;
    private String idStr;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.announcement_fullscreen_view, container, false);
        // onViewCreated depends on this binding being set here first.
        binding = AnnouncementFullscreenViewBinding.bind(root);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each getter call runs fromBundle again on the same bundle. Without arguments, all five
        // fields stay null.
        if (getArguments() != null) {
            headerStr = AnnouncementFullScreenFragmentArgs.fromBundle(getArguments()).getHeader();
            descriptionStr = AnnouncementFullScreenFragmentArgs.fromBundle(getArguments()).getDescription();
            buttonStr = AnnouncementFullScreenFragmentArgs.fromBundle(getArguments()).getButton();
            linkStr = AnnouncementFullScreenFragmentArgs.fromBundle(getArguments()).getLink();
            idStr = AnnouncementFullScreenFragmentArgs.fromBundle(getArguments()).getId();
        }

        binding.announcementHeader.setText(headerStr);
        binding.announcementDescription.setText(descriptionStr);
        binding.announcementButton.setText(buttonStr);
        // The lambda reads linkStr and idStr from the fields, which are already filled above by
        // the time a tap can happen.
        binding.announcementButton.setOnClickListener(v -> openLink(linkStr, idStr));

        Glide.with(this)
                .load(R.drawable.etilbudsavis_logo)
                .transform(new RoundedCorners(UnitUtils.dpToPx(12, view.getContext())))
                .into(binding.announcementImage);

        SgnEventFactory.analyticsEvent(SgnEventFactory.EventCategory.SCREEN, SgnEventFactory.EventAction.OPENED, "fullscreen-announcement-view", idStr).track();

    }

    @Override
    public boolean onBackPressed() {
        // Back press closes the whole host activity rather than popping this fragment, and reports
        // true.
        requireActivity().finish();
        return true;
    }

    public void openLink(String link, String id) {
        // The interaction event is tracked before the activity is started, so it is recorded
        // whatever the launch does.
        SgnEventFactory.analyticsEvent(SgnEventFactory.EventCategory.INTERACTION, SgnEventFactory.EventAction.ANNOUNCEMENT_OPEN, "fullscreen-announcement-view", id).track();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        startActivity(intent);
    }
}
