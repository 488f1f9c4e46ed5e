/*
 * Adapts each emitted response to the presenter: the raw Action1 receives an Object, casts it to
 * ResponseWrap and passes it to handleResponse, which picks the view callback.
 */
package io.virtualapp.ui.feedback;

import io.virtualapp.data.pojo.ResponseWrap;

final class SubmitSuccessAction implements rx.functions.Action1 {
  private final FeedbackPresenterImpl presenter;

  private SubmitSuccessAction(FeedbackPresenterImpl presenter) {
    this.presenter = presenter;
  }

  public static rx.functions.Action1 create(FeedbackPresenterImpl presenter) {
    return new SubmitSuccessAction(presenter);
  }

  @Override
  public void call(Object response) {
     presenter.handleResponse((ResponseWrap) response); 
  }
}
