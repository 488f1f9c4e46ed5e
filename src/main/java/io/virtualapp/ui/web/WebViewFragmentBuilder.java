/*
 * Creates WebViewFragments whose id, title and url travel in the argument Bundle, and copies them
 * back into the fragment's fields. newInstance or build writes the three strings, and inject must
 * later be called on the fragment to fill url, shareId and title from those arguments. Because
 * fragment arguments outlive recreation, inject also works on a fragment the system has rebuilt.
 */
package io.virtualapp.ui.web;

import android.os.Bundle;
import android.support.annotation.NonNull;

public final class WebViewFragmentBuilder {
    private final Bundle arguments = new Bundle();

    public WebViewFragmentBuilder(@NonNull String id, @NonNull String title, @NonNull String url) {
        arguments.putString("id", id);
        arguments.putString("title", title);
        arguments.putString("url", url);
    }

    @NonNull
    public static WebViewFragment newInstance(@NonNull String id, @NonNull String title, @NonNull String url) {
        return new WebViewFragmentBuilder(id, title, url).build();
    }

    /**
     * Fails fast with IllegalStateException when there are no arguments or any of the three keys
     * is missing; note that the id key fills shareId.
     */
    public static final void inject(@NonNull WebViewFragment target) {
        Bundle args = target.getArguments();
        if (args == null) {
            throw new IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
        }

        if (!args.containsKey("url")) {
            throw new IllegalStateException("required argument url is not set");
        }
        target.url = args.getString("url");

        if (!args.containsKey("id")) {
            throw new IllegalStateException("required argument id is not set");
        }
        target.shareId = args.getString("id");

        if (!args.containsKey("title")) {
            throw new IllegalStateException("required argument title is not set");
        }
        target.title = args.getString("title");
    }

    @NonNull
    public WebViewFragment build() {
        // Uses the no-argument constructor; all input reaches the fragment only through the
        // arguments.
        WebViewFragment fragment = new WebViewFragment();
        fragment.setArguments(arguments);
        return fragment;
    }
}
