/*
 * Shows a list of courses with an image, speaker, name, description and a star rating taken from
 * the course level. A row tap goes to this class's own three-argument listener, which receives the
 * item, its current position and the row view. The base listener is still handed to the
 * superclass. The Context is kept for the image loader.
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
import com.ralsania.ximoqu.ximoqu.data.StudyListBean;
import com.ralsania.ximoqu.ximoqu.utils.GlideUtils;

import java.util.List;

public class RecyclerStudyListAdapter extends BaseRecylerAdapter<StudyListBean> {


    private Context mContext;

    /**
     * Inside this class the simple name ItemClickListener means the nested interface, so the base
     * listener's type has to be written qualified.
     */
    public RecyclerStudyListAdapter(Context context, List<StudyListBean> list, int resId, BaseRecylerAdapter.ItemClickListener itemClickListener, ItemClickListener childItemClickListener) {
        super(list, resId, itemClickListener);
        this.childItemClickListener = childItemClickListener;
        this.mContext = context;
    }



    @Override
    public RecyclerView.ViewHolder createSelfViewHolder(ViewGroup parent, int viewType) {
        final View view = inflate(parent, R.layout.list_item_main_course);
        final ChildHolder holder = new ChildHolder(view);
        holder.list_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                 // The same layout position, read when tapped, is used both to fetch the item and
                 // as the reported index, so the two always agree.
                 childItemClickListener.onItemClick(dataList.get(holder.getLayoutPosition()),holder.getLayoutPosition(),view);
            }
        });
        return holder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindSelfChildHolder(RecyclerView.ViewHolder holder, int position) {
        ChildHolder childHolder = (ChildHolder) holder;
        StudyListBean studyCourse = dataList.get(position);

        // Loads the course image into the rounded view through the shared Glide helper, passing
        // list_item_banner as the drawable argument. The load runs on every bind, so a recycled
        // row is given the new course's image.
        GlideUtils.loadRounedCorners(mContext, studyCourse.getCourse_img(), childHolder.iv_main_course, R.drawable.list_item_banner);

        childHolder.tv_teacher_name.setText("主讲人："+studyCourse.getSpeaker());
        childHolder.tv_course_name.setText(studyCourse.getCourse_name());
        childHolder.tv_course_context.setText(studyCourse.getCourse_content());
        childHolder.ratingBar_class.setRating(studyCourse.getCourse_level());

    }

    static class ChildHolder extends RecyclerView.ViewHolder {
        public ScaleRatingBar ratingBar_class;
        public ImageView iv_main_course;
        public RelativeLayout list_item;
        public TextView tv_teacher_name,tv_course_name,tv_course_context;


        public ChildHolder(View childView) {
            super(childView);

            list_item = childView.findViewById(R.id.list_item);
            iv_main_course = childView.findViewById(R.id.iv_main_course);

            tv_teacher_name = childView.findViewById(R.id.tv_teacher_name);
            tv_course_name = childView.findViewById(R.id.tv_course_name);
            ratingBar_class = childView.findViewById(R.id.ratingBar_class);
            tv_course_context = childView.findViewById(R.id.tv_course_context);
        }
    }

    /**
     * Row callback carrying the item, its position and the row view. The field below is declared
     * without a type argument, so listeners stored there receive the item as Object.
     */
    public interface ItemClickListener<T> {

        void onItemClick(T item, int position, View view);

    }


    ItemClickListener childItemClickListener;

}
