/*
 * Lets the user rate and review one course, identified by the "curseId" extra. Submitting requires
 * a star rating above zero and non-blank text. It then sends the course, the stored user id, the
 * text and the rating. The screen closes only when the server answers with error code 0.
 */
package com.ralsania.ximoqu.ximoqu.ui.study;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.ralsania.ximoqu.ximoqu.BaseActivity;
import com.ralsania.ximoqu.ximoqu.BaseSubscriber;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.api.StudyApiService;
import com.ralsania.ximoqu.ximoqu.data.BaseBean;
import com.willy.ratingbar.ScaleRatingBar;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/** Review a course ("curseId"): stars and a text, both required, sent as the user's review. */
public class StudyEvaActivity extends BaseActivity {

    private ScaleRatingBar ratingBar;
    private EditText edtEva;
    /**
     * Read from the "curseId" extra and 0 when the extra is absent. It is sent as is.
     */
    private int courseId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study_eva);
        courseId = getIntent().getIntExtra("curseId", 0);
        ratingBar = findViewById(R.id.ratingBar_eva);
        edtEva = findViewById(R.id.edt_eva);
        findViewById(R.id.back).setOnClickListener(v -> {
            finish();
            setActivityOutAnim();
        });
        findViewById(R.id.tv_submit).setOnClickListener(v -> submit());
    }

    private void submit() {
        String content = edtEva.getText().toString().trim();
        float level = ratingBar.getRating();
        // A rating of 0 means no star was chosen, so the user is asked to rate first and nothing
        // is sent.
        if (level <= 0) {
            showToast("请为课程评分");
            return;
        }
        // Checked after trim, so text made only of spaces counts as empty.
        if (TextUtils.isEmpty(content)) {
            showToast("请输入评价内容");
            return;
        }
        // The id saved in userSharedPreferences, or 0 when none is stored.
        int userId = userSharedPreferences.getInt("userId", 0);
        retrofit.create(StudyApiService.class).addEva(courseId, userId, content, level)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseBean>(this, false) {
                    @Override
                    public void onSuccess(BaseBean bean) {
                        // Only error_code 0 closes the screen. Any other code shows a failure
                        // toast and keeps the input, so the user can send again.
                        if (bean.getError_code() == 0) {
                            showToast("评价成功");
                            finish();
                            setActivityOutAnim();
                        } else {
                            showToast("评价失败");
                        }
                    }
                });
    }
}
