/*
 * Phone-and-code login screen: the user enters a phone number and a code, can request the code
 * through the countdown view, and submits with the login button. Two text watchers and two focus
 * listeners keep the clear icons and the bezier view in step with the inputs; the bezier view is
 * shown only while the phone has 11 characters and the code 6. login posts a LoginRequest with the
 * type passed to start and stores the returned token and type in preferences and as HTTP headers.
 * It then opens either the birthday screen or the student or teacher home. On success it ends by
 * setting RESULT_OK and finishing.
 */
package com.ralsania.ximoqu.ximoqu.ui.activity.login;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import androidx.annotation.Nullable;

import com.hjq.widget.view.CountdownView;
import com.ruffian.library.widget.RTextView;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.ui.activity.student.StuHomeActivity;
import com.ralsania.ximoqu.ximoqu.ui.activity.teacher.TeaHomeActivity;
import com.ralsania.ximoqu.ximoqu.widget.BezierStuView;

import app.school.client.core.base.BaseActivity;
import com.hjq.http.EasyConfig;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import app.school.client.core.base.BaseActivity;
import app.data.dashboard.UserSession;
import school.api.request.LoginRequest;
import school.api.request.MobileCodeRequest;
import app.image.PreferenceUtils;

import common.ui.util.DrawableUtils;
import support.util.view.EditTextUtils;
import lib.common.util.KeyboardUtil;
import support.util.text.StringUtils;

public final class LoginActivity extends BaseActivity {

    /**
     * Identity sent with the login request and used to pick the home screen, where 1 opens the
     * student home and any other value the teacher home. It is read from the type extra in
     * initData.
     */
    private int loginType;
    private AppCompatEditText phoneInput;
    private AppCompatEditText captchaInput;
    private ImageView phoneClearIcon;
    private ImageView captchaClearIcon;
    private BezierStuView bezierView;
    private RTextView loginButton;
    private CountdownView countdownView;
    private TextView backButton;


    @Override
    public int getLayoutId() {
        return R.layout.login_activity;
    }

    /**
     * Puts the identity in the type extra that initData reads, and opens the screen for a result
     * so the caller's callback sees the RESULT_OK set after a successful login.
     */
    public static void start(BaseActivity activity, int type, BaseActivity.OnActivityCallback callback) {
        final Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra("type", type);
        activity.startActivityForResult(intent, callback);
    }

    @Override
    public void initData() {
        this.loginType = getInt("type");
    }

    @Override
    public void initView() {
        phoneClearIcon = findViewById(R.id.m_iv_phone);
        phoneInput = findViewById(R.id.m_et_phone);
        captchaClearIcon = findViewById(R.id.m_iv_captcha);
        captchaInput = findViewById(R.id.m_et_captcha);
        countdownView = findViewById(R.id.m_countdown_view);
        bezierView = findViewById(R.id.m_bezier_view);
        loginButton = findViewById(R.id.m_tv_login);
        backButton = findViewById(R.id.m_tv_last);

        final TextView student = findViewById(R.id.m_tv_student);
        final TextView student1 = findViewById(R.id.m_tv_student1);
        final TextView student2 = findViewById(R.id.m_tv_student2);
        final TextView teacher1 = findViewById(R.id.m_tv_teacher1);
        final TextView teacher2 = findViewById(R.id.m_tv_teacher2);
        this.loginButton.setTextColor(DrawableUtils.createStateList(R.color.white80, R.color.white));
        // Every view here is handled in onClick by id. The five sample buttons only fill the
        // inputs and send no request.
        this.setOnClickListener(new View[] { this.countdownView, this.loginButton, student, student1, student2, teacher1, teacher2, this.backButton });

        // Attached after all views are found, because the watchers and focus handlers read
        // phoneInput, captchaInput, the clear icons and the bezier view.
        bindListeners();
    }

    private void bindListeners() {
        phoneInput.setOnFocusChangeListener((view, hasFocus) -> onPhoneFocusChanged(view, hasFocus));
        phoneInput.addTextChangedListener(phoneWatcher);

        captchaInput.setOnFocusChangeListener((view, hasFocus) -> onCaptchaFocusChanged(view, hasFocus));
        captchaInput.addTextChangedListener(captchaWatcher);
    }

    @Override
    public boolean isStatusBarDarkFont() {
        return !super.isStatusBarDarkFont();
    }


