package io.virtualapp.ui.base;

import android.app.Activity;
import android.support.v4.app.Fragment;

/**
 * Deferred launch: keeps the fragment, activity and request code so ContainerActivity starts only
 * when a() is invoked. The result then goes to the fragment.
 */
final class FragmentLauncher implements com.lzy.widget.a.b_2.b_3 {

    private final Fragment fragment;
    private final Activity activity;
    private final int requestCode;

    private FragmentLauncher(Fragment fragment, Activity activity, int requestCode) {
        this.fragment = fragment;
        this.activity = activity;
        this.requestCode = requestCode;
    }

    public static com.lzy.widget.a.b_2.b_3 create(Fragment fragment, Activity activity, int requestCode) {
        return new FragmentLauncher(fragment, activity, requestCode);
    }

    @Override
    public void a() {
        ContainerActivity.startFragmentForResult(fragment, activity, requestCode);
    }

}
