package com.norvera.android.norvera;

import org.junit.Test;

/**
 * Launches App and MainActivity against the backend stand-in, applies the actions of
 * -Dstart.actions (comma separated: click:ID_OR_TEXT, type:ID=TEXT, back, wait:MS), and after each
 * step prints the texts on screen and saves target/start/step-N.png. Not a test (surefire skips it).
 */
public class StartApp extends AppTest {

    @Test
    public void run() throws Exception {
        System.out.println("Backend stand-in at " + TestApp.server().getBaseUrl());
        MainActivity activity = launch();
        settle(1500);
        show(activity, 0, "start");
        String actions = System.getProperty("start.actions", "");
        int step = 1;
        for (String action : actions.split(",")) {
            action = action.trim();
            if (action.isEmpty()) continue;
            apply(activity, action);
            settle(2000);
            show(activity, step++, action);
        }
    }

}
