/*
 * Drives the login screen, which switches between SMS-code login (mCurrentType 1) and password
 * login (mCurrentType 2) by reconfiguring one shared input field in initView. Clicks arrive
 * through onViewClicked. The phone number and the code or password are read by getEdit, checked by
 * isTrue, then sent by login through Retrofit and RxJava, with network work on the io scheduler
 * and results on the main thread. A successful login may report a first login, then stores the
 * user's profile in the inherited userSharedPreferences, registers the user id as a push alias and
 * opens MainActivity. An SMS code request goes through loadCode and, on success, starts a
 * 60-second Handler countdown in initCold; the shared isClick flag blocks repeat requests across
 * these steps.
 */
package com.ralsania.ximoqu.ximoqu.ui.loginandregister;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.ralsania.ximoqu.ximoqu.BaseActivity;
import com.ralsania.ximoqu.ximoqu.BaseSubscriber;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.api.LoginApiService;
import com.ralsania.ximoqu.ximoqu.data.BaseBean;
import com.ralsania.ximoqu.ximoqu.data.LoadingDetailBean;
import com.ralsania.ximoqu.ximoqu.data.MobileCodeBean;
import com.ralsania.ximoqu.ximoqu.ui.MainActivity;
import com.ralsania.ximoqu.ximoqu.utils.ErrorCodeUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 登录界面
 */
public class LoginActivity extends BaseActivity {

