package io.virtualapp.ui.enter.setup;

import android.view.View;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Forwards button clicks to SetupFragment.onGoHomeClicked. It holds the fragment for as long as
 * the button holds the listener.
 */
final class GoHomeClickListener implements View.OnClickListener {
    private final SetupFragment fragment;

    private GoHomeClickListener(SetupFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(SetupFragment fragment) {
        return new GoHomeClickListener(fragment);
    }

    @Override
    @LambdaForm$Hidden
    public void onClick(View v) {
        fragment.onGoHomeClicked(v);
    }
}
