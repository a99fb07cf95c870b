/*
 * Shows a student's homework for one month and lets them open one item in
 * HomeworkHistoryDetailActivity. The screen starts on the current month, and the month picker can
 * switch it. The fields mCurrentYear and mCurrentMonth are written by initView and by the picker
 * handler, then read by loadHistoryList. loadHistoryList requests that month for the stored user
 * and either fills the adapter or shows rlNoData. Tapping an item passes its homework id on to the
 * detail screen.
 */
package com.ralsania.ximoqu.ximoqu.ui.main.menu.stu.homework;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralsania.ximoqu.ximoqu.BaseActivity;
import com.ralsania.ximoqu.ximoqu.BaseSubscriber;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.adapter.RecyclerHomeworkPicsAdapter;
import com.ralsania.ximoqu.ximoqu.api.MainApiService;
import com.ralsania.ximoqu.ximoqu.data.CourseHomeWorkJistoryListStructure;
import com.ralsania.ximoqu.ximoqu.data.HomeworkHistoryImgBean;
import com.ralsania.ximoqu.ximoqu.ui.main.course_manage.LeaveDatePicker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Lists homework by month and leaves the full detail to HomeworkHistoryDetailActivity.
 */
public class HomeworkHistoryActivity extends BaseActivity {
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.rcy_homework_history)
    RecyclerView rcyHomeworkHistory;
    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoData;
    private int userId;
    RecyclerHomeworkPicsAdapter recyclerHomeworkPicsAdapter;
    /**
     * mCurrentMonth holds 1 to 12, not Calendar's zero-based month, because the request and the
     * label both use it directly.
     */
    int mCurrentYear, mCurrentMonth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homework_history);
        ButterKnife.bind(this);
        initView();
    }

    @SuppressLint("SetTextI18n")
    private void initView() {
        // Falls back to user id 0 when no id is stored, and the request is still sent with it.
        userId = userSharedPreferences.getInt("userId", 0);
        final Calendar c = Calendar.getInstance();
        mCurrentYear = c.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so adding 1 turns a March reading of 2 into 3.
        mCurrentMonth = c.get(Calendar.MONTH) + 1;
        // Pads the month to two digits, so 3 becomes "03" in the label.
        String m = String.format("%02d", mCurrentMonth);
        tvTime.setText(mCurrentYear +"年" + m + "月");
        // The request goes out before the adapter below exists. Its result is delivered on the
        // main thread, which is still busy running initView, so the adapter is already assigned
        // when onSuccess runs. Keep the adapter creation in this same call.
        loadHistoryList();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // The adapter starts with an empty list, and loadHistoryList swaps in each month's items
        // through setList.
        recyclerHomeworkPicsAdapter = new RecyclerHomeworkPicsAdapter(this, new ArrayList<>(), new RecyclerHomeworkPicsAdapter.onClickChild() {
            @Override
            public void onItemPics(HomeworkHistoryImgBean homeworkHistoryImgBean, int pos) {
                Intent intent = new Intent(HomeworkHistoryActivity.this, HomeworkHistoryDetailActivity.class);
                // The "homeworkId" key must match the one HomeworkHistoryDetailActivity reads with
                // getStringExtra.
                intent.putExtra("homeworkId", homeworkHistoryImgBean.getHomework_id());
                startActivity(intent);
                setActivityInAnim();
            }
        });
        rcyHomeworkHistory.setLayoutManager(linearLayoutManager);
        rcyHomeworkHistory.setAdapter(recyclerHomeworkPicsAdapter);
    }

    @OnClick({R.id.back, R.id.rl_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                setActivityOutAnim();
                break;
            case R.id.rl_time:
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
                String strDateTime = format.format(new Date());
                LeaveDatePicker datePicker = new LeaveDatePicker();
                datePicker.setTitle("选择年份月份");
                datePicker.setStartDate("2015-01-01 00:00");
                datePicker.setEndDate("2099-01-01 00:00");
                datePicker.show(getSupportFragmentManager(), null);
                datePicker.setHandler(new LeaveDatePicker.ResultHandler() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void handle(String s) {
                        // The picker result is split on "-", and anything with fewer than three
                        // parts is ignored. Only the first two parts are used, as year and month.
                        // Integer.valueOf throws if either part is not a number.
                        String[] resultDate = s.split("-");
                        if (2 < resultDate.length) {
                            mCurrentYear = Integer.valueOf(resultDate[0]);
                            mCurrentMonth = Integer.valueOf(resultDate[1]);
                            // The label uses the picked month text as given, while the stored
                            // month is the parsed number.
                            tvTime.setText(resultDate[0] +"年" + resultDate[1] + "月");
                            // Reloads with the new year and month, replacing whatever the list
                            // showed before.
                            loadHistoryList();
                        }
                    }
                });
                break;
        }
    }

    final void loadHistoryList() {
        // Builds the period as year, "-", then the padded month, so month 7 is sent as "-07" after
        // the year.
        String m = String.format("%02d", mCurrentMonth);
        retrofit.create(MainApiService.class)
                .getStudentHomeworkHistoryList(userId, mCurrentYear + "-" + m)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<CourseHomeWorkJistoryListStructure>(this, false) {
                               @Override
                               public void onSuccess(CourseHomeWorkJistoryListStructure courseHomeWorkJistoryListStructure) {
                                   // A non-zero error code shows the empty view over the list, as
                                   // when there is no homework.
                                   if (0 == courseHomeWorkJistoryListStructure.getError_code()) {
                                       // When there is no homework, the previous month's items
                                       // are cleared from the adapter and rlNoData shows.
                                       if ((null == courseHomeWorkJistoryListStructure.getHomework() || courseHomeWorkJistoryListStructure.getHomework().size() <= 0)) {
                                           rlNoData.setVisibility(View.VISIBLE);
                                           // Passing a fresh empty list rather than leaving the
                                           // old one stops another month's items from showing
                                           // under the empty view.
                                           recyclerHomeworkPicsAdapter.setList(new ArrayList<>());
                                       } else {
                                           rlNoData.setVisibility(View.GONE);
                                           recyclerHomeworkPicsAdapter.setList(courseHomeWorkJistoryListStructure.getHomework());
                                       }
                                   } else {
                                       rlNoData.setVisibility(View.VISIBLE);
                                       recyclerHomeworkPicsAdapter.setList(new ArrayList<>());
                                   }
                               }
                           }
                );
    }
}
