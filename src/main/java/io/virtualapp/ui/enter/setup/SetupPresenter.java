package io.virtualapp.ui.enter.setup;

import jonathanfinerty.once.Once;

import io.virtualapp.abs.util.UiHelper;
import io.virtualapp.ui.MainActivity;

class SetupPresenter extends SetupContract.SetupPresenterBase {
    @Override
    public void onBind() {
        view.hideIcon();
        view.hideGuideBody();
        // The 200 ms delay lets the hidden state from hideIcon and hideGuideBody apply before the
        // icon animation starts.
        UiHelper.postDelayed(200L, ShowGuideRunnable.create(this));
    }

    final void showGuide() {
        view.animateIconIn();
    }

    public void finishSetup() {
        MainActivity.start(activity);
        // This is the same key string EnterActivity passes to Once.beenDone when it decides on
        // fullscreen and on the guide.
        Once.markDone("First launch new Version");
        activity.finish();
    }
}
