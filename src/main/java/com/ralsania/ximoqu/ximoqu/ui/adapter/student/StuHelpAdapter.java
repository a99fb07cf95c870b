/*
 * Lists help articles, one row per Article, showing the title, the add time and the click count.
 * The holder looks up its three text views once, when it is created. onBindView then copies the
 * item's values into them as returned, with no formatting or branching.
 */
package com.ralsania.ximoqu.ximoqu.ui.adapter.student;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.hjq.base.BaseAdapter;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.app.AppAdapter;

import app.data.dashboard.Article;

public class StuHelpAdapter extends AppAdapter<Article> {

    public StuHelpAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public HelpHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HelpHolder();
    }

    /**
     * Rows are recycled, but all three views are overwritten on every bind, so no per-row state
     * needs resetting.
     */
    public final class HelpHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {

        private final AppCompatTextView titleText;
        private final AppCompatTextView timeText;
        private final AppCompatTextView clickVolumeText;

        private HelpHolder() {
            super(R.layout.stu_help_item);
            titleText = findViewById(R.id.m_tv_title);
            timeText = findViewById(R.id.m_tv_time);
            clickVolumeText = findViewById(R.id.m_tv_click_volume);
        }

        @Override
        public void onBindView(int position) {
            Article item = getItem(position);
            titleText.setText(item.getTitle());
            timeText.setText(item.getAddTime());
            clickVolumeText.setText(item.getClickVolume());
        }
    }
}
