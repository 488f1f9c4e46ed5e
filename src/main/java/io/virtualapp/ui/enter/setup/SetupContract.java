/*
 * Contract for the first-launch guide: the view hides and animates its icon and guide body, and
 * the presenter base binds an EmptyModel to that view.
 */
package io.virtualapp.ui.enter.setup;

import com.base.BasePresenter;
import com.base.EmptyModel;
import com.base.PresenterAware;

public interface SetupContract {
    interface SetupView extends PresenterAware {
        void hideIcon();

        void hideGuideBody();

        void animateIconIn();
    }

    abstract class SetupPresenterBase extends BasePresenter<EmptyModel, SetupView> {

    }
}
