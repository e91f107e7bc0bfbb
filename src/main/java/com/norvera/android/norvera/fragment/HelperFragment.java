/*
 * A base fragment with shared helpers. Network requests carry one per-instance tag so they can all
 * be cancelled when the fragment is destroyed. It also wires the toolbar to the navigation
 * controller, posts status bar colour events keyed by a lazily drawn random id, and navigates only
 * from the expected destination.
 */
package com.norvera.android.norvera.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavDirections;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.ui.NavigationUI;

import com.norvera.android.materialcolorcreator.Shade;
import com.norvera.android.sdk.NorveRa;
import com.norvera.android.sdk.bus.SgnBus;
import com.norvera.android.sdk.model.Branding;
import com.norvera.android.sdk.network.Request;
import com.norvera.android.norvera.R;
import com.norvera.android.norvera.SgnBranding;
import com.norvera.android.norvera.bus.StatusBarColorEvent;

import java.util.Random;

public class HelperFragment extends Fragment {

    /**
     * -1 means the id has not been drawn yet. Random.nextInt(bound) never returns a negative
     * number, so the sentinel cannot collide with a real id.
     */
    private int fragmentID = -1;

    /**
     * Only identity matters here: a separate object per instance makes cancelAll hit only this
     * fragment's requests.
     */
    private Object requestTag = new Object();

    public HelperFragment() {
        // Gives every subclass a non-null, initially empty arguments bundle.
        setArguments(new Bundle());
    }

    @Override
    public void onDestroy() {
        NorveRa.getInstance().getRequestQueue().cancelAll(requestTag);
        super.onDestroy();
    }

    public void addRequest(Request<?> request) {
        // Every request sent through here carries the shared tag, which onDestroy uses to cancel
        // them.
        request.setTag(requestTag);
        NorveRa.getInstance().add(request);
    }


    protected void setupToolbarWithNavController(View fragmentView){
        Toolbar toolbar = fragmentView.findViewById(R.id.toolbar);
        if(toolbar != null){
            NavController navController = NavHostFragment.findNavController(HelperFragment.this);
            NavigationUI.setupWithNavController(toolbar, navController);
        }
    }

    public void setupToolbarWithNavController(View fragmentView, String title){
        Toolbar toolbar = fragmentView.findViewById(R.id.toolbar);
        if(toolbar != null){
            toolbar.setTitle(title);
            NavController navController = NavHostFragment.findNavController(HelperFragment.this);
            NavigationUI.setupWithNavController(toolbar, navController);
        }
    }


    /**
     * Set status bar current fragment color or set status bar color back to default color if branding is null
     *
     * @param currentBranding current fragment branding or null
     */
    protected void setStatusBarColorWithBrandColors(Branding currentBranding) {
        // With no branding the event is RESET with the default brand colour; otherwise it is SET
        // with the 700 shade of the branding's material colour.
        int color = currentBranding == null ? new SgnBranding().getValue() : currentBranding.getMaterialColor().getColor(Shade.Shade700).getValue();

        StatusBarColorEvent event = new StatusBarColorEvent(
                currentBranding == null ? StatusBarColorEvent.Operation.RESET : StatusBarColorEvent.Operation.SET,
                color,
                getFragmentID()
        );
        SgnBus.getInstance().post(event);
    }


    private int getFragmentID() {
        if (fragmentID == -1) {
            fragmentID = new Random().nextInt(Integer.MAX_VALUE);
        }
        return fragmentID;
    }

    /**
     * Protect the navigate action against crashes by checking whether the currentDestination of the navcontroller is the same fragment, where the navigation request originates from.
     *
     * @param direction the navigation to perform
     * @param ownFragmentID destination id of the calling fragment
     */
    protected void navigateSafe(NavDirections direction, int ownFragmentID){
        NavController navControl = NavHostFragment.findNavController(HelperFragment.this);
        NavDestination currentDestination = navControl.getCurrentDestination();

        // Example: a double tap calls this twice. The first navigate moves the current destination
        // away, so the second call finds a different id and does nothing. A null current
        // destination also skips navigation.
        if (currentDestination != null && currentDestination.getId() == ownFragmentID) {
            NavHostFragment.findNavController(HelperFragment.this).navigate(direction);
        }
    }

    /**
     * No-op here; subclasses may override it.
     */
    public void reset(){}
}
