/*
 * Delayed task posted by SetupPresenter when it binds; after the 200 ms delay it calls showGuide,
 * which starts the icon's intro animation.
 */
package io.virtualapp.ui.enter.setup;


final class ShowGuideRunnable implements Runnable {
    private final SetupPresenter presenter;

    private ShowGuideRunnable(SetupPresenter presenter) {
        this.presenter = presenter;
    }

    public static Runnable create(SetupPresenter presenter) {
        return new ShowGuideRunnable(presenter);
    }

    @Override
    public void run() {
        presenter.showGuide();
    }
}
