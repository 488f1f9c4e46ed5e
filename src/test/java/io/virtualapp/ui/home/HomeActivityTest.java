/*
 * Drives HomeActivity under Robolectric against the local TestServer. It borrows
 * HomeFragmentTest's static helpers to fake phone apps, clone them into VirtualCore, run the main
 * looper and read the latest popup. setUp registers phone apps Alpha and Beta and an empty hot
 * list. Tests that need tiles must call cloneApp before start, because start waits for the pager
 * to hold exactly that many tiles. drag feeds a raw down, move, move, up sequence to the pager and
 * checks the delete bar and its two zones at each stage.
 */
package io.virtualapp.ui.home;

import static io.virtualapp.TestSupport.waitFor;
import static io.virtualapp.ui.home.HomeFragmentTest.cloneApp;
import static io.virtualapp.ui.home.HomeFragmentTest.idle;
import static io.virtualapp.ui.home.HomeFragmentTest.phoneApp;
import static io.virtualapp.ui.home.HomeFragmentTest.popupView;
import static io.virtualapp.ui.home.HomeFragmentTest.tile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import com.lody.virtual.client.core.VirtualCore;

import io.virtualapp.TestServer;
import io.virtualapp.VApp;
import io.virtualapp.data.entity.AppModel;
import io.virtualapp.ui.LoadingActivity;
import io.virtualapp.ui.base.ContainerActivity;
import io.virtualapp.ui.patternlock.LockActivity;
import io.virtualapp.widgets.PagerView;
import io.zallerio.virtualapp.R;
import jonathanfinerty.once.Once;

