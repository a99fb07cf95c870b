/*
 * Lists students due for renewal as table rows showing name, age, remaining class count and course
 * name. Each holder caches its four views when created and refills them from the UserInfo at its
 * position on every bind. The final row is styled as a table footer, and every other row as a
 * plain table item.
 */
package com.ralsania.ximoqu.ximoqu.ui.adapter.teacher;

import android.content.Context;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import com.hjq.base.BaseAdapter;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.app.AppAdapter;

import app.data.dashboard.UserInfo;

import lib.common.display.DisplayUtils;
import support.util.text.StringUtils;

/**
 *    desc   : 老师页 - 待续费列表
 */
public final class TeaRenewAdapter extends AppAdapter<UserInfo> {

    public TeaRenewAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public TeaRenewAdapter.RenewViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RenewViewHolder();
    }

    public final class RenewViewHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {

        private final AppCompatTextView tvName;
        private final AppCompatTextView tvAge;
        private final AppCompatTextView tvResidueNum;
        private final AppCompatTextView tvCourseName;

        private RenewViewHolder() {
            super(R.layout.tea_renew_item);
            tvName = (AppCompatTextView) findViewById(R.id.m_tv_name);
            tvAge = (AppCompatTextView) findViewById(R.id.m_tv_age);
            tvResidueNum = (AppCompatTextView) findViewById(R.id.m_tv_residue_num);
            tvCourseName = (AppCompatTextView) findViewById(R.id.m_tv_course_name);
        }

        @Override
        public void onBindView(int position) {
            UserInfo data = getItem(position);
            tvName.setText(data.getName());
            // An empty age is shown as 未知 instead of leaving the cell blank.
            if (StringUtils.isNotEmpty(data.getAge())){
                tvAge.setText(data.getAge());
            } else {
                tvAge.setText("未知");
            }
            // String.valueOf turns a count such as 3 into "3"; passing the number itself would
            // reach setText(int), which treats it as a string resource id.
            tvResidueNum.setText(String.valueOf(data.getClassTimes()));
            tvCourseName.setText(data.getClassName());
            // The last position gets the footer background and a 20dp bottom margin; every other
            // row is reset to the item background and 0 margin, since recycled holders move
            // between positions.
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
