package com.ralsania.ximoqu.ximoqu.ui.adapter.rector;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.annotation.NonNull;

import com.hjq.base.BaseAdapter;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.app.AppAdapter;

import app.data.dashboard.TodoItem;

public class TeaTodoAdapter extends AppAdapter<TodoItem> {

    public TeaTodoAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public TodoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TodoHolder();
    }

    public final class TodoHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {

        private final AppCompatTextView countView;
        private final AppCompatTextView nameView;

        private TodoHolder() {
            super(R.layout.rec_todo_item);
            countView = findViewById(R.id.m_tv_count);
            nameView = findViewById(R.id.m_tv_name);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindView(int position) {
            TodoItem item = getItem(position);
            nameView.setText(item.getName());
            // The count is joined with a fixed unit suffix, so a count of 5 is shown as "5"
            // followed by that unit, with no plural handling.
            countView.setText(item.getCount() + "条");
        }
    }
}
