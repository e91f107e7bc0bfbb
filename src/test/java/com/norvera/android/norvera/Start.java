package com.norvera.android.norvera;

import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;

/**
 * The start: runs {@link StartApp} under Robolectric, whose sandbox only exists under its JUnit
 * runner. Actions come from the system property start.actions (see README).
 */
public class Start {

    public static void main(String[] args) {
        Result result = new JUnitCore().run(Request.method(StartApp.class, "run"));
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
