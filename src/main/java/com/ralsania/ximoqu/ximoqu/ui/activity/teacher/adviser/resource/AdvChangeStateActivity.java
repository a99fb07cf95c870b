package com.ralsania.ximoqu.ximoqu.ui.activity.teacher.adviser.resource;

import android.content.Intent;
import android.view.View;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.ruffian.library.widget.REditText;
import com.ruffian.library.widget.RTextView;
import com.ralsania.ximoqu.ximoqu.R;

import d.d.a.f.e_2;
import d.d.a.f.g_2;
import app.school.client.core.base.BaseActivity;

import app.school.client.core.base.BaseActivity;
import app.data.dashboard.InfoStatusResult;
import app.data.dashboard.StateOption;
import app.network.config.BaseResponse;
import school.api.request.AjaxInfoStatusRequest;
import school.api.request.UInfoStatusRequest;
import app.school.mobile.shared.utils.PickerUtils;

import e.a.e.c1;
import e.a.e.q0;
import e.a.f.d0;
import e.a.f.l_2;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Form for changing a resource's visit state. The user picks visited or not come, a state from
 * that group's list, a visit time and a call record, then submits.
 */
@SuppressWarnings("all")
public class AdvChangeStateActivity extends BaseActivity {

    /**
     * Visit group sent as infoVisit: 20 for the visited radio and 10 for not come. It starts at 20
     * to match visited.
     */
    private int state = 20;
    private d.d.a.h.b_2 timePicker;
    private RadioGroup radioGroup;
    private AppCompatRadioButton visitedRadio;
    private AppCompatRadioButton notComeRadio;
    private RTextView stateText;
    private RTextView timeText;
    private REditText recordEdit;
    private RTextView commitText;
    private ArrayList<StateOption> visitedItems;
    private ArrayList<StateOption> notComeItems;
    /**
     * -1 means no state has been picked yet. The submit check in onClick relies on this value.
     */
    private Integer selectedStateId = -1;

    private d.d.a.h.a_2<StateOption> visitedPicker;
    private d.d.a.h.a_2<StateOption> notComePicker;


    @Override
    public int Z1() {
        return R.layout.adv_change_state_activity;
    }

    /**
     * 跳转
     */
    public static void start(BaseActivity activity, int id) {
        // The record id is stored under "id", the same key commitChange reads back.
        Intent intent = new Intent(activity,AdvChangeStateActivity.class);
        intent.putExtra("id",id);
        activity.startActivity(intent);
    }

