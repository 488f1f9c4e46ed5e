/*
 * Shared stateless predicate for the capture stream's filter: it lets a bitmap through only when
 * it is non-null.
 */
package io.virtualapp.ui.web;

import android.graphics.Bitmap;


final class BitmapValidFunc implements rx.functions.Func1 {

    private static final BitmapValidFunc instance = new BitmapValidFunc();

    private BitmapValidFunc() {
    }

    public static rx.functions.Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object bitmap) {
        return WebViewFragment.isBitmapValid((Bitmap) bitmap);
    }
}
