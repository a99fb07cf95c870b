/*
 * Lets the user pick a weekday and a teacher from two wheel pickers, then lists the lesson entries
 * the server returns for that pair. initView builds the pickers and the adapter and shows the
 * empty prompt. initData then loads the teacher list into the same list object the teacher picker
 * was given. Every selection, reset or pull-to-refresh goes through loadLessonPoints. It shows the
 * prompt without a request while either choice is missing, and otherwise stops the refresh
 * animation whether the request succeeds or fails.
 */
package com.ralsania.ximoqu.ximoqu.ui.activity.teacher.adviser.mine;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import com.ruffian.library.widget.RLinearLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.other.CustomRefreshHeader;
import com.ralsania.ximoqu.ximoqu.ui.adapter.advisor.AdvLessonPointAdapter;
import com.ralsania.ximoqu.ximoqu.widget.StatusLayout;

import app.status.StatusView;
import app.school.client.core.base.BaseActivity;
import app.data.dashboard.SyllabusGrade;
import app.data.dashboard.TeacherInfo;
import app.network.config.BaseResponse;
import school.api.request.SchoolTimeRequest3;
import school.api.request.TeacherDataRequest;
import com.ralsania.ximoqu.ximoqu.util.PickerUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import common.lib.util.ResourceUtils;

import java.util.ArrayList;

import okhttp3.Call;

public class AdvLessonPointActivity extends BaseActivity implements StatusView {

    private RLinearLayout timeLayout;
    private AppCompatTextView timeText;
    private RLinearLayout teacherLayout;
    private AppCompatTextView teacherText;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    private AdvLessonPointAdapter adapter;
    private com.bigkoo.pickerview.view.OptionsPickerView<String> timePicker;
    private com.bigkoo.pickerview.view.OptionsPickerView<TeacherInfo> teacherPicker;
    /**
     * A null value means that choice has not been made; weekday holds the picker index plus one,
     * so it runs from 1 to 7.
     */
    private Integer weekday = null, teacherId = null;

    private ArrayList<TeacherInfo> teachers;

    /**
     * Called after each selection, each reset and each pull-to-refresh, so it always finishes the
     * refresh animation, both on the early return and in onEnd.
     */
    private void loadLessonPoints() {
        if (weekday == null || teacherId == null) {
            showLayout(R.drawable.icon_lesson_point_empty, "未选择时间和老师", null);
            // Without this a pull-to-refresh made before both choices exist would keep spinning,
            // since no request runs to end it.
            refreshLayout.finishRefresh();
            return;
        }
        com.hjq.http.EasyHttp.post(this)
                .api(new SchoolTimeRequest3()
                        .setWeek(weekday)
                        .setTeacherId(teacherId))
                .request(new com.hjq.http.listener.HttpCallback<BaseResponse<ArrayList<SyllabusGrade>>>(this) {
                    @Override
                    public void onSucceed(BaseResponse<ArrayList<SyllabusGrade>> response) {
                        // A successful reply with no rows shows the same prompt as the unselected
                        // state rather than a blank list.
                        adapter.setData(response.getData());
                        if (adapter.getItemCount() == 0)
                            showLayout(R.drawable.icon_lesson_point_empty, "未选择时间和老师", null);
                        else
                            showComplete();
                    }

                    @Override
                    public void onFail(Exception e) {
                        // A server error shows its message. Any other failure clears the list and
                        // shows a generic failure prompt.
                        if (e instanceof com.hjq.http.exception.ResultException) {
                            // The exception's data is cast to BaseResponse so the server's own
                            // message can be shown in the empty layout.
                            BaseResponse response = (BaseResponse) ((com.hjq.http.exception.ResultException) e).getData();
                            adapter.clearData();
                            showLayout(R.drawable.icon_lesson_point_empty,
                                    response.getMessage(), null);
                        } else {
                            adapter.clearData();
                            showLayout(R.drawable.icon_lesson_point_empty, "加载失败，请下拉重试", null);
                        }
                    }

                    @Override
                    public void onEnd(Call call) {
                        super.onEnd(call);
                        // onEnd runs after both success and failure, so the refresh stops in
                        // either case.
                        refreshLayout.finishRefresh();
                    }
                });
    }

    private void loadTeachers() {
        com.hjq.http.EasyHttp.post(this)
                .api(new TeacherDataRequest())
                .request(new com.hjq.http.listener.HttpCallback<BaseResponse<ArrayList<TeacherInfo>>>(this) {
                    @Override
                    public void onSucceed(BaseResponse<ArrayList<TeacherInfo>> response) {
                        // Replacing the contents in place keeps the list object that setPicker
                        // received and that the selection callback indexes with options1.
                        teachers.clear();
                        teachers.addAll(response.getData());
                    }
                });
    }

