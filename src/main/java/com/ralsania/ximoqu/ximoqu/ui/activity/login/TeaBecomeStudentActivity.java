/*
 * Collects a name, a contact number and a child-or-adult choice, then submits them as an
 * application; the screen also shows a QR code. The radio group writes userType, which is read
 * only when the commit button builds the request. Commit validates the name and then the phone,
 * stopping at the first empty field with a toast. On success a non-cancelable message dialog
 * appears, and its confirm button finishes the activity. Long-pressing the QR code opens the same
 * address in the in-app browser.
 */
package com.ralsania.ximoqu.ximoqu.ui.activity.login;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.hjq.base.BaseDialog;
import com.ruffian.library.widget.RTextView;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.mine.SetBar;
import com.ralsania.ximoqu.ximoqu.ui.activity.BrowserActivity;
import com.ralsania.ximoqu.ximoqu.ui.dialog.MessageDialog;

import com.hjq.http.listener.HttpCallback;
import app.school.client.core.base.BaseActivity;
import school.api.request.LoginRequest2;
import app.network.config.BaseResponse;

import lib.common.display.DisplayUtils;
import support.util.text.StringUtils;

import cn.bertsir.zbar.utils.QRUtils;

public final class TeaBecomeStudentActivity extends BaseActivity {

    private SetBar nameBar;
    private SetBar phoneBar;
    /**
     * 1 means children and 2 means adult; starting at 1 means a commit made without touching the
     * radio group sends the children value.
     */
    private int userType = 1;

    @Override
    public int getLayoutId() {
        return R.layout.tea_become_student_activity;
    }

    @Override
    public void initView() {
        RadioGroup radioGroup = findViewById(R.id.m_radio_group);
        RadioButton childRadioButton = findViewById(R.id.m_rb_children);
        RadioButton adultRadioButton = findViewById(R.id.m_rb_adult);
        nameBar = findViewById(R.id.m_sb_name);
        phoneBar = findViewById(R.id.m_sb_phone);
        ImageView qrCodeImage = findViewById(R.id.m_iv_qr_code);
        RTextView commitTextView = findViewById(R.id.m_tv_commit);


        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any other checked id leaves userType at its previous value.
                if (checkedId == R.id.m_rb_children) {
                    userType = 1;
                } else if (checkedId == R.id.m_rb_adult) {
                    userType = 2;
                }
            }
        });

        // The same URL string is encoded into the image here and opened on long press below, so
        // both must change together.
        Bitmap bitmap = QRUtils.getInstance().createQrCode("http://www.campus.example/index.php", DisplayUtils.dp2px(120.0F),DisplayUtils.dp2px(120.0F));
        qrCodeImage.setImageBitmap(bitmap);
        qrCodeImage.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                BrowserActivity.start(getContext(),"http://www.campus.example/index.php");
                // Returning false reports the long press as not consumed, so the view's other
                // long-click handling may still run.
                return false;
            }
        });

        setOnClickListener(commitTextView);
    }

    @Override
    public void initData() {
        //空的实现
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.m_tv_commit) {
            // The name is checked before the phone, so when both are blank only the name prompt
            // appears.
            String name = nameBar.getRightText();
            if (StringUtils.isEmpty(name)) {
                toast("请填写姓名");
                return;
            }

            String phone = phoneBar.getRightText();
            if (StringUtils.isEmpty(phone)) {
                toast("请填写联系方式");
                return;
            }
            submitApplication(name,phone);
        }
    }

    private void submitApplication(String name,String phone) {
        // userType is read at submit time, so the most recent radio selection is the one sent.
        LoginRequest2 loginRequest = new LoginRequest2()
                .setName(name)
                .setMobile(phone)
                .setType(userType);

        com.hjq.http.EasyHttp.post(this).api(loginRequest).request(new HttpCallback<BaseResponse>(this) {
            @Override
            public void onSucceed(BaseResponse result) {
                new MessageDialog.Builder(TeaBecomeStudentActivity.this.getContext())
                        .setMessage("提交成功，稍后会有客服联系您，请耐心等待~")
                        .setConfirm("我知道了")
                        .setCancel("")
                        .setCancelable(false)
                        .setListener(new MessageDialog.OnListener() {
                            @Override
                            public void onConfirm(BaseDialog dialog) {
                                finish();
                            }
                        })
                        .show();
            }
        });
    }

}
