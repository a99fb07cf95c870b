/*
 * Shows a scrollable list of UserInfo names in a popup window and reports taps back to the caller,
 * with an optional case-insensitive name filter. The Builder builds the view tree, creates the
 * adapter and registers itself as the adapter's click listener, so each tap passes through
 * Builder.onItemClick before reaching the caller's OnItemClickListener. Filtering goes
 * Builder.setFilterText → the adapter's NameFilter → publishResults → setData, which swaps the
 * list the adapter shows. The filter keeps the list that getData() returned on its first use, so
 * setItems should come before the first setFilterText.
 */
package com.ralsania.ximoqu.ximoqu.ui.popup.teacher;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.base.BaseAdapter;
import com.hjq.base.BasePopupWindow;
import core.ui.base.action.AnimStyles;
import com.ruffian.library.widget.RTextView;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.app.AppAdapter;

import app.data.dashboard.UserInfo;

import app.decoration.DividerDecoration;

import lib.common.display.DisplayUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class TeaSelectedStudentPopup {

    public static final class Builder
            extends BasePopupWindow.Builder<Builder>
            implements BaseAdapter.OnItemClickListener {

        /**
         * Built once in the constructor. It is the source for both rendering and the item handed
         * to the click listener, so it always reflects the currently filtered list.
         */
        private final ToteacherPopupAdapter adapter;
        /**
         * Defaults to true, so the popup closes on a tap unless setDismissOnClick(false) is
         * called.
         */
        private boolean dismissOnClick = true;
        private OnItemClickListener<UserInfo> itemClickListener;

        public Builder(Context context) {
            super(context);

            // The list wraps its content inside a frame that is always 150dp tall, so longer lists
            // scroll within that fixed height instead of growing the popup.
            RecyclerView recyclerView = new RecyclerView(context);
            recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            FrameLayout frameLayout = new FrameLayout(context);
            frameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    DisplayUtils.dp2px(150f)));
            frameLayout.addView(recyclerView);
            setContentView(frameLayout);
            setAnimStyle(AnimStyles.POPUP_DEFAULT);

            adapter = new ToteacherPopupAdapter(getContext());
            adapter.setOnItemClickListener(this);
            recyclerView.setAdapter(adapter);
            recyclerView.addItemDecoration(new DividerDecoration(context,
                    0,
                    1, getColor(R.color.common_line_color)));
            recyclerView.setBackgroundColor(getColor(R.color.color_f0));
        }

        @Override
        public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
            // Dismisses before calling the listener, so the listener sees an already-closing
            // popup. The position and item refer to the filtered list currently shown, not to the
            // full list passed to setItems.
            if (dismissOnClick) dismiss();
            if (itemClickListener != null) itemClickListener.onItemClick(getPopupWindow(), position, adapter.getItem(position));
        }

        public Builder setFilterText(String filterText) {
            // Android's Filter runs performFiltering on a worker thread and publishResults on the
            // UI thread, so the list changes after this call returns, not during it.
            adapter.getFilter().filter(filterText);
            return this;
        }

        public Builder setDismissOnClick(boolean dismiss) {
            dismissOnClick = dismiss;
            return this;
        }

        @Override
        public Builder setGravity(int gravity) {
            // 更换对应的动画效果

            if (gravity == Gravity.CENTER_VERTICAL || gravity == Gravity.CENTER) {
                setAnimStyle(AnimStyles.POPUP_CENTER);
            }
            return super.setGravity(gravity);
        }

        public Builder setItems(List items) {
            adapter.setData(items);
            return this;
        }

        /**
         * Resolves each string resource id in order and shows the plain strings; onBindView falls
         * back to String.valueOf for entries that are not UserInfo.
         */
        public Builder setItemsByRes(int... ids) {
            List<String> items = new ArrayList<>(ids.length);
            for (int id : ids) {
                items.add(getString(id));
            }
            return setItems(items);
        }

        public Builder setItemsArray(String... items) {
            return setItems(Arrays.asList(items));
        }

        public Builder setOnItemClickListener(OnItemClickListener<UserInfo> listener) {
            itemClickListener = listener;
            return this;
        }
    }

    /**
     * RecyclerView 适配器
     */
    public static final class ToteacherPopupAdapter
            extends AppAdapter<UserInfo>
            implements Filterable {

        private NameFilter filter;

        @Override
        public Filter getFilter() {
            // Created lazily on first use and then reused. The cast requires getData() to be an
            // ArrayList at that moment.
            if (filter == null) {
                filter = new NameFilter((ArrayList<UserInfo>) getData());
            }
            return filter;
        }

        public class NameFilter extends Filter {
            private ArrayList<UserInfo> items;

            public NameFilter(ArrayList<UserInfo> items) {
                this.items = items;
            }

            @Override
            public FilterResults performFiltering(CharSequence chars) {
                FilterResults results = new FilterResults();
                // 如果搜索框内容为空时，直接返回全部数据；否则返回过滤后的数据
                if (chars == null || chars.length() == 0) {
                    results.values = items;
                    results.count = items.size();
                } else {
                    ArrayList<UserInfo> filterItems = new ArrayList<>();
                    for (UserInfo item : items) {
                        // The match is case-insensitive because both sides are upper-cased. For
                        // example, the query "li" becomes "LI" and matches the name "Li Ming" ("LI
                        // MING"). Entries with a null or empty name never match a non-empty query.
                        if (TextUtils.isEmpty(item.getName()) ? false : item.getName().toUpperCase()
                                .contains(chars.toString().toUpperCase())) {
                            filterItems.add(item);
                        }
                    }
                    results.values = filterItems;
                    results.count = filterItems.size();
                }
                return results;
            }

            @Override
            public void publishResults(CharSequence charSequence,
                                       FilterResults filterResults) {
                // 将过滤结果的数据通知列表更新
                setData((List<UserInfo>) filterResults.values);
            }
        }

        private ToteacherPopupAdapter(Context context) {
            super(context);
        }

        @NonNull
        @Override
        public StudentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ToteacherPopupAdapter.StudentViewHolder();
        }

        /**
         * The item view is a bare RTextView made in code, full width, with 10dp padding on each
         * side and a different text color while pressed.
         */
        public final class StudentViewHolder extends BaseAdapter<?>.ViewHolder {

            private final RTextView textView;

            public StudentViewHolder() {
                super(new RTextView(ToteacherPopupAdapter.this.getContext()));
                textView = (RTextView) getItemView();
                // 设置宽高
                textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                textView.setTextColor(ToteacherPopupAdapter.this.getColor(R.color.color_33));
                textView.setTextSize(14);
                textView.getHelper().setTextColorNormal(ToteacherPopupAdapter.this.getColor(R.color.color_33));
                textView.getHelper().setTextColorPressed(ToteacherPopupAdapter.this.getColor(R.color.color_99));
                int padding = DisplayUtils.dp2px(10f);
                textView.setPaddingRelative(padding, padding, padding, padding);
            }

            @Override
            public void onBindView(int position) {
                Object item = ToteacherPopupAdapter.this.getItem(position);
                // Shows the name for UserInfo entries and the string form for anything else, such
                // as the strings set through setItemsByRes or setItemsArray.
                textView.setText(item instanceof UserInfo ? ((UserInfo) item).getName() : String.valueOf(item));
            }
        }
    }

    /**
     * Receives the popup, the tapped position in the displayed list and the item at that position.
     */
    public interface OnItemClickListener<T> {
        void onItemClick(BasePopupWindow popupWindow, int position, T item);
    }
}
