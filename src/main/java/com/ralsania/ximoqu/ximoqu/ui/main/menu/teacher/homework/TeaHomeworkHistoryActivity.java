/*
 * Shows a teacher's homework history for one month picked by the user, starting with the current
 * month. initView reads the userId preference and the current year and month. loadHistoryList then
 * requests that month from MainApiService and fills the RecyclerHomeworkPicsAdapter, showing
 * rl_no_data when nothing comes back. Choosing a month in LeaveDatePicker updates mCurrentYear and
 * mCurrentMonth and reloads. Tapping an item opens HomeworkHistoryDetailActivity for its
 * homework_id.
 */
package com.ralsania.ximoqu.ximoqu.ui.main.menu.teacher.homework;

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
import com.ralsania.ximoqu.ximoqu.data.HomeworkHistoryImgBean;
import com.ralsania.ximoqu.ximoqu.data.TeacherHomeworkHistoryStructure;
import com.ralsania.ximoqu.ximoqu.ui.main.course_manage.LeaveDatePicker;
import com.ralsania.ximoqu.ximoqu.ui.main.menu.stu.homework.HomeworkHistoryDetailActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TeaHomeworkHistoryActivity extends BaseActivity {

    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.rcy_homework_history)
    RecyclerView rcyHomeworkHistory;
    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoData;

    RecyclerHomeworkPicsAdapter recyclerHomeworkPicsAdapter;

    private int userId;
    /**
     * mCurrentYear and mCurrentMonth together give the month that is shown and queried;
     * mCurrentMonth runs from 1 to 12.
     */
    int mCurrentYear;
    int mCurrentMonth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tea_homework_history);
        ButterKnife.bind(this);
        initView();
    }

    @SuppressLint("SetTextI18n")
    private void initView(){
        userId = userSharedPreferences.getInt("userId", 0);
        Calendar ca = Calendar.getInstance();
        mCurrentYear = ca.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so 1 is added to get a month from 1 to 12.
        mCurrentMonth = ca.get(Calendar.MONTH)+1;
        tvTime.setText(mCurrentYear+"年"+mCurrentMonth+"月");
        // The request starts before the adapter is built. Its result comes back on the
        // io-then-main-thread path only after initView returns, and by then the adapter is set.
        loadHistoryList();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerHomeworkPicsAdapter = new RecyclerHomeworkPicsAdapter(this, new ArrayList<>(), new RecyclerHomeworkPicsAdapter.onClickChild() {
            @Override
            public void onItemPics(HomeworkHistoryImgBean imgBean, int position) {
                Intent intent = new Intent(TeaHomeworkHistoryActivity.this, HomeworkHistoryDetailActivity.class);
                intent.putExtra("homeworkId",imgBean.getHomework_id());
                startActivity(intent);
                setActivityInAnim();
            }
        });
        rcyHomeworkHistory.setLayoutManager(linearLayoutManager);
        // This adapter instance is what loadHistoryList later fills with setList.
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
                @SuppressLint("SimpleDateFormat") String str = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(System.currentTimeMillis()));
                LeaveDatePicker picker = new LeaveDatePicker();
                picker.setTitle("选择年份月份");
                picker.setStartDate("2015-01-01 00:00");
                picker.setEndDate("2099-01-01 00:00");
                picker.show(getSupportFragmentManager(), null);
                picker.setHandler(new LeaveDatePicker.ResultHandler() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void handle(String date) {
                        // The picked value is split on '-' and used only if it has at least three
                        // parts. The first part is the year and the second the month, and
                        // Integer.valueOf throws NumberFormatException if either is not numeric.
                        String[] times = date.split("-");
                        if(2 < times.length){
                            mCurrentYear = Integer.valueOf(times[0]);
                            mCurrentMonth = Integer.valueOf(times[1]);
                            // The label shows the month text exactly as picked, so any leading
                            // zero stays, while mCurrentMonth holds the parsed number.
                            tvTime.setText(times[0]+"年"+times[1]+"月");
                            loadHistoryList();
                        }
                    }
                });
                break;
        }
    }

    final void loadHistoryList() {
        // The month is zero-padded to two digits. For example, mCurrentMonth 3 gives "03", so the
        // query is the year, a dash and "03".
        String month = String.format("%02d", mCurrentMonth);
        Subscriber<TeacherHomeworkHistoryStructure> historyListSub = new BaseSubscriber<TeacherHomeworkHistoryStructure>(this,false) {
            @Override
            public void onSuccess(TeacherHomeworkHistoryStructure structure) {
                if(structure.getError_code() == 0){
                    // An empty or null result shows the empty view and clears the previous
                    // month's items from the adapter.
                    if(structure.getData() != null && structure.getData().size()>0){
                        rlNoData.setVisibility(View.GONE);
                        recyclerHomeworkPicsAdapter.setList(structure.getData());
                    }else{
                        rlNoData.setVisibility(View.VISIBLE);
                        recyclerHomeworkPicsAdapter.setList(new ArrayList<>());
                    }
                }else{
                    // A nonzero error_code is shown the same way as an empty month.
                    rlNoData.setVisibility(View.VISIBLE);
                    recyclerHomeworkPicsAdapter.setList(new ArrayList<>());
                }
            }
        };
        // userId was read once in initView and is reused for every month requested.
        retrofit.create(MainApiService.class).getTeacherHomeworkHistory(userId,mCurrentYear+"-"+month)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(historyListSub);
    }
}
