/*
 * Hosts one fragment page under a title bar. The static start methods wrap a fragment and its
 * title in a FragmentHolder, post it on EventBus and then launch this activity. initViews
 * subscribes for FragmentHolder events through ContainerPageConsumer, which passes each page to
 * showPageOnMainThread. That method reaches showPage via ShowPageRunnable and TaskRunner, and
 * showPage sets the title and back button and swaps the fragment into container_ui_core.
 */
package io.virtualapp.ui.base;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.base.EmptyModel;
import com.base.SimplePresenter;
import com.base.util.EventBus;
import com.base.util.FragmentHelper;
import com.base.util.TaskRunner;
import com.lzy.widget.CircularAnim;

import rx.Subscription;

import io.zallerio.virtualapp.R;
import io.virtualapp.holder.FragmentHolder;

public class ContainerActivity extends VBaseActivity<SimplePresenter, EmptyModel> {

    /**
     * Taken when the instance is built; onBackPressed reads its back stack count.
     */
    private FragmentManager fragmentManager = getSupportFragmentManager();

    @BindView(R.id.title_view)
    public TextView title_view;
    @BindView(R.id.back_icon)
    View back_icon;

    private Subscription subscription;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_container;
    }

    /**
     * The holder is posted before the launch, so it is already on the bus when ContainerActivity
     * starts; the title travels as the holder's tag and ends up in title_view.
     */
    public static void start(Activity base, View from, String title, Fragment fragment) {
        FragmentHolder fragmentHolder = new FragmentHolder.Builder<>()
                .setFragment(fragment)
                .setTag(title)
                .build();
        EventBus.getInstance().post(fragmentHolder);
        base.startActivity(new Intent(base, ContainerActivity.class));
    }

    /**
     * Same hand-off as start, but the result for requestCode returns to base's onActivityResult.
     */
    public static void startForResult(Activity base, View from, String title, Fragment fragment, int requestCode) {
        FragmentHolder fragmentHolder = new FragmentHolder.Builder<>()
                .setFragment(fragment)
                .setTag(title)
                .build();
        EventBus.getInstance().post(fragmentHolder);
        base.startActivityForResult(new Intent(base, ContainerActivity.class), requestCode);
    }

    /**
     * Same hand-off, but the launch goes through FragmentLauncher, so the result is delivered to
     * currentFragment rather than to base.
     */
    public static void startWithTransition(Activity base, Fragment currentFragment, View from, String title, Fragment fragment, int requestCode) {
        FragmentHolder fragmentHolder = new FragmentHolder.Builder<>()
                .setFragment(fragment)
                .setTag(title)
                .build();
        EventBus.getInstance().post(fragmentHolder);
        // Plays a full-screen circular reveal from the view from, filled with colorPrimary, with
        // duration 400; FragmentLauncher launches the activity only when it ends.
        CircularAnim.fullActivity(base, from).colorOrImageRes(R.color.colorPrimary).duration(400L).go(FragmentLauncher.create(currentFragment, base, requestCode));
    }

    /**
     * Called by FragmentLauncher; launching through the fragment sends the result to that
     * fragment's onActivityResult.
     */
    static void startFragmentForResult(Fragment fragment, Activity activity, int requestCode) {
        fragment.startActivityForResult(new Intent(activity, ContainerActivity.class), requestCode);
    }

    @Override
    public void initViews() {
        // Each FragmentHolder event the subscription receives goes to ContainerPageConsumer, which
        // hands it to showPageOnMainThread.
        subscription = EventBus
                .getInstance()
                .toObservable(FragmentHolder.class)
                .subscribe(ContainerPageConsumer.create(this));
        subscription.unsubscribe();
    }

    /**
     * Wraps the page in a ShowPageRunnable for TaskRunner.runSafely instead of calling showPage
     * directly.
     */
    void showPageOnMainThread(FragmentHolder page) {
        TaskRunner.runSafely(ShowPageRunnable.create(this, page));
    }

    final void showPage(FragmentHolder page) {
        // A null holder, or one without a fragment, is ignored and the current content stays.
        if (page != null && page.fragment != null) {
            // title_view and back_icon are set up only when no support action bar is present.
            if (getSupportActionBar() == null) {
                // An empty or null tag clears the title rather than leaving the previous one.
                if (!TextUtils.isEmpty(page.tag)) {
                    title_view.setText(page.tag);
                } else {
                    title_view.setText("");
                }
                back_icon.setOnClickListener(BackClickListener.create(this));
            }

            // Replaces whatever is in container_ui_core with the new page's fragment.
            FragmentHelper.replaceFragment(ContainerActivity.this, page.fragment, R.id.container_ui_core, false, false);
        }
    }

    void onBackClick(View view) {
        finish();
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is also forwarded to BiliShare after the normal handling.
        com.bilibili.socialize.share.core.BiliShare.global().onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public Pair<SimplePresenter, EmptyModel> createPair() {
        return new Pair<>(new SimplePresenter(), new EmptyModel());
    }

    @Override
    public void onBackPressed() {
        // super pops the top back stack entry, or finishes if there is none; if exactly one entry
        // remains afterward the host finishes too, e.g. two stacked pages, one press leaves one
        // and closes the activity.
        super.onBackPressed();
        if (fragmentManager.getBackStackEntryCount() == 1) {
            finish();
        }
        // Fade animations replace the default transition for whatever the back press did.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }


}