    private void initTeacherPicker() {
        teachers = new ArrayList<>();
        // options1 is the wheel index into teachers, so the picked TeacherInfo supplies both the
        // id sent to the server and the label.
        PickerUtils.initPicker(teacherPicker = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(getContext(), (options1, options2, options3, v) -> {
            TeacherInfo teacher = teachers.get(options1);
            teacherId = teacher.getTeacherId();
            teacherText.setText(teacher.getTeacherName());
            loadLessonPoints();
        }).setLayoutRes(R.layout.picker_options_can_not_selected, new com.bigkoo.pickerview.listener.CustomListener() {
            @Override
            public void customLayout(View v) {
                PickerUtils.initCustomLayout(v, "选择教师", view -> reset(view), view -> confirm(view));
            }

            // Clears only the teacher choice, so the reload falls into the empty-prompt branch of
            // loadLessonPoints.
            private void reset(View v) {
                teacherId = null;
                teacherText.setText("选择教师");
                teacherPicker.dismiss();
                loadLessonPoints();
            }

            private void confirm(View v) {
                // returnData fires the selection listener above, which stores the choice and
                // reloads; dismiss then hides the picker.
                teacherPicker.returnData();
                teacherPicker.dismiss();
            }
        }).setLineSpacingMultiplier(2.5f)
                .setDividerColor(ResourceUtils.getColor(R.color.common_line_color))
                .setTextColorCenter(ResourceUtils.getColor(R.color.teacher_theme_dark_normal))
                .setTextColorOut(ResourceUtils.getColor(R.color.common_text_hint_color))
                .setItemVisibleCount(5)
                .isAlphaGradient(true)
                .build());
        teacherPicker.setPicker(teachers);
    }

    private void initTimePicker() {
        ArrayList<String> weekdays = new ArrayList<>();
        weekdays.add("星期一");
        weekdays.add("星期二");
        weekdays.add("星期三");
        weekdays.add("星期四");
        weekdays.add("星期五");
        weekdays.add("星期六");
        weekdays.add("星期日");
        PickerUtils.initPicker(timePicker = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(getContext(), (options1, options2, options3, v) -> {
            // The list starts at its first entry, so index 0 gives weekday 1; picking the third
            // entry (index 2) sends weekday 3.
            weekday = options1 + 1;
            timeText.setText(weekdays.get(options1));
            loadLessonPoints();
        }).setLayoutRes(R.layout.picker_options_can_not_selected, new com.bigkoo.pickerview.listener.CustomListener() {
            @Override
            public void customLayout(View v) {
                PickerUtils.initCustomLayout(v, "选择时间", view -> reset(view), view -> confirm(view));
            }

            // Clears only the weekday, leaving any teacher choice in place, and reloads into the
            // empty prompt.
            private void reset(View v) {
                weekday = null;
                timeText.setText("选择时间");
                timePicker.dismiss();
                loadLessonPoints();
            }

            private void confirm(View v) {
                timePicker.returnData();
                timePicker.dismiss();
            }
        }).setLineSpacingMultiplier(2.5f)
                .setDividerColor(ResourceUtils.getColor(R.color.common_line_color))
                .setTextColorCenter(ResourceUtils.getColor(R.color.teacher_theme_dark_normal))
                .setTextColorOut(ResourceUtils.getColor(R.color.common_text_hint_color))
                .setItemVisibleCount(5)
                .isAlphaGradient(true)
                .build());
        timePicker.setPicker(weekdays);
    }

    private void initAdapter() {
        adapter = new AdvLessonPointAdapter(this);
        recyclerView.setAdapter(adapter);
    }

    private void initRefresh() {
        // The header is cast to the app's custom header; the null check covers a layout with no
        // refresh header.
        CustomRefreshHeader refreshHeader = (CustomRefreshHeader) refreshLayout.getRefreshHeader();
        if (refreshHeader != null) refreshHeader.setGifDrawable(R.drawable.refresh_gold);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadLessonPoints();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.adv_lesson_point_activity;
    }

    @Override
    public void initView() {
        timeLayout = findViewById(R.id.m_layout_time);
        timeText = findViewById(R.id.m_tv_time);
        teacherLayout = findViewById(R.id.m_layout_teacher);
        teacherText = findViewById(R.id.m_tv_teacher);
        refreshLayout = findViewById(R.id.m_refresh_layout);
        recyclerView = findViewById(R.id.m_recycler_view);
        initRefresh();
        initAdapter();
        initTimePicker();
        initTeacherPicker();
        setOnClickListener(timeLayout, teacherLayout);

        // The initial state before any choice; loadTeachers fills only the picker data and never
        // touches this list.
        showLayout(R.drawable.icon_lesson_point_empty, "未选择时间和老师", null);
    }

    @Override
    public void initData() {
        loadTeachers();
    }

    @Override
    public StatusLayout getStatusLayout() {
        return findViewById(R.id.m_status_layout);
    }

    @Override
    public void onClick(View v) {
        // Each row opens its own picker; the request runs only after a selection or reset inside
        // the picker.
        if (v == timeLayout) {
            timePicker.show();
        } else if (v == teacherLayout) {
            teacherPicker.show();
        }
    }

    // Suppresses the default failure handling
    @Override
    public void onFail(Exception e) {
    }
}
