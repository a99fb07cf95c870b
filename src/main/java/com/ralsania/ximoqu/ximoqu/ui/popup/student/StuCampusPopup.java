/*
 * Builds a campus picker: a list of SchoolOption rows inside a fixed-height frame that slides in
 * with ANIM_TOP and reports the tapped option. The Builder owns one CampusAdapter, listens to its
 * item clicks and forwards each tap to an OnSelectListener after an optional dismiss. Rows display
 * SchoolOption.getName(), so the data handed to setData is expected to hold SchoolOption elements.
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

import app.data.dashboard.SchoolOption;
import app.decoration.DividerDecoration;

import lib.common.display.DisplayUtils;
import common.ui.util.DrawableUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 *    desc   : 校区选择面板
 */
public final class StuCampusPopup {

    public static final class Builder
            extends BasePopupWindow.Builder<Builder>
            implements BaseAdapter.OnItemClickListener {

        /** 适配器对象 */
        private final CampusAdapter adapter;
        /** 是否自动关闭 */
        private boolean autoDismiss = true;
        /** 选择监听 */
        private OnSelectListener<SchoolOption> listener;

        /**
         * Steps run in order: the RecyclerView is wrapped in a 100dp FrameLayout, the frame
         * becomes the content view, ANIM_TOP becomes the default animation, and then the adapter,
         * divider and background are attached.
         */
        public Builder(Context context) {
            super(context);

            RecyclerView rv = new RecyclerView(context);
            rv.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            ));

            // The frame's fixed height of DisplayUtils.dp2px(100) bounds the list. The
            // RecyclerView's WRAP_CONTENT height is measured inside that limit, so rows beyond it
            // scroll within the frame.
            FrameLayout fl = new FrameLayout(context);
            fl.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    DisplayUtils.dp2px(100)
            ));
            fl.addView(rv);

            setContentView(fl);
            // Set before any setGravity call, so a later CENTER or CENTER_VERTICAL gravity
            // replaces it with ANIM_IOS.
            setAnimStyle(core.ui.base.action.AnimStyles.ANIM_TOP);

            // 初始化列表
            adapter = new CampusAdapter(getContext());
            // The builder acts as the adapter's click listener, which ties row taps to
            // onItemClick.
            adapter.setOnItemClickListener(this);
            rv.setAdapter(adapter);

            // Adds a divider between rows, drawn in common_line_color.
            rv.addItemDecoration(new DividerDecoration(
                    context, 0,
                    1,
                    getColor(R.color.common_line_color)
            ));

            // The color is set on the RecyclerView, not on the frame, so when the rows are shorter
            // than 100dp, the frame area below them is not painted color_f0.
            rv.setBackgroundColor(getColor(R.color.color_f0));

        }

        @Override
        public void onItemClick(RecyclerView recyclerView,
                      View itemView, int position) {
            // Dismiss happens first; the listener then gets the popup via getPopupWindow() after
            // it was asked to close.
            if (autoDismiss) {
                dismiss();
            }

            // With no listener set, a tap does nothing beyond the optional dismiss.
            if (listener == null) return;

            // getItem(position) returns the SchoolOption bound to that row, the same object whose
            // name the row shows.
            listener.onSelected(getPopupWindow(), position, adapter.getItem(position));
        }

        public Builder setAutoDismiss(boolean dismiss) {
            autoDismiss = dismiss;
            return this;
        }

        @Override
        public Builder setGravity(int gravity) {
            // Only exact CENTER (17) or CENTER_VERTICAL (16) swaps ANIM_TOP for ANIM_IOS; any
            // other value, such as TOP (48), leaves ANIM_TOP in place.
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
         * Raw List passes straight to the adapter; rows call getName() on each element when bound.
         */
        public Builder setData(List data) {
            adapter.setData(data);
            return this;
        }

        /**
         * Resolves each id with getString, keeping order and count.
         */
        public Builder setDataIds(int... data) {
            List<String> stringList = new ArrayList<>(data.length);
            for (int id : data) {
                stringList.add(getString(id));
            }
            return setData(stringList);
        }

        /**
         * Wraps the array with Arrays.asList as a fixed-size view, not a copy.
         */
        public Builder setDataArray(String... data) {
            return setData(Arrays.asList(data));
        }

        /**
         * Accepts a raw OnSelectListener and stores it in the SchoolOption-typed field.
         */
        public Builder setOnSelectListener(OnSelectListener listener) {
            this.listener = listener;
            return this;
        }
    }

    /**
     * Called with the popup, the tapped position and that row's item.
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

    public static final class CampusAdapter extends AppAdapter<SchoolOption> {

        /**
         * Private, so instances come only from the Builder in this class.
         */
        private CampusAdapter(Context context) {
            super(context);
        }

        @NonNull
        @Override
        public StuCampusPopup.CampusAdapter.CampusHolder onCreateViewHolder(@NonNull ViewGroup parent, int
                viewType) {
            // Every row uses the same holder type, so viewType and parent go unused.
            return new CampusHolder();
        }

        public final class CampusHolder
                extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {

            private final TextView textView;

            /**
             * The holder's own TextView is the row; getItemView() is cast back to it, and
             * MATCH_PARENT width lets the selector background span the whole row.
             */
            public CampusHolder() {
                super(new TextView(CampusAdapter.this.getContext()));
                textView = (TextView) getItemView();
                textView.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                ));

                textView.setTextColor(CampusAdapter.this.getColor(R.color.color_33));
                textView.setTextSize(14);
                // The selector is built from the color resources color_e9 and color_f0, which
                // gives the row a state-dependent background.
                textView.setBackground(
                        DrawableUtils.createSelector(R.color.color_e9, R.color.color_f0)
                );

                // One DisplayUtils.dp2px(10) result is reused for all four sides, so the padding
                // is even.
                int nPadding = DisplayUtils.dp2px(10);
                textView.setPaddingRelative(
                        nPadding, nPadding,
                        nPadding, nPadding
                );

            }

            @Override
            public void onBindView(int position) {
                // Shows only getName(); a null element at this position would throw here.
                textView.setText(CampusAdapter.this.getItem(position).getName());
            }
        }
    }

}
