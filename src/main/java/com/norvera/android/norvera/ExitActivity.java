package com.norvera.android.norvera;

import android.app.Activity;
import android.os.Bundle;

/**
 * Started in a fresh task to end the app: it removes its task and stops the process.
 */
public class ExitActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finishAndRemoveTask();
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
