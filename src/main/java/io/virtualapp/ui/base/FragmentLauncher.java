package io.virtualapp.ui.base;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.lzy.widget.CircularAnim;

/**
 * Deferred launch: keeps the fragment, activity and request code so ContainerActivity starts only
 * when onAnimationEnd() is invoked. The result then goes to the fragment.
 */
final class FragmentLauncher implements CircularAnim.OnAnimationEndListener {

    private final Fragment fragment;
    private final Activity activity;
    private final int requestCode;

    private FragmentLauncher(Fragment fragment, Activity activity, int requestCode) {
        this.fragment = fragment;
        this.activity = activity;
        this.requestCode = requestCode;
    }

    public static CircularAnim.OnAnimationEndListener create(Fragment fragment, Activity activity, int requestCode) {
        return new FragmentLauncher(fragment, activity, requestCode);
    }

    @Override
    public void onAnimationEnd() {
        ContainerActivity.startFragmentForResult(fragment, activity, requestCode);
    }

}
