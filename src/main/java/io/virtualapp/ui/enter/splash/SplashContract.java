/*
 * Contract for the splash screen: the view is told when the splash starts, and the presenter base
 * binds an EmptyModel to that view.
 */
package io.virtualapp.ui.enter.splash;

import com.base.BasePresenter;
import com.base.EmptyModel;
import com.base.PresenterAware;

public interface SplashContract {

    interface SplashView extends PresenterAware {

        void onSplashStart();
    }

    abstract class SplashPresenterBase extends BasePresenter<EmptyModel, SplashView> {
    }
}
