/*
 * Supplies one row of the edu_doing_apply_progress_item layout per string in the list; binding
 * reads nothing, so every row shows only what the layout itself holds.
 */
package com.ralsania.ximoqu.ximoqu.ui.adapter.education;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.hjq.base.BaseAdapter;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.app.AppAdapter;

public class EduDoingApplyProgressAdapter extends AppAdapter<String>
{
    public EduDoingApplyProgressAdapter(Context context)
    {
        super(context);
    }

    @NonNull
    @Override
    public ProgressViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        return new ProgressViewHolder();
    }

    public final class ProgressViewHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder
    {

        private ProgressViewHolder() {
            super(R.layout.edu_doing_apply_progress_item);
        }

        /**
         * Empty, so the item strings never reach the screen and only the item count matters.
         */
        @Override
        public void onBindView(int position) {

        }
    }
}
