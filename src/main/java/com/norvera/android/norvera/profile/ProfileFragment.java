/*
 * Builds the profile tab, which shows the app version, links to feedback, store review, privacy,
 * location and settings, and a user area. The user area switches between login and signup buttons
 * and the signed-in user's name and email with a sign-out menu. setupUserArea redraws that area
 * when the view is created and whenever the shared view model's user changes. logout pushes the
 * new session user into that view model, which triggers the redraw. The debug shortcut and
 * sign-out share one progressDialog field through progressShow and progressDismiss.
 */
package com.norvera.android.norvera.profile;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.NavDirections;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;

import com.norvera.android.sdk.NorveRa;
import com.norvera.android.norvera.App;
import com.norvera.android.norvera.R;
import com.norvera.android.norvera.SharedViewModel;
import com.norvera.android.norvera.databinding.ProfileLayoutBinding;
import com.norvera.android.norvera.feedback.FeedbackActivity;
import com.norvera.android.norvera.fragment.HelperFragment;
import com.norvera.android.norvera.profile.authentication.LoginDialog;
import com.norvera.android.norvera.profile.authentication.SignupDialog;
import com.norvera.android.norvera.utils.BuildConfigHelper;
import com.norvera.android.norvera.utils.LocaleUtils;
import com.norvera.android.norvera.utils.MultiClickListener;
import com.norvera.android.utils.PackageUtils;

public class ProfileFragment extends HelperFragment {

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null whenever there is no view.
     */
    private ProfileLayoutBinding layoutBinding;
    private Toolbar toolbar;
    private SharedViewModel sharedViewModel;
    /**
     * Tracks at most one progress dialog; it is null when none has been shown or the last one was
     * dismissed.
     */
    private ProgressDialog progressDialog = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to the activity, so other fragments of the same activity that ask for
        // SharedViewModel get this same instance.
        sharedViewModel = new ViewModelProvider(requireActivity()).get(SharedViewModel.class);

