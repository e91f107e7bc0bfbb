/*
 * Opens a contact screen. launch starts this activity with the caller's class name as an extra.
 * onCreate passes that name to a single ZendeskFragment placed in the content area, sets up the
 * action bar and records a screen-opened analytics event. Up navigation returns to the parent
 * activity.
 */
package com.norvera.android.norvera.feedback;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.core.app.NavUtils;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.norvera.android.norvera.BaseActivity;
import com.norvera.android.norvera.R;
import com.norvera.android.norvera.tracking.SgnEventFactory;

public class FeedbackActivity extends BaseActivity {

    /**
     * Intent extra key for the caller's class name. When the intent has no extras, activityCalling
     * stays null and the fragment receives null as its screen.
     */
    public static String EXTRA_CALLING = "extra_calling";

    public static void launch(Activity caller, String classNameCalling) {
        Intent i = new Intent(caller, FeedbackActivity.class);
        i.putExtra(EXTRA_CALLING, classNameCalling);
        caller.startActivity(i);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String activityCalling = null;
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle b = getIntent().getExtras();
            activityCalling = b.getString(EXTRA_CALLING);
        }

        final FragmentManager fm = getSupportFragmentManager();
        // After recreation the fragment manager restores the fragment under its tag, so a new one
        // is added only on first creation; without this check each rotation would stack another
        // copy on top.
        Fragment fragment = fm.findFragmentByTag(ZendeskFragment.TAG);
        if (fragment == null) {
            FragmentTransaction transaction = fm.beginTransaction();
            fragment = ZendeskFragment.newInstance(activityCalling);
            transaction.add(android.R.id.content, fragment, ZendeskFragment.TAG);
            transaction.commit();
        }

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setTitle(R.string.contact_us);
        }

        SgnEventFactory.analyticsEventScreenOpened("contact-us").track();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            // Goes to the declared parent activity within this task instead of only finishing this
            // one.
            NavUtils.navigateUpFromSameTask(this);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
