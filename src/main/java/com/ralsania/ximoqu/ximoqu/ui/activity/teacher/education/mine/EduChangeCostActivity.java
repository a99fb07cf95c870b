/*
 * Lets a teacher edit one existing cost record. start packs the FeesRecord into the intent, and
 * initData copies its id, year, month, type and amount into fields and views. The three pickers
 * built in initView overwrite those fields when a value is applied. The type picker reads
 * sourceList, which loadSourceList fills from the server after the record is shown. On the commit
 * click the fields are checked in order, then submitCost posts them with the record id, and a
 * successful reply closes the page.
 */
package com.ralsania.ximoqu.ximoqu.ui.activity.teacher.education.mine;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.ruffian.library.widget.REditText;
import com.ruffian.library.widget.RTextView;
import com.ralsania.ximoqu.ximoqu.R;

import app.school.client.core.base.BaseActivity;
import app.data.dashboard.CategoryNode;
import app.data.dashboard.FeesRecord;
import app.data.dashboard.SourceListResult;
import app.network.config.BaseResponse;
import school.api.request.CostAddRequest;
import school.api.request.CostTypeRequest;
import com.ralsania.ximoqu.ximoqu.util.PickerUtils;
import support.util.view.EditTextUtils;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import app.school.client.core.base.BaseActivity;
import com.hjq.http.EasyHttp;

import support.util.view.EditTextUtils;
import common.lib.util.ResourceUtils;
import support.util.text.StringUtils;
import lib.common.util.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 *
 *   教育工作者 支出调整 页面
 */
public class EduChangeCostActivity extends BaseActivity {

    //年份
    private com.bigkoo.pickerview.view.TimePickerView yearPicker;
    private RTextView yearView;
    /**
     * Year sent to the server: the record's own string after initData, or after a pick a
     * four-digit string from the "yyyy" pattern.
     */
    private String year;
    //月份
    private com.bigkoo.pickerview.view.OptionsPickerView<String> monthPicker;
    private RTextView monthView;
    /**
     * Sent as stored: the record's month string from initData, or after a pick the unpadded month
     * number, so the third wheel row gives "3".
     */
    private String month;
    //支出类型
    private com.bigkoo.pickerview.view.OptionsPickerView<CategoryNode> costTypePicker;
    private RTextView costTypeView;
    /**
     * Id of the chosen cost type; starts as the record's source id and changes only when a pick
     * lands on a non-empty sourceList.
     */
    private Integer sourceId;
    /**
     * Shared by the type picker and loadSourceList; the one instance made in showCostTypePicker is
     * cleared and refilled later but never reassigned.
     */
    private ArrayList<CategoryNode> sourceList;
    //支出金额
    private REditText moneyEditText;
    //记录id
    private Integer costId;
    //修改
    private RTextView commitView;

    /**
     * 启动修改支出 页面
     */
    public static void start(BaseActivity activity, FeesRecord other) {
        Intent intent = new Intent(activity, EduChangeCostActivity.class);
        // The record goes in under the key "other", and initData reads it back with that same key;
        // rename both together.
        intent.putExtra("other",other);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.edu_change_cost_activity;
    }

    @Override
    public void initView() {
        yearView = findViewById(R.id.m_tv_year);
        monthView = findViewById(R.id.m_tv_month);
        costTypeView = findViewById(R.id.m_tv_cost_type);
        moneyEditText = findViewById(R.id.m_et_money);
        commitView = findViewById(R.id.m_tv_commit);
        // The pickers are built here, before any click can reach onClick, because onClick calls
        // show() on them without a null check.
        showYearPicker();
        showMonthPicker();
        showCostTypePicker();
        // All four views go to the single onClick below, which tells them apart by reference.
        setOnClickListener(yearView,monthView,costTypeView,commitView);
        // The length limit runs on every text change, including the setText in initData that fills the
        // amount from the record.
        moneyEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                //限制金额长度
                EditTextUtils.limit(moneyEditText,15);
            }
            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    @Override
    public void initData() {
        //获取参数
        FeesRecord other = (FeesRecord) getSerializable("other");
        // Precondition: the page must be opened through start, because the record read back from
        // the extras is dereferenced here without a null check.
        costId = other.getId();
        year = other.getYear();
        // The record's year is shown as it is, without the "年" suffix that a later pick adds.
        yearView.setText(year);
        month = other.getMonth();
        monthView.setText(month);
        sourceId = other.getSourceId();
        // The label comes from the record's name while sourceId holds its id; only a type pick
        // replaces both together.
        costTypeView.setText(other.getName());
        moneyEditText.setText(other.getFees());
        //加载支出类型列表
        loadSourceList();
    }

