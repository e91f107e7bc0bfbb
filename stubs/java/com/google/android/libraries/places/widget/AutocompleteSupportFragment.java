// Stand-in for the Places SDK 2.x (only 6.x is served, with another API; it needs Google's servers): written from the app's call sites.
package com.google.android.libraries.places.widget;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.AddressComponent;
import com.google.android.libraries.places.api.model.AddressComponents;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A search field. On the search action the text is looked up at the geocoding service that the
 * app's "geocode_url" preference names (Google's by default), and the first result is handed to
 * the listener as a Place. A lookup without a result hands on nothing; a failed one reports an
 * error Status (7: network error, 13: other error). As the real widget's own search screen does, the
 * lookup pauses the fragment that holds the field, and it resumes after the result is handed on.
 */
public class AutocompleteSupportFragment extends Fragment {

    static final String DEFAULT_GEOCODE_URL = "https://maps.googleapis.com/maps/api/geocode/json";
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private EditText mInput;
    private CharSequence mText;
    private CharSequence mHint;
    private List<Place.Field> mFields = Arrays.asList(Place.Field.values());
    private PlaceSelectionListener mListener;

    public static AutocompleteSupportFragment newInstance() {
        return new AutocompleteSupportFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context) {
            @Override
            public void setEnabled(boolean enabled) {
                super.setEnabled(enabled);
                for (int i = 0; i < getChildCount(); i++) {
                    getChildAt(i).setEnabled(enabled);
                }
            }
        };
        root.setOrientation(LinearLayout.HORIZONTAL);
        ImageView button = new ImageView(context);
        button.setId(id(context, "places_autocomplete_search_button"));
        button.setImageResource(android.R.drawable.ic_menu_search);
        // A tap on the search icon starts the lookup at once, where the real widget opens its
        // full-screen autocomplete screen with predictions as the user types.
        button.setOnClickListener(v -> lookUp());
        mInput = new EditText(context);
        mInput.setId(id(context, "places_autocomplete_search_input"));
        mInput.setSingleLine(true);
        mInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS);
        mInput.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        mInput.setText(mText);
        mInput.setHint(mHint);
        mInput.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                    && event.getAction() == KeyEvent.ACTION_DOWN)) {
                lookUp();
                return true;
            }
            return false;
        });
        root.addView(button, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(mInput, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return root;
    }

    @Override
    public void onDestroyView() {
        mInput = null;
        super.onDestroyView();
    }

    private static int id(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "id", context.getPackageName());
        return id != 0 ? id : View.NO_ID;
    }

    public void setPlaceFields(List<Place.Field> fields) {
        mFields = fields;
    }

    public void setOnPlaceSelectedListener(PlaceSelectionListener listener) {
        mListener = listener;
    }

    public void setText(CharSequence text) {
        mText = text;
        if (mInput != null) mInput.setText(text);
    }

    public void setHint(CharSequence hint) {
        mHint = hint;
        if (mInput != null) mInput.setHint(hint);
    }

    private void lookUp() {
        if (mInput == null || !mInput.isEnabled()) return;
        final String query = mInput.getText().toString().trim();
        if (query.isEmpty()) return;
        // This works before Places.initialize is called by falling back to the app context, and
        // the key is then sent as the text "null"; the real SDK requires initialization first.
        Context context = Places.isInitialized() ? Places.getContext() : requireContext().getApplicationContext();
        host(Lifecycle.State.STARTED);
        final String base = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE)
                .getString("geocode_url", DEFAULT_GEOCODE_URL);
        EXECUTOR.execute(() -> {
            Place place = null;
            Status error = null;
            try {
                place = find(base, query);
            } catch (IOException e) {
                error = new Status(7, e.toString());
            } catch (Exception e) {
                error = new Status(13, e.toString());
            }
            final Place found = place;
            final Status status = error;
            mHandler.post(() -> deliver(found, status));
        });
    }

    private void deliver(Place place, Status error) {
        if (mListener == null || !isAdded()) return;
        if (error != null) {
            mListener.onError(error);
        } else if (place != null) {
            setText(place.getAddress());
            mListener.onPlaceSelected(place);
        }
        host(Lifecycle.State.RESUMED);
    }

    /** Caps the lifecycle of the fragment that holds the field, as the search screen on top of it does. */
    private void host(Lifecycle.State state) {
        Fragment host = getParentFragment();
        if (host != null && host.isAdded() && !host.getParentFragmentManager().isStateSaved()) {
            host.getParentFragmentManager().beginTransaction().setMaxLifecycle(host, state).commitNow();
        }
    }

    /** The first result of a geocoding lookup of the text, or null when there is none. */
    private Place find(String base, String query) throws Exception {
        String url = base + (base.contains("?") ? "&" : "?") + "address=" + URLEncoder.encode(query, "UTF-8")
                + "&key=" + URLEncoder.encode(String.valueOf(Places.getApiKey()), "UTF-8");
        HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = con.getInputStream()) {
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) != -1; ) out.write(buf, 0, n);
        } finally {
            con.disconnect();
        }
        JSONObject json = new JSONObject(out.toString("UTF-8"));
        String status = json.getString("status");
        if ("ZERO_RESULTS".equals(status)) return null;
        if (!"OK".equals(status)) throw new IllegalStateException("geocoding status " + status);
        JSONArray results = json.getJSONArray("results");
        if (results.length() == 0) return null;
        JSONObject r = results.getJSONObject(0);
        JSONObject loc = r.getJSONObject("geometry").getJSONObject("location");
        List<AddressComponent> components = new ArrayList<>();
        JSONArray array = r.getJSONArray("address_components");
        for (int i = 0; i < array.length(); i++) {
            JSONObject c = array.getJSONObject(i);
            JSONArray t = c.getJSONArray("types");
            List<String> types = new ArrayList<>();
            for (int j = 0; j < t.length(); j++) types.add(t.getString(j));
            components.add(new AddressComponent(c.getString("long_name"), c.optString("short_name", null), types));
        }
        String address = r.getString("formatted_address");
        // The name gets the formatted address, as the geocoding result carries no separate name;
        // the real Place gives the place's own name, such as a landmark's.
        return new Place(mFields.contains(Place.Field.NAME) ? address : null,
                mFields.contains(Place.Field.ADDRESS) ? address : null,
                mFields.contains(Place.Field.LAT_LNG) ? new LatLng(loc.getDouble("lat"), loc.getDouble("lng")) : null,
                mFields.contains(Place.Field.ADDRESS_COMPONENTS) ? AddressComponents.newInstance(components) : null);
    }
}
