/*
 * Builds a small popup that shows a vertical list of plain text rows under an upward arrow and
 * reports which row was tapped. The Builder makes a RecyclerView the content view, owns one
 * ItemAdapter and registers itself as that adapter's click listener. A tap therefore goes from the
 * adapter to onItemClick, then to an optional dismiss, then to the OnSelectListener. Data reaches
 * the adapter only through the setData variants, all of which end in setData.
 */
package com.ralsania.ximoqu.ximoqu.ui.popup;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.base.BaseAdapter;
import com.hjq.base.BasePopupWindow;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.app.AppAdapter;
import com.ralsania.ximoqu.ximoqu.other.ArrowDrawable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 *    desc   : 简单气泡
 */
public final class ListPopup {

    /**
     * Builder for a list popup with an arrow at the top center. The builder implements
     * BaseAdapter.OnItemClickListener and hands itself to its own adapter.
     */
    public static final class Builder
            extends BasePopupWindow.Builder<Builder>
            implements BaseAdapter.OnItemClickListener {

        /** 适配器对象 */
        private final ItemAdapter adapter;
        /** 是否自动关闭 */
        private boolean autoDismiss = true;

        /** item 点击监听器 */
        private OnSelectListener listener;

        /**
         * Order matters: the content view and adapter are created here, so every later setter
         * works on a ready adapter. The arrow is applied to the RecyclerView last, with its 10dp
         * height converted by display density; for example, 10dp at density 2.0 gives 20px,
         * truncated by the int cast.
         */
        public Builder(Context context) {
            super(context);

            // 初始化列表
            RecyclerView rv = new RecyclerView(context);
            // WRAP_CONTENT on both axes lets the popup take its size from its rows instead of a
            // fixed box.
            rv.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            ));

            // 设置内容视图
            setContentView(rv);

            // The adapter is final and made once per builder. Passing this as its click listener
            // routes every row tap to onItemClick below.
            adapter = new ItemAdapter(getContext());
            adapter.setOnItemClickListener(this);
            rv.setAdapter(adapter);

            // 初始化箭头
            new ArrowDrawable.Builder(context)
                    // 设置箭头方向
                    .setArrowOrientation(Gravity.TOP)
                    // 设置箭头位置
                    .setArrowGravity(Gravity.CENTER)
                    // 设置箭头宽高
                    .setArrowHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics()))
                    // 设置箭头颜色
                    .setBackgroundColor(Color.WHITE)
                    // 设置箭头背景
                    .apply(rv);
        }

        /**
         * RecyclerView Item 点击回调
         */
        @Override
        public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
            // Dismissal runs before the callback, so with autoDismiss on, the listener runs after
            // the popup was asked to close; it still receives getPopupWindow().
            if (autoDismiss) {
                dismiss();
            }

            // Without a listener, a tap only dismisses (when autoDismiss is true) and is otherwise
            // ignored.
            if (listener == null) {
                return;
            }

            // The item is looked up by adapter position, so it is whatever object was passed to
            // setData at that index.
            listener.onSelected(getPopupWindow(), position, adapter.getItem(position));
        }

        /**
         * 设置是否自动关闭
         */
        public Builder setAutoDismiss(boolean dismiss) {
            autoDismiss = dismiss;
            return this;
        }

        /**
         * Only an exact match with Gravity.CENTER (17) or CENTER_VERTICAL (16) switches the
         * animation to ANIM_IOS; TOP, or a combined value such as CENTER|LEFT (19), keeps the
         * current style. A later explicit setAnimStyle call still overrides this choice.
         */
        @Override
        public Builder setGravity(int gravity) {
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
         * Takes a raw List, so any element type is accepted; each row displays its element's
         * toString().
         */
        public Builder setData(List data) {
            adapter.setData(data);
            return this;
        }

        /**
         * Each resource id is resolved with getString in order, so the list keeps the ids' order
         * and count; no ids gives an empty list.
         */
        public Builder setDataIds(int... data) {
            List<String> stringList = new ArrayList<>(data.length);
            for (int id : data) {
                stringList.add(getString(id));
            }
            return setData(stringList);
        }

        /**
         * Arrays.asList wraps the array as a fixed-size list backed by it, without copying.
         */
        public Builder setDataArray(String... data) {
            return setData(Arrays.asList(data));
        }

        public Builder setOnSelectListener(OnSelectListener listener) {
            this.listener = listener;
            return this;
        }
    }

    /**
     * Receives the popup, the tapped adapter position and the item at that position. The Builder
     * stores this listener raw, so T is not checked against the data.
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

    public static final class ItemAdapter extends AppAdapter<Object> {

        /**
         * Private, so only code inside ListPopup, that is the Builder, can create it.
         */
        private ItemAdapter(Context context) {
            super(context);
        }

        @NonNull
        @Override
        public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // parent and viewType go unused because every row is the same bare TextView built in
            // code, with no layout inflation.
            return new ItemHolder();
        }

        public final class ItemHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {

            private final TextView textView;

            public ItemHolder() {
                // The TextView passed to super becomes the item view, and getItemView() is cast
                // back to it. The size 16 uses the TextView default unit, sp.
                super(new TextView(ItemAdapter.this.getContext()));
                textView = (TextView) getItemView();

                textView.setTextColor(ItemAdapter.this.getColor(R.color.black50));
                textView.setTextSize(16);
            }

            @Override
            public void onBindView(int position) {
                // Relies on toString(), so every element given to setData must be non-null.
                textView.setText(ItemAdapter.this.getItem(position).toString());
                // Start and end get 12dp and bottom gets 10dp. Only row 0 gets 12dp of top
                // padding, which adds space above the first entry; at density 3.0 that is 36px on
                // row 0 and 0px on the others.
                textView.setPaddingRelative(
                        (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, ItemAdapter.this.getResources().getDisplayMetrics()),
                        (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, position == 0 ? 12 : 0, ItemAdapter.this.getResources().getDisplayMetrics()),
                        (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, ItemAdapter.this.getResources().getDisplayMetrics()),
                        (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, ItemAdapter.this.getResources().getDisplayMetrics())
                );
            }
        }
    }

}
