/*
 * Adapter over a list of strings that inflates copy_item for every row; binding makes no use of
 * the row's item.
 */
package com.ralsania.ximoqu.ximoqu.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.app.AppAdapter;

/**
 * 拷贝
 */
public final class CopyAdapter extends AppAdapter<String> {

    public CopyAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public CopyItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CopyItemHolder();
    }

    public final class CopyItemHolder extends ViewHolder {

        /**
         * Each holder inflates its own copy_item layout when the adapter creates it.
         */
        private CopyItemHolder() {
            super(R.layout.copy_item);
        }

        @Override
        public void onBindView(int position) {

        }
    }
}
