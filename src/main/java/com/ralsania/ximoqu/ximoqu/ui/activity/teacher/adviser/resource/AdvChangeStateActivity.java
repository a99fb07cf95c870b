/*
 * Lets an adviser change the visit state of the record whose id arrives in the intent extras. A
 * radio group picks the visit value, 20 for visited and 10 for not come, and a wheel picker then
 * offers the sub-statuses for that value. Both option lists start empty and are filled in place by
 * the two requests sent from initData. Choosing a radio button clears the sub-status and binds the
 * matching list to its picker again. The commit click checks that a sub-status, a date-time and a
 * call record are all present, then posts them with the visit value and closes the screen on
 * success.
 */
package com.ralsania.ximoqu.ximoqu.ui.activity.teacher.adviser.resource;

import android.content.Intent;
import android.view.View;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.ruffian.library.widget.REditText;
import com.ruffian.library.widget.RTextView;
import com.ralsania.ximoqu.ximoqu.R;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import app.school.client.core.base.BaseActivity;

import app.school.client.core.base.BaseActivity;
import app.data.dashboard.InfoStatusResult;
import app.data.dashboard.StateOption;
import app.network.config.BaseResponse;
import school.api.request.AjaxInfoStatusRequest;
import school.api.request.UInfoStatusRequest;
import com.ralsania.ximoqu.ximoqu.util.PickerUtils;

import support.util.view.EditTextUtils;
import common.lib.util.ResourceUtils;
import support.util.text.StringUtils;
import lib.common.util.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("all")
public class AdvChangeStateActivity extends BaseActivity {

    /**
     * Visit value sent as infoVisit: 20 for visited, 10 for not come; it starts at 20, so the
     * visited picker opens until the other radio is checked.
     */
    private int state = 20;
    private com.bigkoo.pickerview.view.TimePickerView timePicker;
    private RadioGroup radioGroup;
    private AppCompatRadioButton visitedRadio;
    private AppCompatRadioButton notComeRadio;
    private RTextView stateText;
    private RTextView timeText;
    private REditText recordEdit;
    private RTextView commitText;
    /**
     * The select listeners index these lists by the chosen row, so each one must hold the same
     * items its picker shows.
     */
    private ArrayList<StateOption> visitedItems;
    private ArrayList<StateOption> notComeItems;
    /**
     * -1 means no sub-status is chosen; every radio change resets it, and commit refuses to send
     * while it holds -1.
     */
    private Integer selectedStateId = -1;

    private com.bigkoo.pickerview.view.OptionsPickerView<StateOption> visitedPicker;
    private com.bigkoo.pickerview.view.OptionsPickerView<StateOption> notComePicker;


    @Override
    public int getLayoutId() {
        return R.layout.adv_change_state_activity;
    }

    /**
     * 跳转
     */
    public static void start(BaseActivity activity, int id) {
        // commitChange reads this extra back through getInt("id").
        Intent intent = new Intent(activity,AdvChangeStateActivity.class);
        intent.putExtra("id",id);
        activity.startActivity(intent);
    }