    @Override
    @SuppressLint({"SetTextI18n"})
    public void onClick(final View view) {
        if (view.getId() == R.id.m_countdown_view) {
            // Only emptiness is checked here, so a phone number of any non-empty length is sent
            // with the code request.
            if (StringUtils.isEmpty(EditTextUtils.getText(this.phoneInput))) {
                this.toast("请输入手机号");
                return;
            }
            sendCaptcha();
        }
        else if (view.getId() == R.id.m_tv_login) {
            // Login needs both fields to be non-empty; lengths are not checked here, unlike the
            // bezier view logic, which waits for 11 and 6 characters.
            if (StringUtils.isEmpty(EditTextUtils.getText(this.phoneInput))) {
                this.toast("请输入手机号");
                return;
            }
            if (StringUtils.isEmpty(EditTextUtils.getText(this.captchaInput))) {
                this.toast("请输入验证码");
                return;
            }
            login();
        }
        else if (view.getId() == R.id.m_tv_last) {
            finish();
        }
        else if (view.getId() == R.id.m_tv_student) {
            // Fills only the phone field; with fewer than 11 characters, the phone watcher hides
            // the bezier view if it is shown.
            this.phoneInput.setText("666");
        }
        else if (view.getId() == R.id.m_tv_student1) {
            // Each of these buttons fills a fixed sample phone number and code. Setting an
            // 11-character phone first moves focus to the code field if it is empty, and that
            // focus clears the field; the code is set afterwards, so the code watcher then sees 6
            // and 11 characters and shows the bezier view.
            this.phoneInput.setText("13000000001");
            this.captchaInput.setText("123456");
        }
        else if (view.getId() == R.id.m_tv_student2) {
            this.phoneInput.setText("13000000002");
            this.captchaInput.setText("123456");
        }
        else if (view.getId() == R.id.m_tv_teacher1) {
            this.phoneInput.setText("13000000003");
            this.captchaInput.setText("123456");
        }
        else if (view.getId() == R.id.m_tv_teacher2) {
            this.phoneInput.setText("13000000004");
            this.captchaInput.setText("123456");
        }
    }

