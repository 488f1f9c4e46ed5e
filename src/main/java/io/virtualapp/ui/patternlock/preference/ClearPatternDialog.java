/*
 * Confirmation dialog for a preference; on a positive answer it deletes the saved pattern hash and
 * shows a toast.
 */
package io.virtualapp.ui.patternlock.preference;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.preference.PreferenceDialogFragmentCompat;

import io.zallerio.virtualapp.R;
import io.virtualapp.ui.patternlock.helper.PatternLockHelper;
import io.virtualapp.utils.ToastUtils;

public class ClearPatternDialog extends PreferenceDialogFragmentCompat {

    public static ClearPatternDialog newInstance(String key) {
        ClearPatternDialog fragment = new ClearPatternDialog();
        Bundle args = new Bundle();
        // Stored under "key", the argument PreferenceDialogFragmentCompat reads to find the
        // preference this dialog belongs to.
        args.putString("key", key);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDialogClosed(boolean positiveResult) {
        // Negative or dismissed closes do nothing, so the saved pattern stays.
        if (positiveResult) {
            FragmentActivity context = getActivity();
            PatternLockHelper.clearPattern(context);
            ToastUtils.showToast(R.string.pattern_cleared, context);
        }
    }
}
