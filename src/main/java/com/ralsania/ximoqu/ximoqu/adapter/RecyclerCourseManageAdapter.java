/*
 * Binds course-management rows in a RecyclerView. BaseRecylerAdapter supplies the data list and
 * the whole-row listener. This subclass inflates the row layout, wires four tap targets and fills
 * each row from a CourseManagerBean, including a nested week-schedule list. Each tap looks the
 * item up in the shared dataList by the holder's layout position at tap time. It then sends the
 * item to one of two listeners.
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
import com.ralsania.ximoqu.ximoqu.custemview.ListViewNoScroll;
import com.ralsania.ximoqu.ximoqu.data.CourseManagerBean;
import com.ralsania.ximoqu.ximoqu.data.WeekCourseMessageBean;
import com.ralsania.ximoqu.ximoqu.utils.GlideUtils;
import com.ralsania.ximoqu.ximoqu.viewholder.BaseViewHolder;

import java.util.List;

/**
 * T is left open, but binding only fills views when the item is a CourseManagerBean. For any other
 * item type the row keeps whatever the inflated layout shows.
 */
public class RecyclerCourseManageAdapter<T> extends BaseRecylerAdapter<T> {
    /**
     * Gets the freeze, leave and tv_xufei taps. It is called without a null check, so it must be
     * non-null whenever those buttons can be tapped.
     */
    RecyclerCourseManageAdapter.ItemClickListener childItemClickListener;
    /**
     * Used for Glide image loading and as the context of every nested week-list adapter built
     * during binding.
     */
    private Context mContext;
    /**
     * The list, layout id and whole-row listener go to BaseRecylerAdapter. The click handlers
     * below read its dataList and itemClickListener fields.
     */
    public RecyclerCourseManageAdapter(Context context, List<T> dataList, int layoutId, BaseRecylerAdapter.ItemClickListener onItemClickListener, RecyclerCourseManageAdapter.ItemClickListener childItemClickListener) {
        super(dataList, layoutId, onItemClickListener);
        this.childItemClickListener = childItemClickListener;
        this.mContext=context;
    }

