/*
 * Shows one web page of news links in a plain WebView with JavaScript enabled. initViews sets a
 * default WebViewClient so links stay in this WebView, installs a key listener that routes to
 * handleKeyEvent, and then loads the url from the arguments.
 */
package io.virtualapp.ui.news;

import android.os.Bundle;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.base.EmptyModel;
import com.base.SimplePresenter;

import io.zallerio.virtualapp.R;
import io.virtualapp.ui.base.ThemedFragment;

/**
 * A news list page: links open in the same WebView, and Back goes back in its history.
 */
public class NewsListFragment extends ThemedFragment<SimplePresenter, EmptyModel> {

    WebView mWebView;

    public static NewsListFragment newInstance(String url) {
        Bundle args = new Bundle();
        args.putString("url", url);
        NewsListFragment fragment = new NewsListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_news_list;
    }

    @Override
    public Pair<SimplePresenter, EmptyModel> createPair() {
        return null;
    }

    @Override
    public void initViews() {
        mWebView.getSettings().setJavaScriptEnabled(true);
        // Without a client the WebView hands links to another app; a default client keeps
        // navigation inside this view.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setOnKeyListener(ListKeyListener.create(this));
        mWebView.loadUrl(getArguments().getString("url"));
    }

    boolean handleKeyEvent(View view, int keyCode, KeyEvent event) {
        // Acts only on the key-down of Back while history remains; the key-up and all other keys
        // return false, so the activity still handles them.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return false;
    }
}
