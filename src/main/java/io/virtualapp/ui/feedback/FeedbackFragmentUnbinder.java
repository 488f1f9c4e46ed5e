/*
 * Wires the fragment's views and click handlers in the constructor and undoes that in unbind,
 * which can run only once. Each required view is looked up in source through the Finder and stored
 * in the target's fields. The two clickable views are also kept here so their listeners can be
 * detached later.
 */
package io.virtualapp.ui.feedback;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import io.zallerio.virtualapp.R;

public class FeedbackFragmentUnbinder<T extends FeedbackFragment> implements Unbinder {
  /**
   * Nulled by unbind; a null here marks the bindings as cleared.
   */
  protected T target;

  private View feedbackToView;

  private View addToQqGroupView;

  public FeedbackFragmentUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.feedbackContent = finder.findRequiredViewAsType(source, R.id.feedback_content, "field 'feedbackContent'", EditText.class);
    target.feddbakcContact = finder.findRequiredViewAsType(source, R.id.feddbakc_contact, "field 'feddbakcContact'", EditText.class);
    // One lookup serves both the field and the click listener.
    view = finder.findRequiredView(source, R.id.feedback_to, "field 'feedbackTo' and method 'feedback'");
    target.feedbackTo = finder.castView(view, R.id.feedback_to, "field 'feedbackTo'", TextView.class);
    feedbackToView = view;
    // Butterknife's debouncing listener drops further clicks until the next frame, so a fast
    // double tap does not call feedback twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.feedback();
      }
    });
    view = finder.findRequiredView(source, R.id.add_to_qq_group, "field 'addToQqGroup' and method 'addToQqGroup'");
    target.addToQqGroup = finder.castView(view, R.id.add_to_qq_group, "field 'addToQqGroup'", TextView.class);
    addToQqGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addToQqGroup();
      }
    });
    target.qq_group_text = finder.findRequiredViewAsType(source, R.id.qq_group_text, "field 'qq_group_text'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.feedbackContent = null;
    target.feddbakcContact = null;
    target.feedbackTo = null;
    target.addToQqGroup = null;
    target.qq_group_text = null;

    // Listeners are removed so the views stop calling into the fragment once its fields are gone.
    feedbackToView.setOnClickListener(null);
    feedbackToView = null;
    addToQqGroupView.setOnClickListener(null);
    addToQqGroupView = null;

    this.target = null;
  }
}
