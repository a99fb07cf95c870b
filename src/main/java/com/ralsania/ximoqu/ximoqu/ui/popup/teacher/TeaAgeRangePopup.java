/*
 * Shows a popup list of age ranges and hands the tapped entry to a listener. The Builder wraps a
 * RecyclerView in a 150dp FrameLayout, attaches an AgeRangeAdapter, and receives the adapter's row
 * taps itself. Data arrives through setData or the resource-id and string-array helpers.
 * onItemClick optionally dismisses the window, then calls the OnSelectListener with the popup, the
 * position and the adapter's item at that position. Rows display an AgeRangeItem's age range, or
 * the plain text of any other element.
 */
package com.ralsania.ximoqu.ximoqu.ui.popup.teacher;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.base.BaseAdapter;
import com.hjq.base.BasePopupWindow;
import com.ruffian.library.widget.RTextView;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.app.AppAdapter;

import app.data.dashboard.AgeRangeItem;

import lib.common.display.DisplayUtils;

import core.ui.base.action.AnimStyles;

import app.decoration.DividerDecoration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class TeaAgeRangePopup {

    /**
     * Builds the popup; setters return this so configuration calls can be chained.
     */
    public static final class Builder
            extends BasePopupWindow.Builder<Builder>
            implements BaseAdapter.OnItemClickListener {

        private final AgeRangeAdapter adapter;
        private boolean autoDismiss = true;

        private OnSelectListener<AgeRangeItem> listener;

        public Builder(Context context) {
            super(context);

            RecyclerView recyclerView = new RecyclerView(context);
            // Full width, with a height that follows the content up to the limit set by its 150dp
            // parent.
            recyclerView.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));

            FrameLayout mPopupContainer = new FrameLayout(context);
            // The fixed 150dp height, converted to pixels, bounds the whole popup content, and the
            // 10dp elevation gives it a shadow.
            mPopupContainer.setLayoutParams(new ViewGroup.LayoutParams(-1, DisplayUtils.dpToPx(150f)));
            mPopupContainer.addView(recyclerView);
            mPopupContainer.setElevation(DisplayUtils.dpToPx(10f));

            setContentView(mPopupContainer);

            // setGravity may later switch this to the centered animation, so any custom animation
            // must be set after gravity.
            setAnimStyle(AnimStyles.ANIM_DEFAULT);

            adapter = new AgeRangeAdapter(getContext());
            // Registering the Builder as listener is what routes taps into onItemClick.
            adapter.setOnItemClickListener(this);
            recyclerView.setAdapter(adapter);
            recyclerView.addItemDecoration(new DividerDecoration(context,0, 1,getColor(R.color.common_line_color)));
            recyclerView.setBackgroundResource(R.drawable.input_spinner_bg);
        }

        @Override
        public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
            // With autoDismiss true, which is the default, dismiss() runs before the listener is called.
            if (autoDismiss) {
                dismiss();
            }
            if (listener != null) {
                // Uses the tapped position to fetch the item, whatever its runtime type, after the
                // optional dismiss.
                listener.onSelect(getPopupWindow(), position, adapter.getItem(position));
            }
        }

        public Builder setAutoDismiss(boolean autoDismiss) {
            this.autoDismiss = autoDismiss;
            return this;
        }

        @Override
        public Builder setGravity(int gravity) {
            // Centered popups switch to the centered animation
            if (gravity == Gravity.CENTER_VERTICAL || gravity == Gravity.CENTER) {
                setAnimStyle(AnimStyles.ANIM_CENTER);
            }

            return super.setGravity(gravity);
        }

        /**
         * Hands the list to the adapter as its new rows; being a raw List, it accepts Strings as
         * well as AgeRangeItem.
         */
        public Builder setData(List data) {
            adapter.setData(data);
            return this;
        }

        public Builder setDataIds(int... data) {
            // Turns each string resource id into its text, in argument order; the list is presized
            // to the number of ids.
            List<String> items = new ArrayList<>(data.length);
            for (int id : data) {
                items.add(getString(id));
            }
            return setData(items);
        }

        public Builder setDataArray(String... data) {
            // The varargs array is wrapped, not copied, by Arrays.asList into a fixed-size list.
            return setData(Arrays.asList(data));
        }

        public Builder setOnSelectListener(OnSelectListener<AgeRangeItem> listener) {
            this.listener = listener;
            return this;
        }
    }

    public static final class AgeRangeAdapter extends AppAdapter<AgeRangeItem> {

        /**
         * Private, so instances come only from this popup's Builder.
         */
        private AgeRangeAdapter(Context context) {
            super(context);
        }

        @NonNull
        @Override
        public AgeRangeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Every row uses the same code-built holder, so viewType and parent play no part.
            return new AgeRangeViewHolder();
        }

        public final class AgeRangeViewHolder extends ViewHolder {

            private final RTextView label;

            public AgeRangeViewHolder() {
                // A new RTextView serves as the item view, and getItemView is cast back to keep it
                // as label.
                super(new RTextView(TeaAgeRangePopup.AgeRangeAdapter.this.getContext()));

                label = (RTextView) getItemView();
                label.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
                label.setTextColor(TeaAgeRangePopup.AgeRangeAdapter.this.getColor(R.color.color_33));
                label.setTextSize(14f);
                label.getHelper().setTextColorNormal(TeaAgeRangePopup.AgeRangeAdapter.this.getColor(R.color.color_33));
                // Through the RTextView helper, a pressed row turns color_99 and returns to
                // color_33 when released.
                label.getHelper().setTextColorPressed(TeaAgeRangePopup.AgeRangeAdapter.this.getColor(R.color.color_99));

                int px = DisplayUtils.dpToPx(10f);
                // 10dp on all four sides; the relative form swaps start and end in right-to-left
                // layouts.
                label.setPaddingRelative(px, px, px, px);
            }

            @Override
            public void onBindView(int position) {
                // The runtime type is checked because setData takes a raw List and the helpers
                // supply Strings. An AgeRangeItem shows getAgeRange, while any other item shows
                // String.valueOf, so a String shows as itself and a null item shows as null.
                Object item = TeaAgeRangePopup.AgeRangeAdapter.this.getItem(position);
                if (item instanceof AgeRangeItem) {
                    label.setText(((AgeRangeItem) item).getAgeRange());
                } else {
                    label.setText(String.valueOf(item));
                }
            }
        }
    }

    /**
     * position is the value onItemClick received for the chosen row.
     */
    public interface OnSelectListener<T> {

        void onSelect(BasePopupWindow popupWindow, int position, T item);
    }
}
