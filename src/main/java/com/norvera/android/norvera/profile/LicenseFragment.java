/*
 * Shows the open-source license screen: it inflates the layout, sets up the toolbar through the
 * inherited helper, and gives each license row a click handler that opens that project's web page.
 * The binding is a local variable and is not kept after the view is returned, because nothing
 * needs the views later.
 */
package com.norvera.android.norvera.profile;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.norvera.android.norvera.R;
import com.norvera.android.norvera.databinding.LicenseLayoutBinding;
import com.norvera.android.norvera.fragment.HelperFragment;

public class LicenseFragment extends HelperFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment machinery adds the returned view
        // to the container itself; attaching here would add it twice.
        View layout = inflater.inflate(R.layout.license_layout, container, false);
        LicenseLayoutBinding layoutBinding = LicenseLayoutBinding.bind(layout);

        setupToolbarWithNavController(layout);

        layoutBinding.licenseAndroid.setOnClickListener(v -> {
            // Every row follows this pattern: an ACTION_VIEW intent on a web address, handled by
            // whatever app on the device accepts it, such as a browser.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://source.android.com/"));
            startActivity(intent);
        });

        layoutBinding.licenseApollo.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://github.com/apollographql/apollo-android"));
            startActivity(intent);
        });

        layoutBinding.licenseEpoxy.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://github.com/airbnb/epoxy"));
            startActivity(intent);
        });

        layoutBinding.licenseEventbus.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://github.com/greenrobot/EventBus"));
            startActivity(intent);
        });

        layoutBinding.licenseGlide.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://github.com/bumptech/glide"));
            startActivity(intent);
        });

        layoutBinding.licenseOkhttp.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://square.github.io/okhttp"));
            startActivity(intent);
        });

        return layout;
    }

}