    /**
     * 日期选择器
     */
    private void showYearPicker() {
        //时间选择器
        Calendar selectedDate = Calendar.getInstance();
        Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // Builds a year-only wheel, since the boolean array turns on just the first column,
        // opening on the current year. No lower bound is passed and the range ends at the current
        // moment, so no future year can be chosen.
        PickerUtils.initDialog(yearPicker = new com.bigkoo.pickerview.builder.TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onTimeSelect(Date date, View v) {
                // Only the year of the returned Date is kept, through the "yyyy" pattern; the
                // label adds the "年" suffix.
                year = DateUtils.format(date, "yyyy");
                yearView.setText(year + "年");
            }
        }).setLayoutRes(R.layout.picker_time_can_not_selected, new com.bigkoo.pickerview.listener.CustomListener() {
            @Override
            public void customLayout(View v) {
                PickerUtils.initCustomLayout(v, "选择年份", v13 -> onConfirm(v13), v12 -> onCancel(v12));
            }
            // Closes the dialog without calling the select listener, so year and its label keep
            // their previous values.
            private void onConfirm(View v) {
                yearPicker.dismiss();
            }
            private void onCancel(View v) {
                // returnData() makes the picker call onTimeSelect with the wheel's current value,
                // so this handler is the one that applies a choice before closing.
                yearPicker.returnData();
                yearPicker.dismiss();
            }
        }).setDate(selectedDate).setRangDate(null, endDate).setType(new boolean[]{true, false, false, false, false, false})
                .setLineSpacingMultiplier(2.5f).setDividerColor(ResourceUtils.getColor(R.color.common_line_color)).setTextColorCenter(ResourceUtils.getColor(R.color.teacher_theme_dark_normal))
                .setTextColorOut(ResourceUtils.getColor(R.color.common_text_hint_color)).setItemVisibleCount(5).isAlphaGradient(true).build());
    }

    /**
     * 月份选择器
     */
    private void showMonthPicker(){
        // Labels are zero-padded with the 月 suffix, e.g. index 0 gives "01月" and index 11 gives
        // "12月"; each list index equals the month minus one.
        ArrayList<String> months = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            if (i < 10) {
                months.add("0" + i + "月");
            } else {
                months.add(i + "月");
            }
        }
        PickerUtils.initDialog(monthPicker = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                monthView.setText(months.get(options1));
                // The stored month comes from the index, not the label: options1 = 2 shows "03月"
                // but stores "3".
                month = String.valueOf(options1 + 1);
            }
        }).setLayoutRes(R.layout.picker_options_can_not_selected, new com.bigkoo.pickerview.listener.CustomListener() {
            @Override
            public void customLayout(View v) {
                PickerUtils.initCustomLayout(v, "选择月份", v13 -> onConfirm(v13), v12 -> onCancel(v12));
            }
            private void onConfirm(View v) {
                // Closes without applying the wheel value, leaving month and its label unchanged.
                monthPicker.dismiss();
            }
            private void onCancel(View v) {
                // returnData() passes the current wheel index to onOptionsSelect before the dialog
                // closes.
                monthPicker.returnData();
                monthPicker.dismiss();
            }
        }).setLineSpacingMultiplier(2.5f).setDividerColor(ResourceUtils.getColor(R.color.common_line_color)).setTextColorCenter(ResourceUtils.getColor(R.color.teacher_theme_dark_normal))
                .setTextColorOut(ResourceUtils.getColor(R.color.common_text_hint_color)).setItemVisibleCount(5).isAlphaGradient(true).build());
        monthPicker.setPicker(months);
    }

    /**
     * 支出类型选择器
     */
    private void showCostTypePicker() {
        // Created empty before the picker is built, so setPicker and the select listener hold the
        // same instance that loadSourceList fills later.
        sourceList = new ArrayList<>();
        PickerUtils.initDialog(costTypePicker = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // A pick made before the types arrive is ignored; without this, get(options1) on
                // the empty list would throw IndexOutOfBoundsException.
                if(sourceList.isEmpty()){
                    return;
                }
                CategoryNode node = sourceList.get(options1);
                costTypeView.setText(node.getName());
                sourceId = node.getId();
            }
        }).setLayoutRes(R.layout.picker_options_can_not_selected, new com.bigkoo.pickerview.listener.CustomListener() {
            @Override
            public void customLayout(View v) {
                PickerUtils.initCustomLayout(v, "选择类型", v13 -> onConfirm(v13), v12 -> onCancel(v12));
            }
            private void onConfirm(View v) {
                costTypePicker.dismiss();
            }
            private void onCancel(View v) {
                // As with the other pickers, only this returnData() path applies the chosen type;
                // the handler above just closes.
                costTypePicker.returnData();
                costTypePicker.dismiss();
            }
        }).setLineSpacingMultiplier(2.5f).setDividerColor(ResourceUtils.getColor(R.color.common_line_color)).setTextColorCenter(ResourceUtils.getColor(R.color.teacher_theme_dark_normal))
                .setTextColorOut(ResourceUtils.getColor(R.color.common_text_hint_color)).setItemVisibleCount(5).isAlphaGradient(true).build());
        costTypePicker.setPicker(sourceList);
    }

    @Override
    public void onClick(View v) {
        // Views are compared by reference, so a click from any other view does nothing.
        if(v == yearView){
            yearPicker.show();
        }else if(v == monthView){
            monthPicker.show();
        }else if(v == costTypeView){
            costTypePicker.show();
        }else if(v == commitView){
            // The checks run in order and stop at the first failure, so one toast at most; year,
            // month and sourceId start from the record, so these fire only if the record carried
            // nulls.
            if(year == null){
                toast("请选择年份");
                return;
            }
            if(month == null){
                toast("请选择月份");
                return;
            }
            if(sourceId == null){
                toast("请选择支出类型");
                return;
            }
            // Only emptiness is checked; the amount goes out as the typed string, with no numeric
            // parsing here.
            if(StringUtils.isEmpty(EditTextUtils.getText(moneyEditText))){
                toast("请输入支出金额");
                return;
            }
            submitCost();
        }
    }

    /**
     * 修改支出
     */
    private void submitCost() {
        // costId from initData identifies the record being changed; every other value is the
        // page's current field, picked or kept from the record.
        EasyHttp.post(this).api(new CostAddRequest()
                .setId(costId)
                .setYear(year)
                .setMonth(month)
                .setSourceId(sourceId)
                .setFees(EditTextUtils.getText(moneyEditText))
        ).request(new com.hjq.http.listener.HttpCallback<BaseResponse>(this) {
            @Override
            public void onSucceed(BaseResponse result) {
                // Only success is handled here; finishing returns to the list page, whose onResume
                // reloads page 1 and so shows the change.
                toast("修改成功");
                finish();
            }
        });
    }

    /**
     * 划款来源列表
     */
    private void loadSourceList() {
        EasyHttp.post(this).api(new CostTypeRequest()).request(new com.hjq.http.listener.HttpCallback<SourceListResult>(this) {
            @Override
            public void onSucceed(SourceListResult result) {
                // The list is cleared first, so a reply without a source list leaves it empty, and
                // the empty-list guard then ignores type picks.
                sourceList.clear();
                if (result.getSource() != null) {
                    sourceList.addAll(result.getSource());
                }
            }
        });
    }
}
