// Stands in for the EasyAdapter library (com.lxj.easyadapter): a list adapter over a list of
// items, one view per item from a layout id. Written from the app's calls.
package com.lxj.easyadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class EasyAdapter<T> extends BaseAdapter {
    public List<T> data;
    private final int layoutId;

    public EasyAdapter(List<T> data, int layoutId) {
        this.data = data;
        this.layoutId = layoutId;
    }

    /** Fills one item's view. */
    protected abstract void bind(View itemView, T item, int position);

    /** The item view; the default inflates layoutId. */
    protected View createItemView(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        View itemView = convertView != null ? convertView : createItemView(parent);
        bind(itemView, getItem(position), position);
        return itemView;
    }
}
