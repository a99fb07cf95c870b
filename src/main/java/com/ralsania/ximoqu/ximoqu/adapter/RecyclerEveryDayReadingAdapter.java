/*
 * Shows a list of daily reading entries, each row with a rounded-corner image, a title and a time.
 * createSelfViewHolder attaches one click handler per holder, which reports the whole dataList and
 * the holder's layout position to the OnChildClick callback. onBindSelfChildHolder fills the row
 * from the entry at its position. The base-adapter listener given to the constructor is only
 * passed to the superclass.
 */
package com.ralsania.ximoqu.ximoqu.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.data.EveryDayReadingBean;
import com.ralsania.ximoqu.ximoqu.utils.GlideUtils;

import java.util.List;

public class RecyclerEveryDayReadingAdapter extends BaseRecylerAdapter<EveryDayReadingBean> {


    private Context mContext;
    /**
     * Receives row taps. It is set once in the constructor and used by every holder's click
     * handler.
     */
    OnChildClick onChildClick;
    public RecyclerEveryDayReadingAdapter(Context context, List<EveryDayReadingBean> dataList, int rcyType, BaseRecylerAdapter.ItemClickListener clickListener,final OnChildClick onChildClick) {
        super(dataList, rcyType, clickListener);
        this.mContext = context;
        this.onChildClick = onChildClick;
    }

    @Override
    public RecyclerView.ViewHolder createSelfViewHolder(ViewGroup parent, int viewType) {
        // The handler is set once per holder and reads the position at click time, so after an
        // insertion it reports the row's current index.
        final View view = inflate(parent, R.layout.list_item_every_day_reading);
        final ChildHolder holder = new ChildHolder(view);
        holder.list_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The full list is sent rather than a single bean, so the receiver indexes it
                // itself: position 3 means data.get(3).
                onChildClick.onChildClick(dataList,holder.getLayoutPosition());
            }
        });
        return holder;
    }

    @Override
    public void onBindSelfChildHolder(RecyclerView.ViewHolder holder, int position) {
        // createSelfViewHolder only returns ChildHolder, and this cast relies on that.
        ChildHolder viewHolder = (ChildHolder) holder;
        EveryDayReadingBean bean = dataList.get(position);
        GlideUtils.loadRounedCorners(mContext, bean.getEdr_img(), viewHolder.iv_reading_pic, R.drawable.list_item_banner);
        viewHolder.tv_reading_name.setText(bean.getEdr_title());
        viewHolder.tv_reading_time.setText(bean.getEdr_time());


    }

    /**
     * Caches the row's views at creation so binds only set content.
     */
    static class ChildHolder extends RecyclerView.ViewHolder {
        public ImageView iv_reading_pic;
        public TextView tv_reading_name, tv_reading_time;
        public RelativeLayout list_item;

        public ChildHolder(View itemView) {
            super(itemView);
            list_item = (RelativeLayout) itemView.findViewById(R.id.list_item);
            iv_reading_pic = (ImageView) itemView.findViewById(R.id.iv_reading_pic);
            tv_reading_name = (TextView) itemView.findViewById(R.id.tv_reading_name);
            tv_reading_time = (TextView) itemView.findViewById(R.id.tv_reading_time);

        }
    }
    /**
     * Implemented by the screen to handle a row tap. data is the adapter's own dataList reference,
     * not a separate list.
     */
    public  interface OnChildClick{
        public void onChildClick(List<EveryDayReadingBean> data, int position);
    }
}