/** The legacy HomeActivity (PagerView, drag zones, top menu) and its more-apps popup (ListPop). */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    /**
     * Set by start; every helper and assertion reads views through it, so start must run first.
     */
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        TestServer.reset();
        // An empty item list means the hot-apps list has nothing to offer on an empty home.
        TestServer.put(HomeFragmentTest.HOT, "{\"status\":1,\"message\":\"ok\",\"items\":[]}");
        // Both phone apps exist in every test, but only packages later passed to cloneApp become
        // tiles.
        phoneApp("com.example.alpha", "Alpha");
        phoneApp("com.example.beta", "Beta");
    }

    @After
    public void tearDown() {
        TestServer.reset();
    }

    private void start(int tiles) throws Exception {
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Both conditions must hold, so start(0) still waits until the pager is visible.
        waitFor(() -> home.mPagerView.getVisibility() == View.VISIBLE && home.mPagerView.getChildCount() == tiles);
        // Runs 100 ms of queued main-looper work so layout and posted tasks settle before views
        // are read.
        idle(100);
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /** Long-presses the tile and drags it below the menu button's line, onto the left or right half. */
    private void drag(View tile, boolean rightHalf) {
        PagerView pager = home.mPagerView;
        // The tile's centre in pager coordinates; for example, a tile at left 0 and 200 wide is
        // pressed at x 100.
        float x = tile.getLeft() + tile.getWidth() / 2f;
        float y = tile.getTop() + tile.getHeight() / 2f;
        touch(pager, MotionEvent.ACTION_DOWN, x, y);
        // 800 ms of looper time lets the long press fire, which must show the delete bar and hide
        // the menu button.
        idle(800);
        assertEquals(View.VISIBLE, home.mDeleteLayout.getVisibility());
        assertEquals(View.GONE, home.mHomeMenuImageView.getVisibility());
        int[] pagerAt = new int[2];
        pager.getLocationInWindow(pagerAt);
        int[] menuAt = new int[2];
        home.mDeleteLayout.getLocationInWindow(menuAt);
        // A quarter or three quarters of the width; for example, 270 or 810 on a 1080-wide pager
        // picks the left or right half.
        float dropX = pager.getWidth() * (rightHalf ? 0.75f : 0.25f);
        // The delete bar's top converted from window into pager coordinates, plus 20 px, so the
        // move lands just past its line.
        float dropY = menuAt[1] - pagerAt[1] + 20;
        touch(pager, MotionEvent.ACTION_MOVE, dropX, dropY);
        touch(pager, MotionEvent.ACTION_MOVE, dropX, dropY);
        // The right half presses only the uninstall zone and the left half only the shortcut zone.
        assertEquals(rightHalf, home.mUninstallAppLayout.isPressed());
        assertEquals(!rightHalf, home.mCreateShortCutLayout.isPressed());
        touch(pager, MotionEvent.ACTION_UP, dropX, dropY);
        assertEquals(View.GONE, home.mDeleteLayout.getVisibility());
    }

    /** Drop on the shortcut zone creates a shortcut; drop on the remove zone and confirm removes the clone. */
    @Test
    public void dragToZonesCreatesShortcutAndRemovesClone() throws Exception {
        cloneApp("com.example.alpha");
        cloneApp("com.example.beta");
        start(2);
        drag(tile(home.mPagerView, "Beta"), false);
        assertEquals(home.getString(R.string.create_shortcut_success), ShadowToast.getTextOfLatestToast());

        // A right-half drop opens the confirm popup instead of removing the clone at once.
        drag(tile(home.mPagerView, "Alpha"), true);
        View confirm = popupView();
        assertEquals(home.getString(R.string.delete_tip, "Alpha"), ((TextView) confirm.findViewById(R.id.tv_tip)).getText().toString());
        confirm.findViewById(R.id.tv_delete).performClick();
        assertFalse(VirtualCore.get().isAppInstalled("com.example.alpha"));
        // The engine removal is already done, but the pager updates later, hence the wait.
        waitFor(() -> home.mPagerView.getChildCount() == 1);
        tile(home.mPagerView, "Beta");
    }

    /** The top menu lists the four rows; password opens the lock settings, settings a container page. */
    @Test
    public void topMenuOpensItsPages() throws Exception {
        start(0);
        home.findViewById(R.id.iv_more).performClick();
        RecyclerView menu = (RecyclerView) popupView();
        idle(100);
        // Four rows: row 0 leads to LockActivity and row 3, the settings row, to
        // ContainerActivity.
        assertEquals(4, menu.getAdapter().getItemCount());
        menu.getChildAt(0).performClick();
        assertEquals(LockActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // Reopened because picking row 0 closes it, and popupView requires a showing popup.
        home.findViewById(R.id.iv_more).performClick();
        menu = (RecyclerView) popupView();
        idle(100);
        assertEquals("设置", ((TextView) menu.getChildAt(3).findViewById(R.id.menu_name)).getText().toString());
        menu.getChildAt(3).performClick();
        assertEquals(ContainerActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertFalse(shadowOf(VApp.getApp()).getLatestPopupWindow().isShowing());
    }

    /** An empty home shows the add hint once the guide has run. */
    @Test
    public void emptyHomeShowsAddHint() throws Exception {
        Once.markDone("add_app_guide");
        start(0);
        // The hint appears after a delay, so 800 ms of looper time runs before the popup is read.
        idle(800);
        assertEquals(home.getString(R.string.home_add_hint), ((TextView) popupView()).getText().toString());
    }

    /** The add button's more-apps popup: a row launches its clone, the add row opens the picker (request 5). */
    @Test
    public void moreAppsPopupLaunchesAndAdds() throws Exception {
        cloneApp("com.example.alpha");
        cloneApp("com.example.beta");
        start(2);
        home.mHomeMenuImageView.performClick();
        RecyclerView rows = (RecyclerView) popupView();
        idle(100);
        // One row per clone plus the add row, which is last, at index 2.
        assertEquals(3, rows.getAdapter().getItemCount());
        View alpha = tile(rows, "Alpha");
        assertEquals("添加应用", ((TextView) rows.getChildAt(2).findViewById(R.id.item_app_name)).getText().toString());
        alpha.findViewById(R.id.item_app_icon).performClick();
        Intent launch = shadowOf(home).getNextStartedActivity();
        assertEquals(LoadingActivity.class.getName(), launch.getComponent().getClassName());
        // The launch carries the chosen AppModel under MODEL_ARGUMENT; its package names the
        // clone.
        assertEquals("com.example.alpha", ((AppModel) launch.getParcelableExtra("MODEL_ARGUMENT")).packageName);
        assertFalse(shadowOf(VApp.getApp()).getLatestPopupWindow().isShowing());

        home.mHomeMenuImageView.performClick();
        rows = (RecyclerView) popupView();
        idle(100);
        ((ViewGroup) rows.getChildAt(2)).findViewById(R.id.item_app_icon).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(ContainerActivity.class.getName(), picker.intent.getComponent().getClassName());
        assertEquals(5, picker.requestCode);
    }
}
