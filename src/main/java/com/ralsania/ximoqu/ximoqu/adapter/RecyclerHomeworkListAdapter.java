/*
 * Lists the courses that have homework, one card per CourseHomeWorkBean, on top of
 * BaseRecylerAdapter. createSelfViewHolder inflates the card and sends taps on it to the base
 * adapter's itemClickListener with the item at the row's current position. onBindSelfChildHolder
 * fills the course image, teacher name, two class counts and the class name. Items of any other
 * type are skipped at bind time, so their views are left unchanged.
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
import com.ralsania.ximoqu.ximoqu.data.CourseHomeWorkBean;
import com.ralsania.ximoqu.ximoqu.utils.GlideUtils;

import java.util.List;

public class RecyclerHomeworkListAdapter<T> extends BaseRecylerAdapter<T> {

    //上下文
    private Context mContext;

    /**
     * clickFlag and the click listener are handed to BaseRecylerAdapter; this class keeps only the
     * Context used for image loading.
     */
    public RecyclerHomeworkListAdapter(Context context, List<T> mDatas, int clickFlag, ItemClickListener itemClickListener) {
        super(mDatas, clickFlag, itemClickListener);
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder createSelfViewHolder(ViewGroup viewGroup, int viewType) {
        View view = inflate(viewGroup, R.layout.list_item_course_homework);

        final ChildHolder holder = new ChildHolder(view);
        // The whole card is the tap target, and the item is read from dataList when the tap
        // happens rather than when the holder is created.
        holder.list_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(dataList.get(holder.getLayoutPosition()));
            }
        });
        return holder;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindSelfChildHolder(RecyclerView.ViewHolder holder, int position) {
        final ChildHolder childHolder = (ChildHolder) holder;
        final T item = dataList.get(position);
        // Rows whose item is not a CourseHomeWorkBean keep their previous content, since nothing
        // here clears them.
        if (item instanceof CourseHomeWorkBean) {
            CourseHomeWorkBean myCourBean = (CourseHomeWorkBean) item;
            // list_item_banner is passed as the placeholder for the course image.
            GlideUtils.loadImagePlaceholder(mContext, myCourBean.getLesson_img(), childHolder.iv_course_manage_img, R.drawable.list_item_banner);
            childHolder.tv_shoukelaoshi.setText(myCourBean.getTeacher_name());
            // Appending "" turns each count into a String, so setText shows it as text; with a
            // bare int, TextView.setText(int) would treat the number as a string resource id.
            childHolder.tv_baomingkeci.setText(myCourBean.getTotal_class_times() + "");
            childHolder.tv_shengyukeci.setText(myCourBean.getClass_times() + "");
            // The class name goes into the view whose id is course_time.
            childHolder.course_time.setText(myCourBean.getClass_name());
        }
    }

    static class ChildHolder extends RecyclerView.ViewHolder {
        //标签item
        public RelativeLayout list_item;
        public TextView course_time;
        public ImageView iv_course_manage_img;
        public TextView tv_shoukelaoshi;
        public TextView tv_baomingkeci;
        public TextView tv_shengyukeci;

        /**
         * Every child view is looked up once here, so binding only sets their contents.
         */
        public ChildHolder(View view) {
            super(view);
            list_item = (RelativeLayout) view.findViewById(R.id.list_item);
            course_time = (TextView) view.findViewById(R.id.course_time);
            iv_course_manage_img = (ImageView) view.findViewById(R.id.iv_course_manage_img);
            tv_shoukelaoshi = (TextView) view.findViewById(R.id.tv_shoukelaoshi);
            tv_baomingkeci = (TextView) view.findViewById(R.id.tv_baomingkeci);
            tv_shengyukeci = (TextView) view.findViewById(R.id.tv_shengyukeci);
        }
    }
}
