/*
 * Binds each LeaveApply in the list to one row of a vertical progress track, made of a state label
 * with connector lines above and below it. onCreateViewHolder always builds an
 * ApplyProgressHolder, whose constructor inflates the row layout and caches its three views.
 * onBindView then fills those views from the item at the given position. Highlighting comes only
 * from each item's isSelected flag, so the caller decides which steps look active.
 */
package com.ralsania.ximoqu.ximoqu.ui.adapter.student;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.hjq.base.BaseAdapter;
import com.ruffian.library.widget.RTextView;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.app.AppAdapter;

import app.data.dashboard.LeaveApply;

public class StuApplyProgressAdapter extends AppAdapter<LeaveApply> {

    public StuApplyProgressAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ApplyProgressHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ApplyProgressHolder();
    }

    /**
     * Holds the views of one row. Rows are recycled, so onBindView sets the text, the colors and
     * both line visibilities on every bind, and nothing carries over from an earlier item.
     */
    public final class ApplyProgressHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {

        private final RTextView stateText;
        private final View topLine;
        private final View bottomLine;

        private ApplyProgressHolder() {
            super(R.layout.stu_apply_progress_item);
            stateText = findViewById(R.id.m_tv_state);
            topLine = findViewById(R.id.m_line_top);
            bottomLine = findViewById(R.id.m_line_bottom);
        }

        @Override
        public void onBindView(int position) {
            LeaveApply item = getItem(position);

            stateText.setText(item.getStateText());
            // Selected steps get white text on the student theme color, and the others get grey
            // text on a light grey fill. The fill is set through the RTextView helper's
            // normal-state background.
            if (item.isSelected()) {
                stateText.setTextColor(getColor(R.color.white));
                stateText.getHelper().setBackgroundColorNormal(getColor(R.color.student_theme_normal_color));
            } else {
                stateText.setTextColor(getColor(R.color.color_88));
                stateText.getHelper().setBackgroundColorNormal(getColor(R.color.gray_cc));
            }

            // The first row hides its top connector and the last hides its bottom one. With a
            // single item the first row is also the last, so it hides both.
            if (position == 0) {
                topLine.setVisibility(View.GONE);
                bottomLine.setVisibility(getItemCount() > 1 ? View.VISIBLE : View.GONE);
            } else if (position == getItemCount() - 1) {
                topLine.setVisibility(View.VISIBLE);
                bottomLine.setVisibility(View.GONE);
            } else {
                // Middle rows keep both connectors, so with three items the track runs unbroken
                // from the bottom of row 0, through row 1, to the top of row 2.
                topLine.setVisibility(View.VISIBLE);
                bottomLine.setVisibility(View.VISIBLE);
            }
        }
    }
}
