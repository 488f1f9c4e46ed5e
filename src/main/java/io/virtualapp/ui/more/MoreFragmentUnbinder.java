/*
 * Wires the fragment's views in the constructor and undoes that wiring in unbind(), which can
 * succeed only once per instance. Each required lookup goes through the ButterKnife finder along
 * with a description of the field or method it serves. Every click listener forwards to the
 * matching fragment method.
 */
package io.virtualapp.ui.more;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import io.zallerio.virtualapp.R;

/**
 * Binds the version label and seven click targets to the fragment, and keeps each view so that unbind()
 * can detach its listener.
 */
public class MoreFragmentUnbinder<T extends MoreFragment> implements Unbinder {
  /**
   * Cleared last in unbind(); a null here is how a second unbind() call is detected.
   */
  protected T target;

  private View setPasswordView;

  private View gonglueView;

  private View shareOpenView;

  private View feedbackView;

  private View toCommentView;

  private View aboutUsView;

  private View checkVersionView;

  /**
   * The one local view variable is reused for every lookup, so each result is stored in its field
   * before its listener is set, because unbind() needs that view to remove the listener.
   */
  public MoreFragmentUnbinder(final T target, butterknife.internal.Finder finder, Object source) {
    this.target = target;

    View view;
    // Assigns straight into the fragment's package-visible field, which is why versionText is not
    // private.
    target.versionText = finder.findRequiredViewAsType(source, R.id.version_text, "field 'versionText'", TextView.class);
    view = finder.findRequiredView(source, R.id.set_password, "method 'setSetPassword'");
    setPasswordView = view;
    // ButterKnife's debouncing listener ignores rapid repeat clicks and calls doClick for the
    // others.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.setSetPassword();
      }
    });
    view = finder.findRequiredView(source, R.id.gonglue, "method 'gonglue'");
    gonglueView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.gonglue();
      }
    });
    view = finder.findRequiredView(source, R.id.share_open, "method 'share_open'");
    shareOpenView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.share_open();
      }
    });
    view = finder.findRequiredView(source, R.id.feedback, "method 'feedback'");
    feedbackView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.feedback();
      }
    });
    view = finder.findRequiredView(source, R.id.to_comment, "method 'to_comment'");
    toCommentView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.to_comment();
      }
    });
    view = finder.findRequiredView(source, R.id.about_us, "method 'about_us'");
    aboutUsView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.about_us();
      }
    });
    view = finder.findRequiredView(source, R.id.check_version, "method 'check_version'");
    checkVersionView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.check_version();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls the fragment's field so the fragment keeps no reference to the view.
    target.versionText = null;

    // Each listener is removed before its view reference is dropped, so the views stop calling
    // back into the fragment.
    setPasswordView.setOnClickListener(null);
    setPasswordView = null;
    gonglueView.setOnClickListener(null);
    gonglueView = null;
    shareOpenView.setOnClickListener(null);
    shareOpenView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
    toCommentView.setOnClickListener(null);
    toCommentView = null;
    aboutUsView.setOnClickListener(null);
    aboutUsView = null;
    checkVersionView.setOnClickListener(null);
    checkVersionView = null;

    this.target = null;
  }
}