    /**
     * Views injected by ButterKnife.bind in onCreate; they are null until that call, so anything
     * touching them must run after it.
     */
    @BindView(R.id.edt_phone_num)
    EditText edtPhoneNum;
    @BindView(R.id.tv_phone_num)
    TextView tvPhoneNum;
    @BindView(R.id.rl_state_select)
    RelativeLayout rlStateSelect;
    @BindView(R.id.tv_code_type)
    TextView tvCodeType;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.edt_code_type)
    EditText edtCodeType;
    @BindView(R.id.iv_password_type)
    ImageView ivPasswordType;
    @BindView(R.id.rl_login)
    RelativeLayout rlLogin;
    @BindView(R.id.tv_login_type)
    TextView tvLoginType;

    /**
     * Snapshot of the phone number and the code or password, refreshed by getEdit; login, loadCode
     * and saveSp use the values from the last getEdit.
     */
    private String mPatriarchPhoneNum;
    private String mInvitationCode; //验证码或密码
    /**
     * Flipped by the eye icon to choose which transformation method and icon the second field gets
     * next; initView does not reset it.
     */
    private boolean isPasswordShow;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Binding must come before initView, which reads and changes the injected views.
        ButterKnife.bind(this);
        initView();
        setListener();
    }

    /**
     * Selects the login mode: 1 is SMS-code login and the default, 2 is password login; onKeyDown
     * also treats 0 like 1 by closing the screen.
     */
    private int mCurrentType = 1;
    /**
     * Value of the "state" intent extra, read in initView and forwarded to RegisterActivity.
     */
    private int mState = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (event.getAction()) {
            case KeyEvent.ACTION_DOWN:
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    switch (mCurrentType) {
                        case 0:
                            finish();
                            setActivityOutAnim();
                            break;
                        case 1:
                            finish();
                            setActivityOutAnim();
                            break;
                        // From password mode, Back returns to SMS-code mode instead of closing the
                        // screen, matching the back button in onViewClicked.
                        case 2:
                            mCurrentType = 1;
                            initView();
                            break;
                        default:
                            break;
                    }
                }

                break;
        }
        // The event is reported as not consumed whichever branch ran.
        return false;
    }


    /**
     * 初始化界面
     */
    private void initView() {
        // These values are read again on each call, so switching modes also refreshes them; the
        // flag defaults to true when the key was never written, and saveSp later stores false.
        mState = getIntent().getIntExtra("state", 0);
        isFirstLogin = userSharedPreferences.getBoolean("isFirstLogin", true);//默认为true
        switch (mCurrentType) {
            case 1:
                // Each branch clears the shared field first, so text typed in one mode never
                // carries into the other.
                clearEdit();
                rlStateSelect.setVisibility(View.GONE);
                rlLogin.setVisibility(View.VISIBLE);
                tvGetCode.setVisibility(View.VISIBLE);
                ivPasswordType.setVisibility(View.GONE);
                tvCodeType.setText("验证码");
                edtCodeType.setHint("请输验证码");
                // Code mode uses a numeric keyboard and shows the characters plainly.
                edtCodeType.setInputType(InputType.TYPE_CLASS_NUMBER);
                edtCodeType.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                Editable etext = edtCodeType.getText();
                if (etext != null) {
                    // Moves the cursor to the end of the text; right after clearEdit that is
                    // position 0.
                    Selection.setSelection(etext, etext.length());
                }
                // The toggle label names the other mode, the one a tap on tv_login_type switches
                // to.
                tvLoginType.setText("密码登录");
                break;
            case 2:

                clearEdit();
                rlStateSelect.setVisibility(View.GONE);
                rlLogin.setVisibility(View.VISIBLE);
                tvGetCode.setVisibility(View.GONE);
                ivPasswordType.setVisibility(View.VISIBLE);
                tvCodeType.setText("密码");
                edtCodeType.setHint("请输密码");
                edtCodeType.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);//密码不可见
                // Password mode starts with the characters masked.
                edtCodeType.setTransformationMethod(PasswordTransformationMethod.getInstance());
                Editable etext1 = edtCodeType.getText();
                if (etext1 != null) {
                    Selection.setSelection(etext1, etext1.length());
                }
                tvLoginType.setText("短信验证码登录");
                break;
            default:
                break;
        }

    }

    private void setListener() {
        edtPhoneNum.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int id, KeyEvent event) {
                // Consumes only a hardware Enter key event; IME actions arrive with a null event
                // and return false, leaving default handling in place.
                return event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
            }
        });
        edtCodeType.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int id, KeyEvent event) {
                return event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
            }
        });
    }


    /**
     * 清空填写内容
     */
    private void clearEdit() {
        edtCodeType.setText("");
    }


    /**
     * 获取填写内容
     */
    private void getEdit() {
        // Raw text is taken without trimming, so spaces count toward the 11-character length
        // checks.
        mPatriarchPhoneNum = edtPhoneNum.getText().toString();
        mInvitationCode = edtCodeType.getText().toString();
    }


    /**
     * One handler for all bound clicks, dispatched on view id; ids without a case fall to default
     * and do nothing.
     */
    @OnClick({R.id.back, R.id.iv_colse, R.id.iv_password_type, R.id.tv_get_code, R.id.tv_register, R.id.tv_login, R.id.tv_login_type, R.id.tv_school_register, R.id.tv_enterprise_register, R.id.tv_again_select})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                if (2 == mCurrentType) {
                    mCurrentType = 1;
                    initView();
                } else {
                    finish();
                    setActivityOutAnim();
                }
                break;
            case R.id.iv_colse:
                finish();
                setActivityOutAnim();
                break;

            case R.id.iv_password_type:
                // The keyboard is hidden before the field's masking is switched.
                hideSoftInput();
                if (isPasswordShow) {
                    edtCodeType.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    ivPasswordType.setImageResource(R.mipmap.login_password_show);
                    isPasswordShow = false;
                } else {
                    edtCodeType.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    ivPasswordType.setImageResource(R.mipmap.login_password_hide);
                    isPasswordShow = true;
                }
                break;
            case R.id.tv_register:
                Intent intent = new Intent(this, RegisterActivity.class);
                // The state extra this screen received is passed on to registration.
                intent.putExtra("state", mState);
                startActivity(intent);
                setActivityInAnim();
                break;
            case R.id.tv_get_code:
                // isClick is false from the moment a request is sent until it fails or the
                // countdown ends, so taps in between only show a reminder toast.
                if (isClick) {
                    getEdit();
                    int length = mPatriarchPhoneNum.length();
                    // Only a phone number of exactly 11 characters goes on; for example, 10 digits
                    // shows the wrong-number toast and sends no request.
                    if (length <= 11 && length >= 11) {
                        if (TextUtils.isEmpty(mPatriarchPhoneNum)) {
                            showToast("请填写手机号");
                        } else {
                            //进行获取验证码操作
                            isClick = false;
                            // The flag was cleared just before this call, so a second tap during
                            // the network call cannot send another request.
                            loadCode();
                        }
                    } else {

                        showToast("请输入正确手机号");
                    }
                } else {
                    showToast("验证码已发送，请注意查收");
                }
                break;
            case R.id.tv_login_type:
                // Toggles between the two modes; initView then rebuilds the field for the new
                // mode.
                if (2 == mCurrentType) {
                    mCurrentType = 1;
                    initView();
                } else {
                    mCurrentType = 2;
                    initView();
                }
                break;
            case R.id.tv_login:
                if (isTrue()) {
                    login();
                }
                break;
            default:
                break;
        }
    }


    /**
     * 判空
     */
    private boolean isTrue() {
        getEdit();
        // Length is checked first: a number that is not 11 characters, including an empty one,
        // stops here with the wrong-number toast.
        if (11 != mPatriarchPhoneNum.length()) {
            showToast("请输入正确手机号");
            return false;
        }


        if (TextUtils.isEmpty(mPatriarchPhoneNum)) {
            showToast("请填写手机号");
            return false;
        } else if (TextUtils.isEmpty(mInvitationCode)) {

            // The empty-field message follows the mode, naming the code in mode 1 and the password
            // otherwise.
            if (1 == mCurrentType) {
                showToast("请填写验证码");
            } else {
                showToast("请输入密码");
            }

            return false;
        } else {
            return true;
        }
    }

    /**
     * 登录接口
     */
    private void login() {
        // Both branches send the phone number, the code or password, and a token from getToken;
        // they differ only in endpoint and in the error-code group used to translate failures.
        if (1 == mCurrentType) {//验证码登录
            retrofit.create(LoginApiService.class).loginForEms(mPatriarchPhoneNum, mInvitationCode, getToken(mPatriarchPhoneNum))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseSubscriber<LoadingDetailBean>(LoginActivity.this, true) {
                        @Override
                        public void onSuccess(LoadingDetailBean loadingDetailBean) {
                            // A non-zero error_code means the server refused the login; the code
                            // is turned into a message using the SMS-login group.
                            if (loadingDetailBean.getError_code() != 0) {
                                showToast(ErrorCodeUtils.getErrorMessage(ErrorCodeUtils.CodeState.LOGINMESSAGE, loadingDetailBean.getError_code()));
                            } else {
                                // Once saveSp has stored false, later visits to this screen read
                                // false in initView and skip the first-login call.
                                if (isFirstLogin) {
                                    firstLoading(loadingDetailBean.getUser().getUser_id());//首次登录要调接口
                                }
                                // Preferences are written before MainActivity starts, so the next
                                // screen can read the stored user.
                                saveSp(loadingDetailBean);
                                Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                                startActivity(intent);
                                setActivityInAnim();
                                // Finishing removes the login screen from the back stack, so Back
                                // in MainActivity does not return here.
                                finish();
                            }

                        }
                    });
        } else { //密码登录
            retrofit.create(LoginApiService.class).loginForPwd(mPatriarchPhoneNum, mInvitationCode, getToken(mPatriarchPhoneNum))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseSubscriber<LoadingDetailBean>(LoginActivity.this, true) {
                        @Override
                        public void onSuccess(LoadingDetailBean loadingDetailBean) {
                            if (loadingDetailBean.getError_code() != 0) {
                                // Password failures use the LOGIN error-code group instead of
                                // LOGINMESSAGE.
                                showToast(ErrorCodeUtils.getErrorMessage(ErrorCodeUtils.CodeState.LOGIN, loadingDetailBean.getError_code()));
                            } else {
                                if (isFirstLogin) {
                                    firstLoading(loadingDetailBean.getUser().getUser_id());//首次登录要调接口
                                }
                                saveSp(loadingDetailBean);
                                Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                                startActivity(intent);
                                setActivityInAnim();
                                finish();
                            }
                        }
                    });
        }
    }

    /**
     * True while the stored preferences have no completed login, as read by initView.
     */
    boolean isFirstLogin;

    /**
     * 首次登录要调接口 记录登录状态
     *
     * @param userId
     */
    final void firstLoading(int userId) {
        // Sent without waiting: the response body is ignored, and the caller goes on to saveSp and
        // MainActivity at once.
        retrofit.create(LoginApiService.class).firstLoading(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseBean>(LoginActivity.this, false) {
                    @Override
                    public void onSuccess(BaseBean baseBean) {

                    }
                });
    }

    /**
     * 保存登录成功信息
     */
    final void saveSp(LoadingDetailBean loadingDetailBean) {
        SharedPreferences.Editor editor = userSharedPreferences.edit();
        // isLoading is stored as the string "true", not a boolean, so readers must compare
        // strings.
        editor.putString("isLoading", "true");
        editor.putInt("userId", loadingDetailBean.getUser().getUser_id());
        editor.putString("mobile", mPatriarchPhoneNum);
        if (2 == mCurrentType) {
            editor.remove("password");//密码不存入本地
        }
        editor.putString("userName", loadingDetailBean.getUser().getUser_name());
        editor.putString("headImg", loadingDetailBean.getUser().getHead_img());
        editor.putBoolean("isFirstLogin", false);
        editor.putInt("money", loadingDetailBean.getUser().getMoney());
        // The user type is saved under "state", the same key name as the intent extra this screen
        // reads and forwards.
        editor.putInt("state", loadingDetailBean.getUser().getUser_type());
        editor.putInt("userSex", loadingDetailBean.getUser().getUser_sex());
        // apply writes asynchronously: it returns before the data reaches disk, while in-memory
        // reads already see the new values.
        editor.apply();
        //将UserId设为推送别名
        final CloudPushService pushService = PushServiceFactory.getCloudPushService();
        // The user id as text becomes the push alias; both callbacks are empty, so a failed
        // registration goes unreported.
        pushService.addAlias(String.valueOf(loadingDetailBean.getUser().getUser_id()), new CommonCallback() {
            @Override
            public void onSuccess(String s) {

            }

            @Override
            public void onFailed(String s, String s1) {

            }
        });
    }

    /**
     * 请求验证码
     */
    private void loadCode() {
        // Requests the SMS code for the number read by the click handler, using the same token
        // helper as login.
        retrofit.create(LoginApiService.class).sendMessage(mPatriarchPhoneNum, getToken(mPatriarchPhoneNum), 2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Any stream error makes the button usable again, so the user can ask for
                        // a code again.
                        isClick = true;
                    }
                })
                .subscribe(new BaseSubscriber<MobileCodeBean>(LoginActivity.this, false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // Without a network the request is dropped unsent: the code may be asked for again.
                        if (isUnsubscribed()) {
                            isClick = true;
                        }
                    }

                    @Override
                    public void onSuccess(MobileCodeBean mobileCodeBean) {

                        // A non-zero error_code also re-enables requests and shows the translated
                        // message; only success starts the countdown.
                        if (mobileCodeBean.getError_code() != 0) {
                            isClick = true;
                            showToast(ErrorCodeUtils.getErrorMessage(ErrorCodeUtils.CodeState.PHONECODE, mobileCodeBean.getError_code()));
                        } else {
                            initCold();
                        }
                    }
                });
    }

    /**
     * Seconds left in the resend countdown; reset to 60 each time initCold runs.
     */
    int countdown = 60;
    boolean isClick = true;
    /**
     * Countdown handler, null when no countdown is running; onDestroy clears it.
     */
    Handler handler;

    @SuppressLint("HandlerLeak")
    final void initCold() {
        showToast("发送成功，请注意查收短信");
        countdown = 60;
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Each message is one tick. Starting from 60, the first tick one second after
                // sending shows 60 and later ticks count down to 1; the 61st tick, about 61
                // seconds in, finds 0, restores the red button and re-enables requests.
                if (msg.what == 1) {
                    if (countdown <= 0) {
                        isClick = true;
                        tvGetCode.setBackgroundResource(R.drawable.shape_class_red_5);
                        tvGetCode.setTextColor(getResources().getColor(R.color.color_white));
                        tvGetCode.setText("获取验证");
                        if (handler != null) {
                            // Removing pending messages and dropping the handler ends the chain,
                            // since this branch sends no new message.
                            handler.removeCallbacksAndMessages(null);
                            handler = null;
                        }
                    } else {
                        isClick = false;
                        tvGetCode.setBackgroundResource(R.drawable.shape_class_gray_5);
                        tvGetCode.setTextColor(getResources().getColor(R.color.text_color_content_text));
                        tvGetCode.setText(countdown + "秒后重新获取");
                        // Schedules the next tick; the chain continues only while countdown is
                        // above zero.
                        handler.sendEmptyMessageDelayed(1, 1000);
                    }
                    // Decremented after every tick in either branch, so it sits at -1 after the
                    // reset until initCold sets it again.
                    countdown--;
                }
            }
        };
        // The first tick comes one second after success, so the button keeps its current text for
        // that second.
        handler.sendEmptyMessageDelayed(1, 1000);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Dropping queued ticks stops them from updating views after the activity is
            // destroyed.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }
}
