/*
 * RxJava action that hands each emitted Bitmap to WebViewFragment.saveAndShowImage, together with
 * the fragment it was created for.
 */
package io.virtualapp.ui.web;

import android.graphics.Bitmap;

final class WebViewBitmapCallback implements rx.functions.Action1 {
    private final WebViewFragment fragment;

    private WebViewBitmapCallback(WebViewFragment fragment) {
        this.fragment = fragment;
    }

    public static rx.functions.Action1 create(WebViewFragment fragment) {
        return new WebViewBitmapCallback(fragment);
    }

    @Override
    public void call(Object bitmap) {
        // The emitted item must be a Bitmap; the cast fails otherwise.
        WebViewFragment.saveAndShowImage(fragment, (Bitmap) bitmap);
    }
}
