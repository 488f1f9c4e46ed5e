/* Replacement for the unserved kale CommonAdapter library: a RecyclerView adapter whose rows are AdapterItems chosen by getItemType. */
package kale.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import kale.adapter.item.AdapterItem;

public abstract class CommonRcvAdapter<T> extends RecyclerView.Adapter<CommonRcvAdapter.RcvViewHolder> {
    private List<T> data;
    private final List<Object> types = new ArrayList<>();

    public CommonRcvAdapter(List<T> data) {
        this.data = data == null ? new ArrayList<T>() : data;
    }

    public abstract AdapterItem createItem(Object type);

    public Object getItemType(T t) {
        return -1;
    }

    public void setData(List<T> data) {
        this.data = data == null ? new ArrayList<T>() : data;
    }

    /** The adapter's own list: changes show after notifyDataSetChanged. */
    public List<T> getData() {
        return data;
    }

    @Override
    public int getItemCount() {
        return data.size();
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

    @Override
    public RcvViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AdapterItem item = createItem(types.get(viewType));
        View view = LayoutInflater.from(parent.getContext()).inflate(item.getLayoutResId(), parent, false);
        item.bindViews(view);
        item.setViews();
        return new RcvViewHolder(view, item);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RcvViewHolder holder, int position) {
        holder.item.handleData(data.get(position), position);
    }

    public static class RcvViewHolder extends RecyclerView.ViewHolder {
        final AdapterItem item;

        RcvViewHolder(View itemView, AdapterItem item) {
            super(itemView);
            this.item = item;
        }
    }
}
