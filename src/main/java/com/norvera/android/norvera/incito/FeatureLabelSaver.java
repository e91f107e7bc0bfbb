/*
 * A Runnable that, when run, passes the label list given at construction to the app settings'
 * saveFeatureLabels.
 */
package com.norvera.android.norvera.incito;

import com.norvera.android.norvera.App;

import java.util.List;

class FeatureLabelSaver implements Runnable {

    private List<String> labels;

    FeatureLabelSaver(List<String> labels) {
        this.labels = labels;
    }

    @Override
    public void run() {
       App.getInstance().getSettings().saveFeatureLabels(labels);
    }
}
