package com.norvera.android.norvera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import org.junit.Test;

public class MainActivityTest extends AppTest {

    /** J1, J2: the app starts against the backend, shows Discovery, and the tabs switch sections. */
    @Test
    public void startsOnDiscoveryAndSwitchesSections() throws Exception {
        MainActivity activity = launch();
        View root = activity.getWindow().getDecorView();
        assertNotNull("a popular offer from the backend", findText(root, "Økologiske æbler"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.discovery_section).getVisibility());

        apply(activity, "click:navigation_plan");
        settle(500);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.plan_section).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.discovery_section).getVisibility());
    }
}
