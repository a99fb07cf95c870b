/*
 * This is a base RecyclerView adapter that renders a list supplied by the caller. It implements
 * the list-changing helpers, the item count and the view-type plumbing. Subclasses supply holder
 * creation through createSelfViewHolder and binding through onBindSelfChildHolder. The constructor
 * keeps a reference to the caller's list rather than a copy, so setList, append, appendStaggered
 * and removeAt also change that caller's list.
 */
package com.ralsania.ximoqu.ximoqu.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class BaseRecylerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected final static int VIEW_TYPE_NONE = 0;
    protected final static int VIEW_TYPE_DEFAULT = 2;
    /**
     * The page value is only stored here. RecyclerAddressAdapter reads it to decide whether rows
     * can be swiped.
     */
    public int page;
    public interface ItemClickListener<T> {
        void onItemClick(T t);
    }

    List<T> dataList;
    public ItemClickListener itemClickListener;

    public BaseRecylerAdapter(List<T> dataList, int page, ItemClickListener itemClickListener) {
        this.dataList = dataList;
        this.page = page;
        this.itemClickListener = itemClickListener;
    }

    public List<T> getListData() {
        return dataList;
    }

    public void setList(List<T> list) {
        // If the list passed in is the same object as dataList (for example the result of
        // getListData()), clear empties it before the copy and the adapter ends up empty.
        dataList.clear();
        dataList.addAll(list);
        notifyDataSetChanged();
    }

    public void append(List<T> list) {
        dataList.addAll(list);
        notifyDataSetChanged();
    }

    public void appendStaggered(List<T> list, int oldCount) {
        dataList.addAll(list);
        // Notifies the appended items as inserted after the ones already shown.
        if (dataList.size() > oldCount) {
            // Example: 10 items are shown and 5 are appended with oldCount 10. The size becomes
            // 15, so the insertion is announced at index 10 with count 5. Appending an empty list
            // leaves the size at 10, which is not greater than 10, so a full refresh is done
            // instead.
            notifyItemRangeInserted(dataList.size() - list.size(), list.size());
        } else {
            notifyDataSetChanged();
        }
    }

    public void removeAt(int position) {
        dataList.remove(position);
        notifyDataSetChanged();
    }


    public T get(int position) {
        // A position past the end returns null instead of throwing. A negative position still goes
        // to dataList.get.
        return position < dataList.size() ? dataList.get(position) : null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createSelfViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Both branches call the same method, and getItemViewType returns VIEW_TYPE_DEFAULT
            // for every position. So each row is bound through onBindSelfChildHolder with its list
            // index.
            if (getItemViewType(position) != VIEW_TYPE_DEFAULT) {
                onBindSelfChildHolder(holder, position);
            } else {
                onBindSelfChildHolder(holder, position);
            }
    }

    @Override
    public int getItemCount() {
         return dataList.size() ;

    }


    public View inflate(ViewGroup parent, int viewTypeId) {
        return LayoutInflater.from(parent.getContext()).inflate(viewTypeId, parent, false);
    }

    public abstract RecyclerView.ViewHolder createSelfViewHolder(ViewGroup parent, int viewType);


    @Override
    public int getItemViewType(int position) {
        return VIEW_TYPE_DEFAULT;
    }

    /**
     * @param holder
     * @param position 真实数据List中的位置
     */
    public abstract void onBindSelfChildHolder(RecyclerView.ViewHolder holder, int position);


}
