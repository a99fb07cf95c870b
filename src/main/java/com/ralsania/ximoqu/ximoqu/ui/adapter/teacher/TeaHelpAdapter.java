/*
 * Lists help articles for teachers, showing each Article's title, add time and click volume in a
 * tea_help_item row. The holder reads only the item at the bound position and sets no listeners.
 */
package com.ralsania.ximoqu.ximoqu.ui.adapter.teacher;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.app.AppAdapter;

import app.data.dashboard.Article;

/**
 *    desc   : 教师使用帮助
 */
public class TeaHelpAdapter extends AppAdapter<Article> {

    public TeaHelpAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public HelpViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HelpViewHolder();
    }

    public final class HelpViewHolder extends AppAdapter<Article>.ViewHolder {

        private final TextView titleText = findViewById(R.id.m_tv_title);
        private final TextView timeText = findViewById(R.id.m_tv_time);
        private final TextView clickVolumeText = findViewById(R.id.m_tv_click_volume);

        private HelpViewHolder() {
            super(R.layout.tea_help_item);
        }

        @Override
        public void onBindView(int position) {
            // All three texts are replaced on every bind, so a recycled row keeps nothing from its
            // previous article.
            Article item = TeaHelpAdapter.this.getItem(position);
            titleText.setText(item.getTitle());
            timeText.setText(item.getAddTime());
            clickVolumeText.setText(item.getClickVolume());
        }
    }
}
