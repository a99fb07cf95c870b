/*
 * Binds CostItem entries into campus cards that show expenditure, budget and a percentage. The
 * card whose id equals the value given to setSelectedPosition gets a themed 1dp border, and every
 * other card gets a transparent zero-width border.
 */
package com.ralsania.ximoqu.ximoqu.ui.adapter.rector;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.hjq.base.BaseAdapter;
import com.ruffian.library.widget.RConstraintLayout;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.app.AppAdapter;

import app.data.dashboard.CostItem;

import lib.common.display.DisplayUtils;

/**
 * 支出和预算
 */
public final class RecExpenditureBudgetAdapter extends AppAdapter<CostItem> {

    /**
     * Holds an item id to match, not a list position. A change takes effect on each row when that
     * row is next bound.
     */
    private int selectedPosition;

    public RecExpenditureBudgetAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ExpenditureBudgetHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ExpenditureBudgetHolder();
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public final class ExpenditureBudgetHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {

        private final AppCompatTextView campusNameText;
        private final AppCompatTextView expenditureText, budgetText, progressText;

        private ExpenditureBudgetHolder() {
            super(R.layout.rec_expenditure_budget_item);
            campusNameText = findViewById(R.id.m_tv_campus_name);
            expenditureText = findViewById(R.id.m_tv_expenditure);
            budgetText = findViewById(R.id.m_tv_budget);
            progressText = findViewById(R.id.m_tv_progress);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindView(int position) {
            CostItem item = getItem(position);
            // The root of the item layout must be an RConstraintLayout, whose helper draws the
            // border.
            RConstraintLayout itemView = (RConstraintLayout) this.itemView;
            // Both branches set both the color and the width, so a recycled card never keeps an
            // outline from its previous item.
            if (selectedPosition == item.getId()) {
                itemView.getHelper().setBorderColorNormal(getColor(R.color.rector_theme_normal_color)).setBorderWidthNormal(DisplayUtils.dp2px(1.0F));
            } else {
                itemView.getHelper().setBorderColorNormal(getColor(R.color.transparent)).setBorderWidthNormal(DisplayUtils.dp2px(0.0F));
            }
            campusNameText.setText(item.getName());
            expenditureText.setText(item.getCostFees());
            budgetText.setText(item.getCostBudget());
            // The zb value gets a percent sign, so 45 is shown as "45%". Fees and budget are
            // passed to setText as they are and must be text.
            progressText.setText(item.getZb() + "%");
        }
    }
}
