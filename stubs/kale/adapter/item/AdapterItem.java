/* Replacement for the unserved kale CommonAdapter library: one row's view, built from its layout and fed its data. */
package kale.adapter.item;

import android.view.View;

public interface AdapterItem<T> {
    int getLayoutResId();

    void bindViews(View root);

    void setViews();

    void handleData(T t, int position);
}
