/*
 * Lets the user choose a location and search radius on a map, either from the device's own
 * position (sensor mode), from a typed address, or by long-pressing the map. All edits go into the
 * working copy mLocationUI, which onCreate seeds from the app's location manager. Only
 * DoneListener copies it back, saves the country code and notifies listeners. Autocomplete picks,
 * a single GPS fix, a reverse geocode and a bootstrap query each update mLocationUI, countryCode
 * or the two waiting flags, and then updateUI redraws the marker, search field, progress bar and
 * Done button from that state. onStart attaches the map fragment and onMapReady builds the marker.
 * onPause cancels all pending work.
 */
package com.norvera.android.norvera.location;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.apollographql.apollo.ApolloCall;
import com.apollographql.apollo.ApolloQueryCall;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.exception.ApolloException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.AddressComponent;
import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.AutocompleteSupportFragment;
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener;
import com.norvera.android.sdk.SgnLocation;
import com.norvera.android.sdk.NorveRa;
import com.norvera.android.sdk.log.SgnLog;
import com.norvera.android.norvera.App;
import com.norvera.android.norvera.R;
import com.norvera.android.norvera.Settings;
import com.norvera.android.norvera.SharedViewModel;
import com.norvera.android.norvera.databinding.MapFragmentBinding;
import com.norvera.android.norvera.fragment.dialog.EtaDialogFragment;
import com.norvera.android.norvera.fragment.dialog.LocationNotFoundDialog;
import com.norvera.android.norvera.fragment.dialog.SimpleDialog;
import com.norvera.android.norvera.fragment.helper.OnBackPressed;
import com.norvera.android.norvera.pagedpublication.SimpleAnimatorListener;
import com.norvera.android.norvera.utils.MapUtils;
import com.norvera.android.norvera.utils.Tools;
import com.norvera.android.utils.DeviceUtils;
import com.norvera.android.utils.LocationUtils;
import com.norvera.android.utils.UnitUtils;
import com.norvera.android.utils.log.L;

import java.util.Arrays;
import java.util.List;

import javax.annotation.Nonnull;

import norvera.android.graphql.BootstrapQuery;

/**
 * Implements OnBackPressed so the host can route back presses here, and OnMapReadyCallback so
 * getMapAsync in onStart can deliver the map.
 */
public class LocationMapFragment extends Fragment implements OnBackPressed, OnMapReadyCallback {

    public static final String TAG = LocationMapFragment.class.getSimpleName();

    /**
     * Pixel padding kept around the radius bounds when the camera fits the circle. It stays -1
     * until onCreateView converts 15dp.
     */
    private int mCirclePadding = -1;
    private SharedViewModel sharedViewModel;
    private MapFragmentBinding binding;
    /**
     * Platform location service, fetched in fetchLocationFromGps. It is separate from
     * mLocationManager, and it stays null until the first GPS request, which is why removeUpdates
     * checks it.
     */
    private LocationManager locationManager;
    private Handler mHandler = new Handler();
    private Animation mOverlayAnimationOut;
    /**
     * Country code from the bootstrap query, or copied from countryCode. An empty value means
     * unknown, and then a GPS fix leaves countryCode as it was.
     */
    private String estimatedCountryCode = "";
    /**
     * Country code that DoneListener saves. It changes when a place is selected, when a geocode
     * resolves or when a GPS fix arrives.
     */
    private String countryCode;

    /**
     * Working copy of the location being edited. The app's stored location changes only when Done
     * is pressed.
     */
    private SgnLocation mLocationUI = new SgnLocation();

    private SgnLocationManager mLocationManager;
    private GoogleMap mGoogleMap;
    private SupportMapFragment mFragment;
    private RadiusMarker mRadiusMarker;
    private GoogleGeocodeRequest mGeocodeRequest;
    private AutocompleteSupportFragment autocompleteSupportFragment;

    private View autocompleteView;
    private View autocompleteSearchIcon;

