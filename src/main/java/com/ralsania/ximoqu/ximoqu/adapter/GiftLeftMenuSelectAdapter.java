/*
 * Implements a single-choice menu in a RecyclerView. Each row is a RadioButton labelled with the
 * goods type name of a GiftTypeOneListBean. mSelectedItem holds the checked position and starts at
 * -1, which matches no row. When a row's button is clicked, its position is stored, the listener
 * gets the item and position, and every row is rebound so only that row stays checked.
 * setmSelectedItem sets the choice without refreshing the list.
 */
package com.ralsania.ximoqu.ximoqu.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.data.GiftTypeOneListBean;

import java.util.ArrayList;
import java.util.List;

/*
    左侧菜单单选列表
    用 RecyclerView.Adapter 实现
*/
public class GiftLeftMenuSelectAdapter<T > extends RecyclerView.Adapter<GiftLeftMenuSelectAdapter<T>.MyHolder>
{
    List<T> dataList = new ArrayList<>();
    private Context context;
    /**
     * This field holds the row view inflated most recently. MyHolder's constructor reads the
     * RadioButton from this field, so onCreateViewHolder has to assign it before building the
     * holder.
     */
    private View view;
    private LayoutInflater inflater;
    private OnSelectCommonClickListener listener;
    private int mSelectedItem = -1;
    
    public GiftLeftMenuSelectAdapter(Context context, List<T> dataList )
    {
        this.context = context;
        this.dataList = dataList;
        inflater = LayoutInflater.from(context);
    }
    
    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        view = inflater.inflate(R.layout.list_item_gift_left_menus, parent, false);
        // The listener is captured when the holder is created. setItemClickListener must therefore
        // be called before rows are created, or clicks on those rows are not reported.
        MyHolder myViewHolder = new MyHolder(view, listener);
        return myViewHolder;
    }
    
    /**
     * 绑定数据
     * @param holder
     * @param position
     */
    
    @Override
    public void onBindViewHolder(MyHolder holder, int position)
    {
        // This keeps the row's holder out of the recycled pool.
        holder.setIsRecyclable(false);
        T t = dataList.get(position);
        if (t instanceof GiftTypeOneListBean){
            GiftTypeOneListBean giftTypeOneListBean = (GiftTypeOneListBean) t;
            holder.name.setText(giftTypeOneListBean.getGoods_type_name());
        }
        // The checked state is reset from mSelectedItem on every bind. For example, with
        // mSelectedItem set to 2, only the row at position 2 appears checked.
        holder.getName().setChecked(position == mSelectedItem);
    }

    @Override
    public int getItemCount()
    {
        return dataList.size();
    }
    
    class MyHolder extends  RecyclerView.ViewHolder implements View.OnClickListener
    {
        private RadioButton name;
        private OnSelectCommonClickListener mItemListener;
        
        public MyHolder(View itemView, OnSelectCommonClickListener itemListener)
        {
            super(itemView);
            this.mItemListener = itemListener;
            name =  view.findViewById(R.id.list_item_name);
            name.setOnClickListener(this);
        }
        
        @Override
        public void onClick(View v)
        {
            int position = getAdapterPosition();
            // NO_POSITION is returned when the holder is no longer tied to a valid adapter
            // position, such as while an update is pending. Clicks in that state are ignored.
            if (position == RecyclerView.NO_POSITION)
            {
                return;
            }
            mSelectedItem = position;
            if (mItemListener != null)
            {
                mItemListener.onItemClick(dataList.get(mSelectedItem), mSelectedItem);
            }
            // A full refresh rebinds every row, which clears the previously checked button.
            notifyDataSetChanged();
        }
    
        RadioButton getName()
        {
            return name;
        }
    }
    
    public interface OnSelectCommonClickListener<T>
    {
        void onItemClick(T t,  int position);
    }
    
    
    public void setItemClickListener(OnSelectCommonClickListener listener)
    {
        this.listener = listener;
    }

    public void setmSelectedItem(int mSelectedItem) {
        // This method does not notify the adapter, so the change only shows after the caller
        // triggers a refresh.
        this.mSelectedItem = mSelectedItem;
    }
}
