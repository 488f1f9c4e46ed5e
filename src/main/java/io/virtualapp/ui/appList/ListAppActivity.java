/*
 * Hosts the app picker screen: a ViewPager whose pages come from AppListPagerAdapter, a tab strip
 * above it, and an up button in the action bar that closes the screen.
 */
package io.virtualapp.ui.appList;

import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerTabStrip;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.util.Pair;
import android.view.MenuItem;

import com.base.EmptyModel;
import com.base.SimplePresenter;

import io.zallerio.virtualapp.R;
import io.virtualapp.ui.base.VBaseActivity;

public class ListAppActivity extends VBaseActivity<SimplePresenter, EmptyModel> {
    private PagerTabStrip tabStrip;
    private ViewPager viewPager;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_list_app;
    }

    @Override
    public void initViews() {
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar can return null when the theme has no action bar, which
        // setupActionBar checks before using it.
        setupActionBar(actionBar);
        viewPager = (ViewPager) findViewById(R.id.app_list_pager);
        tabStrip = (PagerTabStrip) findViewById(R.id.app_pager_tap_strip);
        // The indicator takes the app's accent color. ContextCompat resolves it across API levels.
        tabStrip.setTabIndicatorColor(ContextCompat.getColor(this, R.color.colorAccent));
        viewPager.setAdapter(new AppListPagerAdapter(getSupportFragmentManager()));
    }

    private void setupActionBar(ActionBar actionBar) {
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(R.string.add_app);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in setupActionBar arrives as android.R.id.home. It simply finishes
        // this activity instead of navigating to a parent screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public Pair<SimplePresenter, EmptyModel> createPair() {
        // This screen loads no data itself, so it pairs a SimplePresenter with an EmptyModel. Each
        // pager page creates its own presenter and repository.
        return new Pair<>(new SimplePresenter(), new EmptyModel());
    }
}
