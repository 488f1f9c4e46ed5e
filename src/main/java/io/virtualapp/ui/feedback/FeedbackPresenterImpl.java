/*
 * Sends the feedback request and maps its outcome onto the view: a response whose wrap reports
 * success reaches onSubmitSuccess, while a failed wrap or any error reaches onSubmitFailed.
 */
package io.virtualapp.ui.feedback;

import com.base.util.SchedulerTransformers;

import io.virtualapp.api.ApiClient;
import io.virtualapp.data.pojo.ResponseWrap;

class FeedbackPresenterImpl extends FeedbackContract.FeedbackPresenter {
    @Override
    public void onBind() {

    }

    public void submitFeedback(String content, String contact) {

        // The success and error actions hold this presenter until the request finishes or the view
        // is released.
        subscriptions.add(ApiClient.getInstance().getApi().submitAdvice(content, contact).compose(SchedulerTransformers.ioTransformer())
                .subscribe(SubmitSuccessAction.create(this), SubmitErrorAction.create(this)));

    }

    /**
     * Success depends on the wrap's own flag, not just on the request completing.
     */
    void handleResponse(ResponseWrap wrap) {

        if (wrap.isSuccess()) {
            view.onSubmitSuccess();
        } else {
            view.onSubmitFailed();
        }
    }

    void handleError(Throwable error) {

        view.onSubmitFailed();
    }

}