    private TextWatcher captchaWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
        }

        @Override
        public void onTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
            // Any edit hides the code clear icon; the focus handler shows it again only when the
            // field loses focus while empty.
            if (LoginActivity.this.captchaClearIcon.getVisibility() == View.VISIBLE) {
                LoginActivity.this.captchaClearIcon.setVisibility(View.GONE);
            }
            // Reacts only when the code has exactly 6 characters and the phone exactly 11. The
            // sixth code digit, typed next to an 11-digit phone, makes the bezier view visible,
            // starts its animations and the button shake, and hides the keyboard; the visibility
            // check stops this from repeating on later edits. Any other pair of lengths hides the
            // view with the left-out animation.
            if (charSequence.toString().length() == 6 && EditTextUtils.getText(LoginActivity.this.phoneInput).length() == 11) {
                if (LoginActivity.this.bezierView.getVisibility() != View.VISIBLE) {
                    LoginActivity.this.bezierView.setVisibility(View.VISIBLE);
                    LoginActivity.this.bezierView.startAnimation(AnimationUtils.loadAnimation(LoginActivity.this.getContext(), R.anim.right_in_activity));
                    LoginActivity.this.loginButton.startAnimation(AnimationUtils.loadAnimation(LoginActivity.this.getContext(), R.anim.shake_anim));
                    LoginActivity.this.bezierView.startAnimation(AnimationUtils.loadAnimation(LoginActivity.this.getContext(), R.anim.shake_anim));
                    KeyboardUtil.hide(getContext());
                }
            }
            else if (LoginActivity.this.bezierView.getVisibility() == View.VISIBLE) {
                LoginActivity.this.bezierView.setVisibility(View.GONE);
                LoginActivity.this.bezierView.startAnimation(AnimationUtils.loadAnimation(LoginActivity.this.getContext(), R.anim.left_out_activity));
            }
        }

        @Override
        public void afterTextChanged(final Editable editable) {
        }
    };
    private TextWatcher phoneWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
        }

        @Override
        public void onTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
            if (LoginActivity.this.phoneClearIcon.getVisibility() == View.VISIBLE) {
                LoginActivity.this.phoneClearIcon.setVisibility(View.GONE);
            }
            // Mirrors the code watcher from the phone side. At 11 characters it moves focus to an
            // empty code field, and it shows the bezier view only if the code already has 6
            // characters; any other phone length hides the view.
            if (charSequence.toString().length() == 11) {
                if (StringUtils.isEmpty(EditTextUtils.getText(LoginActivity.this.captchaInput))) {
                    LoginActivity.this.captchaInput.requestFocus();
                }
                if (EditTextUtils.getText(LoginActivity.this.captchaInput).length() == 6 && LoginActivity.this.bezierView.getVisibility() != View.VISIBLE) {
                    LoginActivity.this.bezierView.setVisibility(View.VISIBLE);
                    LoginActivity.this.bezierView.startAnimation(AnimationUtils.loadAnimation(LoginActivity.this.getContext(), R.anim.right_in_activity));
                    LoginActivity.this.loginButton.startAnimation(AnimationUtils.loadAnimation(LoginActivity.this.getContext(), R.anim.shake_anim));
                    LoginActivity.this.bezierView.startAnimation(AnimationUtils.loadAnimation(LoginActivity.this.getContext(), R.anim.shake_anim));
                    KeyboardUtil.hide(getContext());
                }
            }
            else if (LoginActivity.this.bezierView.getVisibility() == View.VISIBLE) {
                LoginActivity.this.bezierView.setVisibility(View.GONE);
                LoginActivity.this.bezierView.startAnimation(AnimationUtils.loadAnimation(LoginActivity.this.getContext(), R.anim.left_out_activity));
            }
        }

        @Override
        public void afterTextChanged(final Editable editable) {
        }
    };

    /**
     * The clear icon is hidden whenever the field gains focus and shown only when the field loses
     * focus while empty; losing focus with text leaves the icon as it was.
     */
    private void onPhoneFocusChanged(View view, boolean hasFocus) {
        if (hasFocus) {
            phoneClearIcon.setVisibility(View.GONE);
        } else if (StringUtils.isEmpty(EditTextUtils.getText(phoneInput))) {
            phoneClearIcon.setVisibility(View.VISIBLE);
        }
    }

    private void onCaptchaFocusChanged(View view, boolean hasFocus) {
        if (hasFocus) {
            // Gaining focus always clears the code. This fires the code watcher with empty text,
            // which hides the bezier view if it was shown, so a user returning to this field must
            // retype the code.
            captchaInput.setText("");
            captchaClearIcon.setVisibility(View.GONE);
        } else if (StringUtils.isEmpty(EditTextUtils.getText(captchaInput))) {
            captchaClearIcon.setVisibility(View.VISIBLE);
        }
    }

    private void sendCaptcha() {
        // Sends the phone text as typed; the hint toast and the countdown start only in onSucceed,
        // so a failed request leaves the countdown idle.
        EasyHttp.post(this).api(new MobileCodeRequest().setMobile(EditTextUtils.getText(phoneInput))).request(new HttpCallback<UserSession>(this) {
            @Override
            public void onSucceed(UserSession session) {
                LoginActivity.this.toast(R.string.common_code_send_hint);
                countdownView.start();
            }
        });
    }

    private void login() {
        // Posts the phone, the code and loginType; everything below runs only when the request
        // succeeds.
        EasyHttp.post(this).api(new LoginRequest().setMobile(EditTextUtils.getText(phoneInput)).setCode(EditTextUtils.getText(captchaInput)).setIdentity(loginType)).request(new HttpCallback<UserSession>(this) {
            @Override
            public void onSucceed(UserSession session) {
                // Token and type are saved in preferences and added as headers on the shared HTTP
                // config, so later requests carry them. The stored type comes from the response,
                // not from loginType.
                PreferenceUtils.putString2("token", session.getToken());
                PreferenceUtils.putInt2("type", session.getType());
                EasyConfig.getInstance().addHeader("token", session.getToken()).addHeader("type", String.valueOf(session.getType()));

                // An isBirthday of 1 opens the birthday screen instead of a home screen. Whatever
                // result that screen returns, this activity then reports RESULT_OK and finishes.
                if (session.getIsBirthday() == 1) {
                    LoginActivity.this.startActivityForResult(StuSetBirthdayActivity.class, new BaseActivity.OnActivityCallback() {
                        @Override
                        public void onActivityResult(final int resultCode, @Nullable final Intent intent) {
                            LoginActivity.this.setResult(RESULT_OK);
                            LoginActivity.this.finish();
                        }
                    });
                    return;
                }
                // The home screen is chosen by the requested loginType, where 1 means student, not
                // by the type the server returned.
                if (loginType == 1) {
                    LoginActivity.this.startActivity(StuHomeActivity.class);
                }
                else {
                    LoginActivity.this.startActivity(TeaHomeActivity.class);
                }
                // RESULT_OK is set before finish so the callback given to start receives it.
                LoginActivity.this.setResult(RESULT_OK);
                LoginActivity.this.finish();
            }
        });
    }
}
