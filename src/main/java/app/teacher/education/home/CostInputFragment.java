/*
 * Records one cost entry: the user picks a year, a month and a cost type from three wheel pickers,
 * types an amount, and commit posts them in a CostAddRequest. initViews builds the pickers and
 * wires the clicks, and loadData fetches the cost types into costTypes, which the type picker
 * shows. Because loadData calls costTypePicker, initViews must run first. The picker callbacks
 * store their choices in year, month and sourceId. onClick checks these fields and the amount in
 * order before submitCost sends them, and after a successful post only the type and the amount are
 * cleared.
 */
package app.teacher.education.home;

import android.view.View;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.ui.activity.teacher.education.EduHomeActivity;
import com.ralsania.ximoqu.ximoqu.util.PickerUtils;
import com.ruffian.library.widget.REditText;
import com.ruffian.library.widget.RTextView;

import java.util.ArrayList;
import java.util.Calendar;

import app.base.BaseFragment;
import app.data.dashboard.CategoryNode;
import app.data.dashboard.SourceListResult;
import app.network.config.BaseResponse;
import common.lib.util.ResourceUtils;
import lib.common.util.DateUtils;
import school.api.request.CostAddRequest;
import school.api.request.CostTypeRequest;
import support.util.text.StringUtils;
import support.util.view.EditTextUtils;

/**
 * 支出录入: a new cost for a year, a month and a cost type (the second page of EduInputFragment).
 * The same form as EduChangeCostActivity, sent without a record id.
 */
public class CostInputFragment extends BaseFragment<EduHomeActivity> {

    private RTextView yearView;
    private RTextView monthView;
    private RTextView costTypeView;
    private REditText moneyEdit;

    /**
     * Built once in initViews and only shown or dismissed after that.
     */
    private TimePickerView yearPicker;
    private OptionsPickerView<String> monthPicker;
    private OptionsPickerView<CategoryNode> costTypePicker;

    // The picked values; null until picked.
    private String year;
    /**
     * The month number without a leading zero, e.g. "3"; the label keeps the zero.
     */
    private String month;
    /**
     * The id of the chosen CategoryNode, not its position in the list.
     */
    private Integer sourceId;

    /** Filled by loadData; the type picker shows this same list. */
    private final ArrayList<CategoryNode> costTypes = new ArrayList<>();

    public static CostInputFragment newInstance() {
        return new CostInputFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.edu_cost_input_fragment;
    }

    @Override
    public void initViews() {
        yearView = findViewById(R.id.m_tv_year);
        monthView = findViewById(R.id.m_tv_month);
        costTypeView = findViewById(R.id.m_tv_cost_type);
        moneyEdit = findViewById(R.id.m_et_money);
        // Kept local: onClick recognises the commit button by its id, not by a field.
        RTextView commitView = findViewById(R.id.m_tv_commit);

        // The pickers exist before any listener is set, so a click always finds a built picker.
        initYearPicker();
        initMonthPicker();
        initCostTypePicker();
        setOnClickListener(yearView, monthView, costTypeView, commitView);
    }

    @Override
    public void loadData() {
        EasyHttp.post(this).api(new CostTypeRequest()).request(new HttpCallback<SourceListResult>(this) {
            @Override
            public void onSucceed(SourceListResult result) {
                // Cleared first so that a repeated load does not append duplicates; a null source
                // leaves the list empty, and the type click keeps showing its loading hint.
                costTypes.clear();
                if (result.getSource() != null) {
                    costTypes.addAll(result.getSource());
                }
                // Set again after the refill so the wheel shows the loaded names; the select
                // callback indexes into this same list.
                costTypePicker.setPicker(costTypes);
            }
        });
    }

    private void initYearPicker() {
        // now is both the preselected year and the latest one allowed; no earliest year is set in
        // this builder.
        Calendar now = Calendar.getInstance();
        // Stores only the four-digit year, e.g. "2024"; the suffix goes on the label alone.
        yearPicker = new TimePickerBuilder(getContext(), (date, v) -> {
            year = DateUtils.format(date, "yyyy");
            yearView.setText(year + "年");
        }).setLayoutRes(R.layout.picker_time_can_not_selected, new CustomListener() {
            @Override
            public void customLayout(View v) {
                // Confirm calls returnData, which passes the wheel's current value to the select
                // callback above, and then closes the picker; cancel only closes it, so a field
                // that was never confirmed stays null.
                PickerUtils.initCustomLayout(v, "选择年份", cancel -> yearPicker.dismiss(), confirm -> {
                    yearPicker.returnData();
                    yearPicker.dismiss();
                });
            }
        }).setDate(now).setRangDate(null, now).setType(new boolean[]{true, false, false, false, false, false})
                .setLineSpacingMultiplier(2.5f).setDividerColor(ResourceUtils.getColor(R.color.common_line_color))
                .setTextColorCenter(ResourceUtils.getColor(R.color.teacher_theme_dark_normal))
                .setTextColorOut(ResourceUtils.getColor(R.color.common_text_hint_color))
                .setItemVisibleCount(5).isAlphaGradient(true).build();
        PickerUtils.initDialog(yearPicker);
    }

