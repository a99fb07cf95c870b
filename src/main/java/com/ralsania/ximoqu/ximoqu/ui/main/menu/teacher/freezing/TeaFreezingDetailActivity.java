/*
 * Screen for one freeze request, identified by the "cfID" extra (0 if missing), with the student,
 * course and dates taken from other extras. showState decides whether the remark box and the agree
 * and refuse buttons appear, which happens only for state 0. When no state is given, the screen
 * starts blank and loadState pages through the teacher's requests until it finds this one. decide
 * sends the trimmed remark with type 1 or 2 and closes the screen only when the server reports
 * success.
 */
package com.ralsania.ximoqu.ximoqu.ui.main.menu.teacher.freezing;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ralsania.ximoqu.ximoqu.BaseActivity;
import com.ralsania.ximoqu.ximoqu.BaseSubscriber;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.api.MainApiService;
import com.ralsania.ximoqu.ximoqu.data.BaseBean;
import com.ralsania.ximoqu.ximoqu.data.TeacherFreezingListBean;
import com.ralsania.ximoqu.ximoqu.data.TeacherFreezingListStructure;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * One freeze request: student, course, period and state. While it is pending the teacher agrees
 * (type 1) or refuses (type 2) it with a remark; once decided it is only shown, with its outcome.
 * The history hands the state ("state"); the open list does not, so it is loaded.
 */
public class TeaFreezingDetailActivity extends BaseActivity {

    private int cfId;
    private EditText edtContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tea_freezing_detail);
        cfId = getIntent().getIntExtra("cfID", 0);
        ((TextView) findViewById(R.id.tv_student_name)).setText(getIntent().getStringExtra("studentName"));
        ((TextView) findViewById(R.id.tv_course_name)).setText(getIntent().getStringExtra("courseName"));
        ((TextView) findViewById(R.id.tv_start_time)).setText(getIntent().getStringExtra("startTime"));
        ((TextView) findViewById(R.id.tv_end_time)).setText(getIntent().getStringExtra("endTime"));
        edtContent = findViewById(R.id.edt_content);
        if (getIntent().hasExtra("state")) {
            showState(getIntent().getIntExtra("state", 0));
        } else {
            // -1 hides the buttons and remark box until the real state arrives, so a decided
            // request cannot be answered in the meantime.
            showState(-1);
            loadState(1);
        }
        findViewById(R.id.back).setOnClickListener(v -> {
            finish();
            setActivityOutAnim();
        });
        findViewById(R.id.tv_agree).setOnClickListener(v -> decide(1));
        findViewById(R.id.tv_refuse).setOnClickListener(v -> decide(2));
    }

    /** cf_state 0 pending (the teacher decides it here), 1 agreed, 2 refused, 3 withdrawn; -1 not known yet. */
    private void showState(int cfState) {
        String[] names = {"待审核", "已同意", "已拒绝", "已撤销"};
        ((TextView) findViewById(R.id.tv_state)).setText(cfState >= 0 && cfState < names.length ? names[cfState] : "");
        findViewById(R.id.ll_buttons).setVisibility(cfState == 0 ? View.VISIBLE : View.GONE);
        edtContent.setVisibility(cfState == 0 ? View.VISIBLE : View.GONE);
    }

    /** The open list hands no state: it is read from the teacher's requests, page by page, until this one is found. */
    private void loadState(int page) {
        Map<String, Object> params = new HashMap<>();
        // The teacher's id comes from preferences, with 0 when none is stored.
        params.put("user_id", userSharedPreferences.getInt("userId", 0));
        params.put("page", page);
        retrofit.create(MainApiService.class).getTeacherFreezingList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<TeacherFreezingListStructure>(this, false) {
                    @Override
                    public void onSuccess(TeacherFreezingListStructure structure) {
                        // Stops on an error, a missing page or an empty page; if the request is
                        // never found, the state stays blank with the buttons hidden.
                        if (structure.getError_code() != 0 || structure.getData() == null || structure.getData().isEmpty()) {
                            return;
                        }
                        for (TeacherFreezingListBean bean : structure.getData()) {
                            if (bean.getCf_id() == cfId) {
                                showState(bean.getCf_state());
                                return;
                            }
                        }
                        // Not on this page: fetch the next one, e.g. a request on page 3 costs
                        // requests for pages 1, 2 and 3.
                        loadState(page + 1);
                    }
                });
    }

    private void decide(int type) {
        // Type 1 agrees and 2 refuses; the remark may be empty after trimming.
        retrofit.create(MainApiService.class).teacherFreeze(cfId, edtContent.getText().toString().trim(), type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseBean>(this, false) {
                    @Override
                    public void onSuccess(BaseBean bean) {
                        if (bean.getError_code() == 0) {
                            showToast(type == 1 ? "已同意冻结申请" : "已拒绝冻结申请");
                            finish();
                            setActivityOutAnim();
                        } else {
                            // On failure the screen stays open, so the teacher can try again.
                            showToast("操作失败");
                        }
                    }
                });
    }
}
