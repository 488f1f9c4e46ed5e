package io.virtualapp.ui.web;

import android.graphics.Bitmap;

final class WebViewBitmapCallback implements d.c.b_2 {
    private final WebViewFragment fragment;

    private WebViewBitmapCallback(WebViewFragment fragment) {
        this.fragment = fragment;
    }

    public static d.c.b_2 create(WebViewFragment fragment) {
        return new WebViewBitmapCallback(fragment);
    }

    @Override
    public void call(Object bitmapObject) {
        Bitmap bitmap = (Bitmap) bitmapObject;
        fragment.saveAndShowImage(bitmap);
    }
}
