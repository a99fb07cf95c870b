/*
 * Builds a dialog that collects a school, chosen from an options wheel, and a date, chosen from a
 * date wheel, then reports both to a listener. The constructor finds the views, builds both
 * pickers and only then registers clicks; tapping the school or time text opens the matching
 * picker. Each picker's select callback writes into the shared fields selectedId or selectedTime
 * and updates the tapped text view. Confirm passes whatever those fields hold at that moment, so
 * either value may be null if its picker was never confirmed. The picker title-bar buttons call
 * returnData before dismiss so that the wheel position becomes the selection.
 */
package com.ralsania.ximoqu.ximoqu.ui.dialog.teacher.adviser;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.hjq.base.BaseDialog;
import com.ruffian.library.widget.RTextView;
import com.ralsania.ximoqu.ximoqu.R;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import core.ui.base.action.AnimStyles;
import com.ralsania.ximoqu.ximoqu.action.ImageAdapterCallback;
import com.ralsania.ximoqu.ximoqu.util.PickerUtils;

import app.data.dashboard.OptionItem;

import common.lib.util.ResourceUtils;
import lib.common.util.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;

/**
 *    desc   : 对话框：顾问成单状态
 */
public final class AdvOrderStateDialog {

    public static final class Builder
            extends BaseDialog.Builder<Builder>
            implements ImageAdapterCallback {

        private RTextView nameView;
        private RTextView schoolView;
        private RTextView timeView;
        private RTextView confirmButton, cancelButton;

        /**
         * The list is created once in initOptionsPicker and shared by reference with the options
         * picker; setItems refills it in place rather than replacing it.
         */
        private ArrayList<OptionItem> items;
        private com.bigkoo.pickerview.view.OptionsPickerView<OptionItem> optionsPicker;

        private TimePickerView timePicker;

        private AppCompatImageView cancelIcon;

        private OrderStateListener listener;

        /**
         * Both stay null until the matching picker's select callback runs, and they are passed to
         * onConfirm as they are.
         */
        private Integer selectedId = null;
        private String selectedTime = null;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.adv_order_state_dialog);
            setAnimStyle(AnimStyles.DIALOG);
            setGravity(Gravity.CENTER);
            cancelIcon = (AppCompatImageView)findViewById(R.id.m_iv_cancel);
            nameView = findViewById(R.id.m_tv_name);
            schoolView = findViewById(R.id.m_tv_school);
            timeView = findViewById(R.id.m_tv_time);
            confirmButton = findViewById(R.id.m_tv_confirm);
            cancelButton = findViewById(R.id.m_tv_cancel);
            // The pickers are built after findViewById because their callbacks write into
            // schoolView and timeView.
            initOptionsPicker();
            initTimePicker();
            setOnClickListener(cancelIcon,confirmButton,cancelButton,schoolView,timeView);
        }

        @Override
        public void onClick(View view) {
            if (view == cancelIcon || view == cancelButton){
                dismiss();
                if (listener != null) {
                    listener.onCancel(getDialog());
                }
            }else if (view == confirmButton){
                // Confirm does not dismiss the dialog; closing it is left to the listener through
                // the dialog argument.
                listener.onConfirm(getDialog(), selectedId,selectedTime);
            }else if (view == schoolView){
                optionsPicker.show();
            }else if (view == timeView){
                timePicker.show();
            }
        }

        /**
         * 初始化选择器
         */
        private void initOptionsPicker() {
            items = new ArrayList<>();
            optionsPicker = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    // Ignores an index outside the current list, for example any index while the
                    // list is empty (size 0), so that items.get cannot throw.
                    if (options1 < 0 || options1 >= items.size()) {
                        return;
                    }
                    OptionItem item = items.get(options1);
                    selectedId = item.getId();
                    schoolView.setText(item.getName());
                }
            }).setLayoutRes(R.layout.picker_options_common, new com.bigkoo.pickerview.listener.CustomListener() {
                @Override
                public void customLayout(View v) {
                    // Replaces the picker's default title bar; its cancel and confirm buttons call
                    // onCancelClick and onConfirmClick of this Builder.
                    PickerUtils.setupTitleBar(v, "选择学校",
                            AdvOrderStateDialog.Builder.this::onCancelClick,
                            Builder.this::onConfirmClick);
                }
            })
                    .setLineSpacingMultiplier(2.5f)
                    .setDividerColor(ResourceUtils.getColor(R.color.common_line_color))
                    .setTextColorCenter(ResourceUtils.getColor(R.color.teacher_theme_dark_normal))
                    .setTextColorOut(ResourceUtils.getColor(R.color.common_text_hint_color))
                    .setItemVisibleCount(5)
                    .isAlphaGradient(true)
                    .build();
            PickerUtils.attachPicker(optionsPicker);
            // The picker starts with the still-empty list; the real entries arrive through
            // setItems.
            optionsPicker.setPicker(items);
        }

        private void initTimePicker() {
            // Calendar.getInstance holds the current moment, so the date wheel opens on today.
            Calendar selectedDate = Calendar.getInstance();
            timePicker = new com.bigkoo.pickerview.builder.TimePickerBuilder(getContext(), (date, v) -> {
                // Only the day is kept, as a four-digit year, a two-digit month and a two-digit
                // day joined by hyphens; the time of day is dropped.
                selectedTime = DateUtils.format(date,"yyyy-MM-dd");
                timeView.setText(selectedTime);
            }).setLayoutRes(R.layout.picker_time_common, new com.bigkoo.pickerview.listener.CustomListener() {
                @Override
                public void customLayout(View v) {
                    PickerUtils.setupTitleBar(v, "选择成单时间",
                            Builder.this::onTimeCancelClick,
                            Builder.this::onTimeConfirmClick);
                }
            }).setDate(selectedDate)
                    .setType(new boolean[]{true, true, true, false, false, false})
                    .setLineSpacingMultiplier(2.5f)
                    .setDividerColor(ResourceUtils.getColor(R.color.common_line_color))
                    .setTextColorCenter(ResourceUtils.getColor(R.color.teacher_theme_dark_normal))
                    .setTextColorOut(ResourceUtils.getColor(R.color.common_text_hint_color))
                    .setItemVisibleCount(5)
                    .isAlphaGradient(true)
                    .build();

            PickerUtils.attachPicker(timePicker);
        }

        private void onCancelClick(View view) {
            optionsPicker.dismiss();
        }

        /**
         * returnData fires the OnOptionsSelectListener with the current wheel positions;
         * dismissing without it would leave selectedId and the school text unchanged.
         */
        private void onConfirmClick(View view) {
            optionsPicker.returnData();
            optionsPicker.dismiss();
        }

        private void onTimeCancelClick(View view) {
            timePicker.dismiss();
        }

        private void onTimeConfirmClick(View view) {
            // Same pattern for the date wheel: returnData runs the time callback that sets
            // selectedTime, then the picker closes.
            timePicker.returnData();
            timePicker.dismiss();
        }

        public Builder setListener(OrderStateListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setName(String name) {
            nameView.setText(name);
            return this;
        }

        /**
         * Copies the entries into the existing list. An empty argument only clears it and skips
         * setPicker. selectedId is not reset, so an id chosen earlier survives a new list.
         */
        public Builder setItems(ArrayList<OptionItem> items) {
            this.items.clear();
            this.items.addAll(items);
            if (!this.items.isEmpty()) {
                optionsPicker.setPicker(this.items);
            }
            return this;
        }
    }
    public interface OrderStateListener {
        /**
         * The default cancel handler forwards this listener and the dialog to
         * OrderStateDialogActions.
         */
        default void onCancel(BaseDialog dialog) { app.ui.dialog.teacher.adviser.actions.OrderStateDialogActions.onCancel(this, dialog); }

        void onConfirm(BaseDialog dialog,Integer selectedId,String selectedTime);
    }
}
