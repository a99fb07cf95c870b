/*
 * Lets a student choose a birthday on a year-month-day wheel dialog and submit it. The choose
 * button opens the picker, and confirming in the picker's header writes the formatted date into
 * the birthday text view. The confirm button reads that text back, rejects it when empty, and
 * posts it as a student info write request. On success the need_set_birthday preference is
 * cleared, the home screen starts and this screen finishes with RESULT_OK. The skip button instead
 * sets the flag to true and finishes without setting a result.
 */
package com.ralsania.ximoqu.ximoqu.ui.activity.login;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.contrarywind.view.WheelView;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.ui.activity.student.StuHomeActivity;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.hjq.http.EasyHttp;
import app.school.client.core.base.BaseActivity;
import school.api.request.StudentInfoWriteRequest;
import app.network.config.BaseResponse;
import com.ralsania.ximoqu.ximoqu.util.PickerUtils;
import app.image.PreferenceUtils;

import support.util.view.EditTextUtils;
import common.lib.util.ResourceUtils;
import support.util.text.StringUtils;
import lib.common.util.DateUtils;

import java.util.Calendar;
import java.util.Date;

public class StuSetBirthdayActivity extends BaseActivity {

    private AppCompatTextView birthdayText;

    /**
     * Built once in initDatePicker and reused on every show, so the last selection stays on the
     * wheels between openings.
     */
    private TimePickerView picker;

    private WheelView yearWheel;
    private WheelView monthWheel;
    private WheelView dayWheel;

    @Override
    public int getLayoutId() {
        return R.layout.stu_set_birthday_activity;
    }

    @Override
    public void initView() {
        birthdayText = findViewById(R.id.m_tv_birthday);

        setOnClickListener(findViewById(R.id.m_tv_choose), findViewById(R.id.m_tv_confirm), findViewById(R.id.m_tv_last));

        // Must run here, before any click can arrive, because onClick calls picker.show() without
        // a null check.
        initDatePicker();
    }

    private void initDatePicker() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();

        // Fires only when the header's confirm handler calls returnData, writing for example
        // 2010-03-07 into the text view.
        picker = new com.bigkoo.pickerview.builder.TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View view) {
                birthdayText.setText(DateUtils.format(date, "yyyy-MM-dd"));
            }
        }).setLayoutRes(R.layout.picker_time_common, new com.bigkoo.pickerview.listener.CustomListener() {
            @Override
            public void customLayout(View v) {
                // cancel only dismisses; confirm delivers the selection, then dismisses
                PickerUtils.initHeader(v, "选择出生日期", view -> picker.dismiss(), view -> {
                    picker.returnData();
                    picker.dismiss();
                });
                yearWheel = v.findViewById(R.id.year);
                monthWheel = v.findViewById(R.id.month);
                dayWheel = v.findViewById(R.id.day);
            }
        })
                .setDate(selectedDate)
                .setRangDate(null,endDate)
                .setType(new boolean[]{true,true,true,false,false,false})
                .setLineSpacingMultiplier(2.5f)
                .setDividerColor(ResourceUtils.getColor(R.color.common_line_color))
                .setTextColorCenter(ResourceUtils.getColor(R.color.student_theme_normal_color))
                .setTextColorOut(ResourceUtils.getColor(R.color.common_text_hint_color))
                .setItemVisibleCount(5)
                .isAlphaGradient(true)
                .build();
        PickerUtils.initDialog(picker);
    }

    /**
     * Receives the yyyy-MM-dd text exactly as displayed, with no further parsing.
     */
    private void submitBirthday(String birthday) {
        StudentInfoWriteRequest request = new StudentInfoWriteRequest()
                .setBirthday(birthday);
        (EasyHttp.post(this))
                .api(request)
                .request(new com.hjq.http.listener.HttpCallback<BaseResponse>(this) {
                    @Override
                    public void onSucceed(BaseResponse result) {
                        // The flag is cleared before navigating, so the home screen does not see
                        // the birthday as still missing.
                        PreferenceUtils.putBoolean2("need_set_birthday", false);
                        startActivity(StuHomeActivity.class);
                        setResult(RESULT_OK);
                        finish();
                    }
                });
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.m_tv_choose) {
            picker.show();
        } else if (view.getId() == R.id.m_tv_confirm) {
            // The view stays empty until a date has been confirmed in the picker, which is what
            // the emptiness check catches.
            String birthday = EditTextUtils.getText(birthdayText);
            if (StringUtils.isEmpty(birthday)) {
                toast("请选择生日");
                return;
            }
            submitBirthday(birthday);
        } else if (view.getId() == R.id.m_tv_last) {
            // Skipping records that the birthday is still needed, then leaves this screen without
            // submitting.
            PreferenceUtils.putBoolean2("need_set_birthday",true);
            finish();
        }
    }

}
