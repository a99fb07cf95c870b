package com.ralsania.ximoqu.ximoqu.app;

import android.content.Context;
import android.widget.Toast;

import com.hjq.base.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list of items, on the template's BaseAdapter (rows, item and child
 * clicks). Its rows extend AppAdapter.ViewHolder, the BaseAdapter row it inherits.
 */
public abstract class AppAdapter<T> extends BaseAdapter<BaseAdapter<?>.ViewHolder> {

    private List<T> data = new ArrayList<>();

    public AppAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    /** The items shown, as a list the caller may read. */
    public List<T> getData() {
        return data;
    }

    public List<T> getItems() {
        return getData();
    }

    /**
     * Shows these items in place of the old ones; null shows none. The list itself is kept, as the
     * template's adapter does: a caller that adds to it later and notifies shows the new items.
     */
    public void setData(List<T> items) {
        data = items != null ? items : new ArrayList<>();
        notifyDataSetChanged();
    }

    public void setItems(List<T> items) {
        setData(items);
    }

    public void replaceData(List<T> items) {
        setData(items);
    }

    /** Appends these items after the ones shown. */
    public void addData(List<T> items) {
        if (items == null || items.isEmpty()) {
            return;
        }
        int start = data.size();
        data.addAll(items);
        notifyItemRangeInserted(start, items.size());
    }

    public void addItem(T item) {
        addItem(data.size(), item);
    }

    public void addItem(int position, T item) {
        data.add(position, item);
        notifyItemInserted(position);
    }

    public void insertItem(int position, T item) {
        addItem(position, item);
    }

    /** Shows just this one item. */
    public void setItem(T item) {
        data.clear();
        data.add(item);
        notifyDataSetChanged();
    }

    public void setItem(int position, T item) {
        data.set(position, item);
        notifyItemChanged(position);
    }

    public void removeItem(int position) {
        data.remove(position);
        notifyItemRemoved(position);
    }

    public void showToast(String text) {
        Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
    }

    /** Lets go of the items when the screen is done with the list. */
    public void release() {
        data.clear();
    }

    public void clearData() {
        data.clear();
        notifyDataSetChanged();
    }
}
