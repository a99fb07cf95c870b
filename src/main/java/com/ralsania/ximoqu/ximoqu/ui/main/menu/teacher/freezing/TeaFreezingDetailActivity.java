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

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * One freeze request: student, course and period. Opened from the open list ("type" 1) the
 * teacher agrees (type 1) or refuses (type 2) it with a remark; opened from the history it is only
 * shown, with its outcome.
 */
public class TeaFreezingDetailActivity extends BaseActivity {

    private int cfId;
    private EditText edtContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tea_freezing_detail);
        cfId = getIntent().getIntExtra("cfID", 0);
        boolean open = getIntent().getIntExtra("type", 1) == 1;
        ((TextView) findViewById(R.id.tv_student_name)).setText(getIntent().getStringExtra("studentName"));
        ((TextView) findViewById(R.id.tv_course_name)).setText(getIntent().getStringExtra("courseName"));
        ((TextView) findViewById(R.id.tv_start_time)).setText(getIntent().getStringExtra("startTime"));
        ((TextView) findViewById(R.id.tv_end_time)).setText(getIntent().getStringExtra("endTime"));
        edtContent = findViewById(R.id.edt_content);
        TextView state = findViewById(R.id.tv_state);
        findViewById(R.id.ll_buttons).setVisibility(open ? View.VISIBLE : View.GONE);
        edtContent.setVisibility(open ? View.VISIBLE : View.GONE);
        switch (getIntent().getIntExtra("state", 0)) {
            case 1:
                state.setText("已同意");
                break;
            case 2:
                state.setText("已拒绝");
                break;
            case 3:
                state.setText("已撤销");
                break;
            default:
                state.setText(open ? "待审核" : "");
                break;
        }
        findViewById(R.id.back).setOnClickListener(v -> {
            finish();
            setActivityOutAnim();
        });
        findViewById(R.id.tv_agree).setOnClickListener(v -> decide(1));
        findViewById(R.id.tv_refuse).setOnClickListener(v -> decide(2));
    }

    private void decide(int type) {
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
                            showToast("操作失败");
                        }
                    }
                });
    }
}
