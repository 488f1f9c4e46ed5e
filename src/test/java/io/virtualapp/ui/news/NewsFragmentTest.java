package io.virtualapp.ui.news;

import static io.virtualapp.TestSupport.waitFor;
import static io.virtualapp.ui.web.PageHost.click;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.support.v4.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.virtualapp.ui.web.PageHost;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class NewsFragmentTest {
    private static final String FIRST = "http://127.0.0.1:18090/news/1";
    private static final String SECOND = "http://127.0.0.1:18090/news/2";

    /** Job 25: a tap on the second tab shows its page, whose bridge answers the page's calls. */
    @Test
    public void tabShowsItsPage() throws Exception {
        NewsFragment news = PageHost.page(PageHost.open("资讯", NewsFragment.newInstance(
                new ArrayList<>(Arrays.asList("热点", "科技")), new ArrayList<>(Arrays.asList(FIRST, SECOND)))),
                NewsFragment.class);
        assertEquals(FIRST, shadowOf(shown(news).webView).getLastLoadedUrl());

        click(news.mTabLayout.findViewHolderForAdapterPosition(1).itemView);
        waitFor(() -> news.mPager.getCurrentItem() == 1);
        NewsContentFragment page = shown(news);
        assertEquals(SECOND, shadowOf(page.webView).getLastLoadedUrl());

        page.webView.dispatch("copyText", "news-2", null);
        ClipboardManager clipboard = (ClipboardManager) page.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("news-2", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** The content page the pager shows now. */
    private static NewsContentFragment shown(NewsFragment news) {
        for (Fragment f : news.getChildFragmentManager().getFragments()) {
            if (f.getUserVisibleHint() && f.getView() != null) {
                return (NewsContentFragment) f;
            }
        }
        throw new AssertionError("no page shown");
    }
}
