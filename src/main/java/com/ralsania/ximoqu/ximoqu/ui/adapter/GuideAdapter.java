/*
 * Shows one image per item, where each item is a drawable resource id, for example as pages of a
 * guide. Each holder inflates guide_item and keeps its image view.
 */
package com.ralsania.ximoqu.ximoqu.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import androidx.annotation.NonNull;

import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.app.AppAdapter;

/**
 * 引导
 */
public final class GuideAdapter extends AppAdapter<Integer> {

    public GuideAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public GuideItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GuideItemHolder();
    }

    public final class GuideItemHolder extends ViewHolder {

        private final AppCompatImageView imageView;

        private GuideItemHolder() {
            super(R.layout.guide_item);
            // The image view is looked up once per holder and reused for every position the holder
            // binds.
            imageView = findViewById(R.id.m_iv_guide);
        }

        @Override
        public void onBindView(int position) {
            // The Integer item is unboxed to a resource id, so a null item throws
            // NullPointerException.
            imageView.setImageResource(getItem(position));
        }
    }
}