        // Refresh the user area whenever the user changes
        sharedViewModel.getUser().observe(this, user -> setupUserArea());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.profile_layout, container, false);
        layoutBinding = ProfileLayoutBinding.bind(layout);
        setupToolbarWithNavController(layout);
        // Kept in a field because setupUserArea and logout change its menu later; it must be
        // assigned before the setupUserArea call below, which reads it.
        toolbar = layout.findViewById(R.id.toolbar);

        setupUserArea();

        final String versionName = PackageUtils.getVersionName(getContext());

        // Every "-debug" in the version name is removed before display, so a debug build shows the
        // same version text as a release build.
        layoutBinding.profileVersion.setText(versionName
                .replace("-debug", ""));

        // Release builds pass 8 and 3200 to MultiClickListener; debug builds lower these to 3 and
        // 1200 so the debug screen is easier to reach while developing.
        int count = 8;
        int duration = 3200;
        if (BuildConfigHelper.isDebug()) {
            count = 3;
            duration = 1200;
        }

        // Repeated taps on the version open the debug screen
        layoutBinding.profileVersion.setOnClickListener(new MultiClickListener(duration, count, new MultiClickListener.OnMultiClickListener() {
            @Override
            public void onClick(final View v) {
                progressShow("Opening debug info....");
                // Navigation waits 1500 ms behind the progress dialog, and the user may leave in
                // that time. The view's attachment is checked first because looking up a
                // NavController from a view needs that view to be in a hierarchy.
                v.postDelayed(() -> {
                    progressDismiss();
                    if (!v.isAttachedToWindow()) {
                        return;
                    }
                    NavController nc = Navigation.findNavController(v);
                    NavDirections nd = ProfileFragmentDirections.actionProfileFragmentToDebugFragment();
                    nc.navigate(nd);
                }, 1500);
            }

            @Override
            public void onIntermediateClick(View v, int currentCount) {

            }
        }));

        layoutBinding.profileContactUs.setOnClickListener(v -> {
            // The fragment's simple class name is passed as the source of the feedback.
            FeedbackActivity.launch(getActivity(), ProfileFragment.class.getSimpleName());
        });

        layoutBinding.profileReview.setOnClickListener(v -> {
            App.getInstance().getSettings().displayAppReview(false);
            // Removing ".debug" makes a debug build open the store page of the release package: a
            // package name ending in .debug opens the same name without that suffix.
            String packageName = requireContext().getPackageName().replace(".debug", "");
            PackageUtils.openGooglePlay(getContext(), packageName);
        });

        layoutBinding.profilePrivacy.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(LocaleUtils.getPrivacyUrl()));
            startActivity(intent);
        });

        layoutBinding.profileLocation.setOnClickListener(v -> {
            NavController nc = NavHostFragment.findNavController(this);
            NavDirections nd = ProfileFragmentDirections.actionProfileFragmentToLocationMapFragment();
            nc.navigate(nd);
        });

        layoutBinding.profileSettings.setOnClickListener(v -> {
            NavController nc = NavHostFragment.findNavController(this);
            NavDirections nd = ProfileFragmentDirections.actionProfileFragmentToSettingsFragment();
            nc.navigate(nd);
        });

        return layout;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the binding together with the view so the fragment does not keep the destroyed
        // views alive; binding access fails until onCreateView runs again.
        layoutBinding = null;
    }

    private void setupUserArea() {
        // Login state comes from the SDK session, not from the value the observer received, so
        // each call reflects the session as it is now.
        boolean isLoggedIn = NorveRa.getInstance().getSessionManager().getSession().getUser().isLoggedIn();

        // Setup menu action to sign out a user
        if (isLoggedIn) {
            // Clearing first keeps repeated calls from adding the sign-out item twice. When logged
            // out, the menu is not touched here; logout clears it instead.
            toolbar.getMenu().clear();
            toolbar.inflateMenu(R.menu.logout_menu);
            toolbar.setOnMenuItemClickListener(menuItem -> {
                logout();
                return false;
            });
        }

        setProfileLoginGroupVisibility(isLoggedIn ? View.GONE : View.VISIBLE);
        layoutBinding.profileUserGroup.setVisibility(isLoggedIn ? View.VISIBLE : View.GONE);
        // Logged-out users get empty strings so an earlier user's name and email do not stay on
        // screen.
        layoutBinding.profileUserName.setText(isLoggedIn ? NorveRa.getInstance().getSessionManager().getSession().getUser().getName() : "");
        layoutBinding.profileUserEmail.setText(isLoggedIn ? NorveRa.getInstance().getSessionManager().getSession().getUser().getEmail() : "");

        // Setup authentication dialog for signup and login
        layoutBinding.profileLoginGroup.btnSignup.setOnClickListener(v -> new SignupDialog().show(getChildFragmentManager(), SignupDialog.TAG));
        layoutBinding.profileLoginGroup.btnLogin.setOnClickListener(v -> new LoginDialog().show(getChildFragmentManager(), LoginDialog.TAG));
    }

    private void setProfileLoginGroupVisibility(int visibility) {
        // Only the two buttons are toggled, not the login group's own view.
        layoutBinding.profileLoginGroup.btnLogin.setVisibility(visibility);
        layoutBinding.profileLoginGroup.btnSignup.setVisibility(visibility);
    }

    // Sign out user
    private void logout() {
        progressShow(getString(R.string.signing_out));

        // The response and error are not inspected. Whatever the outcome, the session's current
        // user is pushed to the view model, and its observer redraws the user area.
        NorveRa.getInstance().getSessionManager().signout((response, e) -> {
            sharedViewModel.setUser(NorveRa.getInstance().getSessionManager().getSession().getUser());

            // The callback can arrive after the fragment is detached, so the dialog and toolbar
            // are only touched while it is still added.
            if (isAdded()) {
                progressDismiss();
                toolbar.getMenu().clear();
            }
        });
    }

    private void progressShow(CharSequence msg) {
        // Dismissing the previous dialog first means a second call replaces it instead of leaving
        // an untracked dialog on screen.
        progressDismiss();
        progressDialog = ProgressDialog.show(getActivity(), "", msg);
    }

    private void progressDismiss() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            // The reference is cleared only after an actual dismiss; a dialog that is no longer
            // showing stays referenced until the next progressShow.
            progressDialog = null;
        }
    }

    @Override
    public void onPause() {
        // Closes any progress dialog when the fragment pauses so it does not stay over another
        // screen.
        progressDismiss();
        super.onPause();
    }

}