    @Override
    public RecyclerView.ViewHolder createSelfViewHolder(ViewGroup parent, int viewType) {
        // Always inflates list_item_course_manage, whatever viewType is passed, so every row uses
        // this one layout.
        View itemView = inflate(parent, R.layout.list_item_course_manage);
        // Listeners are attached once per holder here rather than on each bind. Each one reads
        // getLayoutPosition when tapped, so it reports the item currently shown in that row, not
        // the one the holder was created for.
        final ChildHolder viewHolder = new ChildHolder(itemView);
        viewHolder.list_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The whole-row tap passes only the item, while the three button callbacks below
                // also pass the position.
                itemClickListener.onItemClick(dataList.get(viewHolder.getLayoutPosition()));
            }
        });
        viewHolder.tv_freeze.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                childItemClickListener.onItemFreeze(dataList.get(viewHolder.getLayoutPosition()),viewHolder.getLayoutPosition());
            }
        });
        viewHolder.tv_leave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                childItemClickListener.onItemLeave(dataList.get(viewHolder.getLayoutPosition()),viewHolder.getLayoutPosition());
            }
        });
        viewHolder.tv_xufei.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                childItemClickListener.onItemXufei(dataList.get(viewHolder.getLayoutPosition()),viewHolder.getLayoutPosition());
            }
        });
        return viewHolder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindSelfChildHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createSelfViewHolder returns only ChildHolder instances.
        ChildHolder viewHolder = (ChildHolder) holder;
        T t = dataList.get(position);
        if(t instanceof CourseManagerBean) {
            CourseManagerBean bean=(CourseManagerBean)t;
            // The course image loads through Glide, with list_item_banner shown as the placeholder
            // until it arrives.
            GlideUtils.loadImagePlaceholder(mContext,bean.getCourseImg(),viewHolder.iv_course_manage_img,R.drawable.list_item_banner);
            viewHolder.tv_shoukelaoshi.setText(bean.getTeacherName());
            viewHolder.tv_baomingkeci.setText(String.valueOf(bean.getCourseAllNum()));
            viewHolder.tv_shengyukeci.setText(String.valueOf(bean.getCourseResidue()));
            viewHolder.tv_service_time.setText(bean.getServiceTime());
            // A new week-schedule adapter is built on every bind from bean.getWeekCourse(), so the
            // nested ListViewNoScroll always reflects the bound item. Each entry uses
            // list_item_course_manage_week.
            final CommonAdapter<WeekCourseMessageBean> adapter = new CommonAdapter<WeekCourseMessageBean>(mContext, bean.getWeekCourse(), R.layout.list_item_course_manage_week) {
                @Override
                protected void convert(int position, BaseViewHolder holder, WeekCourseMessageBean item) {
                       holder.setText(R.id.tv_week_time,item.getTime());
                    holder.setText(R.id.tv_week_name,item.getWeekName());
                    // An isLeve of 0 hides the leave marker; any other value, for example 1, shows
                    // it.
                    if (item.getIsLeve()==0){
                        holder.setVisible(R.id.tv_is_leave,View.GONE);
                    }else{
                        holder.setVisible(R.id.tv_is_leave,View.VISIBLE);
                    }
                }
            };
            viewHolder.lv_course_time.setAdapter(adapter);
        }
    }

    /**
     * 子项视图持有类
     *
     */
    static class ChildHolder extends RecyclerView.ViewHolder {
        /**
         * The view fields are found once in the constructor, so binding does no findViewById
         * lookups. Each cast throws ClassCastException if the layout uses a different view type
         * for that id.
         */
        public RelativeLayout list_item;
        public ImageView iv_course_manage_img;
        public TextView tv_shoukelaoshi;
        public TextView tv_baomingkeci;
        public TextView tv_shengyukeci;
        public TextView tv_service_time;
        public ListViewNoScroll lv_course_time;
        public TextView tv_freeze;
        public TextView tv_leave;
        public TextView tv_xufei;
        public ChildHolder(View itemView) {
            super(itemView);
            list_item=(RelativeLayout) itemView.findViewById(R.id.list_item);
            iv_course_manage_img=(ImageView)itemView.findViewById(R.id.iv_course_manage_img);
            tv_shoukelaoshi=(TextView)itemView.findViewById(R.id.tv_shoukelaoshi);
            tv_baomingkeci=(TextView)itemView.findViewById(R.id.tv_baomingkeci);
            tv_shengyukeci=(TextView)itemView.findViewById(R.id.tv_shengyukeci);
            tv_service_time=(TextView)itemView.findViewById(R.id.tv_service_time);
            lv_course_time=(ListViewNoScroll) itemView.findViewById(R.id.lv_course_time);
            tv_freeze=(TextView) itemView.findViewById(R.id.tv_freeze);
            tv_leave=(TextView) itemView.findViewById(R.id.tv_leave);
            tv_xufei=(TextView) itemView.findViewById(R.id.tv_xufei);
        }
    }

    /**
     * 子项点击事件接口
     *
     */
    public interface ItemClickListener<T>{
        /**
         * Each callback receives the tapped item and its layout position, both read at tap time.
         */
        void onItemFreeze(T data, int position);
        void onItemLeave(T data, int position);
        void onItemXufei(T data, int position);
    }

    static class ItemClick implements View.OnClickListener {
        final RecyclerCourseManageAdapter adapter;
        final RecyclerCourseManageAdapter.ChildHolder holder;

        ItemClick(RecyclerCourseManageAdapter adapter, RecyclerCourseManageAdapter.ChildHolder holder) {
            this.adapter = adapter;
            this.holder = holder;
        }

        @Override
        public void onClick(View view) {
            adapter.itemClickListener.onItemClick(adapter.dataList.get(holder.getLayoutPosition()));
        }
    }

    static class FreezeClick implements View.OnClickListener {
        final RecyclerCourseManageAdapter adapter;
        final RecyclerCourseManageAdapter.ChildHolder holder;

        FreezeClick(RecyclerCourseManageAdapter adapter, RecyclerCourseManageAdapter.ChildHolder holder) {
            this.adapter = adapter;
            this.holder = holder;
        }

        @Override
        public void onClick(View view) {
            adapter.childItemClickListener.onItemFreeze(adapter.dataList.get(holder.getLayoutPosition()), holder.getLayoutPosition());
        }
    }

    static class LeaveClick implements View.OnClickListener {
        final RecyclerCourseManageAdapter adapter;
        final RecyclerCourseManageAdapter.ChildHolder holder;

        LeaveClick(RecyclerCourseManageAdapter adapter, RecyclerCourseManageAdapter.ChildHolder holder) {
            this.adapter = adapter;
            this.holder = holder;
        }

        @Override
        public void onClick(View view) {
            adapter.childItemClickListener.onItemLeave(adapter.dataList.get(holder.getLayoutPosition()), holder.getLayoutPosition());
        }
    }

    static class XufeiClick implements View.OnClickListener {
        final RecyclerCourseManageAdapter adapter;
        final RecyclerCourseManageAdapter.ChildHolder holder;

        XufeiClick(RecyclerCourseManageAdapter adapter, RecyclerCourseManageAdapter.ChildHolder holder) {
            this.adapter = adapter;
            this.holder = holder;
        }

        @Override
        public void onClick(View view) {
            adapter.childItemClickListener.onItemXufei(adapter.dataList.get(holder.getLayoutPosition()), holder.getLayoutPosition());
        }
    }

    static class WeekCourseList extends CommonAdapter<WeekCourseMessageBean> {
        final RecyclerCourseManageAdapter adapter;

        WeekCourseList(RecyclerCourseManageAdapter adapter, Context context, List list, int i) {
            super(context, list, i);
            this.adapter = adapter;
        }

        @Override
        protected void convert(int position, BaseViewHolder holder, WeekCourseMessageBean item) {
            holder.setText(R.id.tv_week_time,item.getTime());
            holder.setText(R.id.tv_week_name,item.getWeekName());
            if (item.getIsLeve()==0){
                holder.setVisible(R.id.tv_is_leave,View.GONE);
            }else{
                holder.setVisible(R.id.tv_is_leave,View.VISIBLE);
            }
        }
    }
}
