/*
 * Binds CampusStatistics records to rows of adv_campus_statistics_item, one row per school with a
 * public or private label, the school name and a highlighted student count. The holder fills all
 * three views on every bind, so the result does not depend on the order in which rows are bound.
 */
package com.ralsania.ximoqu.ximoqu.ui.adapter.advisor;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.hjq.base.BaseAdapter;
import com.ruffian.library.widget.RTextView;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.app.AppAdapter;

import app.data.dashboard.CampusStatistics;

/**
 *  类描述:适配器--校区
 */
public class AdvCampusStatisticsAdapter extends AppAdapter<CampusStatistics> {

    public AdvCampusStatisticsAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public CampusStatisticsHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CampusStatisticsHolder();
    }

    public final class CampusStatisticsHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {

        private final RTextView natureView;
        private final RTextView schoolView;
        private final RTextView studentNumView;

        private CampusStatisticsHolder() {
            super(R.layout.adv_campus_statistics_item);
            natureView = (RTextView) findViewById(R.id.m_tv_school_nature);
            schoolView = (RTextView) findViewById(R.id.m_tv_school);
            studentNumView = (RTextView) findViewById(R.id.m_tv_student_num);
        }

        @Override
        public void onBindView(int position) {
            CampusStatistics item = getItem(position);
            // Only a nature value of 1 gives the public label and its background colour; any other
            // value, including 0 or an unknown code, falls through to the private label.
            if (item.getNature() == 1) {
                natureView.setText("公立");
                natureView.getHelper().setBackgroundColorNormal(getColor(R.color.adviser_public_school));
            } else {
                natureView.setText("私立");
                natureView.getHelper().setBackgroundColorNormal(getColor(R.color.adviser_private_school));
            }
            schoolView.setText(item.getName());
            // The colour span runs from index 2, just after the two-character prefix, to length -
            // 2. For a count of 15 the text "已有15名学员" has length 7, so indices 2 to 5 are
            // coloured, covering "15名".
            SpannableString spannableString = new SpannableString("已有" + item.getCount() + "名学员");
            spannableString.setSpan(new ForegroundColorSpan(getColor(R.color.rector_theme_normal_color)),
                    2, spannableString.length() - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            studentNumView.setText(spannableString);
        }
    }
}
