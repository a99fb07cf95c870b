/*
 * Shows items in a ListView with the platform's check rows and returns what is checked. items,
 * selected and single live in the Builder. Each setter that changes them calls refresh, which
 * rebuilds the adapter and reapplies the checks, so setList, setSingleSelect and setSelect can be
 * called in any order. Confirm reads the ListView's checked positions into a map from position to
 * item and keeps the dialog open while that map is empty.
 */
package com.ralsania.ximoqu.ximoqu.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.hjq.base.BaseDialog;
import com.ralsania.ximoqu.ximoqu.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import core.ui.base.action.AnimStyles;

/**
 * A list to choose from, one item or several. Items show through toString(). Confirm hands the
 * chosen positions and their items to the listener; at least one item must be chosen.
 */
public final class SelectDialog {

    /**
     * Raw types let setList take a list of any element type and hand the map to a generic
     * listener.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static final class Builder extends BaseDialog.Builder<Builder> {

        private final TextView titleView;
        private final ListView listView;
        private final TextView cancelView;
        private final TextView confirmView;

        // Filled by copying the caller's list, so later adds or removes on that list do not reach
        // the dialog.
        private final List<Object> items = new ArrayList<>();
        // Positions to check on open; they are kept so a later setList or setSingleSelect can
        // apply them again.
        private final List<Integer> selected = new ArrayList<>();
        private boolean single;
        private OnListener listener;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.select_dialog);
            setAnimStyle(AnimStyles.ANIM_BOTTOM);
            setGravity(Gravity.BOTTOM);
            titleView = findViewById(R.id.tv_select_title);
            listView = findViewById(R.id.lv_select_list);
            cancelView = findViewById(R.id.tv_select_cancel);
            confirmView = findViewById(R.id.tv_select_confirm);
            // Multiple choice until setSingleSelect switches the mode in refresh.
            listView.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE);
            setOnClickListener(cancelView, confirmView);
        }

        public Builder setTitle(CharSequence title) {
            titleView.setText(title);
            titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
            return this;
        }

        public Builder setList(String... items) {
            return setList(Arrays.asList(items));
        }

        public Builder setList(List items) {
            this.items.clear();
            // Replaces rather than appends: a second setList drops the first items.
            this.items.addAll(items);
            refresh();
            return this;
        }

        /** One item at most: choosing another clears the first. */
        public Builder setSingleSelect() {
            single = true;
            refresh();
            return this;
        }

        /** The positions chosen when the dialog opens. */
        public Builder setSelect(int... positions) {
            selected.clear();
            for (int position : positions) {
                selected.add(position);
            }
            refresh();
            return this;
        }

        public Builder setListener(OnListener listener) {
            this.listener = listener;
            return this;
        }

        private void refresh() {
            // The choice mode and the row layout change together: single-choice rows with single
            // mode, multiple-choice rows otherwise.
            listView.setChoiceMode(single ? AbsListView.CHOICE_MODE_SINGLE : AbsListView.CHOICE_MODE_MULTIPLE);
            listView.setAdapter(new ArrayAdapter<>(getContext(), single
                    ? android.R.layout.simple_list_item_single_choice
                    : android.R.layout.simple_list_item_multiple_choice, items));
            // Clears the checks left over before the stored positions are applied again.
            listView.clearChoices();
            for (int position : selected) {
                // Out-of-range positions are skipped, e.g. setSelect(1, 5) over 3 items checks
                // only position 1. In single mode each check replaces the previous one, so
                // setSelect(0, 2) leaves 2 checked.
                if (position >= 0 && position < items.size()) {
                    listView.setItemChecked(position, true);
                }
            }
        }

        @Override
        public void onClick(View view) {
            if (view == cancelView) {
                dismiss();
                if (listener != null) {
                    listener.onCancel(getDialog());
                }
            } else if (view == confirmView) {
                HashMap<Integer, Object> data = new HashMap<>();
                // The array can hold positions whose value became false after being unchecked, so
                // the value of each entry is tested; a null array adds nothing.
                SparseBooleanArray checked = listView.getCheckedItemPositions();
                for (int i = 0; checked != null && i < checked.size(); i++) {
                    int position = checked.keyAt(i);
                    if (checked.valueAt(i) && position < items.size()) {
                        data.put(position, items.get(position));
                    }
                }
                // With nothing chosen a toast shows and the dialog stays open.
                if (data.isEmpty()) {
                    Toast.makeText(getContext(), R.string.select_dialog_none, Toast.LENGTH_SHORT).show();
                    return;
                }
                // Dismissed before the listener runs, as with cancel.
                dismiss();
                if (listener != null) {
                    listener.onSelected(getDialog(), data);
                }
            }
        }
    }

    /** Told which items were chosen: position to item. */
    public interface OnListener<T> {

        void onSelected(BaseDialog dialog, HashMap<Integer, T> data);

        /**
         * A no-op by default, so listeners need only implement onSelected.
         */
        default void onCancel(BaseDialog dialog) {
        }
    }

    /** The same listener under the name SelectDialogListeners uses. */
    public interface Listener<T> extends OnListener<T> {
    }
}
