/*
 * Robolectric test that drives the ad banner through one ordered flow against a local test server,
 * with ad data supplied through HttpUtils and reports read back from it. Each step depends on the
 * state left by the one before: an ad is loaded and shown, an impression and a click are reported,
 * the banner's controls are used, closing stops reports, a second slot reports under its own id,
 * and a null supply leaves a third banner hidden. tearDown resets HttpUtils so supplied ads and
 * recorded reports do not reach other tests.
 */
package com.jalvelio.ad_dsk.view.banner;

import static io.virtualapp.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.jalvelio.ad_dsk.utils.HttpUtils;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import io.virtualapp.TestServer;

@RunWith(RobolectricTestRunner.class)
public class AdBannerManagerTest {

    @After
    public void tearDown() {
        HttpUtils.reset();
    }

    // One test: the manager is a process-wide singleton, and "no ad" ten times stops its loading.
    @Test
    public void suppliedAdIsShownAndReportedAndNoAdShowsNothing() throws Exception {
        // Started first, so the image URL built from the base url property can be fetched when the
        // banner loads.
        TestServer.start();
        String image = System.getProperty("virtualapp.base.url") + "img/app1.png";
        HttpUtils.supplyAds("{\"il\":5,\"t\":7,\"al\":[{\"id\":\"ad1\",\"pi\":\"" + image
                + "\",\"a\":1,\"cu\":\"ads.example/landing\"}]}");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdBannerManager manager = AdBannerManager.getInstance();
        // The cast lets the test reach the banner's child views directly.
        AdBannerViewPagerView banner = (AdBannerViewPagerView) manager.getBannerView(activity, "banner1");
        activity.setContentView(banner);

        // the ad's page with its image, in the auto-scrolling pager
        waitFor(() -> banner.getVisibility() == View.VISIBLE && manager.adapter.getCount() == 1
                && ((ImageView) manager.adapter.getList().get(0)).getDrawable() != null);
        // The manager's adapter is the one installed in the banner's pager, so its list holds the
        // page views the test taps.
        assertEquals(manager.adapter, banner.getViewPager().getAdapter());

        // shown for one interval: the impression is reported
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        // Moving the main looper five seconds lets the show report fire; waitFor then polls until
        // the report has been recorded.
        waitFor(() -> !HttpUtils.reports("http://s.r.ads.example").isEmpty());
        Map<String, Object> shown = HttpUtils.reports("http://s.r.ads.example").get(0);
        assertEquals("ad1", shown.get("ad_id"));
        assertEquals("SHOW_REPORT_AD", shown.get("type"));

        // a tap reports the click and opens the landing page
        manager.adapter.getList().get(0).performClick();
        // Checked right after performClick with no wait, so the click report must already be
        // recorded when the click returns.
        assertEquals(1, HttpUtils.reports("http://c.r.ads.example").size());
        // Robolectric records started activities instead of launching them; the next one is the
        // landing intent.
        Intent landing = shadowOf(activity).getNextStartedActivity();
        assertEquals("http://ads.example/landing", landing.getDataString());

        // minimise, restore, details, close
        banner.minimizeView.performClick();
        // Minimize swaps the content for the minimized view, and tapping that view brings the
        // content back.
        assertEquals(View.GONE, banner.contentView.getVisibility());
        assertEquals(View.VISIBLE, banner.minimizedView.getVisibility());
        banner.minimizedView.performClick();
        assertEquals(View.VISIBLE, banner.contentView.getVisibility());
        banner.iconView.performClick();
        // The icon opens the detail view, and close hides the whole banner.
        assertEquals(View.VISIBLE, banner.detailView.getVisibility());
        banner.closeView.performClick();
        assertEquals(View.GONE, banner.getVisibility());

        // closed: it shows and reports nothing more
        int reports = HttpUtils.reports("http://s.r.ads.example").size();
        // Four more five-second steps give a still-running banner time to report again; the count
        // must not change.
        for (int i = 0; i < 4; i++) {
            ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        }
        assertEquals(reports, HttpUtils.reports("http://s.r.ads.example").size());
        assertEquals(false, banner.isShown());

        // another slot: its impressions name that slot
        View second = manager.getBannerView(activity, "banner2");
        // A new slot from the same singleton starts its own loading and reporting.
        activity.setContentView(second);
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        waitFor(() -> HttpUtils.reports("http://s.r.ads.example").size() > reports);
        // The entry at index reports is the first impression after the closed banner's count, so
        // it belongs to the new slot.
        assertEquals("banner2", HttpUtils.reports("http://s.r.ads.example").get(reports).get("banner_id"));

        // no ad: the banner stays hidden
        HttpUtils.supplyAds(null);
        // With null supplied there is no ad, so after the pending looper work runs the third
        // banner stays GONE.
        View none = manager.getBannerView(activity, "banner3");
        activity.setContentView(none);
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, none.getVisibility());
    }
}
