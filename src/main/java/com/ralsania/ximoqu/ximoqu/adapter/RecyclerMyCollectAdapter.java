/*
 * Shows the user's collected courses as swipeable rows with a cover image, name, content, speaker
 * and star rating, plus a selection icon shown only in edit mode. createSelfViewHolder hooks the
 * delete button, check icon and row body to the ClickListener given at construction.
 * onBindSelfChildHolder fills each row from the bean at that position in the shared dataList.
 * Unlike the message list, row taps go to clickListener.onClick together with the inflated row
 * view, not to the base item listener. setEdit changes the flag that binding reads, and setPage
 * only stores its argument.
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
import com.ralsania.ximoqu.ximoqu.common.view.SwipeLayout;
import com.ralsania.ximoqu.ximoqu.data.MyCollectCourseBean;
import com.ralsania.ximoqu.ximoqu.utils.GlideUtils;

import java.util.List;

/**
 * 收藏
 */

public class RecyclerMyCollectAdapter extends BaseRecylerAdapter<MyCollectCourseBean> {
    private Context mContext;
    ClickListener clickListener;
    private boolean mEdit;
    private int mPage;

    public void setPage(int page) {
        mPage = page;
    }

    /**
     * Calling notifyDataSetChanged rebinds every row, so the check icons appear or disappear at
     * once.
     */
    public void setEdit(boolean edit) {
        mEdit = edit;
        notifyDataSetChanged();
    }

    public RecyclerMyCollectAdapter(Context context, List<MyCollectCourseBean> dataList, int loadMoreLayout, ItemClickListener itemClickListener, ClickListener clickListener) {
        super(dataList, loadMoreLayout, itemClickListener);
        this.clickListener = clickListener;
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder createSelfViewHolder(ViewGroup parent, int viewType) {
        // The view is declared final so the row-tap listener can hand this same inflated view back
        // through onClick.
        final View view = inflate(parent, R.layout.list_item_my_collect);
        final ChildHolder holder = new ChildHolder(view);
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position is read when the tap happens, not when the holder is made, so a
                // recycled holder reports its current row.
                clickListener.onDelete(dataList.get(holder.getLayoutPosition()), holder.getLayoutPosition());
            }
        });
        holder.checkIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onEdit(dataList.get(holder.getLayoutPosition()), holder.getLayoutPosition());
            }
        });
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The third argument is the whole row view, not the tapped itemLayout child.
                clickListener.onClick(dataList.get(holder.getLayoutPosition()), holder.getLayoutPosition(), view);
            }
        });
        return holder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindSelfChildHolder(RecyclerView.ViewHolder holder, int position) {
        ChildHolder holder1 = (ChildHolder) holder;
        MyCollectCourseBean bean = dataList.get(position);
        // In edit mode, the icon image mirrors bean.isSelect(); outside it, the icon is GONE
        // whatever the selection.
        if (mEdit) {
            if (bean.isSelect()) {
                holder1.checkIcon.setImageResource(R.mipmap.message_checked);
            } else {
                holder1.checkIcon.setImageResource(R.mipmap.message_check_normal);
            }
            holder1.checkIcon.setVisibility(View.VISIBLE);
        } else {
            holder1.checkIcon.setVisibility(View.GONE);
        }
        // The cover is loaded through GlideUtils, passing list_item_banner as the resource
        // argument.
        GlideUtils.loadImagePlaceholder(mContext,bean.getCourse_img(),holder1.courseImage, R.drawable.list_item_banner);
        holder1.nameText.setText(bean.getCourse_name());
        holder1.messageText.setText(bean.getCourse_content());
        // Prefixes the speaker with a fixed label; this string concatenation is why SetTextI18n is
        // suppressed.
        holder1.teacherText.setText("主讲人：" + bean.getSpeaker());
        // The course level from the bean is passed straight to the rating bar as its rating.
        holder1.ratingBar.setRating(bean.getCourse_level());
    }

    static class ChildHolder extends RecyclerView.ViewHolder {
        ImageView checkIcon;
        RelativeLayout itemLayout;
        TextView deleteButton;
        ImageView courseImage;
        TextView nameText;
        TextView messageText;
        ScaleRatingBar ratingBar;
        TextView teacherText;
        SwipeLayout swipeLayout;

        ChildHolder(View itemView) {
            super(itemView);
            checkIcon = itemView.findViewById(R.id.iv_edit);
            courseImage = itemView.findViewById(R.id.iv_course);
            nameText = itemView.findViewById(R.id.tv_course_name);
            messageText = itemView.findViewById(R.id.tv_course_message);
            ratingBar = itemView.findViewById(R.id.ratingBar_class);
            teacherText = itemView.findViewById(R.id.tv_course_teacher);
            itemLayout = itemView.findViewById(R.id.list_item);
            deleteButton = itemView.findViewById(R.id.delete);
            // Sets the right edge as the drag edge, with the dragChild view pulled out in PullOut
            // mode, once per holder.
            swipeLayout = (SwipeLayout) itemView.findViewById(R.id.recyclerview_swipe);
            swipeLayout.setDrag(SwipeLayout.DragEdge.Right, R.id.dragChild);
            swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);
        }
    }

    /**
     * Delete, check-icon and row-body taps map to onDelete, onEdit and onClick in that order; each
     * gets the bean and its current layout position.
     */
    public interface ClickListener<T> {
        void onDelete(T t, int position);

        void onEdit(T t, int position);

        void onClick(T t, int position, View view);
    }
}
