/*
 * Lets the signed-in user set a new password after proving control of the stored mobile number
 * with an SMS code. onCreate reads the mobile and user id from userSharedPreferences, and sendCode
 * and submit both reuse them. Both requests run on an IO thread and report back on the main thread
 * through BaseSubscriber. sendCode disables its button and starts a countdown timer that enables
 * it again, and onDestroy cancels that timer.
 */
package com.ralsania.ximoqu.ximoqu.ui.loginandregister;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.ralsania.ximoqu.ximoqu.BaseActivity;
import com.ralsania.ximoqu.ximoqu.BaseSubscriber;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.api.LoginApiService;
import com.ralsania.ximoqu.ximoqu.data.BaseBean;
import com.ralsania.ximoqu.ximoqu.data.MobileCodeBean;
import com.ralsania.ximoqu.ximoqu.utils.ErrorCodeUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Change the password of the signed-in user: an SMS code is sent to the stored mobile (then 60 s
 * before another can be asked for); code, new password and its repetition are checked before the
 * change is sent.
 */
public class ChangePasswordActivity extends BaseActivity {

    private EditText edtCode;
    private EditText edtPassword;
    private EditText edtPasswordAgain;
    private TextView tvGetCode;
    /**
     * Only one timer runs at a time, because the button stays disabled while it counts and
     * sendCode cannot start a second.
     */
    private CountDownTimer timer;
    private String mobile;
    private int userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        mobile = userSharedPreferences.getString("mobile", null);
        userId = userSharedPreferences.getInt("userId", 0);
        edtCode = findViewById(R.id.edt_code);
        edtPassword = findViewById(R.id.edt_password);
        edtPasswordAgain = findViewById(R.id.edt_password_again);
        tvGetCode = findViewById(R.id.tv_get_code);
        ((TextView) findViewById(R.id.tv_phone)).setText(mobile == null ? "" : mobile.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
        findViewById(R.id.back).setOnClickListener(v -> {
            finish();
            setActivityOutAnim();
        });
        tvGetCode.setOnClickListener(v -> sendCode());
        findViewById(R.id.tv_submit).setOnClickListener(v -> submit());
    }

    private void sendCode() {
        // With no stored mobile no code can be requested.
        if (TextUtils.isEmpty(mobile)) {
            showToast("请先登录");
            return;
        }
        // Disabled before the request so repeated taps cannot send several codes; each failure
        // path below enables it again.
        tvGetCode.setEnabled(false);
        retrofit.create(LoginApiService.class).sendMessage(mobile, getToken(mobile), 3)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<MobileCodeBean>(this, false) {
                    @Override
                    public void onSuccess(MobileCodeBean bean) {
                        if (bean.getError_code() != 0) {
                            tvGetCode.setEnabled(true);
                            showToast(ErrorCodeUtils.getErrorMessage(ErrorCodeUtils.CodeState.PHONECODE, bean.getError_code()));
                            return;
                        }
                        showToast("发送成功，请注意查收短信");
                        // Counts 60 s in 1 s steps. Each tick shows the whole seconds left, so 42
                        // 000 ms left reads 42. onFinish restores the label and the button.
                        timer = new CountDownTimer(60_000, 1_000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                tvGetCode.setText(millisUntilFinished / 1000 + "秒后重新获取");
                            }

                            @Override
                            public void onFinish() {
                                tvGetCode.setEnabled(true);
                                tvGetCode.setText("获取验证码");
                            }
                        }.start();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        tvGetCode.setEnabled(true);
                    }
                });
    }

    private void submit() {
        String code = edtCode.getText().toString().trim();
        // The password is not trimmed, so spaces count toward the 6 to 16 characters and must also
        // match in the repeat field.
        String password = edtPassword.getText().toString();
        if (TextUtils.isEmpty(code)) {
            showToast("请输入验证码");
            return;
        }
        // The bounds are inclusive: 6 and 16 characters pass, 5 and 17 fail.
        if (password.length() < 6 || password.length() > 16) {
            showToast("请输入6-16位新密码");
            return;
        }
        if (!password.equals(edtPasswordAgain.getText().toString())) {
            showToast("两次输入的密码不一致");
            return;
        }
        retrofit.create(LoginApiService.class).changePassword(userId, mobile, code, password, getToken(mobile))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseBean>(this, false) {
                    @Override
                    public void onSuccess(BaseBean bean) {
                        // Every non-zero code gets the same generic message, and the screen stays
                        // open for another try.
                        if (bean.getError_code() == 0) {
                            showToast("密码修改成功");
                            finish();
                            setActivityOutAnim();
                        } else {
                            showToast("密码修改失败");
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Cancelled so that no tick writes to tvGetCode after the activity is gone; timer is null
        // if no code was ever sent successfully.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }
}
