/*
 * Adapts the request's error callback to the presenter: the raw Action1 receives an Object, casts
 * it to Throwable and passes it to handleError.
 */
package io.virtualapp.ui.feedback;

final class SubmitErrorAction implements rx.functions.Action1 {
  private final FeedbackPresenterImpl presenter;

  private SubmitErrorAction(FeedbackPresenterImpl presenter) {
    this.presenter = presenter;
  }

  public static rx.functions.Action1 create(FeedbackPresenterImpl presenter) {
    return new SubmitErrorAction(presenter);
  }

  @Override
  public void call(Object error) {
     presenter.handleError((Throwable) error); 
  }
}
