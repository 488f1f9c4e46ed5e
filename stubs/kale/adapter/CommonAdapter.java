/* Replacement for the unserved kale CommonAdapter library: a ListView adapter whose rows are AdapterItems chosen by getItemType. */
package kale.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import kale.adapter.item.AdapterItem;

public abstract class CommonAdapter<T> extends BaseAdapter {
    private List<T> data;
    private final int viewTypeCount;
    private final List<Object> types = new ArrayList<>();

    public CommonAdapter(List<T> data, int viewTypeCount) {
        this.data = data == null ? new ArrayList<T>() : data;
        this.viewTypeCount = viewTypeCount;
    }

    public abstract AdapterItem createItem(Object type);

    /** The type handed to createItem for a row; rows of one type share one item class. */
    public Object getItemType(T t) {
        return -1;
    }

    public void setData(List<T> data) {
        this.data = data == null ? new ArrayList<T>() : data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return viewTypeCount;
    }

    @Override
    public int getItemViewType(int position) {
        Object type = getItemType(data.get(position));
        int index = types.indexOf(type);
        if (index < 0) {
            types.add(type);
            index = types.size() - 1;
        }
        return index;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AdapterItem<T> item;
        if (convertView == null) {
            item = createItem(getItemType(data.get(position)));
            convertView = LayoutInflater.from(parent.getContext()).inflate(item.getLayoutResId(), parent, false);
            convertView.setTag(item);
            item.bindViews(convertView);
            item.setViews();
        } else {
            item = (AdapterItem<T>) convertView.getTag();
        }
        item.handleData(data.get(position), position);
        return convertView;
    }
}
