/*
 * Static helpers for Up navigation and action bar setup. navigateUp finds the parent activity
 * declared for the given activity and adds any extras to its intent. It then either rebuilds the
 * back stack or returns to an existing parent. The other two methods only turn on the home-as-up
 * button.
 */
package io.virtualapp.ui.patternlock.helper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.support.v4.app.TaskStackBuilder;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

public class ActivityUpHelper {

    public static void navigateUp(Activity activity, Bundle args) {
        Intent upIntent = NavUtils.getParentActivityIntent(activity);
        if (upIntent != null) {
            if (args != null) {
                upIntent.putExtras(args);
            }
            // When the parent would land in a different task, the whole parent chain is started as
            // a new back stack instead of a single activity.
            if (NavUtils.shouldUpRecreateTask(activity, upIntent)) {
                TaskStackBuilder.create(activity)
                        .addNextIntentWithParentStack(upIntent)
                        .startActivities();
            } else {
                // CLEAR_TOP brings an existing parent instance forward and drops the activities
                // above it, rather than stacking a second copy.
                upIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(upIntent);
            }
        }
        // Runs even when no parent is declared and upIntent is null, so the current activity
        // closes in every case.
        activity.finish();
    }

    public static void navigateUp(Activity activity) {
        navigateUp(activity, null);
    }

    public static void enableHomeUp(AppCompatActivity activity) {
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    public static void setupToolbar(AppCompatActivity activity, Toolbar toolbar) {
        ActionBar actionBar = activity.getSupportActionBar();
        // The toolbar is installed only when the activity has no action bar yet. The action bar is
        // then read again so the up button is set on the new one.
        if (actionBar == null) {
            activity.setSupportActionBar(toolbar);
            actionBar = activity.getSupportActionBar();
        }
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

}
