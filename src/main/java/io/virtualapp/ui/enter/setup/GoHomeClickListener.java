/*
 * Click listener that forwards a tap on the setup screen's go-home button to
 * SetupFragment.onGoHomeClicked, which asks the presenter to finish setup.
 */
package io.virtualapp.ui.enter.setup;

import android.view.View;


final class GoHomeClickListener implements View.OnClickListener {
    private final SetupFragment fragment;

    private GoHomeClickListener(SetupFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(SetupFragment fragment) {
        return new GoHomeClickListener(fragment);
    }

    @Override
    public void onClick(View v) {
        fragment.onGoHomeClicked(v);
    }
}
