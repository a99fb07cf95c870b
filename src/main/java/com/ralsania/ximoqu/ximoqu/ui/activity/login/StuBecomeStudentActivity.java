/*
 * Collects a name, a contact phone and a children/adult choice, and posts them as an application
 * through LoginRequest2. The radio group keeps the gender field current, and the submit request
 * reads that field. A commit click checks both text fields before posting, and on success a dialog
 * whose confirm action closes the screen is shown. A QR code for a fixed web page is drawn at 120
 * dp, and a long press on it opens the same page in the in-app browser.
 */
package com.ralsania.ximoqu.ximoqu.ui.activity.login;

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

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import app.school.client.core.base.BaseActivity;
import school.api.request.LoginRequest2;
import app.network.config.BaseResponse;

import cn.bertsir.zbar.utils.QRUtils;
import lib.common.display.DisplayUtils;
import support.util.text.StringUtils;

public final class StuBecomeStudentActivity extends BaseActivity {

    private SetBar nameBar;
    private SetBar phoneBar;

    /**
     * Sent as the request's type: 1 for the children option, 2 for adult. It starts at 1, so a
     * submit made without touching the group sends 1.
     */
    private int gender = 1;

    @Override
    public int getLayoutId() {
        return R.layout.stu_become_student_activity;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {

        RadioGroup mRadioGroup = findViewById(R.id.m_radio_group);
        RadioButton mRbChildren = findViewById(R.id.m_rb_children);
        RadioButton mRbAdult = findViewById(R.id.m_rb_adult);

        nameBar = findViewById(R.id.m_sb_name);
        phoneBar = findViewById(R.id.m_sb_phone);
        ImageView mIvQRCode = findViewById(R.id.m_iv_qr_code);
        RTextView mTvCommit = findViewById(R.id.m_tv_commit);

        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any other checked id leaves the previous value in place.
                if (checkedId == R.id.m_rb_children){
                    gender = 1;
                }else if (checkedId == R.id.m_rb_adult){
                    gender = 2;
                }
            }
        });

        // The bitmap is generated at the pixel size of 120 dp on the current screen, so its size
        // follows the display density.
        mIvQRCode.setImageBitmap(QRUtils.getInstance().
                createQrCode("http://www.school.example/index.php",
                DisplayUtils.dp2px(120), DisplayUtils.dp2px(120)));
        mIvQRCode.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                BrowserActivity.start(getContext(),"http://www.school.example/index.php");
                // Returning false leaves the long click unconsumed, so other long-press handling
                // on the view can still run.
                return false;
            }
        });

        setClickListeners(mTvCommit);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.m_tv_commit){

            // Both fields are read at click time. Each empty field stops the submit with a toast
            // asking for it, and no request is sent.
            String name = nameBar.getRightText();
            if (StringUtils.isEmpty(name)){
                toast("请填写姓名");
                return;
            }

            String phone = phoneBar.getRightText();
            if (StringUtils.isEmpty(phone)){
                toast("请填写联系方式");
                return;
            }

            submitApply(name,phone);
        }
    }


    private void submitApply(String name, String phone) {

        // The request takes the current gender value at the moment of submit. Only onSucceed is
        // overridden here.
        EasyHttp.post(this).api(new LoginRequest2()
                .setName(name)
                .setMobile(phone)
                .setType(gender)
        ).request(new HttpCallback<BaseResponse>(this) {
            @Override
            public void onSucceed(BaseResponse result) {
                // The dialog can't be cancelled and gets an empty cancel text, which leaves
                // confirm as the only action its listener handles; confirm finishes the activity.
                new MessageDialog.Builder(getContext())
                        .setMessage("提交成功，稍后会有客服联系您，请耐心等待~")
                        .setConfirmText("我知道了")
                        .setCancelText("")
                        .setCancelable(false)
                        .setListener(new MessageDialog.Listener() {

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
