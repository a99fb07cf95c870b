/*
 * Runs the phone-and-SMS-code sign-in screen: the user enters a mobile number and a six-digit
 * code, requests the code, then logs in. initView binds the views, routes clicks to onClick,
 * attaches focus listeners and two text watchers, and fetches the push service. The watchers show
 * bezierView only while the phone field holds 11 characters and the code field holds 6.
 * sendCaptcha stores the server's session id in a field that login later sends with the number and
 * code. A successful login saves the returned session values, sets global request headers,
 * registers a push alias and tag, and opens a home screen chosen by the returned type code.
 */
package com.ralsania.ximoqu.ximoqu.ui.activity.login;

import android.annotation.SuppressLint;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;

import androidx.core.widget.TextViewCompat;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.hjq.widget.view.CountdownView;
import com.ruffian.library.widget.RTextView;
import com.ralsania.ximoqu.ximoqu.R;
import app.school.client.core.base.BaseActivity;
import school.api.request.LoginRequest;
import school.api.request.MobileCodeRequest;
import app.data.dashboard.UserSession;
import com.ralsania.ximoqu.ximoqu.ui.activity.teacher.TeaHomeActivity;
import com.ralsania.ximoqu.ximoqu.ui.activity.teacher.adviser.AdvHomeActivity;
import com.ralsania.ximoqu.ximoqu.ui.activity.teacher.kefu.KeFuHomeActivity;
import com.ralsania.ximoqu.ximoqu.ui.activity.teacher.education.EduHomeActivity;
import com.ralsania.ximoqu.ximoqu.ui.activity.teacher.rector.RecHomeActivity;
import app.image.PreferenceUtils;
import com.ralsania.ximoqu.ximoqu.widget.BezierTeaView;

import com.hjq.http.EasyConfig;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;

import support.util.text.StringUtils;
import common.ui.util.DrawableUtils;
import support.util.view.EditTextUtils;
import lib.common.util.KeyboardUtil;
import org.toolkit.log.impl.Logger2;

public final class TeaLoginActivity extends BaseActivity {

    private AppCompatEditText phoneEdit;

    private AppCompatEditText captchaEdit;

    private AppCompatImageView phoneIcon;

    private AppCompatImageView captchaIcon;

    private CountdownView countdownView;

    /**
     * Shown only while both fields are full (11-character phone, 6-character code). Each watcher
     * checks its visibility first, so the enter and exit animations run once per change of state,
     * not on every keystroke.
     */
    private BezierTeaView bezierView;
    private RTextView loginButton;

    /**
     * Filled only by a successful code request and read by login. A later successful request
     * overwrites it; a failed one leaves the previous value.
     */
    private String sessionId;
    /**
     * Set at the end of initView; only login's success handler uses it, calling addAlias and
     * bindTag.
     */
    private CloudPushService cloudPushService;

    @Override
    public int getLayoutId() {
        return R.layout.tea_login_activity;
    }

    @Override
    public void initView() {
        phoneIcon = findViewById(R.id.m_iv_phone);
        phoneEdit = findViewById(R.id.m_et_phone);
        captchaIcon = findViewById(R.id.m_iv_captcha);
        captchaEdit = findViewById(R.id.m_et_captcha);
        countdownView = findViewById(R.id.m_countdown_view);
        bezierView = findViewById(R.id.m_bezier_view);
        loginButton = findViewById(R.id.m_tv_login);
        RTextView lastView = findViewById(R.id.m_tv_last);
        RTextView becomeStudentView = findViewById(R.id.m_tv_become_student);

        LinearLayout campusLayout1 = findViewById(R.id.m_layout_campus1);
        RTextView rectorView1 = findViewById(R.id.m_tv_rector1);
        RTextView teacherView1 = findViewById(R.id.m_tv_teacher1);
        RTextView adviserView1 = findViewById(R.id.m_tv_adviser1);
        RTextView educationView1 = findViewById(R.id.m_tv_education1);
        RTextView keFuView1 = findViewById(R.id.m_tv_ke_fu1);

        LinearLayout campusLayout2 = findViewById(R.id.m_layout_campus2);
        RTextView rectorView2 = findViewById(R.id.m_tv_rector2);
        RTextView teacherView2 = findViewById(R.id.m_tv_teacher2);
        RTextView adviserView2 = findViewById(R.id.m_tv_adviser2);
        RTextView educationView2 = findViewById(R.id.m_tv_education2);
        RTextView keFuView2 = findViewById(R.id.m_tv_ke_fu2);

        // 开发模式下显示测试账号快捷按钮
        if (PreferenceUtils.getBoolean("dev_mode", false)) {
            // When dev_mode is false this block is skipped, and the two shortcut rows keep the
            // visibility set in the layout.
            campusLayout1.setVisibility(View.VISIBLE);
            campusLayout2.setVisibility(View.VISIBLE);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Tints lastView's compound drawables with a state list built from two colours. The
            // tint is applied only on API 23 (M) and above.
            TextViewCompat.setCompoundDrawableTintList(lastView, DrawableUtils.createStateList(R.color.black20, R.color.common_icon_color));
        }

        // Every listed view is dispatched by id in onClick. The edit fields are not listed, so
        // they never reach it.
        setOnClickListener(countdownView, loginButton, lastView, becomeStudentView,
                rectorView1, teacherView1, adviserView1, educationView1, keFuView1,
                teacherView2, rectorView2, adviserView2, educationView2, keFuView2);
        // Runs after all findViewById calls because the listeners dereference phoneIcon,
        // captchaIcon and bezierView, which must already be assigned.
        bindListeners();
        cloudPushService = PushServiceFactory.getCloudPushService();
    }