    /**
     * Set while a single GPS update is pending. updateUI reads it to show progress and to disable
     * Done in sensor mode.
     */
    private boolean waitingForGps = false;
    /**
     * Set while a reverse geocode is pending. In manual mode it blanks the address text and
     * disables the search field and Done.
     */
    private boolean waitingForAddressResolution = false;

    /**
     * Created only in onCreate's else branch and null otherwise, so cancelApolloQuery checks it
     * first.
     */
    private ApolloQueryCall<BootstrapQuery.Data> apolloQuery;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.map_fragment, container, false);
        binding = MapFragmentBinding.bind(v);

        mCirclePadding = UnitUtils.dpToPx(15, requireActivity());

        // On tablets the controller panel is given a fixed width of 400dp instead of the layout's
        // own width.
        if (DeviceUtils.isTablet(requireContext())) {
            ViewGroup.LayoutParams params = binding.mapController.getLayoutParams();
            params.width = UnitUtils.dpToPx(400, requireActivity());
            binding.mapController.setLayoutParams(params);
        }
        return v;
    }

    @Override
    public void onDestroyView() {
        // The binding is released with the view. mMapOverlayRunner checks for null because it may
        // fire when no view exists.
        binding = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        binding.mapControllerSensorToggle.setOnClickListener(new SensorToggleListener());

        // Setup the AutocompleteSupportFragment.
        autocompleteSupportFragment = (AutocompleteSupportFragment)
                getChildFragmentManager().findFragmentById(R.id.map_autocompleteAddress);

        // If the autocomplete fragment is absent, this whole block is skipped and the search icon
        // and view fields are never assigned.
        if (autocompleteSupportFragment != null) {

            // The search input and button are found in this fragment's view tree, which contains
            // the views inflated by the autocomplete child fragment.
            EditText searchInput = view.findViewById(R.id.places_autocomplete_search_input);
            if (searchInput != null) {
                // Set up the input
                searchInput.setTextColor(getResources().getColor(R.color.location_widget_text_color));
                searchInput.setHintTextColor(getResources().getColor(R.color.location_widget_hint_color));
            }
            autocompleteSearchIcon = view.findViewById(R.id.places_autocomplete_search_button);
            autocompleteView = autocompleteSupportFragment.getView();

            // Specify the types of place data to return.
            autocompleteSupportFragment.setPlaceFields(Arrays.asList(Place.Field.ADDRESS, Place.Field.LAT_LNG, Place.Field.ADDRESS_COMPONENTS));

            // Set up a PlaceSelectionListener to handle the response.
            autocompleteSupportFragment.setOnPlaceSelectedListener(new PlaceSelectionListener() {

                @Override
                public void onPlaceSelected(@NonNull Place place) {
                    // A missing address falls back to the unknown-street string. Coordinates
                    // change only when the place has a LatLng, so otherwise the previous point is
                    // kept.
                    mLocationUI.setAddress(place.getAddress() != null ? place.getAddress() : getString(R.string.unknown_streetname));
                    if (place.getLatLng() != null) {
                        mLocationUI.setLatitude(place.getLatLng().latitude);
                        mLocationUI.setLongitude(place.getLatLng().longitude);
                    }
                    if (place.getAddressComponents() != null) {
                        // Searches the components for one typed "country" and takes its short
                        // name. The break leaves only the type loop, so if several components
                        // match, the last one wins.
                        for (AddressComponent component : place.getAddressComponents().asList()) {
                            for (String type : component.getTypes()) {
                                if (type.equals("country") && component.getShortName() != null) {
                                    countryCode = component.getShortName();
                                    break;
                                }
                            }
                        }
                    }
                }


                @Override
                public void onError(@NonNull Status status) {
                    // Only codes 7 and 13 show a toast. Every error, including those two, is
                    // logged.
                    int statusCode = status.getStatusCode();
                    // Status codes for which the places service is unavailable
                    if (statusCode == 7 || statusCode == 13) {
                        Toast.makeText(getContext(), getString(R.string.location_services_unavailable), Toast.LENGTH_LONG).show();
                    }
                    SgnLog.i(TAG, "An error occurred: " + status);
                }
            });
        }

        binding.mapDone.setOnClickListener(new DoneListener());

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The ViewModel is scoped to the activity, so the location set on Done is visible to other
        // fragments of that activity.
        sharedViewModel = new ViewModelProvider(requireActivity()).get(SharedViewModel.class);

        AutocompleteSessionToken.newInstance();

        // Places is initialized here because onCreate runs before onViewCreated configures the
        // autocomplete fragment.
        Places.initialize(App.getContext(), getString(R.string.google_apikey));

        mLocationManager = App.getInstance().getLocationManager();
        mLocationUI.set(mLocationManager.getLocation());

        // Starts from the saved country code. Selections, geocodes or GPS fixes may replace it
        // before Done.
        this.countryCode = App.getInstance().getSettings().getUserCountryCode();

        // If rough geolocation is used, or sensor tracking is enabled, we don't need to
        // query for the country code of the user
        if (App.getInstance().getSettings().useRoughLocation() || mLocationManager.isGpsEnabled()) {
            this.estimatedCountryCode = countryCode;
        } else {
            apolloQuery = NorveRa.getInstance().getApolloClient().query(BootstrapQuery.builder().build());
            apolloQuery.enqueue(apolloListener);
        }

    }

    @Override
    public void onStart() {
        super.onStart();

        // The map fragment is reused across stop and start and is added only once.
        // executePendingTransactions runs the add at once rather than later.
        if (mFragment == null) {
            mFragment = SupportMapFragment.newInstance();
        }
        if (!mFragment.isAdded()) {
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            ft.add(R.id.map_container, mFragment);
            ft.commit();
            getChildFragmentManager().executePendingTransactions();
        }

        // This runs on every onStart, so onMapReady can be called again and rebuilds the map state
        // each time.
        mFragment.getMapAsync(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // only ask for current location if no location is set.
        if (!mLocationUI.isSet()) {
            if (LocationUtils.hasAnyLocationPermission(App.getContext())) {
                fetchLocationFromGps();
            } else {
                showSimpleDialog();
            }
        } else if (!LocationUtils.hasAnyLocationPermission(App.getContext()) && mLocationUI.isSensor()) {
            mLocationUI.setSensor(false);
            showLocationDisabledDialog();
        }

        updateUI();

        // The progress is set before the listener is attached, so restoring the radius does not
        // pass through setRadius. onPause detaches the listener again.
        binding.mapRadiusSeekbar.setProgress(Tools.getDistanceToProgress(mLocationUI.getRadius()));
        binding.mapRadiusSeekbar.setOnSeekBarChangeListener(seekBarChangeListener);
    }

    @Override
    public void onPause() {
        // Stops all async work so that nothing writes into the UI while paused. The cancel helpers
        // also reset their waiting flags.
        mHandler.removeCallbacks(mMapOverlayRunner);
        binding.mapRadiusSeekbar.setOnSeekBarChangeListener(null);
        cancelGeocodeRequest();
        removeUpdates();
        cancelApolloQuery();
        super.onPause();
    }

    private void cancelApolloQuery() {
        if (apolloQuery != null) {
            apolloQuery.cancel();
        }
    }

    private void removeUpdates() {
        if (locationManager != null) {
            locationManager.removeUpdates(locationListener);
            // waitingForGps is cleared only when a platform manager was ever obtained.
            waitingForGps = false;
        }
    }

    private void cancelGeocodeRequest() {
        if (mGeocodeRequest != null) {
            mGeocodeRequest.cancel();
            waitingForAddressResolution = false;
        }
    }

    /**
     * Removes the map child fragment. Any exception from the transaction is logged instead of
     * thrown.
     */
    private void clearMap() {
        try {
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            ft.remove(mFragment);
            ft.commit();
        } catch (Exception e) {
            L.e(TAG, e.getMessage(), e);
        }
    }

    private void showSimpleDialog() {
        SimpleDialog sd = SimpleDialog.newInstance(getString(R.string.unable_to_determine_location), getString(R.string.enter_address_desc));
        sd.show(getChildFragmentManager(), EtaDialogFragment.TAG);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request code 0 comes from requestLocationPermission. If granted, GPS starts and the UI
        // refreshes. If denied and the system will no longer show a rationale, the user is sent
        // toward settings. Any other denial does nothing.
        switch (requestCode) {
            case 0:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    fetchLocationFromGps();
                    updateUI();
                } else if (permissions.length > 0 && !shouldShowRequestPermissionRationale(permissions[0])) {
                    showLocationDisabledDialog();
                }
                break;
        }
    }

    private void updateUI() {

        // Returns early when detached, since getString and getResources below need an attached
        // fragment.
        if (!this.isAdded()) return;

        // The marker exists only after onMapReady, so before that only the controls are updated.
        if (mRadiusMarker != null) {
            mRadiusMarker.setMarkerVisibility(mLocationUI.isSet());
            mRadiusMarker.setCircleVisibility(mLocationUI.isSet());

            // draw reports whether the camera should follow. moveCam then recentres on the point
            // without changing zoom.
            boolean movingCam = mRadiusMarker.draw(mLocationUI);
            if (movingCam) {
                moveCam();
            }

        }

        binding.mapRadiusText.setText(Tools.formatDistance(mLocationUI.getRadius()));

        // In sensor mode the search field is cleared and disabled. Its hint shows either the
        // waiting text or the always-use-current-location text, and Done stays off until the fix
        // arrives.
        if (mLocationUI.isSensor()) {
            binding.mapControllerSensorToggle.setColorFilter(getResources().getColor(R.color.color_4), PorterDuff.Mode.MULTIPLY);
            autocompleteSearchIcon.setVisibility(View.GONE);
            autocompleteSupportFragment.setText("");

            binding.mapDone.setEnabled(!waitingForGps);
            autocompleteSupportFragment.setHint(getString(waitingForGps ? R.string.determining_location_w_dots : R.string.always_use_current_location));
            binding.mapProgressBar.setVisibility(waitingForGps ? View.VISIBLE : View.GONE);
            autocompleteView.setEnabled(false);
        } else {
            // In manual mode the field shows the resolved address. While a geocode is pending it
            // is blanked and disabled instead, and the search icon is hidden.
            binding.mapControllerSensorToggle.clearColorFilter();
            autocompleteSupportFragment.setText(waitingForAddressResolution ? "" : mLocationUI.getAddress());
            autocompleteSupportFragment.setHint(getString(waitingForAddressResolution ? R.string.looking_up_streetname : R.string.search));

            binding.mapProgressBar.setVisibility(waitingForAddressResolution ? View.VISIBLE : View.GONE);
            autocompleteSearchIcon.setVisibility(waitingForAddressResolution ? View.GONE : View.VISIBLE);
            autocompleteView.setEnabled(!waitingForAddressResolution);
            binding.mapDone.setEnabled(!waitingForAddressResolution);
        }

    }

    private void moveCam() {
        CameraUpdate update = CameraUpdateFactory.newLatLng(getLatLng(mLocationUI));
        moveCam(update, 500);
    }

    private LatLng getLatLng(Location location) {
        return new LatLng(location.getLatitude(), location.getLongitude());
    }

    private void moveCamAndResize(int duration, int meters) {
        // Fits bounds around the point sized by meters, plus mCirclePadding. For example, a 5000 m
        // radius frames MapUtils.getBounds(point, 5000).
        CameraUpdate update = CameraUpdateFactory.newLatLngBounds(MapUtils.getBounds(getLatLng(mLocationUI), meters), mCirclePadding);
        moveCam(update, duration);
    }

    /**
     * Does nothing while no location is set. stopAnimation lets a new move replace one still
     * running. Errors are logged.
     */
    private void moveCam(CameraUpdate update, int duration) {
        if (mLocationUI.isSet()) {
            try {
                mGoogleMap.stopAnimation();
                mGoogleMap.animateCamera(update, duration, null);
            } catch (Exception e) {
                L.e(TAG, "Unable to animate camera", e);
            }
        }
    }

    /**
     * Check if a location has been specified. If not then show a simple dialog else continue.
     *
     * @return true if back event is consumed.
     */
    @Override
    public boolean onBackPressed() {
        boolean consumed = false;
        // This checks the app's stored location, not mLocationUI. Unsaved edits therefore do not
        // let the user leave.
        if (!mLocationManager.getLocation().isSet()) {
            showSimpleDialog();
            consumed = true;
        } else {
            clearMap();
        }
        return consumed;
    }

    /**
     * Request a single location update and switch the UI location to sensor mode.
     */
    private void fetchLocationFromGps() {
        // Returns if the location service is unavailable. removeUpdates drops any earlier request
        // so only one listener is pending.
        if ((locationManager = (LocationManager) App.getContext().getSystemService(Context.LOCATION_SERVICE)) == null) return;
        removeUpdates();

        // Sensor mode and the waiting flag are set before the request, so updateUI shows progress
        // until locationListener clears them.
        mLocationUI.setSensor(true);
        waitingForGps = true;

        try {
            // A null looper delivers the single update on the calling thread's looper.
            locationManager.requestSingleUpdate(EtaCriteria.foreground(), locationListener, null);
        } catch (SecurityException | IllegalArgumentException e) {
            e.printStackTrace();
            binding.mapControllerSensorToggle.callOnClick();
            waitingForGps = false;
            LocationNotFoundDialog dialog = new LocationNotFoundDialog();
            dialog.show(getChildFragmentManager(), "LocationNotFoundDialog");
        }
    }

    private void showGPSPositionOnMap(boolean show) {
        // A SecurityException from enabling the my-location layer without permission is ignored,
        // and the layer simply stays as it was.
        try {
            if (mGoogleMap != null) {
                mGoogleMap.setMyLocationEnabled(show);
            }
        } catch (SecurityException e) {
            // Nothing to handle.
        }
    }

    private void geocodeAddress(Location location) {
        // Cancelling first means only the latest request reports back. Results arrive in
        // GoogleGeocodeAddressResolver, which clears the flag.
        cancelGeocodeRequest();
        waitingForAddressResolution = true;
        GoogleGeocodeRequest geocoder = new GoogleGeocodeRequest(location);
        geocoder.findResultsAsync(new GoogleGeocodeAddressResolver());
        mGeocodeRequest = geocoder;
    }

    private void requestLocationPermission() {
        // Request code 0 is matched in onRequestPermissionsResult.
        requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 is the settings screen opened by showLocationDisabledDialog. If
        // permission was granted there, a simulated tap lets SensorToggleListener handle it.
        if (requestCode == 1) {
            if (LocationUtils.hasAnyLocationPermission(App.getContext())) {
                binding.mapControllerSensorToggle.performClick();
            }
        }
    }

    private void showLocationDisabledDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity(), R.style.AlertDialogStyle);
        builder.setTitle(R.string.location_services_disabled);
        builder.setMessage(R.string.location_enable_desc);
        builder.setCancelable(false);

        // The Settings button is offered only on devices with a GPS sensor. It opens this app's
        // details page, using a request code that onActivityResult checks on return.
        if (DeviceUtils.hasGPSSensor(App.getContext())) {
            builder.setPositiveButton(R.string.settings, (dialogInterface, i) -> {
                Intent intent;
                try {
                    intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.parse("package:" + App.getInstance().getPackageName()));
                } catch (ActivityNotFoundException e) {
                    intent = new Intent(android.provider.Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
                }
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                startActivityForResult(intent, 1);
            });
        }
        builder.setNegativeButton(R.string.cancel, null);
        builder.setCancelable(true);

        builder.create().show();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mGoogleMap = googleMap;
        // onMapReady may run again after each onStart, so the map is cleared before a new
        // RadiusMarker is made.
        mGoogleMap.clear();

        MapUtils.setMapNightStyle(mGoogleMap);
        mGoogleMap.setOnMapLongClickListener(new MapLongClickListener());
        showGPSPositionOnMap(mLocationUI.isSensor());

        mRadiusMarker = new RadiusMarker(getContext(), mGoogleMap);

        UiSettings settings = mGoogleMap.getUiSettings();
        settings.setMyLocationButtonEnabled(false);
        settings.setTiltGesturesEnabled(false);
        settings.setZoomControlsEnabled(false);
        settings.setRotateGesturesEnabled(false);

        // Opens at a zoom of 3.5 on the location, or on GeoUtils.COPENHAGEN if none is set. The
        // overlay fade later fits the radius.
        LatLng latLng = (mLocationUI.isSet()) ? getLatLng(mLocationUI) : GeoUtils.COPENHAGEN;
        mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 3.5f));

        setUpMapOverlay();

        updateUI();
    }

    /**
     * The map is covered by an overlay. After 500 ms the runner starts a 300 ms fade, and when it
     * ends the overlay turns transparent and the camera fits the radius over 750 ms, for about
     * 1.55 s in total.
     */
    private void setUpMapOverlay() {
        binding.mapOverlay.setBackgroundResource(R.color.map_overlay_bg);

        mOverlayAnimationOut = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_out);
        mOverlayAnimationOut.setDuration(300L);
        mOverlayAnimationOut.setAnimationListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                binding.mapOverlay.setBackgroundResource(android.R.color.transparent);
                moveCamAndResize(750, mLocationUI.getRadius());
            }
        });

        mHandler.postDelayed(mMapOverlayRunner, 500);
    }

    /**
     * Progress is turned into meters by Tools.getProgressToDistance. The camera is refitted only
     * when the drag stops, so it is not re-animated on every progress step.
     */
    private SeekBar.OnSeekBarChangeListener seekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            setRadius(seekBar.getProgress());
            updateUI();
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            setRadius(seekBar.getProgress());
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            setRadius(seekBar.getProgress());
            moveCamAndResize(500, mLocationUI.getRadius());
            updateUI();
        }

        private void setRadius(int progress) {
            int meters = Tools.getProgressToDistance(progress);
            mLocationUI.setRadius(meters);
        }
    };

    private Runnable mMapOverlayRunner = new Runnable() {
        @Override
        public void run() {
            // The delayed run can occur after onDestroyView has nulled the binding, so it skips
            // the animation in that case.
            if (binding != null) {
                binding.mapOverlay.startAnimation(mOverlayAnimationOut);
            }
        }
    };


    /**
     * Applies reverse-geocode results when the fragment is still attached. An empty list gives the
     * unknown-street label. Otherwise it takes the first result's formatted address and the first
     * component with a non-empty country, then clears the waiting flag and redraws.
     */
    class GoogleGeocodeAddressResolver implements GoogleGeocodeRequest.OnCompleteListener {

        @Override
        public void onComplete(List<GoogleGeocodeResult> results) {
            if (!LocationMapFragment.this.isAdded()) return;

            if (results.isEmpty()) {
                mLocationUI.setAddress(getString(R.string.unknown_streetname));
            } else {
                GoogleGeocodeResult result = results.get(0);
                mLocationUI.setAddress(result.getFormattedAddress());

                for (GoogleGeocodeResult.AddressComponent component : result.getAddressComponents()) {
                    String text = component.getCountry();
                    if (text != null && !text.isEmpty()) {
                        countryCode = text;
                        break;
                    }
                }

            }

            waitingForAddressResolution = false;

            updateUI();
        }
    }

    /**
     * A fix puts the coordinates in the working copy and labels them as the current location.
     * countryCode takes the estimate only when one is known, the my-location layer is shown, and
     * the waiting flag is cleared.
     */
    private LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            mLocationUI.setLatitude(location.getLatitude());
            mLocationUI.setLongitude(location.getLongitude());
            mLocationUI.setAddress(getString(R.string.current_location));

            if (!estimatedCountryCode.isEmpty()) {
                countryCode = estimatedCountryCode;
            }
            showGPSPositionOnMap(true);
            waitingForGps = false;

            updateUI();
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    /**
     * Stores the estimated country code from the bootstrap query. Missing data, a missing
     * geolocation or a failure all leave it as an empty string, so a later GPS fix keeps
     * countryCode unchanged.
     */
    private ApolloCall.Callback<BootstrapQuery.Data> apolloListener = new ApolloCall.Callback<BootstrapQuery.Data>() {

        @Override
        public void onResponse(@Nonnull Response<BootstrapQuery.Data> dataResponse) {
            BootstrapQuery.EstimatedGeolocation geolocation = (dataResponse.data() != null) ? dataResponse.data().estimatedGeolocation() : null;
            estimatedCountryCode = (geolocation != null) ? geolocation.countryCode() : "";
        }

        @Override
        public void onFailure(@Nonnull ApolloException e) {
            estimatedCountryCode = "";
        }
    };

    /**
     * Commits the edit: rough location is turned off, the country code is saved, and the working
     * copy is copied into the app's location object. Then sensor tracking goes to the background
     * or stops, listeners are notified, that object is published to the ViewModel, and back
     * navigation runs through the activity.
     */
    class DoneListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            Settings settings = App.getInstance().getSettings();
            settings.setRoughLocationUsage(false);
            settings.setUserCountryCode(countryCode);

            SgnLocation location = mLocationManager.getLocation();
            location.set(mLocationUI);

            if (mLocationUI.isSensor()) {
                mLocationManager.enableSensorBackground();
            } else {
                mLocationManager.disableTracking();
            }

            mLocationManager.notifyLocationChanged();
            sharedViewModel.setLocation(location);

            requireActivity().onBackPressed();
        }
    }

    /**
     * A long press picks a manual point: sensor mode and the my-location layer are turned off, and
     * the address is nulled until the reverse geocode fills it.
     */
    class MapLongClickListener implements GoogleMap.OnMapLongClickListener {


        @Override
        public void onMapLongClick(LatLng latLng) {
            mLocationUI.setAddress(null);
            mLocationUI.setLatitude(latLng.latitude);
            mLocationUI.setLongitude(latLng.longitude);
            mLocationUI.setSensor(false);
            showGPSPositionOnMap(false);
            geocodeAddress(mLocationUI);
            updateUI();
        }

    }

    /**
     * When sensor mode is off, it asks for permission (through a rationale dialog first when the
     * system says to show one) or starts GPS. When sensor mode is on, it cancels a pending fix, or
     * else reverse-geocodes the current point to replace the current-location label, and then
     * turns sensor mode off.
     */
    class SensorToggleListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (!mLocationUI.isSensor()) {
                if (!LocationUtils.hasAnyLocationPermission(App.getContext())) {
                    if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
                        SimpleDialog d = SimpleDialog.newInstance(getString(R.string.would_like_to_access_location, getString(R.string.app_name)), getString(R.string.would_like_to_access_location_desc));
                        d.setOnPositiveBtnClickListener((dialog, which) -> requestLocationPermission());
                        d.show(getChildFragmentManager(), "");
                    } else {
                        requestLocationPermission();
                    }
                } else {
                    fetchLocationFromGps();
                }
            } else {
                if (waitingForGps) {
                    removeUpdates();
                    waitingForGps = false;
                } else {
                    binding.mapProgressBar.setVisibility(View.VISIBLE);
                    waitingForAddressResolution = true;
                    geocodeAddress(mLocationUI);
                }
                mLocationUI.setSensor(false);
                showGPSPositionOnMap(false);
            }
            updateUI();
        }

    }

}
