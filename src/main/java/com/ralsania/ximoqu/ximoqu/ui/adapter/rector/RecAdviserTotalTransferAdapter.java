/*
 * Binds each AdviserInfo to a row that shows the adviser's alternate name and a percentage; each
 * row uses one holder, whose text views are found once when it is built and then reused on every
 * bind.
 */
package com.ralsania.ximoqu.ximoqu.ui.adapter.rector;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.hjq.base.BaseAdapter;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.app.AppAdapter;

import app.data.dashboard.AdviserInfo;

/**
 * 顾问总转化率
 */
public class RecAdviserTotalTransferAdapter extends AppAdapter<AdviserInfo> {

    public RecAdviserTotalTransferAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public AdviserTotalTransferHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AdviserTotalTransferHolder();
    }

    /**
     * Its constructor inflates the row layout and looks up both text views once, so onBindView
     * only has to set text.
     */
    public final class AdviserTotalTransferHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {

        private final AppCompatTextView adviserText;
        private final AppCompatTextView totalTransferText;

        private AdviserTotalTransferHolder() {
            super(R.layout.rec_adviser_total_transfer_item);
            adviserText = findViewById(R.id.m_tv_adviser);
            totalTransferText = findViewById(R.id.m_tv_total_transfer);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindView(int position) {
            AdviserInfo item = getItem(position);
            adviserText.setText(item.getAlternateAdviserName());
            // The level code gets a percent sign appended by string concatenation, so a level code
            // of 85 is shown as "85%".
            totalTransferText.setText(item.getLevelCode() + "%");
        }
    }
}