    @Override
    public void initView() {
        radioGroup = findViewById(R.id.m_radio_group);
        visitedRadio = findViewById(R.id.m_rb_visited);
        notComeRadio = findViewById(R.id.m_rb_not_come);
        stateText = findViewById(R.id.m_tv_state);
        timeText = findViewById(R.id.m_tv_time);
        recordEdit = findViewById(R.id.m_et_record);
        commitText = findViewById(R.id.m_tv_commit);
        // All three views share the single onClick below, which tells them apart by identity.
        setOnClickListener(stateText,timeText,commitText);

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The sub-status is cleared because its id belongs to the list of the visit value
                // that was just left.
                selectedStateId = -1;
                stateText.setText("");
                if (checkedId == R.id.m_rb_visited){
                    state = 20;
                    // The list is passed again because its items arrive from the requests started
                    // in initData, after the picker was built.
                    visitedPicker.setPicker(visitedItems);
                }else if (checkedId == R.id.m_rb_not_come){
                    state = 10;
                    notComePicker.setPicker(notComeItems);
                }
            }
        });

        // All three pickers are built here and reused for every show; none of them is rebuilt.
        initVisitedPicker();
        initNotComePicker();
        initTimePicker();
    }

    /**
     * 初始化状态选择器
     */
    private void initNotComePicker() {
        notComeItems = new ArrayList<>();
        notComePicker = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3,View v) {
                // Only the first wheel is used, because the picker is bound to a single-level
                // list.
                StateOption option = notComeItems.get(options1);
                selectedStateId = option.getId();
                stateText.setText(option.getState());
            }
        })
                .setLayoutRes(R.layout.picker_options_common, new com.bigkoo.pickerview.listener.CustomListener() {
                    @Override
                    public void customLayout(View view) {
                        // Cancel only dismisses; confirm calls returnData, which sends the current
                        // wheel position to onOptionsSelect, then dismisses.
                        PickerUtils.initHeader(view, "选择资源状态",
                                v -> notComePicker.dismiss(),
                                v -> {
                                    notComePicker.returnData();
                                    notComePicker.dismiss();
                                });
                    }
                })
                .setLineSpacingMultiplier(2.5f)
                .setDividerColor(ResourceUtils.getColor(R.color.common_line_color))
                .setTextColorCenter(ResourceUtils.getColor(R.color.teacher_theme_dark_normal))
                .setTextColorOut(ResourceUtils.getColor(R.color.common_text_hint_color))
                .setItemVisibleCount(5)
                .isAlphaGradient(true).build();
        PickerUtils.initPicker(notComePicker);

        // At this point the list is still empty; the radio listener binds it again once the server
        // reply has filled it.
        notComePicker.setPicker(notComeItems);
    }

    /**
     * Builds the picker for visited sub-statuses, the same way initNotComePicker builds the one
     * for not come.
     */
    private void initVisitedPicker() {
        visitedItems = new ArrayList<>();
        visitedPicker = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3,View v) {
                StateOption option = visitedItems.get(options1);
                selectedStateId = option.getId();
                stateText.setText(option.getState());
            }
        })
                .setLayoutRes(R.layout.picker_options_common, new com.bigkoo.pickerview.listener.CustomListener() {
                    @Override
                    public void customLayout(View view) {
                        PickerUtils.initHeader(view, "选择资源状态",
                                v -> visitedPicker.dismiss(),
                                v -> {
                                    visitedPicker.returnData();
                                    visitedPicker.dismiss();
                                });
                    }
                })
                .setLineSpacingMultiplier(2.5f)
                .setDividerColor(ResourceUtils.getColor(R.color.common_line_color))
                .setTextColorCenter(ResourceUtils.getColor(R.color.teacher_theme_dark_normal))
                .setTextColorOut(ResourceUtils.getColor(R.color.common_text_hint_color))
                .setItemVisibleCount(5)
                .isAlphaGradient(true).build();
        PickerUtils.initPicker(visitedPicker);

        visitedPicker.setPicker(visitedItems);
    }

    /**
     * 初始化时间选择器
     */
    private void initTimePicker() {
        // The time picker opens at the current date and time.
        Calendar now = Calendar.getInstance();
        timePicker = new com.bigkoo.pickerview.builder.TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date,View v) {
                // The formatted text is both what the user sees and the value sent as tiYanDate,
                // so the submitted format is fixed here.
                timeText.setText(DateUtils.format(date,"yyyy-MM-dd HH:mm:ss"));
            }
        })
                .setLayoutRes(R.layout.picker_time_common, new com.bigkoo.pickerview.listener.CustomListener() {
                    @Override
                    public void customLayout(View view) {
                        PickerUtils.initHeader(view, "选择上门时间",
                                c -> timePicker.dismiss(),
                                c -> {
                                    timePicker.returnData();
                                    timePicker.dismiss();
                                });
                    }
                }).setDate(now)
                .setRangDate(null, null)
                .setType(new boolean[]{true, true, true, true, true, true})
                .setLineSpacingMultiplier(2.5f)
                .setDividerColor(ResourceUtils.getColor(R.color.common_line_color))
                .setTextColorCenter(ResourceUtils.getColor(R.color.teacher_theme_dark_normal))
                .setTextColorOut(ResourceUtils.getColor(R.color.common_text_hint_color))
                .setItemVisibleCount(5)
                .isAlphaGradient(true).build();
        PickerUtils.initPicker(timePicker);
    }

    @Override
    public void initData() {
        // The two requests are independent; each fills only its own list, so they may complete in
        // either order.
        loadVisitedStates();
        loadNotComeStates();
    }

    private void loadVisitedStates(){
        com.hjq.http.EasyHttp.post(this)
                .api(new AjaxInfoStatusRequest()
                        .setInfoVisit(20))
                .request(new com.hjq.http.listener.HttpCallback<InfoStatusResult>(this) {
                    @Override
                    public void onSucceed(InfoStatusResult result) {
                        // Each map key is a status id later sent as infoStatus, and its value is
                        // the label shown in the picker.
                        HashMap<Integer, String> resume = result.getInfoStatus();
                        // Clearing first makes a repeated load replace the list instead of
                        // doubling it.
                        visitedItems.clear();
                        // Rows follow the HashMap's iteration order, which need not match the
                        // order the server sent.
                        for (Map.Entry<Integer, String> entry : resume.entrySet()) {
                            visitedItems.add(new StateOption(entry.getKey(), entry.getValue()));
                        }
                    }
                });
    }

    private void loadNotComeStates(){
        com.hjq.http.EasyHttp.post(this)
                .api(new AjaxInfoStatusRequest()
                        .setInfoVisit(10))
                .request(new com.hjq.http.listener.HttpCallback<InfoStatusResult>(this) {
                    @Override
                    public void onSucceed(InfoStatusResult result) {
                        HashMap<Integer, String> resume = result.getInfoStatus();

                        notComeItems.clear();
                        for (Map.Entry<Integer, String> entry : resume.entrySet()) {
                            notComeItems.add(new StateOption(entry.getKey(), entry.getValue()));
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        if (v == stateText){
            // A visit value of 10 opens the not-come picker; any other value opens the visited
            // picker.
            if (state == 10){
                notComePicker.show();
            }else{
                visitedPicker.show();
            }
        }else if (v == timeText){
            timePicker.show();
        }else if(v == commitText){
            // The checks run in order (sub-status, time, record), and only the first missing field
            // is reported; example: time and record filled but no sub-status shows just the status
            // toast.
            if (selectedStateId == -1){
                toast("请选择资源状态");
                return;
            }
            if (StringUtils.isEmpty(EditTextUtils.getText(timeText))){
                toast("请选择上门时间");
                return;
            }
            if (StringUtils.isEmpty(EditTextUtils.getText(recordEdit))){
                toast("请填写电话记录");
                return;
            }

            commitChange();
        }
    }

    private void commitChange() {
        // The id comes from the extra that start put in the intent, and the visit value comes from
        // the radio currently selected.
        UInfoStatusRequest request = new UInfoStatusRequest()
                .setId(getInt("id"))
                .setInfoVisit(state)
                .setInfoStatus(selectedStateId)
                .setTiYanDate(EditTextUtils.getText(timeText))
                .setCallRemark(EditTextUtils.getText(recordEdit));

        com.hjq.http.EasyHttp.post(this)
                .api(request)
                .request(new com.hjq.http.listener.HttpCallback<BaseResponse>(this) {
                    @Override
                    public void onSucceed(BaseResponse result) {
                        toast("修改成功");
                        // The screen closes only after the server accepts the change; on any other
                        // outcome it stays open with the entered values.
                        finish();
                    }
                });
    }
}
