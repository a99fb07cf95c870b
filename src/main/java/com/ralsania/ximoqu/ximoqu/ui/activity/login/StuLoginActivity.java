/*
 * Logs a student in with a phone number and a verification code requested for that number.
 * Requesting a code posts the phone number and keeps the returned session id, and the later login
 * request sends that id with the phone, the code and identity 1. A successful login stores the
 * token, type, type_code, push alias and tag in preferences, adds token and type as headers on the
 * shared HTTP config, and registers the alias and tag with the push service. It then opens either
 * the birthday screen or the student home. Two text watchers show an animated bezier view only
 * while the phone has 11 characters and the code has 6.
 */
package com.ralsania.ximoqu.ximoqu.ui.activity.login;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.view.ViewCompat;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.hjq.widget.view.CountdownView;
import com.ruffian.library.widget.RTextView;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.ui.activity.student.StuHomeActivity;
import com.ralsania.ximoqu.ximoqu.widget.BezierStuView;

import app.school.client.core.base.BaseActivity;
import com.hjq.http.EasyConfig;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import app.school.client.core.base.BaseActivity;
import school.api.request.LoginRequest;
import school.api.request.MobileCodeRequest;
import app.data.dashboard.UserSession;
import app.image.PreferenceUtils;

import support.util.view.EditTextUtils;
import common.ui.util.DrawableUtils;
import tools.android.utils.VibrateUtils;
import org.toolkit.log.impl.Logger2;
import support.util.text.StringUtils;

