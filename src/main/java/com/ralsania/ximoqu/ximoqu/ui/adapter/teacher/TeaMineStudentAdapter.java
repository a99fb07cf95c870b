/*
 * Binds a list of UserInfo records into table-style rows for a teacher's student list, each
 * showing name, gender, age, course count and a collected badge. onCreateViewHolder only builds a
 * holder; the holder inflates the row layout once and caches its views. On every bind it fills
 * them from the item at that position and styles the final row as a table footer.
 */
package com.ralsania.ximoqu.ximoqu.ui.adapter.teacher;

import android.content.Context;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import com.hjq.base.BaseAdapter;
import com.ruffian.library.widget.RTextView;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.app.AppAdapter;

import app.data.dashboard.UserInfo;

import lib.common.display.DisplayUtils;

/**
 *    desc   : 老师页 - 我的学生
 */
 public class TeaMineStudentAdapter extends AppAdapter<UserInfo> {

     public TeaMineStudentAdapter(Context context) {
         super(context);
     }

     @NonNull
     @Override
     public TeaMineStudentAdapter.MineStudentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
         return new MineStudentViewHolder();
     }

     /**
      * An inner (non-static) holder, so it can reach the outer adapter's getColor, getItem and
      * getItemCount while binding.
      */
     public final class MineStudentViewHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {

          private final AppCompatTextView tvName;
          private final AppCompatTextView tvGender;
          private final AppCompatTextView tvAge;
          private final AppCompatTextView tvCourseNum;
          private final RTextView tvCollected;

          /**
           * Only onCreateViewHolder calls this; the five views are looked up once here and reused
           * on every later bind.
           */
          private MineStudentViewHolder() {
              super(R.layout.tea_mine_student_item);
              tvName = (AppCompatTextView) findViewById(R.id.m_tv_name);
              tvGender = (AppCompatTextView) findViewById(R.id.m_tv_gender);
              tvAge = (AppCompatTextView) findViewById(R.id.m_tv_age);
              tvCourseNum = (AppCompatTextView) findViewById(R.id.m_tv_course_num);
              tvCollected = (RTextView) findViewById(R.id.m_tv_collected);
          }

         @Override
         public void onBindView(int position) {
             UserInfo data = getItem(position);
             tvName.setText(data.getName());
             // Only gender 1 shows 男; 0, 2 or any other value shows 女.
             if (data.getGender() == 1){
                 tvGender.setText("男");
             } else {
                 tvGender.setText("女");
             }
             tvAge.setText(data.getAge());
             tvCourseNum.setText(data.getClassNum());
             // Both branches set the text color, background and label, because a recycled row may
             // still carry the other style: isCollect 1 gives a pink badge reading 完成, any other
             // value the theme color and 未收集.
             if (data.getIsCollect() == 1){
                 tvCollected.getHelper()
                         .setTextColorNormal(TeaMineStudentAdapter.this.getColor(R.color.white))
                         .setBackgroundColorNormal(TeaMineStudentAdapter.this.getColor(R.color.app_pink_dark_normal));
                 tvCollected.setText("完成");
             } else {
                 tvCollected.getHelper()
                         .setTextColorNormal(TeaMineStudentAdapter.this.getColor(R.color.white))
                         .setBackgroundColorNormal(TeaMineStudentAdapter.this.getColor(R.color.student_theme_normal_color));
                 tvCollected.setText("未收集");
             }

             // With 5 items, position 4 gets the footer background and a 20dp bottom margin, while
             // positions 0–3 get the item background and a margin of 0. The reset is needed
             // because a holder that was last can be rebound at another position. The cast
             // requires the item view's layout params to be RecyclerView.LayoutParams.
             if (position == getItemCount() - 1){
                 getItemView().setBackgroundResource(R.drawable.table_footer_bg);
                 ((RecyclerView.LayoutParams) getItemView().getLayoutParams()).bottomMargin = DisplayUtils.dpToPx(20.0F);
             } else {
                 getItemView().setBackgroundResource(R.drawable.table_item_bg);
                 ((RecyclerView.LayoutParams) getItemView().getLayoutParams()).bottomMargin = 0;
             }
         }
     }
 }
