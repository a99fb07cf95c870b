/*
 * Builds a teacher picker: a list of TeacherInfo rows inside a 100dp frame that slides in with
 * ANIM_TOP and reports the tapped teacher. The Builder owns one TeacherAdapter and acts as its
 * item-click listener, so a tap leads to an optional dismiss and then to
 * OnSelectListener<TeacherInfo>. Rows show getTeacherName(), so the list given to setData is
 * expected to hold TeacherInfo objects.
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

import app.data.dashboard.TeacherInfo;
import app.decoration.DividerDecoration;

import lib.common.display.DisplayUtils;
import common.ui.util.DrawableUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 *    desc   : 教师选择面板
 */
public final class StuTeacherPopup {

    public static final class Builder
            extends BasePopupWindow.Builder<Builder>
            implements BaseAdapter.OnItemClickListener {

        /** 适配器对象 */
        private final TeacherAdapter adapter;
        /** 是否自动关闭 */
        private boolean autoDismiss = true;
        /** 选择监听 */
        private OnSelectListener<TeacherInfo> listener;

        /**
         * Setup order: the list goes into a 100dp frame that becomes the content view, ANIM_TOP is
         * set as the default, and then the adapter, divider and list background are added.
         */
        public Builder(Context context) {
            super(context);

            RecyclerView rv = new RecyclerView(context);
            rv.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            ));

            // The frame's fixed DisplayUtils.dp2px(100) height is the upper bound for the
            // RecyclerView's WRAP_CONTENT height; rows that do not fit scroll inside it.
            FrameLayout fl = new FrameLayout(context);
            fl.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    DisplayUtils.dp2px(100)
            ));
            fl.addView(rv);

            setContentView(fl);
            // A default only: a later setGravity with exact CENTER or CENTER_VERTICAL replaces it
            // with ANIM_IOS, and a later setAnimStyle replaces either.
            setAnimStyle(core.ui.base.action.AnimStyles.ANIM_TOP);

            // 初始化列表
            adapter = new TeacherAdapter(getContext());
            // Registering the builder routes every row tap to onItemClick.
            adapter.setOnItemClickListener(this);
            rv.setAdapter(adapter);

            // Draws a divider between rows in common_line_color.
            rv.addItemDecoration(new DividerDecoration(
                    context, 0,
                    1,
                    getColor(R.color.common_line_color)
            ));

            // The RecyclerView carries this color, not the frame, so space left below a short list
            // is not filled with color_f0.
            rv.setBackgroundColor(getColor(R.color.color_f0));

        }

        @Override
        public void onItemClick(RecyclerView recyclerView,
                      View itemView, int position) {
            // When autoDismiss is true, the popup closes before the listener hears about the tap.
            if (autoDismiss) {
                dismiss();
            }

            // Returns early without a listener, so the only effect is the optional dismiss.
            if (listener == null) return;

            // Passes the TeacherInfo at this position, the same object whose name the row
            // displays.
            listener.onSelected(getPopupWindow(), position, adapter.getItem(position));
        }

        public Builder setAutoDismiss(boolean dismiss) {
            autoDismiss = dismiss;
            return this;
        }

        @Override
        public Builder setGravity(int gravity) {
            // Gravity.CENTER (17) and CENTER_VERTICAL (16) are matched exactly and switch to
            // ANIM_IOS; TOP or START values keep ANIM_TOP.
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
         * Raw List forwarded to the adapter; binding calls getTeacherName() on each element.
         */
        public Builder setData(List data) {
            adapter.setData(data);
            return this;
        }

        /**
         * Resolves each resource id through getString, keeping input order and size.
         */
        public Builder setDataIds(int... data) {
            List<String> stringList = new ArrayList<>(data.length);
            for (int id : data) {
                stringList.add(getString(id));
            }
            return setData(stringList);
        }

        /**
         * Arrays.asList returns a fixed-size list view over the array.
         */
        public Builder setDataArray(String... data) {
            return setData(Arrays.asList(data));
        }

        /**
         * The parameter type matches the field, and onItemClick hands it TeacherInfo items.
         */
        public Builder setOnSelectListener(OnSelectListener<TeacherInfo> listener) {
            this.listener = listener;
            return this;
        }
    }

    /**
     * Called with the popup, the tapped position and the item at that position.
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

    public static final class TeacherAdapter extends AppAdapter<TeacherInfo> {

        /**
         * The private constructor limits creation to the Builder above.
         */
        private TeacherAdapter(Context context) {
            super(context);
        }

        @NonNull
        @Override
        public TeacherAdapter.TeacherHolder onCreateViewHolder(@NonNull ViewGroup parent, int
                viewType) {
            // parent and viewType go unused because every row is an identical code-built TextView.
            return new TeacherHolder();
        }

        public final class TeacherHolder
                extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {

            private final TextView textView;

            public TeacherHolder() {
                // The TextView given to super is the row itself, and getItemView() is cast back to
                // it; MATCH_PARENT width stretches it across the list.
                super(new TextView(TeacherAdapter.this.getContext()));
                textView = (TextView) getItemView();
                textView.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                ));

                textView.setTextColor(TeacherAdapter.this.getColor(R.color.color_33));
                textView.setTextSize(14);
                // A selector built from color_e9 and color_f0 gives a state-dependent row
                // background.
                textView.setBackground(
                        DrawableUtils.createSelector(R.color.color_e9, R.color.color_f0)
                );

                // The padding is computed once with dp2px(10) and applied to all four sides.
                int nPadding = DisplayUtils.dp2px(10);
                textView.setPaddingRelative(
                        nPadding, nPadding,
                        nPadding, nPadding
                );

            }

            @Override
            public void onBindView(int position) {
                // Only the teacher name is shown; a null TeacherInfo at this position would throw.
                textView.setText(TeacherAdapter.this.getItem(position).getTeacherName());
            }
        }
    }

}
