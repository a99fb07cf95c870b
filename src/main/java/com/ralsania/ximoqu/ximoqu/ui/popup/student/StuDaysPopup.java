/*
 * Builds a picker for class-day strings: a list inside a 150dp frame that slides in with ANIM_TOP
 * and reports the tapped string. The Builder creates one DaysAdapter, registers itself for its
 * item clicks and, on each tap, optionally dismisses and then calls the OnSelectListener<String>.
 * Because rows are plain strings, setDataIds and setDataArray produce data that matches the
 * adapter's String type directly.
 */
package com.ralsania.ximoqu.ximoqu.ui.popup.student;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.base.BaseAdapter;
import com.hjq.base.BasePopupWindow;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.app.AppAdapter;

import app.decoration.DividerDecoration;

import lib.common.display.DisplayUtils;
import common.ui.util.DrawableUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 *    desc   : 上课days选择面板
 */
public final class StuDaysPopup {

    public static final class Builder
            extends BasePopupWindow.Builder<Builder>
            implements BaseAdapter.OnItemClickListener {

        /** 适配器对象 */
        private final DaysAdapter adapter;
        /** 是否自动关闭 */
        private boolean autoDismiss = true;
        /** 选择监听 */
        private OnSelectListener<String> listener;

        /**
         * Everything is wired here in a fixed order: list, 150dp frame, content view, default
         * ANIM_TOP animation, then adapter, divider and background.
         */
        public Builder(Context context) {
            super(context);

            RecyclerView rv = new RecyclerView(context);
            rv.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            ));

            // Unlike the campus and teacher panels, the frame here is DisplayUtils.dp2px(150)
            // tall. The RecyclerView's WRAP_CONTENT height is measured within that bound, so
            // longer lists scroll inside it.
            FrameLayout fl = new FrameLayout(context);
            fl.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    DisplayUtils.dp2px(150)
            ));
            fl.addView(rv);

            setContentView(fl);
            // This default holds unless setGravity later receives exact CENTER or CENTER_VERTICAL,
            // which switches it to ANIM_IOS.
            setAnimStyle(core.ui.base.action.AnimStyles.ANIM_TOP);

            // 初始化列表
            adapter = new DaysAdapter(getContext());
            // Registering this makes onItemClick the single path from a row tap to the listener.
            adapter.setOnItemClickListener(this);
            rv.setAdapter(adapter);

            // Divider between rows in common_line_color.
            rv.addItemDecoration(new DividerDecoration(
                    context, 0,
                    1,
                    getColor(R.color.common_line_color)
            ));

            // The background belongs to the RecyclerView, so frame space below fewer rows is not
            // covered by color_f0.
            rv.setBackgroundColor(getColor(R.color.color_f0));

        }

        @Override
        public void onItemClick(RecyclerView recyclerView,
                      View itemView, int position) {
            // The popup is dismissed before the listener runs, so the callback sees a popup
            // already asked to close.
            if (autoDismiss) {
                dismiss();
            }

            // A missing listener makes the tap a no-op apart from the optional dismiss.
            if (listener == null) {
                return;
            }

            // The string at this adapter position is exactly the text shown on the tapped row.
            listener.onSelected(getPopupWindow(), position, adapter.getItem(position));
        }

        public Builder setAutoDismiss(boolean dismiss) {
            autoDismiss = dismiss;
            return this;
        }

        @Override
        public Builder setGravity(int gravity) {
            // Exact-value switch: Gravity.CENTER (17) and CENTER_VERTICAL (16) choose ANIM_IOS. A
            // combined value like CENTER|START does not match and keeps ANIM_TOP.
            switch (gravity) {
                case Gravity.CENTER_VERTICAL:
                case Gravity.CENTER:
                    setAnimStyle(core.ui.base.action.AnimStyles.ANIM_IOS);
                    break;
                default:
                    break;
            }
            return super.setGravity(gravity);
        }

        /**
         * Raw List handed to the adapter; rows pass each element to setText as a String.
         */
        public Builder setData(List data) {
            adapter.setData(data);
            return this;
        }

        /**
         * Each id becomes getString(id) in order; for example, two ids give a two-item list in the
         * same order.
         */
        public Builder setDataIds(int... data) {
            List<String> stringList = new ArrayList<>(data.length);
            for (int id : data) {
                stringList.add(getString(id));
            }
            return setData(stringList);
        }

        /**
         * Arrays.asList gives a fixed-size list backed by the array.
         */
        public Builder setDataArray(String... data) {
            return setData(Arrays.asList(data));
        }

        /**
         * Typed to String, matching what adapter.getItem returns here.
         */
        public Builder setOnSelectListener(OnSelectListener<String> listener) {
            this.listener = listener;
            return this;
        }
    }

    /**
     * Called with the popup, the tapped position and the string at that position.
     */
    public interface OnSelectListener<T> {

        /**
         * 回调选中位置
         *
         * @param position          选择的下标
         * @param data              选择的数据
         */
        void onSelected(BasePopupWindow popupWindow, int position, T data);
    }

    public static final class DaysAdapter extends AppAdapter<String> {

        /**
         * Only the enclosing Builder can construct it, because the constructor is private.
         */
        private DaysAdapter(Context context) {
            super(context);
        }

        @NonNull
        @Override
        public DaysAdapter.DayHolder onCreateViewHolder(@NonNull ViewGroup parent, int
                viewType) {
            // One holder type for all rows; parent and viewType go unused.
            return new DayHolder();
        }

        public final class DayHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {

            private final TextView textView;

            public DayHolder() {
                // The TextView made here is the row view, and getItemView() is cast back to it.
                // MATCH_PARENT width makes the whole row tappable and lets the background fill it.
                super(new TextView(DaysAdapter.this.getContext()));
                textView = (TextView) getItemView();
                textView.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                ));

                textView.setTextColor(DaysAdapter.this.getColor(R.color.color_33));
                textView.setTextSize(14);
                // A selector built from color_e9 and color_f0 gives each row a state-based
                // background.
                textView.setBackground(
                        DrawableUtils.createSelector(R.color.color_e9, R.color.color_f0)
                );

                // A single dp2px(10) value pads all four sides equally.
                int nPadding = DisplayUtils.dp2px(10);
                textView.setPaddingRelative(
                        nPadding, nPadding,
                        nPadding, nPadding
                );

            }

            @Override
            public void onBindView(int position) {
                // The element is set as-is with no conversion, so it must be a String for this
                // call to work.
                textView.setText(DaysAdapter.this.getItem(position));
            }
        }
    }

}
