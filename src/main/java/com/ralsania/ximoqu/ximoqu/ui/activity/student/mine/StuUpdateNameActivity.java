/*
 * Edits the student's name. The field is prefilled from the "name" extra, the edited text is
 * posted on save, and once the server accepts it the new name goes back to the caller in the
 * "name" extra with RESULT_OK.
 */
package com.ralsania.ximoqu.ximoqu.ui.activity.student.mine;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.ruffian.library.widget.RTextView;
import com.ralsania.ximoqu.ximoqu.R;

import app.school.client.core.base.BaseActivity;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import app.school.client.core.base.BaseActivity;
import app.network.config.BaseResponse;
import school.api.request.StudentInfoSetRequest;

/**
 * 修改名字
 */

public class StuUpdateNameActivity extends BaseActivity {

    private EditText nameEdit;

    @Override
    public int getLayoutId() {
        return R.layout.stu_update_name_activity;
    }

    @Override
    public void initView() {
        RTextView saveButton = (RTextView) findViewById(R.id.m_tv_save);
        nameEdit = (EditText) findViewById(R.id.m_et_student_name);
        setOnClickListener(saveButton);
    }

    @Override
    public void initData() {
        // Reads the extra that launchUpdateName stores under "name".
        nameEdit.setText(getString("name"));
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.m_tv_save){
            // The text is sent exactly as typed, with no trimming or empty check.
            String name = nameEdit.getText().toString();
            EasyHttp.post(this).api(new StudentInfoSetRequest()
                    .setUserName(name)).request(new HttpCallback<BaseResponse>(this) {
                @Override
                public void onSucceed(BaseResponse response) {
                    // A result is set only on success. On failure the screen stays open and no
                    // result is returned.
                    setResult(RESULT_OK,new Intent().putExtra("name",name));
                    finish();
                }
            });
        }
    }

    /**
     * Entry point for other screens. It puts the current name under the same "name" key that
     * initData reads and the result uses, and routes the returned result to resultCallback.
     */
    public static void launchUpdateName(BaseActivity mActivity, String name, BaseActivity.OnActivityCallback resultCallback){
        mActivity.startActivityForResult(new Intent(mActivity, StuUpdateNameActivity.class).putExtra("name",name), resultCallback);
    }
}
