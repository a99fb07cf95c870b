/*
 * Binds UserInfo records into rows of a table-style list, all with one holder type and one layout.
 * Each bind fills name, age, remaining class count and course name, then styles the row as either
 * a body row or the closing footer row.
 */
package com.ralsania.ximoqu.ximoqu.ui.adapter.teacher;

import android.content.Context;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.app.AppAdapter;

import app.data.dashboard.UserInfo;

import lib.common.display.DisplayUtils;
import support.util.text.StringUtils;

public final class AdvRenewAdapter extends AppAdapter<UserInfo> {
    public AdvRenewAdapter(Context context) {
        super(context);
    }
    @NonNull
    @Override
    public AdvRenewViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AdvRenewViewHolder();
    }
    public final class AdvRenewViewHolder extends ViewHolder {
        private final AppCompatTextView tvName = findViewById(R.id.m_tv_name);
        private final AppCompatTextView tvAge = findViewById(R.id.m_tv_age);
        private final AppCompatTextView tvResidueNum = findViewById(R.id.m_tv_residue_num);
        private final AppCompatTextView tvCourseName = findViewById(R.id.m_tv_course_name);
        private AdvRenewViewHolder() {
            super(R.layout.adv_renew_item);
        }
        @Override
        public void onBindView(int position) {
            UserInfo userInfo = getItem(position);
            tvName.setText(userInfo.getName());
            // An empty age shows the literal "未知" instead of a blank cell.
            if(StringUtils.isNotEmpty(userInfo.getAge())){
                tvAge.setText(userInfo.getAge());
            }else{
                tvAge.setText("未知");
            }
            // The count is turned into a String first, because TextView.setText(int) would treat a
            // bare int as a string resource id.
            tvResidueNum.setText(String.valueOf(userInfo.getClassTimes()));
            tvCourseName.setText(userInfo.getClassName());
            // Only the last position gets the footer drawable and a 20dp bottom margin. The else
            // branch restores the body drawable and a zero margin, because a recycled holder may
            // last have been bound as the footer.
            if (position == getItemCount() - 1) {
                getItemView().setBackgroundResource(R.drawable.table_footer_bg);
                ((RecyclerView.LayoutParams)getItemView().getLayoutParams()).bottomMargin = DisplayUtils.dp2px(20f);
            } else {
                getItemView().setBackgroundResource(R.drawable.table_item_bg);
                ((RecyclerView.LayoutParams)getItemView().getLayoutParams()).bottomMargin = 0;
            }

        }
    }
}
