/*
 * Lists a teacher's scheduled classes, wrapping each inflated row in a SmartSwipe SlidingConsumer
 * whose horizontal drawer holds a delete button built in code. onCreateViewHolder builds the
 * delete view, wraps the row, and hands the wrapper, consumer and delete view to the holder.
 * onBindView fills time, class name and a nested student-avatar list, and routes delete taps to
 * the registered CourseClickListener with the row position. Every row's consumer joins the shared
 * swipeConfig group.
 */
package com.ralsania.ximoqu.ximoqu.ui.adapter.teacher;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.billy.android.swipe.SmartSwipeWrapper;
import com.ruffian.library.widget.RTextView;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.app.AppAdapter;

import com.billy.android.swipe.SmartSwipe;
import com.billy.android.swipe.SwipeConsumer;
import com.billy.android.swipe.SwipeConsumerExclusiveGroup;
import com.billy.android.swipe.consumer.SlidingConsumer;
import app.data.dashboard.UserInfo;
import app.data.dashboard.SyllabusItem2;

import toolkit.util.ViewUtils;
import lib.common.display.DisplayUtils;
import org.toolkit.util.ReflectUtils;

import java.util.ArrayList;

/**
 *    desc   : 老师课程安排
 */
public final class TeaCourseAdapter extends AppAdapter<SyllabusItem2> {


    /**
     * Stays null until setClickListener is called; delete taps are ignored while it is null.
     */
    private CourseClickListener clickListener;
    /**
     * Public and shared by all rows, since every consumer built in onCreateViewHolder is added to
     * this one group.
     */
    public SwipeConsumerExclusiveGroup swipeConfig = new SwipeConsumerExclusiveGroup();

    public TeaCourseAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public CourseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against parent without attaching; SmartSwipe.wrap below places it inside a
        // wrapper, and that wrapper is what the holder receives as its item view.
        View itemCardView = LayoutInflater.from(getContext()).inflate(R.layout.tea_course_item, parent, false);
        RTextView deleteView = new RTextView(getContext());
        deleteView.getHelper().setIconNormal(getDrawable(R.drawable.common_icon_delete)).setTextColorNormal(getColor(R.color.white)).setBackgroundColorNormal(
                getColor(R.color.common_delete_color)).setRippleEnable(true).setCornerRadiusTopRight(DisplayUtils.dp2px(15))
                .setCornerRadiusBottomRight(DisplayUtils.dp2px(15)).setRippleColor(getColor(R.color.common_ripple_light));
        // Writes the helper's mDrawableWithText field by name through reflection, before
        // addOnViewChangeListener is called on the same helper.
        ReflectUtils.setField(deleteView.getHelper(), "mDrawableWithText", Boolean.TRUE);
        deleteView.getHelper().addOnViewChangeListener();
        deleteView.setCompoundDrawablePadding(DisplayUtils.dp2px(5));
        deleteView.setTextSize(10);
        deleteView.setText("删除");
        deleteView.setGravity(Gravity.CENTER);
        // The view is WRAP_CONTENT wide and MATCH_PARENT tall, so its 20dp padding on every side,
        // plus icon and text, sets the drawer's width.
        int padding = DisplayUtils.dp2px(20);
        deleteView.setPaddingRelative(padding, padding, padding, padding);
        deleteView.setLayoutParams(new SmartSwipeWrapper.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ViewUtils.setMargins(deleteView, 0, DisplayUtils.dp2px(4));

        // The delete view sits in a FrameLayout, and that FrameLayout is what the consumer
        // receives as its horizontal drawer view.
        FrameLayout flRight = new FrameLayout(getContext());
        flRight.addView(deleteView);

        // A transparent scrim leaves the row uncovered while dragging, and OvershootInterpolator
        // lets the row move past its end point before settling.
        SwipeConsumer swipeHelper = SmartSwipe.wrap(itemCardView).addConsumer(new SlidingConsumer())
                .setHorizontalDrawerView(flRight).setScrimColor(getColor(R.color.transparent))
                .setInterpolator(new OvershootInterpolator())
                .addToExclusiveGroup(swipeConfig);
        // The holder gets the wrapper, not itemCardView, so findViewById in the holder's field
        // initializers searches down through the wrapper into the inflated row.
        return new CourseViewHolder(swipeHelper.getWrapper(),swipeHelper,deleteView);
    }

    public final class CourseViewHolder extends AppAdapter<SyllabusItem2>.ViewHolder {

        private final SwipeConsumer swipeHelper;
        private final RTextView deleteView;
        private final AppCompatTextView timeText = findViewById(R.id.m_tv_time);
        private final AppCompatTextView courseNameText = findViewById(R.id.m_tv_course_name);
        private final RecyclerView studentRecycler = findViewById(R.id.m_recycler_view);
        private final LinearLayout noDataLayout = findViewById(R.id.m_layout_no_data);

        private CourseViewHolder(View itemView,SwipeConsumer swipeHelper,RTextView deleteView) {
            super(itemView);
            this.deleteView = deleteView;
            this.swipeHelper = swipeHelper;
        }

        /**
         * (position % 5) / 4F cycles 0, 0.25, 0.5, 0.75, 1.0 every five rows; position 7 gives 2 /
         * 4 = 0.5. The cast to SlidingConsumer throws ClassCastException if swipeHelper is not a SlidingConsumer at
         * runtime.
         */
        @Override
        public void onBindView(int position) {

            ((SlidingConsumer) swipeHelper).setRelativeMoveFactor((position % 5) / 4F);

            SyllabusItem2 item = TeaCourseAdapter.this.getItem(position);
            timeText.setText(item.getSyllabusTime());
            courseNameText.setText(item.getGradeName());
            setStudents(item.getStudentInfo());
            // A new listener is set on each bind and captures that bind's position, so a recycled
            // delete view reports the row it currently shows.
            deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null){
                        clickListener.onCourseClick(position);
                    }
                }
            });

            if (position == getItemCount()-1){
                // bottomMargin is written on every bind because a holder that was last may be
                // reused for another row; only the final row keeps 30dp below it. The cast assumes
                // RecyclerView.LayoutParams.
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) getItemView().getLayoutParams();
                params.bottomMargin = DisplayUtils.dp2px(30);
            } else {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) getItemView().getLayoutParams();
                params.bottomMargin = 0;
            }
        }


        /**
         * 设置相应的学生
         * @param listData 收到的数据
         */
        private void setStudents(ArrayList<UserInfo> listData){
            // A fresh avatar adapter is built on every bind, so nothing from the previous row's
            // student list carries over; its item click listener has an empty body.
            TeaStudentAvatarAdapter adapter = new TeaStudentAvatarAdapter(getContext());
            adapter.setShowState(true);
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(RecyclerView recyclerView, View itemView, int position) {

                }
            });
            // The adapter is attached before setData. Null or empty data shows the no-data layout
            // in place of the list.
            studentRecycler.setAdapter(adapter);
            adapter.setData(listData);
            if (listData == null || listData.isEmpty()){
                noDataLayout.setVisibility(View.VISIBLE);
                studentRecycler.setVisibility(View.GONE);
            } else {
                noDataLayout.setVisibility(View.GONE);
                studentRecycler.setVisibility(View.VISIBLE);
            }
        }
    }

    //------------------------------外部注入函数------------------------------

    public void setClickListener(CourseClickListener l){
        // Replaces any earlier listener; passing null turns delete taps off.
        clickListener = l;
    }

    //接口
    public interface CourseClickListener{
        /**
         * 点击删除事件
         * @param position 条目位置
         */
        void onCourseClick(int position);
    }
}