    @Override
    public void e2() {
        radioGroup = findViewById(R.id.m_radio_group);
        visitedRadio = findViewById(R.id.m_rb_visited);
        notComeRadio = findViewById(R.id.m_rb_not_come);
        stateText = findViewById(R.id.m_tv_state);
        timeText = findViewById(R.id.m_tv_time);
        recordEdit = findViewById(R.id.m_et_record);
        commitText = findViewById(R.id.m_tv_commit);
        k(stateText,timeText,commitText);

        // This listener uses the pickers built below. It only fires on a later check change, by
        // which time they exist.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.m_rb_visited){
                    state = 20;
                    // The list is passed again because its items arrive from the requests started
                    // in b2, after the picker was built.
                    visitedPicker.H(visitedItems);
                }else if (checkedId == R.id.m_rb_not_come){
                    state = 10;
                    notComePicker.H(notComeItems);
                }
            }
        });

        initVisitedPicker();
        initNotComePicker();
        initTimePicker();
    }

    /**
     * 初始化状态选择器
     */
    private void initNotComePicker() {
        notComeItems = new ArrayList<>();
        notComePicker = new d.d.a.d.a_2(getContext(), new e_2() {
            @Override
            public void a(int options1, int option2, int options3,View v) {
                // options1 indexes notComeItems, so the list must not change between showing the
                // picker and this callback.
                StateOption option = notComeItems.get(options1);
                selectedStateId = option.getId();
                stateText.setText(option.getState());
            }
        })
                .r(R.layout.picker_options_common, new d.d.a.f.a_2() {
                    @Override
                    public void a(View view) {
                        PickerUtils.initHeader(view, "选择资源状态",
                                v -> notComePicker.f(),
                                v -> {
                                    notComePicker.F();
                                    notComePicker.f();
                                });
                    }
                })
                .s(2.5f)
                .n(q0.y(R.color.common_line_color))
                .C(q0.y(R.color.teacher_theme_dark_normal))
                .D(q0.y(R.color.common_text_hint_color))
                .p(5)
                .e(true).b();
        PickerUtils.initPicker(notComePicker);

        // The list is still empty here. loadNotComeStates fills this same list object later.
        notComePicker.H(notComeItems);
    }

    private void initVisitedPicker() {
        visitedItems = new ArrayList<>();
        visitedPicker = new d.d.a.d.a_2(getContext(), new e_2() {
            @Override
            public void a(int options1, int option2, int options3,View v) {
                // options1 indexes visitedItems, so the list must not change between showing the
                // picker and this callback.
                StateOption option = visitedItems.get(options1);
                selectedStateId = option.getId();
                stateText.setText(option.getState());
            }
        })
                .r(R.layout.picker_options_common, new d.d.a.f.a_2() {
                    @Override
                    public void a(View view) {
                        PickerUtils.initHeader(view, "选择资源状态",
                                v -> visitedPicker.f(),
                                v -> {
                                    visitedPicker.F();
                                    visitedPicker.f();
                                });
                    }
                })
                .s(2.5f)
                .n(q0.y(R.color.common_line_color))
                .C(q0.y(R.color.teacher_theme_dark_normal))
                .D(q0.y(R.color.common_text_hint_color))
                .p(5)
                .e(true).b();
        PickerUtils.initPicker(visitedPicker);

        // The list is still empty here. loadVisitedStates fills this same list object later.
        visitedPicker.H(visitedItems);
    }

    /**
     * 初始化时间选择器
     */
    private void initTimePicker() {
        Calendar now = Calendar.getInstance();
        timePicker = new d.d.a.d.b_2(getContext(), new g_2() {
            @Override
            public void a(Date date,View v) {
                // This text is submitted unchanged as the visit date, so the pattern here is the
                // format the server receives.
                timeText.setText(l_2.b(date,"yyyy-MM-dd HH:mm:ss"));
            }
        })
                .s(R.layout.picker_time_common, new d.d.a.f.a_2() {
                    @Override
                    public void a(View view) {
                        PickerUtils.initHeader(view, "选择上门时间",
                                c -> timePicker.f(),
                                c -> {
                                    timePicker.I();
                                    timePicker.f();
                                });
                    }
                }).l(now)
                .x(null, null)
                .J(new boolean[]{true, true, true, true, true, true})
                .t(2.5f)
                .n(q0.y(R.color.common_line_color))
                .B(q0.y(R.color.teacher_theme_dark_normal))
                .C(q0.y(R.color.common_text_hint_color))
                .q(5)
                .f(true).b();
        PickerUtils.initPicker(timePicker);
    }

    @Override
    public void b2() {
        // Both groups are requested up front, so either picker has options once its response
        // arrives.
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
                        HashMap<Integer, String> resume = result.getInfoStatus();
                        // The list is cleared first so that a repeated load does not duplicate
                        // options. HashMap iteration order is unspecified, so the options are not
                        // sorted by id.
                        visitedItems.clear();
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

                        // The list is cleared first so that a repeated load does not duplicate
                        // options. Entry order follows HashMap iteration, not the ids.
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
            // The picker shown follows the currently checked radio group.
            if (state == 10){
                notComePicker.x();
            }else{
                visitedPicker.x();
            }
        }else if (v == timeText){
            timePicker.x();
        }else if(v == commitText){
            // Checks run in the order state, time, record. The first missing field shows its
            // message and stops the submit.
            if (selectedStateId == -1){
                d0("请选择资源状态");
                return;
            }
            if (d0.T(c1.H(timeText))){
                d0("请选择上门时间");
                return;
            }
            if (d0.T(c1.H(recordEdit))){
                d0("请填写电话记录");
                return;
            }

            commitChange();
        }
    }

    private void commitChange() {
        UInfoStatusRequest request = new UInfoStatusRequest()
                .setId(h("id"))
                .setInfoVisit(state)
                .setInfoStatus(selectedStateId)
                .setTiYanDate(c1.H(timeText))
                .setCallRemark(c1.H(recordEdit));

        com.hjq.http.EasyHttp.post(this)
                .api(request)
                .request(new com.hjq.http.listener.HttpCallback<BaseResponse>(this) {
                    @Override
                    public void onSucceed(BaseResponse result) {
                        d0("修改成功");
                        // The screen closes only after the change request succeeds.
                        finish();
                    }
                });
    }
}
