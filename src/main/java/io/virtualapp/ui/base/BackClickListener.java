/*
 * Click listener for ContainerActivity's back_icon; showPage attaches it, and each tap goes to
 * onBackClick, which finishes the activity.
 */
package io.virtualapp.ui.base;

import android.view.View;

final class BackClickListener implements View.OnClickListener {

    private final ContainerActivity activity;

    private BackClickListener(ContainerActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(ContainerActivity activity) {
        return new BackClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.onBackClick(view);
    }

}
