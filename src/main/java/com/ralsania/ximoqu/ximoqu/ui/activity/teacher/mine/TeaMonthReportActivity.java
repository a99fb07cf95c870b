/*
 * Fills a teacher's monthly report screen: the month, a greeting with the teacher's name
 * highlighted, six counts that each end in a one-character unit, and a student list shown through
 * TeaStudentBirthdayAdapter. initView binds the views, writes zero placeholders and attaches the
 * adapter. initData then posts MonthlyReportRequest, and its success callback overwrites every
 * field from TeacherStats.
 */
package com.ralsania.ximoqu.ximoqu.ui.activity.teacher.mine;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.Spannable;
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
import com.ralsania.ximoqu.ximoqu.ui.adapter.teacher.TeaStudentBirthdayAdapter;

import app.school.client.core.base.BaseActivity;
import school.api.request.MonthlyReportRequest;
import app.data.dashboard.TeacherStats;

import lib.common.display.DisplayUtils;

public class TeaMonthReportActivity extends BaseActivity {

    private AppCompatTextView monthView;
    private AppCompatTextView nameView;
    private AppCompatTextView classNumView;
    private AppCompatTextView worksNumView;
    private AppCompatTextView collectNumView;
    private AppCompatTextView experienceNumView;
    private AppCompatTextView kouBeiNumView;
    private AppCompatTextView orderNumView;
    private AppCompatTextView hintView;

    private RecyclerView recyclerView;

    private TeaStudentBirthdayAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.tea_month_report_activity;
    }

    @Override
    public void initData() {
        loadReport();
    }

    @Override
    public void initView() {
        monthView = findViewById(R.id.m_tv_month);
        nameView = findViewById(R.id.m_tv_name);
        classNumView = findViewById(R.id.m_tv_class_num);
        worksNumView = findViewById(R.id.m_tv_reviews_work);
        collectNumView = findViewById(R.id.m_tv_collect_photo);
        experienceNumView = findViewById(R.id.m_tv_experience_student);
        kouBeiNumView = findViewById(R.id.m_tv_kou_bei_student);
        orderNumView = findViewById(R.id.m_tv_order_student);
        hintView = findViewById(R.id.m_tv_hint);
        recyclerView = findViewById(R.id.m_recycler_view);
        // Zero placeholders appear until the report arrives. unitLength is 1 because each unit,
        // such as 次, 幅, 张 or 个, is a single character.
        setStatText(classNumView, "0次", 1);
        setStatText(worksNumView, "0幅", 1);
        setStatText(collectNumView, "0张", 1);
        setStatText(experienceNumView, "0个", 1);
        setStatText(kouBeiNumView, "0个", 1);
        setStatText(orderNumView, "0个", 1);
        initAdapter();
    }

    // Shows the last unitLength characters (the unit) smaller and in white
    private void setStatText(TextView view, String text, int unitLength) {
        SpannableString spannableString = new SpannableString(text);
        // For "12次" with unitLength 1, both spans cover indexes 2 to 3, which is only the unit. If
        // unitLength were longer than the text, the start would be negative and setSpan would
        // throw.
        spannableString
                .setSpan(
                        new AbsoluteSizeSpan(DisplayUtils.sp2px(12.0F)),
                        text.length() - unitLength, text.length(),
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                );
        spannableString
                .setSpan(
                        new ForegroundColorSpan(Color.WHITE),
                        text.length() - unitLength, text.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                );
        view.setText(spannableString);
    }

    private void loadReport() {
        com.hjq.http.EasyHttp.post(this)
                .api(new MonthlyReportRequest())
                .request(new com.hjq.http.listener.HttpCallback<TeacherStats>(this) {
                    @Override
                    @SuppressLint("SetTextI18n")
                    public void onSucceed(TeacherStats teacherStats) {
                        // The month is shown as the plain string form of getMonth, with no unit or
                        // formatting.
                        monthView.setText(String.valueOf(teacherStats.getMonth()));
                        // The spans run from index 4, just past "亲爱的 ", to length - 2, just before
                        // "老师". For the name "王", the string "亲爱的 王 老师" has length 8, so the spans
                        // cover indexes 4 to 6, which is the name plus the space after it.
                        String name = "亲爱的 " + teacherStats.getName() + " 老师";
                        SpannableString nameSpannableString = new SpannableString(name);
                        // The highlight colour is an opaque ARGB literal, and its size span below
                        // uses 18sp converted to pixels.
                        nameSpannableString.setSpan(new ForegroundColorSpan(0xffffeed8),
                                4,
                                name.length() - 2,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        );
                        nameSpannableString.setSpan(new AbsoluteSizeSpan(DisplayUtils.sp2px(18.0F)),
                                4,
                                name.length() - 2,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        );
                        nameView.setText(nameSpannableString);
                        // Each count is redrawn through setStatText with its own unit, which
                        // replaces the zero placeholder written in initView.
                        int classNum = teacherStats.getClassNum();
                        setStatText(classNumView, classNum + "次", 1);
                        int worksNum = teacherStats.getWorksNum();
                        setStatText(worksNumView, worksNum + "幅", 1);
                        int collectNum = teacherStats.getCollectNum();
                        setStatText(collectNumView, collectNum + "张", 1);
                        int tiYanNum = teacherStats.getTiYanNum();
                        setStatText(experienceNumView, tiYanNum + "个", 1);
                        int kouBeiNum = teacherStats.getKouBeiNum();
                        setStatText(kouBeiNumView, kouBeiNum + "个", 1);
                        int chengDanNum = teacherStats.getChengDanNum();
                        setStatText(orderNumView, chengDanNum + "个", 1);
                        // The list is replaced only when the report includes student info. A null
                        // value keeps whatever the adapter already holds, which starts out empty.
                        if (teacherStats.getStudentInfo() != null) {
                            adapter.setData(teacherStats.getStudentInfo());
                        }
                    }
                });
    }

    /**
     * Creates the adapter and attaches it to the RecyclerView. The rows are filled later by
     * loadReport.
     */
    private void initAdapter() {
        adapter = new TeaStudentBirthdayAdapter(this);
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {

            }
        });
        recyclerView.setAdapter(adapter);
    }
}
