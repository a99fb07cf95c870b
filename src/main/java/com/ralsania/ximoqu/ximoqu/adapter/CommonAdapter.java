/*
 * This is a ListView base adapter that keeps its own copy of the data and reuses row views. The
 * subclass passes in a layout id. getView inflates that layout only when no recycled view is
 * given, reads the BaseViewHolder back from a recycled view's tag, and hands the holder and item
 * to the subclass's convert. The add and clear methods each trigger a full refresh.
 */
package com.ralsania.ximoqu.ximoqu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ralsania.ximoqu.ximoqu.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 封装CommonAdapter
 */
public abstract class CommonAdapter<T> extends BaseAdapter {
    /**
     * The list is owned by the adapter and created here, so it is never null. Because the
     * constructor copies the caller's items in, later changes to the caller's list do not show up.
     */
    private List<T> mData = new ArrayList<T>();
    private int mLayoutId;
    private LayoutInflater mInflater;

    public CommonAdapter(Context context, List<T> data, int layoutId) {
        if (data != null)
            mData.addAll(data);
        mLayoutId = layoutId;
        mInflater = LayoutInflater.from(context);
    }

    public LayoutInflater getmInflater() {
        return mInflater;
    }

    public void clearList() {
        if (mData != null) {
            mData.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Despite its name, setData appends exactly like addListData. To replace the contents, call
     * clearList first.
     */
    public void setData(List<T> data) {
        if (data != null) {
            mData.addAll(data);
            notifyDataSetChanged();
        }
    }

    public void addData(T data, int position) {
        if (data != null) {
            // The position must be between 0 and getCount() inclusive, otherwise add throws
            // IndexOutOfBoundsException.
            mData.add(position, data);
            notifyDataSetChanged();
        }
    }

    public void addListData(List<T> data) {
        if (data != null) {
            mData.addAll(data);
            notifyDataSetChanged();
        }
    }

    // 获取数据的总条数
    @Override
    public int getCount() {
        return mData.size();
    }

    // 根据 索引返回单个的数据
    @Override
    public T getItem(int position) {
        // Out-of-range positions give null, so convert can receive a null item.
        return position >= 0 && position < getCount() ? mData.get(position) : null;
    }

    // 得到 数据在 数据源中的 索引
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseViewHolder holder;
        /*
        * 根据是否获取到了convertView 来判断是否需要加载布局.
        * 已加载过则从tag中取出holder，否则加载布局并生成新的holder
        * */
        if (convertView != null) {
            // This line expects a recycled view's tag to hold its BaseViewHolder, because the
            // holder is read back with a cast.
            holder = (BaseViewHolder) convertView.getTag();
        }else {
            /*
            * 其中mLayoutId是子类传递过来的
            * */
            convertView = mInflater.inflate(mLayoutId, parent, false);
            holder = new BaseViewHolder(convertView);
        }

        // convert runs for new rows and for recycled rows alike. It therefore has to set every
        // field it uses, or values from a previously shown row will remain.
        convert(position, holder, getItem(position));

        return convertView;
    }


    protected abstract
    void convert(int position,
                 BaseViewHolder holder,
                 T item);

}