public final class StuLoginActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.stu_login_activity;
    }

    private AppCompatImageView phoneIcon;
    private AppCompatEditText phoneInput;
    private AppCompatImageView captchaIcon;
    private AppCompatEditText captchaInput;
    private CountdownView countdownView;
    private BezierStuView bezierView;
    private RTextView loginButton;

    /**
     * Obtained at the end of initView and used by login to add the alias and bind the tag.
     */
    private CloudPushService cloudPushService;

    /**
     * Set from the code response and attached to the login request. It stays unset until a code
     * request succeeds, and login still runs in that case.
     */
    private String sessionId;

    @Override
    public void initData() {
        // If an earlier login left need_set_birthday true, the birthday screen opens at once. A
        // RESULT_OK from it is passed on to this screen's caller before this screen finishes.
        boolean needSetBirthday = PreferenceUtils.getBoolean2("need_set_birthday",false);
        if (needSetBirthday){
            startActivityForResult(StuSetBirthdayActivity.class, new BaseActivity.OnActivityCallback() {
                @Override
                public void onActivityResult(int resultCode, @Nullable Intent data) {
                    if (resultCode == RESULT_OK){
                        setResult(RESULT_OK);
                        finish();
                    }
                }
            });
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initView() {

        phoneIcon = findViewById(R.id.m_iv_phone);
        phoneInput = findViewById(R.id.m_et_phone);
        captchaIcon = findViewById(R.id.m_iv_captcha);
        captchaInput = findViewById(R.id.m_et_captcha);
        countdownView = findViewById(R.id.m_countdown_view);
        bezierView = findViewById(R.id.m_bezier_view);
        loginButton = findViewById(R.id.m_tv_login);
        RTextView tvLast = findViewById(R.id.m_tv_last);
        RTextView tvBecomeStudent = findViewById(R.id.m_tv_become_student);

        LinearLayout mLayoutDev = findViewById(R.id.m_layout_dev);
        RTextView mTvStudent1 = findViewById(R.id.m_tv_student1);
        RTextView mTvStudent2 = findViewById(R.id.m_tv_student2);

        // The quick-fill student buttons are made visible only when dev_mode is stored as true;
        // otherwise the layout's own visibility stays.
        boolean xmqDev = PreferenceUtils.getBoolean2("dev_mode", false);
        if (xmqDev){
            mLayoutDev.setVisibility(View.VISIBLE);
        }

        // The tint is applied only on API 23 (M) and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ViewCompat.setBackgroundTintList(tvLast, DrawableUtils.getColorStateList(R.color.black20,
                    R.color.common_icon_color));
        }

        setClickListeners(countdownView, loginButton,mTvStudent1,mTvStudent2,tvLast,tvBecomeStudent);

        bindInputListeners();

        cloudPushService = PushServiceFactory.getCloudPushService();
    }

    @Override
    public boolean isDarkStatusBar() {
        // Inverts whatever the base class reports for the status bar.
        return !super.isDarkStatusBar();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.m_countdown_view) {

            // A code is requested only when the phone field is non-empty; its length is not
            // checked here.
            if (StringUtils.isEmpty(EditTextUtils.getText(phoneInput))) {
                toast("请输入手机号");
                return;
            }

            sendCaptcha();
        }else if (view.getId() == R.id.m_tv_login) {

            // Login only needs both fields to be non-empty. Lengths are checked only by the
            // watchers that show the bezier view.
            if (StringUtils.isEmpty(EditTextUtils.getText(phoneInput))) {
                toast("请输入手机号");
                return;
            }

            if (StringUtils.isEmpty(EditTextUtils.getText(captchaInput))) {
                toast("请输入验证码");
                return;
            }

            login();
        }else if (view.getId() == R.id.m_tv_last){
            finish();
        }else if (view.getId() == R.id.m_tv_student1){
            // server_type defaults to true and picks which fill-in number is used; the code text
            // is the same in both cases.
            if (PreferenceUtils.getBoolean2("server_type", true)) {
                phoneInput.setText("11111111111");
            } else {
                phoneInput.setText("19900000001");
            }
            captchaInput.setText("123456");
        }else if (view.getId() == R.id.m_tv_student2){
            if (PreferenceUtils.getBoolean2("server_type", true)) {
                phoneInput.setText("19900000002");
            } else {
                phoneInput.setText("");
            }
            captchaInput.setText("123456");
        }else if (view.getId() == R.id.m_tv_become_student){
            startActivity(StuBecomeStudentActivity.class);
        }
    }

    private void login() {

        // The session id saved by sendCaptcha is attached here, and identity is fixed at 1 for
        // this student login.
        EasyHttp.post(this).api(new LoginRequest()
                .setMobile(EditTextUtils.getText(phoneInput))
                .setCode(EditTextUtils.getText(captchaInput))
                .addSessionId(sessionId)
                .setIdentity(1)
        ).request(new HttpCallback<UserSession>(this) {
            @Override
            public void onSucceed(UserSession result) {
                // Clearing token_error_flag and saving the token lets SplashActivity's token check
                // pass on later launches.
                PreferenceUtils.putBoolean2("token_error_flag",false);
                PreferenceUtils.putString2("token", result.getToken());
                PreferenceUtils.putInt2("type", result.getType());
                PreferenceUtils.putInt2("type_code", result.getTypeCode());
                PreferenceUtils.putString2("alias", result.getAlias());
                PreferenceUtils.putString2("tag", result.getTag());
                // Headers go onto the shared EasyHttp config, so requests made after login carry
                // the new token and type.
                EasyConfig.getInstance()
                        .addHeader("token", result.getToken())
                        .addHeader("type", String.valueOf(result.getType()));
                // Alias and tag registration are asynchronous and only log their outcome. The
                // navigation below neither waits for them nor depends on whether they succeed.
                cloudPushService.addAlias(result.getAlias(), new CommonCallback() {
                    @Override
                    public void onSuccess(String s) {
                        Logger2.log("阿里云推送 添加别名成功 alias = " + result.getAlias());
                    }

                    @Override
                    public void onFailed(String errorCode, String errorMessage) {
                        Logger2.log("阿里云推送 添加别名失败 alias = " + result.getAlias() + "\n" +
                                "errorCode: " + errorCode + "\n" +
                                "errorMsg:" + errorMessage + "\n");
                    }
                });
                cloudPushService.bindTag(3,
                        new String[]{result.getTag()},
                        result.getAlias(), new CommonCallback() {
                            @Override
                            public void onSuccess(String s) {
                                Logger2.log("阿里云推送 绑定标签成功 tag = " + result.getTag());
                            }

                            @Override
                            public void onFailed(String errorCode, String errorMessage) {
                                Logger2.log("阿里云推送 绑定标签失败 tag = " + result.getTag() + "\n" +
                                        "errorCode: " + errorCode + "\n" +
                                        "errorMsg:" + errorMessage + "\n");
                            }
                        });

                // An isBirthday of 1 opens the birthday screen. Saving the flag also makes
                // SplashActivity and this screen's initData open that screen on later visits while
                // the flag stays true.
                if (result.getIsBirthday() == 1){
                    PreferenceUtils.putBoolean2("need_set_birthday",true);
                    startActivityForResult(StuSetBirthdayActivity.class, new BaseActivity.OnActivityCallback() {
                        @Override
                        public void onActivityResult(int resultCode, @Nullable Intent data) {
                            if (resultCode == RESULT_OK){
                                setResult(RESULT_OK);
                                finish();
                            }
                        }
                    });
                }else {
                    // Any other value clears the flag, opens the student home and reports
                    // RESULT_OK to the caller.
                    PreferenceUtils.putBoolean2("need_set_birthday",false);
                    startActivity(StuHomeActivity.class);
                    setResult(RESULT_OK);
                    finish();
                }



            }
        });
    }

    /**
     * The countdown starts and the session id is stored only when the request succeeds. A failed
     * request leaves the countdown unstarted and sessionId unchanged.
     */
    private void sendCaptcha() {
        EasyHttp.post(this).api(new MobileCodeRequest()
                .setMobile(EditTextUtils.getText(phoneInput)))
        .request(new HttpCallback<UserSession>(this) {
            @Override
            public void onSucceed(UserSession result) {
                toast(R.string.common_code_send_hint);
                countdownView.start();
                sessionId = result.getSessionId();
            }
        });
    }

    private void bindInputListeners() {

        // The hint icon hides on focus and comes back on blur only if the field is still empty.
        phoneInput.setOnFocusChangeListener((view, b) -> {

            if (b) {
                phoneIcon.setVisibility(View.GONE);
            } else {
                if (StringUtils.isEmpty(EditTextUtils.getText(phoneInput)))
                    phoneIcon.setVisibility(View.VISIBLE);
            }
        });

        phoneInput.addTextChangedListener(phoneWatcher);

        captchaInput.setOnFocusChangeListener((view, b) -> {

            if (b) {
                // Gaining focus wipes any typed code, so returning to the field means entering it
                // again. Clearing a non-empty code also fires captchaWatcher with length 0, which
                // hides the bezier view.
                captchaInput.setText("");
                captchaIcon.setVisibility(View.GONE);
            } else {
                if (StringUtils.isEmpty(EditTextUtils.getText(captchaInput)))
                    captchaIcon.setVisibility(View.VISIBLE);
            }
        });

        captchaInput.addTextChangedListener(captchaWatcher);
    }

    // Shows the bezier login view once an 11-digit phone number and a 6-digit captcha are entered
    private TextWatcher captchaWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Any typing also hides the hint icon, even while the field lacks focus, for example
            // after a quick-fill button sets the text.
            if (captchaIcon.getVisibility() == View.VISIBLE)
                captchaIcon.setVisibility(View.GONE);

            // With an 11-character phone, typing the sixth code character shows the view. Deleting
            // one character gives length 5, which takes the else branch and hides it again. Only
            // lengths are compared, not whether the characters are digits.
            if (s.toString().length() == 6 && EditTextUtils.getText(phoneInput).length() == 11) {
                // The visibility check makes the slide-in, shake and vibration happen once per
                // change to complete input, not on every keystroke.
                if (bezierView.getVisibility() != View.VISIBLE) {

                    bezierView.setVisibility(View.VISIBLE);
                    bezierView.startAnimation(AnimationUtils.loadAnimation(getContext(),
                            R.anim.right_in_activity));

                    loginButton.startAnimation(AnimationUtils.loadAnimation(getContext(),
                            R.anim.shake_anim));

                    bezierView.startAnimation(AnimationUtils.loadAnimation(getContext(),
                            R.anim.shake_anim));

                    VibrateUtils.vibrate(getActivity());
                }
            } else {
                // Hiding likewise runs only when the view is currently visible, so the slide-out
                // plays once.
                if (bezierView.getVisibility() == View.VISIBLE) {
                    bezierView.setVisibility(View.GONE);
                    bezierView.startAnimation(AnimationUtils.loadAnimation(getContext(),
                            R.anim.left_out_activity));
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    private TextWatcher phoneWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {


        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            if (phoneIcon.getVisibility() == View.VISIBLE)
                phoneIcon.setVisibility(View.GONE);

            // Mirrors captchaWatcher from the phone side, so the view reacts to whichever field is
            // completed last.
            if (s.toString().length() == 11) {
                // When the eleventh character is typed and the code field is empty, focus moves to
                // the code field.
                if (StringUtils.isEmpty(EditTextUtils.getText(captchaInput))) {
                    captchaInput.requestFocus();
                }
                if (EditTextUtils.getText(captchaInput).length() == 6) {
                    if (bezierView.getVisibility() != View.VISIBLE) {
                        bezierView.setVisibility(View.VISIBLE);
                        bezierView.startAnimation(AnimationUtils.loadAnimation(getContext(),
                                R.anim.right_in_activity));

                        loginButton.startAnimation(AnimationUtils.loadAnimation(getContext(),
                                R.anim.shake_anim));

                        bezierView.startAnimation(AnimationUtils.loadAnimation(getContext(),
                                R.anim.shake_anim));

                        VibrateUtils.vibrate(getActivity());
                    }
                }
            } else {
                // Any phone length other than exactly 11 hides the view, whatever the code field
                // holds.
                if (bezierView.getVisibility() == View.VISIBLE) {
                    bezierView.setVisibility(View.GONE);
                    bezierView.startAnimation(AnimationUtils.loadAnimation(getContext(),
                            R.anim.left_out_activity));
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

}