    private void initMonthPicker() {
        // Labels "01月".."12月"; the month sent is the number without the zero ("3").
        ArrayList<String> months = new ArrayList<>();
        // Pads one-digit months, e.g. i = 3 gives "03月" and i = 12 gives "12月".
        for (int i = 1; i <= 12; i++) {
            months.add((i < 10 ? "0" + i : String.valueOf(i)) + "月");
        }
        // options1 is zero-based: index 2 shows "03月" and stores month "3".
        monthPicker = new OptionsPickerBuilder(getContext(), (options1, options2, options3, v) -> {
            monthView.setText(months.get(options1));
            month = String.valueOf(options1 + 1);
        }).setLayoutRes(R.layout.picker_options_can_not_selected, new CustomListener() {
            @Override
            public void customLayout(View v) {
                PickerUtils.initCustomLayout(v, "选择月份", cancel -> monthPicker.dismiss(), confirm -> {
                    monthPicker.returnData();
                    monthPicker.dismiss();
                });
            }
        }).setLineSpacingMultiplier(2.5f).setDividerColor(ResourceUtils.getColor(R.color.common_line_color))
                .setTextColorCenter(ResourceUtils.getColor(R.color.teacher_theme_dark_normal))
                .setTextColorOut(ResourceUtils.getColor(R.color.common_text_hint_color))
                .setItemVisibleCount(5).isAlphaGradient(true).build();
        PickerUtils.initDialog(monthPicker);
        // The month list is fixed, so it is set once here.
        monthPicker.setPicker(months);
    }

    private void initCostTypePicker() {
        // options1 indexes costTypes, so the wheel and this list must hold the same items in the
        // same order.
        costTypePicker = new OptionsPickerBuilder(getContext(), (options1, options2, options3, v) -> {
            CategoryNode node = costTypes.get(options1);
            costTypeView.setText(node.getName());
            sourceId = node.getId();
        }).setLayoutRes(R.layout.picker_options_can_not_selected, new CustomListener() {
            @Override
            public void customLayout(View v) {
                PickerUtils.initCustomLayout(v, "选择类型", cancel -> costTypePicker.dismiss(), confirm -> {
                    costTypePicker.returnData();
                    costTypePicker.dismiss();
                });
            }
        }).setLineSpacingMultiplier(2.5f).setDividerColor(ResourceUtils.getColor(R.color.common_line_color))
                .setTextColorCenter(ResourceUtils.getColor(R.color.teacher_theme_dark_normal))
                .setTextColorOut(ResourceUtils.getColor(R.color.common_text_hint_color))
                .setItemVisibleCount(5).isAlphaGradient(true).build();
        PickerUtils.initDialog(costTypePicker);
        // Empty at this point; loadData fills the list and sets it again.
        costTypePicker.setPicker(costTypes);
    }

    @Override
    public void onClick(View view) {
        // The pickers' views are compared by reference, since the fields hold them.
        if (view == yearView) {
            yearPicker.show();
        } else if (view == monthView) {
            monthPicker.show();
        } else if (view == costTypeView) {
            // A picker over an empty list would offer nothing to choose, so the click is refused
            // until loadData has filled the list. If the load fails or returns nothing, the hint
            // keeps showing.
            if (costTypes.isEmpty()) {
                toast("支出类型加载中");
                return;
            }
            costTypePicker.show();
        } else if (view.getId() == R.id.m_tv_commit) {
            // The first missing field stops the commit with a hint.
            if (year == null) {
                toast("请选择年份");
                return;
            }
            if (month == null) {
                toast("请选择月份");
                return;
            }
            if (sourceId == null) {
                toast("请选择支出类型");
                return;
            }
            // Only emptiness is checked here; the amount's number format is not checked.
            if (StringUtils.isEmpty(EditTextUtils.getText(moneyEdit))) {
                toast("请输入支出金额");
                return;
            }
            // Reached only when every check above passes, so submitCost can use year, month and
            // sourceId without null checks.
            submitCost();
        }
    }

    private void submitCost() {
        // Builds the request from the fields that onClick has just checked; the amount is read
        // from the field again at this point.
        EasyHttp.post(this).api(new CostAddRequest()
                .setYear(year)
                .setMonth(month)
                .setSourceId(sourceId)
                .setFees(EditTextUtils.getText(moneyEdit)))
                .request(new HttpCallback<BaseResponse>(this) {
                    @Override
                    public void onSucceed(BaseResponse result) {
                        toast("录入成功");
                        // Cleared for the next entry; the year and month stay, as costs are
                        // usually entered for one month at a time.
                        sourceId = null;
                        // sourceId is null again, so the next commit needs a new type choice.
                        costTypeView.setText("");
                        moneyEdit.setText("");
                    }
                });
    }
}
