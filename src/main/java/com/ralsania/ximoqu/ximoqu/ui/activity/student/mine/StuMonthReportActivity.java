/*
 * Builds a student's monthly report screen from one MonthlyReportRequest2 response. initView first
 * shows zero placeholders for class time, class count and works count, then creates the two
 * adapters. initData fetches the report, and the success callback overwrites the header texts, the
 * three counters and, when present, the two lists. setUnitText is the shared helper that makes the
 * trailing unit characters of each counter small and white; the month text gets a similar span
 * inline. No failure handling is added beyond the base callback, so on error the zero placeholders
 * stay.
 */
package com.ralsania.ximoqu.ximoqu.ui.activity.student.mine;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.base.BaseAdapter;
import com.ralsania.ximoqu.ximoqu.R;
import app.school.client.core.base.BaseActivity;
import school.api.request.MonthlyReportRequest2;
import app.data.dashboard.TeacherStats;
import com.ralsania.ximoqu.ximoqu.ui.adapter.student.StuMonthReportShowAdapter;
import com.ralsania.ximoqu.ximoqu.ui.adapter.student.StuMonthReportWorksAdapter;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;

import lib.common.display.DisplayUtils;

public class StuMonthReportActivity extends BaseActivity {
    private AppCompatTextView monthTvMonth;
    private AppCompatTextView nameTvName;
    private AppCompatTextView togetherTvTogether;
    private AppCompatTextView courseLengthTvCourseLength;
    private AppCompatTextView courseNumTvCourseNum;
    private AppCompatTextView worksNumTvWorksNum;
    private RecyclerView worksRecyclerWorksRecycler;
    private RecyclerView showRecyclerShowRecycler;
    private StuMonthReportWorksAdapter worksAdapter;
    private StuMonthReportShowAdapter showAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.stu_month_report_activity;
    }

    @Override
    public void initView() {
        monthTvMonth=findViewById(R.id.m_tv_month);
        nameTvName=findViewById(R.id.m_tv_name);
        togetherTvTogether=findViewById(R.id.m_tv_together);
        courseLengthTvCourseLength=findViewById(R.id.m_tv_course_length);
        courseNumTvCourseNum=findViewById(R.id.m_tv_course_num);
        worksNumTvWorksNum=findViewById(R.id.m_tv_works_num);
        worksRecyclerWorksRecycler=findViewById(R.id.m_works_recycler);
        showRecyclerShowRecycler=findViewById(R.id.m_show_recycler);

        // The last argument is the unit length in characters: "小时" is two and "次" and "幅" are one,
        // so only the unit is restyled.
        setUnitText(courseLengthTvCourseLength, "0小时", 2);
        setUnitText(courseNumTvCourseNum, "0次", 1);
        setUnitText(worksNumTvWorksNum, "0幅", 1);

        initAdapters();
    }

    @Override
    public void initData() {
        loadMonthReport();
    }

    private void loadMonthReport() {
        EasyHttp.post(this)
                .api(new MonthlyReportRequest2())
                .request(new HttpCallback<TeacherStats>(this) {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onSucceed(TeacherStats result) {
                        // For example, month 5 gives "5月" of length 2, and the span over [1, 2)
                        // makes only "月" 12sp.
                        int month=result.getMonth();
                        String mon=month+"月";
                        SpannableString ssMon = new SpannableString(mon);
                        AbsoluteSizeSpan s= new AbsoluteSizeSpan(DisplayUtils.sp2px(12.0F));
                        ssMon.setSpan(s,mon.length() - 1,mon.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        monthTvMonth.setText(ssMon);
                        togetherTvTogether.setText("一起来看下你"+month+"月份的表现吧");
                        // The prefix "亲爱的 " is four characters, so both spans start at index 4,
                        // and ending at length-2 leaves "同学" unstyled. With a three-letter name
                        // "ABC" the string is 10 long and both spans cover [4, 8), which is the
                        // name plus the space after it.
                        String nameStr="亲爱的 "+result.getName()+" 同学";
                        SpannableString ssName = new SpannableString(nameStr);
                        ForegroundColorSpan fcs=new ForegroundColorSpan(0xFFFFEED8);
                        ssName.setSpan(fcs, 4, nameStr.length()-2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        AbsoluteSizeSpan s2= new AbsoluteSizeSpan(DisplayUtils.sp2px(18.0F));
                        ssName.setSpan(s2,4,nameStr.length()-2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        nameTvName.setText(ssName);

                        int classTime=result.getClassTime();
                        setUnitText(courseLengthTvCourseLength,classTime+"小时",2);
                        int classNum=result.getClassNum();
                        setUnitText(courseNumTvCourseNum,classNum+"次",1);
                        int worksNum=result.getWorksNum();
                        setUnitText(worksNumTvWorksNum,worksNum+"幅",1);

                        // Each list is set only when present, so a report without works or
                        // collected items keeps whatever that adapter already shows.
                        if(result.getWorks() != null) {
                            worksAdapter.setData(result.getWorks());
                        }
                        if(result.getCollect()!= null){
                            showAdapter.setData(result.getCollect());
                        }
                    }
                });
    }

    private void initAdapters() {
        // 作品适配器
        worksAdapter = new StuMonthReportWorksAdapter(this);
        // Both click listeners have empty bodies, so tapping an item in either list does nothing.
        worksAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
            }
        });
        worksRecyclerWorksRecycler.setAdapter(worksAdapter);

        showAdapter = new StuMonthReportShowAdapter(this);
        showAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
            }
        });
        showRecyclerShowRecycler.setAdapter(showAdapter);

    }

    /**
     * Restyles the last kk characters of str at 12sp in white. For example, "12小时" with kk 2 has
     * length 4, so [2, 4) covers "小时" and "12" keeps the TextView's own style. kk must not exceed
     * str.length(), or the start index becomes negative and setSpan throws.
     */
    private void setUnitText(TextView tv, String str, int kk) {
        SpannableString ss = new SpannableString(str);
        AbsoluteSizeSpan s= new AbsoluteSizeSpan(DisplayUtils.sp2px(12.0F));

        ss.setSpan(s,str.length() - kk,str.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan  colorSpan = new ForegroundColorSpan(Color.WHITE);
        ss.setSpan(colorSpan, str.length()-kk,
                str.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(ss);
    }
}
