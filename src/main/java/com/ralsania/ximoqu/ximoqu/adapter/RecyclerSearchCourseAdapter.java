/*
 * Lists course search results, binding each CourseBean from the inherited dataList into a row with
 * image, speaker, name, description and a star rating. The row click is wired once per holder in
 * createSelfViewHolder and forwards the bean at the clicked layout position to the inherited
 * ItemClickListener. onBindSelfChildHolder fills the views each time a row is shown.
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

import com.willy.ratingbar.ScaleRatingBar;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.data.CourseBean;
import com.ralsania.ximoqu.ximoqu.utils.GlideUtils;

import java.util.List;

/**
 * 功能：搜索课程 adapter
 */

public class RecyclerSearchCourseAdapter extends BaseRecylerAdapter<CourseBean> {
    /**
     * Context handed to Glide for loading the course image.
     */
    private Context mContext;

    public RecyclerSearchCourseAdapter(Context context, List<CourseBean> list, int layoutResId, ItemClickListener itemClickListener) {
        super(list, layoutResId, itemClickListener);
        this.mContext = context;

    }


    @Override
    public RecyclerView.ViewHolder createSelfViewHolder(ViewGroup parent, int viewType) {
        View v = inflate(parent, R.layout.list_item_main_course);
        // getLayoutPosition is read when the click happens, so a recycled holder forwards the bean
        // it currently displays.
        final ChildHolder childHolder = new ChildHolder(v);
        childHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(dataList.get(childHolder.getLayoutPosition()));
            }
        });
        return childHolder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindSelfChildHolder(RecyclerView.ViewHolder holder, int position) {
        // The unchecked cast relies on createSelfViewHolder, which only ever makes ChildHolder
        // instances.
        ChildHolder childHolder = (ChildHolder) holder;
        CourseBean bean = dataList.get(position);
        // The banner drawable shows while the course image loads.
        GlideUtils.loadRounedCorners(mContext, bean.getCourse_img(), childHolder.courseImage, R.drawable.list_item_banner);
        // The speaker is prefixed with a fixed label; SetTextI18n is suppressed for this string
        // concatenation.
        childHolder.teacherNameText.setText("主讲人：" + bean.getSpeaker());
        childHolder.courseNameText.setText(bean.getCourse_name());
        childHolder.courseContentText.setText(bean.getCourse_content());
        // Float.valueOf throws NumberFormatException for a course level that is not numeric and
        // NullPointerException for null, so such a level is shown as no rating.
        float level = 0f;
        try {
            level = Float.valueOf(bean.getCourse_level());
        } catch (NumberFormatException | NullPointerException e) {
            level = 0f;
        }
        // Example: a level string of 3.5 gives a rating of 3.5, while an empty string throws
        // NumberFormatException and falls back to 0.
        childHolder.ratingBar.setRating(level);

    }

    static class ChildHolder extends RecyclerView.ViewHolder {
        final RelativeLayout itemLayout;
        final ImageView courseImage;
        final TextView teacherNameText;
        final TextView courseNameText;
        final TextView courseContentText;
        final ScaleRatingBar ratingBar;

        ChildHolder(View v) {
            super(v);
            this.courseImage = (ImageView) v.findViewById(R.id.iv_main_course);
            this.ratingBar = (ScaleRatingBar) v.findViewById(R.id.ratingBar_class);
            this.teacherNameText = (TextView) v.findViewById(R.id.tv_teacher_name);
            this.courseNameText = (TextView) v.findViewById(R.id.tv_course_name);
            this.courseContentText = (TextView) v.findViewById(R.id.tv_course_context);
            this.itemLayout = (RelativeLayout) v.findViewById(R.id.list_item);

        }
    }
}
