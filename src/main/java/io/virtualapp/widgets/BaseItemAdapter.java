/*
 * Abstract item source whose getView inflates a layout chosen per item and binds it; PagerView
 * calls getView once per position each time it rebuilds.
 */
package io.virtualapp.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Item source for PagerView: one view per item, inflated from getItemLayoutId and filled by
 * bindItemView.
 */
public abstract class BaseItemAdapter<T> {
    /**
     * Protected so PagerView can remove entries directly; the list passed in is stored as it is.
     */
    protected List<T> items;
    private final Context context;

    public BaseItemAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
    }

    public Context getContext() {
        return context;
    }

    public abstract int getItemLayoutId(int position, T item);

    public abstract void bindItemView(View itemView, T item);

    public T getItem(int position) {
        return items.get(position);
    }

    public int getCount() {
        return items.size();
    }

    /**
     * Only the list changes; the pager shows the new item after its next refresh or reload.
     */
    public void addItem(T item) {
        items.add(item);
    }

    View getView(int position, ViewGroup parent) {
        T item = getItem(position);
        // attachToRoot is false: the parent only supplies layout params, and the caller adds the
        // view itself.
        View view = LayoutInflater.from(context).inflate(getItemLayoutId(position, item), parent, false);
        bindItemView(view, item);
        return view;
    }
}
