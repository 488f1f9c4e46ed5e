/*
 * Pairs the feedback view's two outcome callbacks with a presenter base that uses an empty model.
 */
package io.virtualapp.ui.feedback;

import com.base.BasePresenter;
import com.base.EmptyModel;
import com.base.PresenterAware;

public interface FeedbackContract {

    interface FeedbackView extends PresenterAware {
        void onSubmitSuccess();

        void onSubmitFailed();
    }

    abstract class FeedbackPresenter extends BasePresenter<EmptyModel, FeedbackView> {

    }

}
