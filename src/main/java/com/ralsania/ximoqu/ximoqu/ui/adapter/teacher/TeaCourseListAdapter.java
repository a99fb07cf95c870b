/*
 * Lists students as table rows with name, class name, lessons used out of the total, and an
 * account-status word. Holders inflate tea_course_list_item and bind from the UserInfo at the
 * position. The last row gets a footer background and extra bottom space.
 */
package com.ralsania.ximoqu.ximoqu.ui.adapter.teacher;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.app.AppAdapter;

import app.data.dashboard.UserInfo;

import lib.common.display.DisplayUtils;

/**
 *    desc   : 老师课程安排，列表模式
 */
public class TeaCourseListAdapter extends AppAdapter<UserInfo> {

    public TeaCourseListAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ListViewHolder();
    }

    public final class ListViewHolder extends AppAdapter<UserInfo>.ViewHolder {

        private final AppCompatTextView nameText = findViewById(R.id.m_tv_name);
        private final AppCompatTextView courseNameText = findViewById(R.id.m_tv_course_name);
        private final AppCompatTextView countText = findViewById(R.id.m_tv_count);
        private final AppCompatTextView stateText = findViewById(R.id.m_tv_state);

        private ListViewHolder() {
            super(R.layout.tea_course_list_item);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindView(int position) {
            UserInfo item = TeaCourseListAdapter.this.getItem(position);

            nameText.setText(item.getName());
            courseNameText.setText(item.getClassName());
            int total = item.getTotalClassTimes();
            int current = item.getClassTimes();
            // Written as current, then total; total 20 and current 5 shows "5/20".
            countText.setText(current + "/" + total);

            int status = item.getStatus();
            // Status codes 1 to 5 map to fixed words; any other code leaves stateText as the
            // holder's previous bind set it.
            if(status == 1){
                stateText.setText("正常");
            } else if(status == 2){
                stateText.setText("欠费");
            } else if(status == 3){
                stateText.setText("活跃");
            } else if(status == 4){
                stateText.setText("僵尸");
            } else if(status == 5){
                stateText.setText("冻结");
            }

            // Background and bottom margin are set on every bind so recycled holders switch
            // between the two looks. The last row gets table_footer_bg and 20dp below it; every
            // other row gets table_item_bg and no margin. The cast assumes
            // RecyclerView.LayoutParams.
            if (position == getItemCount()-1){
                getItemView().setBackgroundResource(R.drawable.table_footer_bg);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) getItemView().getLayoutParams();
                params.bottomMargin = DisplayUtils.dp2px(20);
            } else {
                getItemView().setBackgroundResource(R.drawable.table_item_bg);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) getItemView().getLayoutParams();
                params.bottomMargin = 0;
            }
        }
    }
}
