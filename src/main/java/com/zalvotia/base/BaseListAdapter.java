/*
 * Holds list rows as BaseItem objects for an AdapterView. Every change (addItem, add, addItems,
 * removeItem, clear) calls notifyDataSetChanged so the attached list redraws. getView hands each
 * row to the subclass's createItemView.
 */
package com.zalvotia.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of BaseItem rows; a subclass builds each row in createItemView.
 */
public abstract class BaseListAdapter extends BaseAdapter {
    protected List<BaseItem> items = new ArrayList<BaseItem>();

    public void addItem(BaseItem item) {
        items.add(item);
        notifyDataSetChanged();
    }

    public void add(BaseItem item) {
        addItem(item);
    }

    public void addItems(List<? extends BaseItem> list) {
        items.addAll(list);
        notifyDataSetChanged();
    }

    public void removeItem(int position) {
        // Removes by index through List.remove(int); a position outside 0 to getCount()-1 throws
        // IndexOutOfBoundsException.
        items.remove(position);
        notifyDataSetChanged();
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public BaseItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // An id is the row's current position, so after removeItem the rows behind it take new
        // ids.
        return position;
    }

    public View findView(View view, int id) {
        return view.findViewById(id);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is not passed on, so each call builds its row anew through createItemView.
        return createItemView(LayoutInflater.from(parent.getContext()), parent, position);
    }

    public abstract View createItemView(LayoutInflater inflater, ViewGroup parent, int position);
}