    @Override
    public boolean isStatusBarDarkFont() {
        // Inverts whatever the base class reports, so this screen uses the opposite status-bar
        // font shade to the default.
        return !super.isStatusBarDarkFont();
    }

    private void bindListeners() {
        //电话焦点监听
        phoneEdit.setOnFocusChangeListener(this::onPhoneFocusChanged);
        phoneEdit.addTextChangedListener(phoneWatcher);

        //验证码焦点监听
        captchaEdit.setOnFocusChangeListener(this::onCaptchaFocusChanged);
        captchaEdit.addTextChangedListener(captchaWatcher);
    }

    /**
     * Hides the phone hint icon while the field has focus. On blur the icon returns only if the
     * field is still empty, so a typed number keeps it hidden.
     */
    private void onPhoneFocusChanged(View view, boolean hasFocus) {
        if (hasFocus) {
            phoneIcon.setVisibility(View.GONE);
        } else {
            if (StringUtils.isEmpty(EditTextUtils.getText(phoneEdit))) {
                phoneIcon.setVisibility(View.VISIBLE);
            }
        }
    }

    private void onCaptchaFocusChanged(View view, boolean hasFocus) {
        if (hasFocus) {
            // Gaining focus always clears the code field. The phone watcher moves focus here only
            // when this field is already empty, so that path loses nothing. Leaving the field and
            // focusing it again discards a code already typed.
            captchaEdit.setText("");
            captchaIcon.setVisibility(View.GONE);
        } else {
            if (StringUtils.isEmpty(EditTextUtils.getText(captchaEdit))) {
                captchaIcon.setVisibility(View.VISIBLE);
            }
        }
    }

