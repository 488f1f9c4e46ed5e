/*
 * Binds the list and the progress bar of ListAppFragmentNew by id and clears both fields on
 * unbind. The first unbind nulls target, so a second one throws IllegalStateException.
 */
package io.virtualapp.ui.appList;

import android.widget.ListView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import io.zallerio.virtualapp.R;

public class ListAppFragmentNewUnbinder<T extends ListAppFragmentNew> implements Unbinder {
    protected T target;

    public ListAppFragmentNewUnbinder(T target, Finder finder, Object source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is missing or the view has another type. The
        // field string names the field in that error.
        target.mListView = finder.findRequiredViewAsType(source, R.id.app_list, "field 'mListView'", ListView.class);
        target.mProgressBar = finder.findRequiredViewAsType(source, R.id.app_progress_bar, "field 'mProgressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.mListView = null;
        target.mProgressBar = null;

        this.target = null;
    }
}
