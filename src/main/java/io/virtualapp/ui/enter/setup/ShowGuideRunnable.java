package io.virtualapp.ui.enter.setup;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Delayed task posted by SetupPresenter.onBind. It starts the icon animation through showGuide.
 */
final class ShowGuideRunnable implements Runnable {
    private final SetupPresenter presenter;

    private ShowGuideRunnable(SetupPresenter presenter) {
        this.presenter = presenter;
    }

    public static Runnable create(SetupPresenter presenter) {
        return new ShowGuideRunnable(presenter);
    }

    @Override
    @LambdaForm$Hidden
    public void run() {
        presenter.showGuide();
    }
}
