/*
 * Opens news fragments in a PageHost and checks their WebViews through Robolectric's WebView
 * shadow. tabShowsItsPage builds a two-tab NewsFragment, switches tabs by clicking the tab strip,
 * and uses shown to find the page the pager shows. listBackGoesBack fakes a history on a
 * NewsListFragment and drives Back through the WebView's key listener.
 */
package io.virtualapp.ui.news;

import static io.virtualapp.TestSupport.waitFor;
import static io.virtualapp.ui.web.PageHost.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import io.virtualapp.ui.web.PageHost;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class NewsFragmentTest {
    private static final String FIRST = "http://127.0.0.1:18090/news/1";
    private static final String SECOND = "http://127.0.0.1:18090/news/2";

    /** A tap on the second tab shows its page, whose bridge answers the page's calls. */
    @Test
    public void tabShowsItsPage() throws Exception {
        // Titles and URLs are parallel lists, so tab 0 loads FIRST and tab 1 loads SECOND.
        NewsFragment news = PageHost.page(PageHost.open("资讯", NewsFragment.newInstance(
                new ArrayList<>(Arrays.asList("热点", "科技")), new ArrayList<>(Arrays.asList(FIRST, SECOND)))),
                NewsFragment.class);
        assertEquals(FIRST, shadowOf(shown(news).webView).getLastLoadedUrl());

        // Clicks the tab's own view rather than setting the pager, so the tab strip's click
        // handling is covered.
        click(news.mTabLayout.findViewHolderForAdapterPosition(1).itemView);
        // The pager changes page asynchronously, so the current item is polled.
        waitFor(() -> news.mPager.getCurrentItem() == 1);
        NewsContentFragment page = shown(news);
        assertEquals(SECOND, shadowOf(page.webView).getLastLoadedUrl());

        // Calls the bridge's copyText handler the way the page would. The text must become the
        // first item of the primary clip.
        page.webView.dispatch("copyText", "news-2", null);
        ClipboardManager clipboard = (ClipboardManager) page.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("news-2", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** On the list page Back goes back in the page's history, and only while there is one. */
    @Test
    public void listBackGoesBack() {
        NewsListFragment list = PageHost.page(PageHost.open("资讯", NewsListFragment.newInstance(FIRST)), NewsListFragment.class);
        assertEquals(FIRST, shadowOf(list.mWebView).getLastLoadedUrl());
        shadowOf(list.mWebView).pushEntryToHistory(FIRST);
        // Two entries give a history one step deep, so Back can go back exactly once.
        shadowOf(list.mWebView).pushEntryToHistory(SECOND); // a link followed

        // Robolectric's WebView hands keys to its absent engine: press Back through the page's key listener.
        View.OnKeyListener keys = ReflectionHelpers.getField(ReflectionHelpers.getField(list.mWebView, "mListenerInfo"), "mOnKeyListener");
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // True means Back was consumed, and one goBack call confirms the history was used.
        assertTrue(keys.onKey(list.mWebView, KeyEvent.KEYCODE_BACK, back));
        assertEquals(1, shadowOf(list.mWebView).getGoBackInvocations());
        // With no history left, Back is not consumed and passes on to the host.
        assertFalse(keys.onKey(list.mWebView, KeyEvent.KEYCODE_BACK, back));
    }

    /** The content page the pager shows now. */
    private static NewsContentFragment shown(NewsFragment news) {
        for (Fragment f : news.getChildFragmentManager().getFragments()) {
            // In the pager only the current page has its user-visible hint set, and the view check
            // skips pages not yet created.
            if (f.getUserVisibleHint() && f.getView() != null) {
                return (NewsContentFragment) f;
            }
        }
        throw new AssertionError("no page shown");
    }
}
