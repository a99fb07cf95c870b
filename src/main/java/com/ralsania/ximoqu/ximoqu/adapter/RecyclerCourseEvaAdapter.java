/*
 * Lists course evaluations from a generic list, binding only items that are EvaluatBean. Each row
 * layout holds both a title section and a review section, and exactly one is shown per bind: the
 * first item, when flagged as a title, shows the overall rating on a ScaleRatingBar with a score
 * text, and every other item shows the reviewer's avatar, score, name and text.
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
import com.ralsania.ximoqu.ximoqu.data.EvaluatBean;
import com.ralsania.ximoqu.ximoqu.utils.GlideUtils;

import java.util.List;

/**
 * T is left open so the list type is decided by the caller; binding checks each item's type at
 * runtime.
 */
public class RecyclerCourseEvaAdapter<T> extends BaseRecylerAdapter<T> {

    private Context mContext;

    public RecyclerCourseEvaAdapter(Context context, List<T> dataList, int mLOAD_MORE_DATA_COUNT, ItemClickListener itemClickListener) {
        super(dataList, mLOAD_MORE_DATA_COUNT, itemClickListener);
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder createSelfViewHolder(ViewGroup parent, int viewType) {
        View view = inflate(parent, R.layout.list_item_course_comments);
        ChildHolder childHolder = new ChildHolder(view);
        return childHolder;
    }

    /**
     * The lint warning is suppressed because the score text is built by concatenating the level
     * with a literal suffix.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindSelfChildHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ChildHolder childHolder = (ChildHolder) viewHolder;
        T o = dataList.get(position);
        // Items of any other type pass through without any view being changed.
        if (o instanceof EvaluatBean) {
            EvaluatBean data = (EvaluatBean) o;
            // The title section is used only at position 0; an item flagged as title anywhere else
            // is shown as a normal review. Example: a list of a title item and one review binds
            // row 0 to the rating bar and row 1 to the review section.
            if (position == 0 && data.isTitle()) {
                // Both visibilities are set each time because a recycled row may have shown the
                // other section.
                childHolder.otherLayout.setVisibility(View.GONE);
                childHolder.titleLayout.setVisibility(View.VISIBLE);
                childHolder.ratingBar.setRating(data.getEvaluat_level());
                // The score text is the level followed by the suffix 分, the same format the review
                // rows use.
                childHolder.titleLevel.setText(String.valueOf(data.getEvaluat_level()) + "分");
            } else {
                childHolder.titleLayout.setVisibility(View.GONE);
                childHolder.otherLayout.setVisibility(View.VISIBLE);
                GlideUtils.loadCircleImagePlaceholder(mContext, data.getHead_img(), childHolder.icon, R.mipmap.message_load_icon);
                childHolder.level.setText(data.getEvaluat_level() + "分");
                childHolder.userName.setText(data.getUser_name());
                childHolder.content.setText(data.getEvaluat_content());
            }
        }
    }

    /**
     * Keeps references to both sections of the row so that binding can switch between them without
     * searching the layout again.
     */
    static class ChildHolder extends RecyclerView.ViewHolder {

        RelativeLayout titleLayout;
        RelativeLayout otherLayout;
        ImageView icon;
        TextView level;
        TextView userName;
        TextView content;
        ScaleRatingBar ratingBar;
        TextView titleLevel;

        ChildHolder(View headerView) {
            super(headerView);
            titleLayout = (RelativeLayout) headerView.findViewById(R.id.rl_title);
            ratingBar = (ScaleRatingBar) headerView.findViewById(R.id.ratingBar_study_eva);
            titleLevel = (TextView) headerView.findViewById(R.id.tv_title_level);
            otherLayout = (RelativeLayout) headerView.findViewById(R.id.rl_other);
            icon = (ImageView) headerView.findViewById(R.id.iv_icon);
            level = (TextView) headerView.findViewById(R.id.tv_level);
            userName = (TextView) headerView.findViewById(R.id.tv_user_name);
            content = (TextView) headerView.findViewById(R.id.tv_content);
        }
    }
}
