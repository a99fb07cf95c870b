/*
 * Binds each FeesRecord to one row of a fees list that shows its name, its year and month, and its
 * fee amount, with the same holder type for every row.
 */
package com.ralsania.ximoqu.ximoqu.ui.adapter.education;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.app.AppAdapter;

import app.data.dashboard.FeesRecord;

public class EduCostListAdapter extends AppAdapter<FeesRecord> {

    public EduCostListAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public CostViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CostViewHolder();
    }

    public final class CostViewHolder extends ViewHolder {

        private AppCompatTextView tvType;
        private AppCompatTextView tvDate;
        private AppCompatTextView tvMoney;

        /**
         * The three text views are looked up once per holder and reused each time onBindView binds
         * it to another record.
         */
        private CostViewHolder() {
            super(R.layout.edu_cost_list_item);
            tvType = findViewById(R.id.m_tv_type);
            tvDate = findViewById(R.id.m_tv_date);
            tvMoney = findViewById(R.id.m_tv_money);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindView(int position) {
            FeesRecord feesRecord = getItem(position);
            tvType.setText(feesRecord.getName());
            // Year and month are joined with a hyphen exactly as returned, with no zero padding,
            // so month 5 always shows as "-5" after the year.
            tvDate.setText(feesRecord.getYear() + "-" + feesRecord.getMonth());
            tvMoney.setText(feesRecord.getFees());
        }
    }
}