    private final TextWatcher phoneWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Any edit hides the hint icon, even one that empties the field. Only the focus
            // listener can bring it back.
            if (phoneIcon.getVisibility() == View.VISIBLE) {
                phoneIcon.setVisibility(View.GONE);
            }
            // 手机号输入满11位
            if (s.toString().length() == 11) {
                // Focus jumps to the code field only when it is empty. If a code is already
                // present, focus stays on the phone field.
                if (StringUtils.isEmpty(EditTextUtils.getText(captchaEdit))) {
                    captchaEdit.requestFocus();
                }
                // 验证码也已填满时显示登录动画并收起键盘
                if (EditTextUtils.getText(captchaEdit).length() == 6) {
                    // Example: the code field holds 123456 and the phone reaches 11 digits. The
                    // view slides in, the login button and the view shake, and the keyboard is
                    // hidden. Reaching 11 again while the view is visible does nothing.
                    if (bezierView.getVisibility() != View.VISIBLE) {
                        bezierView.setVisibility(View.VISIBLE);
                        bezierView.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.right_in_activity));
                        loginButton.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.shake_anim));
                        bezierView.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.shake_anim));
                        KeyboardUtil.hide(getActivity());
                    }
                }
            } else {
                // 否则隐藏登录动画
                if (bezierView.getVisibility() == View.VISIBLE) {
                    // Any phone length other than 11, including 12 or more, hides the view with
                    // the exit animation. If it is already hidden, nothing happens.
                    bezierView.setVisibility(View.GONE);
                    bezierView.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.left_out_activity));
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    private final TextWatcher captchaWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (captchaIcon.getVisibility() == View.VISIBLE) {
                captchaIcon.setVisibility(View.GONE);
            }

            // 验证码满6位且手机号满11位时显示登录动画并收起键盘
            if (s.toString().length() == 6 && EditTextUtils.getText(phoneEdit).length() == 11) {
                // Both lengths are checked here at once, so the view appears from whichever field
                // is completed last. Shortening the code below 6 hides it again through the else
                // branch.
                if (bezierView.getVisibility() != View.VISIBLE) {
                    bezierView.setVisibility(View.VISIBLE);
                    bezierView.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.right_in_activity));
                    loginButton.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.shake_anim));
                    bezierView.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.shake_anim));
                    KeyboardUtil.hide(getActivity());
                }
            } else {
                // 否则隐藏登录动画
                if (bezierView.getVisibility() == View.VISIBLE) {
                    bezierView.setVisibility(View.GONE);
                    bezierView.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.left_out_activity));
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @SuppressLint("SetTextI18n")
    @Override
    public void onClick(View v) {
        // One handler serves every clickable view. Each branch compares the clicked id, and at
        // most one branch runs.
        if (v.getId() == R.id.m_countdown_view) {
            // Only emptiness is checked here, not the 11-digit length, so a partial number is
            // still sent to MobileCodeRequest.
            if (StringUtils.isEmpty(EditTextUtils.getText(phoneEdit))) {
                toast("请输入手机号");
                return;
            }
            // The send button has no guard of its own against repeated taps here. The countdown
            // starts only when a request succeeds.
            sendCaptcha();
        } else if (v.getId() == R.id.m_tv_login) {
            if (StringUtils.isEmpty(EditTextUtils.getText(phoneEdit))) {
                toast("请输入手机号");
                return;
            }
            // Both login checks test only emptiness. A 4-digit code still reaches login, and
            // whether bezierView is showing plays no part in sending it.
            if (StringUtils.isEmpty(EditTextUtils.getText(captchaEdit))) {
                toast("请输入验证码");
                return;
            }
            //登录
            login();
        } else if (v.getId() == R.id.m_tv_last) {
            // Simply closes this screen without setting a result.
            finish();
        } else if (v.getId() == R.id.m_tv_teacher1) {
            // Each shortcut sets the phone field from a number chosen by the stored server_type
            // flag, which reads as true when unset. It then sets the code field to 123456. Setting
            // the phone text fires phoneWatcher, which focuses the code field when that field is
            // empty. The code setText then fires captchaWatcher, which shows bezierView if the
            // phone holds 11 digits. Branches that set an empty phone leave the view hidden.
            if (PreferenceUtils.getBoolean("server_type", true)) {
                phoneEdit.setText("13800000001");
            } else {
                phoneEdit.setText("13800000002");
            }
            captchaEdit.setText("123456");

        } else if (v.getId() == R.id.m_tv_teacher2) {
            if (PreferenceUtils.getBoolean("server_type", true)) {
                phoneEdit.setText("");
            } else {
                phoneEdit.setText("");
            }
            captchaEdit.setText("123456");

        } else if (v.getId() == R.id.m_tv_rector1) {
            if (PreferenceUtils.getBoolean("server_type", true)) {
                phoneEdit.setText("13800000003");
            } else {
                phoneEdit.setText("13800000004");
            }
            captchaEdit.setText("123456");

        } else if (v.getId() == R.id.m_tv_rector2) {
            if (PreferenceUtils.getBoolean("server_type", true)) {
                phoneEdit.setText("");
            } else {
                phoneEdit.setText("13800000005");
            }
            captchaEdit.setText("123456");

        } else if (v.getId() == R.id.m_tv_adviser1) {
            if (PreferenceUtils.getBoolean("server_type", true)) {
                 phoneEdit.setText("19999999999");
            } else {
                phoneEdit.setText("13800000006");
            }
            captchaEdit.setText("123456");

        } else if (v.getId() == R.id.m_tv_adviser2) {
            if (PreferenceUtils.getBoolean("server_type", true)) {
                phoneEdit.setText("");
            } else {
                phoneEdit.setText("");
            }
            captchaEdit.setText("123456");

        } else if (v.getId() == R.id.m_tv_education1) {
            if (PreferenceUtils.getBoolean("server_type", true)) {
                phoneEdit.setText("18888888888");
            } else {
                phoneEdit.setText("13800000007");
            }
            captchaEdit.setText("123456");

        } else if (v.getId() == R.id.m_tv_education2) {
            if (PreferenceUtils.getBoolean("server_type", true)) {
                phoneEdit.setText("");
            } else {
                phoneEdit.setText("");
            }
            captchaEdit.setText("123456");

        } else if (v.getId() == R.id.m_tv_ke_fu1) {
            if (PreferenceUtils.getBoolean("server_type", true)) {
                phoneEdit.setText("");
            } else {
                phoneEdit.setText("13800000008");
            }
            captchaEdit.setText("123456");

        } else if (v.getId() == R.id.m_tv_ke_fu2) {
            if (PreferenceUtils.getBoolean("server_type", true)) {
                phoneEdit.setText("");
            } else {
                phoneEdit.setText("");
            }
            captchaEdit.setText("123456");

        } else if (v.getId() == R.id.m_tv_become_student) {
            // Opens the registration screen without closing this one.
            startActivity(TeaBecomeStudentActivity.class);
        }
    }



    /**
     * 请求验证码
     */
    private void sendCaptcha() {
        // Posts the current phone text. If the request fails, onSucceed never runs, so no
        // countdown starts and sessionId keeps its previous value.
        EasyHttp.post(this).api(new MobileCodeRequest()
                .setMobile(EditTextUtils.getText(phoneEdit)))
                .request(new HttpCallback<UserSession>(this) {

                    @Override
                    public void onSucceed(UserSession data) {
                        toast(R.string.common_code_send_hint);
                        // The countdown starts only after the server accepts the request, not at
                        // the moment of the tap.
                        countdownView.start();
                        // The session id is stored only when the code request succeeds. If the
                        // user logs in without requesting a code, the field is still null when it
                        // reaches LoginRequest.
                        sessionId = data.getSessionId();
                    }
                });
    }

    /**
     * 请求登录
     */
    private void login() {
        // Sends the phone, the code, the stored sessionId and a fixed identity of 2. The response
        // supplies the values saved below.
        EasyHttp.post(this).api(new LoginRequest()
                .setMobile(EditTextUtils.getText(phoneEdit))
                .setCode(EditTextUtils.getText(captchaEdit))
                .addSessionId(sessionId)
                .setIdentity(2))
                .request(new HttpCallback<UserSession>(this) {

                    @Override
                    public void onSucceed(UserSession data) {
                        // Resets token_error_flag and stores each returned field under its own
                        // preference key. These writes finish before the home activity is started,
                        // so that screen can read them from preferences.
                        PreferenceUtils.putBoolean("token_error_flag", false);
                        PreferenceUtils.putString("token", data.getToken());
                        PreferenceUtils.putInt("type", data.getType());
                        PreferenceUtils.putInt("type_code", data.getTypeCode());
                        PreferenceUtils.putString("alias", data.getAlias());
                        PreferenceUtils.putString("tag", data.getTag());
                        PreferenceUtils.putInt("campus_id", data.getCampus());

                        // 全局请求配置中写入 token 与 type
                        EasyConfig.getInstance()
                                .addHeader("token", data.getToken())
                                .addHeader("type", String.valueOf(data.getType()));

                        // 添加 alias
                        cloudPushService.addAlias(data.getAlias(), new CommonCallback() {
                            // addAlias and bindTag report through callbacks that only log.
                            // Navigation below does not wait for them, and a failure does not undo
                            // the login.
                            @Override
                            public void onSuccess(String s) {
                                Logger2.log("阿里云推送 添加别名成功 alias = " + data.getAlias());
                            }

                            @Override
                            public void onFailed(String errorCode, String errorMsg) {
                                Logger2.log("阿里云推送 添加别名失败 alias = " + data.getAlias()
                                        + "\nerrorCode: " + errorCode + "\nerrorMsg:" + errorMsg + "\n");
                            }
                        });

                        // 绑定标签
                        cloudPushService.bindTag(3, new String[]{data.getTag()}, data.getAlias(), new CommonCallback() {
                            @Override
                            public void onSuccess(String s) {
                                Logger2.log("绑定标签成功 tag = " + data.getTag());
                            }

                            @Override
                            public void onFailed(String errorCode, String errorMsg) {
                                Logger2.log("绑定标签失败 tag = " + data.getTag()
                                        + "\nerrorCode: " + errorCode + "\nerrorMsg:" + errorMsg + "\n");
                            }
                        });

                        // 判断身份
                        if (data.getTypeCode() == 46) {
                            // The type code picks the home screen. Values 46, 49, 50 and 51 each
                            // map to their own activity. Any other value, including 0, falls
                            // through to TeaHomeActivity.
                            startActivity(RecHomeActivity.class);
                        } else if (data.getTypeCode() == 49) {
                            startActivity(AdvHomeActivity.class);
                        } else if (data.getTypeCode() == 50) {
                            startActivity(EduHomeActivity.class);
                        } else if (data.getTypeCode() == 51) {
                            startActivity(KeFuHomeActivity.class);
                        } else {
                            startActivity(TeaHomeActivity.class);
                        }

                        // Reports RESULT_OK to the caller, then removes this screen once the home
                        // activity has been launched. Pressing back from home therefore does not
                        // return to the login form.
                        setResult(RESULT_OK);
                        finish();
                    }
                });
    }

}
