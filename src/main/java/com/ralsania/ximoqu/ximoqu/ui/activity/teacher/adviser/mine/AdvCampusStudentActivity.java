/*
 * Shows one campus's students, opened with the campus record passed through start. initData reads
 * that record back, keeps its id for requests, and fills in the public/private tag and the campus
 * name; each load then posts that id with the current search keyword. A successful response sets a
 * highlighted student-count line and the adapter's rows. When a request ends, the refresh spinner
 * stops and the screen shows the empty or content state. Scrolling fades in a header background in
 * step with the scroll offset.
 */
package com.ralsania.ximoqu.ximoqu.ui.activity.teacher.adviser.mine;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import com.hjq.base.BaseAdapter;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.ruffian.library.widget.REditText;
import com.ruffian.library.widget.RTextView;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.ralsania.ximoqu.ximoqu.R;
import app.status.StatusView;
import app.school.client.core.base.BaseActivity;
import school.api.request.SchoolStudentRequest;
import app.data.dashboard.StudentCountResult;
import app.data.dashboard.CampusStatistics;
import com.ralsania.ximoqu.ximoqu.ui.adapter.advisor.AdvCampusStudentAdapter;
import com.ralsania.ximoqu.ximoqu.widget.StatusLayout;

import support.util.view.EditTextUtils;

import java.util.List;

import okhttp3.Call;

public class AdvCampusStudentActivity extends BaseActivity implements StatusView {

    private REditText etSearch;
    private RTextView tvSchoolNature;
    private RTextView tvSchool;
    private RTextView tvStudentNum;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    private AdvCampusStudentAdapter adapter;

    /**
     * Campus id taken from the launch record in initData and sent with every student request.
     */
    private int schoolId;

    /**
     * The record goes in as a Serializable extra under "school_info", the key initData reads, and
     * initData calls getId on it, so the screen needs this record to start.
     */
    public static void start(Context context, CampusStatistics schoolInfo){
        Intent intent = new Intent(context, AdvCampusStudentActivity.class);
        intent.putExtra("school_info", schoolInfo);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.adv_campus_student_activity;
    }

    @Override
    public void initView() {
        etSearch = (REditText) findViewById(R.id.m_et_search);
        tvSchoolNature = (RTextView) findViewById(R.id.m_tv_school_nature);
        tvSchool = (RTextView) findViewById(R.id.m_tv_school);
        tvStudentNum = (RTextView) findViewById(R.id.m_tv_student_num);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.m_refresh_layout);
        NestedScrollView scrollView = (NestedScrollView) findViewById(R.id.m_scroll_view);
        View viewBg = findViewById(R.id.m_view_bg);
        View viewHeader = findViewById(R.id.m_view_header);
        recyclerView = (RecyclerView) findViewById(R.id.m_recycler_view);

        initRefresh();
        initAdapter();

        // Fade in the header background while scrolling past the header
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Alpha grows linearly with scroll; for example, a 200 px header at scrollY 50
                // gives 50/200 = 0.25, and from scrollY 200 onward the background stays fully
                // opaque.
                if (scrollY < viewHeader.getHeight()){
                    float alpha = (float) scrollY * 1.f / (float) viewHeader.getHeight();
                    viewBg.setAlpha(alpha);
                }else {
                    viewBg.setAlpha(1.f);
                }

            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit reloads with the new keyword and the same campus id.
                loadData();
            }
        });
    }

    @Override
    public void initData() {
        CampusStatistics schoolInfo = (CampusStatistics) getSerializable("school_info");

        schoolId = schoolInfo.getId();

        // Nature 1 is labelled public (公立) with the public-school colour; any other value falls
        // through to private (私立) with the private-school colour.
        if (schoolInfo.getNature() == 1){
            tvSchoolNature.setText("公立");
            tvSchoolNature.getHelper().setBackgroundColorNormal(ContextCompat.getColor(this, R.color.adviser_public_school));
        }else {
            tvSchoolNature.setText("私立");
            tvSchoolNature.getHelper().setBackgroundColorNormal(ContextCompat.getColor(this, R.color.adviser_private_school));
        }

        tvSchool.setText(schoolInfo.getName());

        loadData();
    }

    private void loadData() {
        EasyHttp.post(this).api(new SchoolStudentRequest().setId(schoolId).setKeyword(EditTextUtils.getText(etSearch)))
                .request(new HttpCallback<StudentCountResult>(this) {
                    @Override
                    public void onSucceed(StudentCountResult result) {
                        // The text is the two-character prefix 已有, then the count, then the
                        // three-character suffix 名学员, so the span from index 2 to length minus 3
                        // covers only the digits; for 125 students the string is 8 characters long
                        // and the span is [2, 5).
                        SpannableString sp2 = new SpannableString("已有"+result.getStudentNum()+"名学员");
                        // Highlight the student count between the fixed prefix and suffix
                        sp2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(),
                                        R.color.rector_theme_normal_color)), 2,
                                sp2.length() - 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tvStudentNum.setText(sp2);

                        adapter.setData((List) result.getData());
                    }

                    @Override
                    public void onEnd(Call call) {
                        // Runs when the request finishes, whether it succeeded or not; on failure
                        // the count line and the rows keep their previous values, and the item
                        // count decides between empty and content.
                        super.onEnd(call);
                        refreshLayout.finishRefresh();

                        if (adapter.getItemCount() == 0){
                            showEmpty();
                        }else {
                            showContent();
                        }
                    }
                });
    }

    private void initAdapter() {
        adapter = new AdvCampusStudentAdapter(this);
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {

            }
        });
        recyclerView.setAdapter(adapter);
    }

    private void initRefresh() {
        // Unlike the campus list, this screen installs a MaterialHeader in code with the Bezier
        // wave turned on, replacing any header set in the layout.
        refreshLayout.setRefreshHeader(new MaterialHeader(this).setShowBezierWave(true));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData();
            }
        });
    }

    @Override
    public StatusLayout getStatusLayout() {
        return (StatusLayout) findViewById(R.id.m_status_layout);
    }
}
