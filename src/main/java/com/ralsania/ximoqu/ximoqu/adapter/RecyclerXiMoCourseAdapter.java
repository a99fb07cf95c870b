/*
 * Lists courses, each with a title and a rounded-corner image, built on BaseRecylerAdapter. Row
 * clicks go to the separate OnChildClick callback with the whole dataList and the tapped position.
 * They do not go to the itemClickListener passed to the base constructor.
 */
package com.ralsania.ximoqu.ximoqu.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.data.XiMoCourseBean;
import com.ralsania.ximoqu.ximoqu.utils.GlideUtils;

import java.util.List;

public class RecyclerXiMoCourseAdapter extends BaseRecylerAdapter<XiMoCourseBean> {

    private Context mContext;
    OnChildClick onChildClick;

    public RecyclerXiMoCourseAdapter(Context context, List<XiMoCourseBean> list, int layoutResId, ItemClickListener itemClickListener, OnChildClick onChildClick) {
        super(list, layoutResId, itemClickListener);
        mContext = context;
        this.onChildClick = onChildClick;
    }

    @Override
    public RecyclerView.ViewHolder createSelfViewHolder(ViewGroup parent, int viewType) {
        View v = inflate(parent, R.layout.list_item_ximo_course);
        final ChildHolder holder = new ChildHolder(v);
        // Registered once per holder. getLayoutPosition is read at click time, so the index
        // matches the row the holder currently shows; for example, it reports 2 after the holder
        // is rebound to the third item.
        holder.list_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onChildClick.onChildClick(dataList, holder.getLayoutPosition());
            }
        });
        return holder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindSelfChildHolder(RecyclerView.ViewHolder childHolder, int position) {
        ChildHolder holder = (ChildHolder) childHolder;
        XiMoCourseBean bean = dataList.get(position);
        holder.tv_course_name.setText(bean.getTms_title());
        // Only the title and the image are bound. The image goes through
        // GlideUtils.loadRounedCorners, with list_item_banner passed as its drawable argument.
        GlideUtils.loadRounedCorners(mContext, bean.getTms_img(), holder.iv_course_img, R.drawable.list_item_banner);
    }

    static class ChildHolder extends RecyclerView.ViewHolder {
        public ImageView iv_course_img;
        public TextView tv_course_name;
        public RelativeLayout list_item;

        public ChildHolder(View v) {
            super(v);
            list_item = (RelativeLayout) v.findViewById(R.id.list_item);
            iv_course_img = (ImageView) v.findViewById(R.id.iv_course_img);
            tv_course_name = (TextView) v.findViewById(R.id.tv_course_name);
        }
    }

    /**
     * Receives the full bean list plus an index into it, rather than a single bean.
     */
    public interface OnChildClick {
        void onChildClick(List<XiMoCourseBean> beans, int potion);
    }
}
