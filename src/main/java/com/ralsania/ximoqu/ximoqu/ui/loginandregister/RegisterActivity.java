/*
 * Registration screen: reads phone, SMS code and password from three fields, requests an SMS code
 * with a 60-second resend countdown, then registers and, on success, logs in with the same phone
 * and password. Clicks are routed by view id through onViewClicked, and getEdit copies the fields
 * into mPatriarchPhoneNum, mInvitationCode and mPassword before each check or request. Those
 * members therefore hold the last values read, not the live text. The isClick flag is shared by
 * the code button, loadCode's callbacks and the countdown handler so that only one code request
 * runs at a time. A successful login saves user data to preferences, registers a push alias and
 * opens MainActivity.
 */
package com.ralsania.ximoqu.ximoqu.ui.loginandregister;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.ralsania.ximoqu.ximoqu.BaseActivity;
import com.ralsania.ximoqu.ximoqu.BaseSubscriber;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.api.LoginApiService;
import com.ralsania.ximoqu.ximoqu.data.LoadingDetailBean;
import com.ralsania.ximoqu.ximoqu.data.MobileCodeBean;
import com.ralsania.ximoqu.ximoqu.data.RegisterBean;
import com.ralsania.ximoqu.ximoqu.ui.MainActivity;
import com.ralsania.ximoqu.ximoqu.utils.ErrorCodeUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 注册页面
 */
public class RegisterActivity extends BaseActivity {

    /**
     * Filled by ButterKnife.bind in onCreate; none of the bound views may be used before that
     * call.
     */
    @BindView(R.id.tv_phone_num)
    TextView tvPhoneNum;
    @BindView(R.id.edt_phone_num)
    EditText edtPhoneNum;
    @BindView(R.id.tv_code_type)
    TextView tvCodeType;
    @BindView(R.id.edt_code_type)
    EditText edtCodeType;
    @BindView(R.id.tv_password)
    TextView tvPassword;
    @BindView(R.id.edt_password)
    EditText edtPassword;
    @BindView(R.id.iv_check)
    ImageView ivCheck;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;

    //电话
    private String mPatriarchPhoneNum;
    //验证码
    private String mInvitationCode;
    //设置的密码
    private String mPassword;
    //是否同意协议
    private boolean isCheck = false;

    // 密码为8-16位，且必须同时包含字母和数字
    public static boolean check(String pwd) {
        // The two lookaheads reject all-digit and all-letter strings, and the class allows only
        // ASCII letters and digits. So "abc12345" passes, "12345678" fails the first lookahead,
        // "abc1234" is too short and "abc_12345" fails on the underscore.
        String spts = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{8,16}$";
        // String.matches requires the whole string to match, and a null pwd throws
        // NullPointerException.
        return pwd.matches(spts);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // Binding must come before setListener, which attaches listeners to the bound EditTexts.
        ButterKnife.bind(this);
        initView();
        setListener();
    }

    private void initView() {
        Intent intent = getIntent();
        // mSData is passed unchanged to MainActivity after a successful login; mState falls back
        // to 2 when the extra is absent.
        mSData = intent.getStringExtra("data");
        mState = intent.getIntExtra("state",2);
    }

    private void setListener() {
        edtPhoneNum.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Returns true to consume a hardware Enter key event on the phone field. IME
                // actions arrive with a null event and return false, so the keyboard's default
                // action still runs.
                return event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
            }
        });
        edtCodeType.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Same Enter handling as the phone field.
                return event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
            }
        });
        edtPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                return event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
            }
        });
    }

    /**
     * Seconds left before a new code may be requested; initCold resets it to 60 and each handler
     * tick lowers it by one.
     */
    int countdown = 60;

    /**
     * True while a new code may be requested. It is cleared before loadCode and set again on a
     * request error, a start without network, a non-zero error code, or the countdown reaching
     * zero.
     */
    boolean isClick = true;

    @OnClick({R.id.back, R.id.tv_get_code, R.id.tv_login,R.id.iv_check, R.id.tv_agreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                setActivityOutAnim();
                break;
            case R.id.iv_check:
                // Flips the agreement state and its image; isTrue refuses registration while it is
                // false.
                if (isCheck){
                    isCheck = false;
                    ivCheck.setImageResource(R.mipmap.login_check_normal);
                }else{
                    isCheck = true;
                    ivCheck.setImageResource(R.mipmap.login_check);
                }
                break;
            case R.id.tv_agreement:
                startActivity(new Intent(RegisterActivity.this,AgreementActivity.class));
                setActivityInAnim();
                break;
            case R.id.tv_get_code:
                // While isClick is false, a press only shows a reminder toast, so repeated taps do
                // not send a second SMS.
                if (isClick) {
                    getEdit();
                    // The phone must be exactly 11 characters; no other format check is made.
                    if (11 != mPatriarchPhoneNum.length()) {
                        showToast("请输入正确手机号");
                        return;
                    }
                    if (TextUtils.isEmpty(mPatriarchPhoneNum)) {
                        showToast("请填写手机号");
                        return;
                    }
                    // Cleared before the request starts, so a tap during the network call is also
                    // blocked.
                    isClick = false;
                    loadCode();
                } else {
                    showToast("验证码已发送，请注意查收");
                }
                break;
            case R.id.tv_login:
                // isTrue re-reads the fields and shows a toast for the first check that fails.
                if (isTrue()){
                    register();
                }
                break;
        }
    }

    private void register() {
        LoginApiService loginApiService = retrofit.create(LoginApiService.class);
        // register is reached only after isTrue passes, so the agreement flag sent here is always
        // 1; the token comes from getToken applied to the phone number.
        loginApiService.register(isCheck?1:0,mPatriarchPhoneNum,mInvitationCode,
                mPassword,getToken(mPatriarchPhoneNum))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<RegisterBean>(this,true) {


                    @Override
                    public void onSuccess(RegisterBean registerBean) {
                        // Error code 0 chains straight into login with the same phone and
                        // password; any other code is turned into a message by ErrorCodeUtils
                        // using the REGISTER table.
                        if (registerBean.getError_code()==0){
                            login();
                        }else {
                            showToast(ErrorCodeUtils.getErrorMessage(ErrorCodeUtils.CodeState.REGISTER,registerBean.getError_code()));
                        }
                    }
                });
    }

    /**
     * Checks run in order: phone length, empty phone, empty code, empty password, then agreement.
     * It returns false at the first failure after showing its toast.
     */
    private boolean isTrue() {
        getEdit();
        if (11 != mPatriarchPhoneNum.length()) {
            showToast("请输入正确手机号");
            return false;
        }
        if (TextUtils.isEmpty(mPatriarchPhoneNum)) {
            showToast("请填写手机号");
            return false;
        }
        if (TextUtils.isEmpty(mInvitationCode)) {
            showToast("请填写验证码");
            return false;
        }
        if (TextUtils.isEmpty(mPassword)) {
            showToast("请填写密码");
            return false;
        }
        if (!isCheck){
            showToast("请阅读并同意用户协议");
            return false;
        }
        return true;
    }


    private void loadCode() {
        LoginApiService retrofitForPhoneCode = retrofit.create(LoginApiService.class);
        // doOnError restores isClick before the subscriber sees the error, so a failed request
        // lets the user try again.
        retrofitForPhoneCode.sendMessage(mPatriarchPhoneNum, getToken(mPatriarchPhoneNum),1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        isClick = true;
                    }
                })
                .subscribe(new BaseSubscriber<MobileCodeBean>(this, false) {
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
                        // A non-zero code means no SMS went out, so the button is enabled again
                        // and a PHONECODE message is shown; zero starts the countdown.
                        if (mobileCodeBean.getError_code() != 0) {
                            isClick = true;
                            showToast(ErrorCodeUtils.getErrorMessage(ErrorCodeUtils.CodeState.PHONECODE, mobileCodeBean.getError_code()));
                        } else {
                            initCold();
                        }
                    }
                });
    }

    Handler handler;

    /**
     * Starts the resend countdown as a self-rescheduling message: each tick updates tvGetCode and
     * posts the next tick one second later.
     */
    @SuppressLint("HandlerLeak")
    final void initCold() {
        showToast("发送成功，请注意查收短信");
        countdown = 60;
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    // Trace: the first tick, one second after sending, shows "60秒后重新获取" and leaves
                    // countdown at 59. The tick showing 1 leaves it at 0, and the next tick, about
                    // 61 seconds after sending, restores the red button and enables requests
                    // again.
                    if (countdown <= 0) {
                        isClick = true;
                        tvGetCode.setBackgroundResource(R.drawable.shape_class_red_5);
                        tvGetCode.setTextColor(getResources().getColor(R.color.color_white));
                        tvGetCode.setText("获取验证码");
                        // Removing pending messages and nulling handler ends the chain; onDestroy
                        // checks the same field.
                        if (handler != null) {
                            handler.removeCallbacksAndMessages(null);
                            handler = null;
                        }
                    } else {
                        isClick = false;
                        tvGetCode.setBackgroundResource(R.drawable.shape_class_gray_5);
                        tvGetCode.setTextColor(getResources().getColor(R.color.text_color_content_text));
                        tvGetCode.setText(countdown + "秒后重新获取");
                        handler.sendEmptyMessageDelayed(1, 1000);
                    }
                    // Runs in both branches, so countdown ends at -1 after the reset; initCold
                    // sets it back to 60 on the next send.
                    countdown--;
                }
            }
        };
        // Posts the first tick; the button keeps its old look until that tick fires.
        handler.sendEmptyMessageDelayed(1, 1000);
    }

    private void getEdit() {
        // Reads all three fields together, so every validation and request works on one snapshot
        // of the input.
        mPatriarchPhoneNum = edtPhoneNum.getText().toString();
        mInvitationCode = edtCodeType.getText().toString();
        mPassword = edtPassword.getText().toString();
    }

    String mSData;
    private int mState;
    /**
     * 登录事件
     */
    final void login() {
        LoginApiService retrofitForLoading = retrofit.create(LoginApiService.class);
        // Called after a successful registration; logs in with the phone and password from the
        // last getEdit.
        retrofitForLoading.loginForPwd(mPatriarchPhoneNum,mPassword,getToken(mPatriarchPhoneNum))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<LoadingDetailBean>(this, true) {



                    @Override
                    public void onSuccess(LoadingDetailBean loadingDetailBean) {
                        if (loadingDetailBean.getError_code()!=0){
                            showToast(ErrorCodeUtils.getErrorMessage(ErrorCodeUtils.CodeState.LOGIN,loadingDetailBean.getError_code()));
                        }else {
                            // Preferences are written before MainActivity starts, and finish
                            // removes this screen from the back stack.
                            saveSp(loadingDetailBean);
                            Intent intent = new Intent(RegisterActivity.this,MainActivity.class);
                            intent.putExtra("data",mSData);
                            startActivity(intent);
                            setActivityInAnim();
                            finish();
                        }
                    }
                });
    }

    final void saveSp(LoadingDetailBean loadingDetailBean) {
        // Marks the user as logged in and caches profile fields. Any stored "password" entry is
        // removed, and apply writes asynchronously.
        SharedPreferences.Editor ed = userSharedPreferences.edit();
        ed.putString("isLoading", "true");
        ed.putInt("userId", loadingDetailBean.getUser().getUser_id());
        ed.putString("mobile", mPatriarchPhoneNum);
        ed.remove("password");
        ed.putString("userName", loadingDetailBean.getUser().getUser_name());
        ed.putString("headImg", loadingDetailBean.getUser().getHead_img());
        ed.putInt("money", loadingDetailBean.getUser().getMoney());
        // The user type is stored under the key "state".
        ed.putInt("state", loadingDetailBean.getUser().getUser_type());
        ed.putInt("userSex", loadingDetailBean.getUser().getUser_sex());
        ed.apply();
        // Binds push delivery to the user id as an alias. Both callbacks are empty, so the result
        // of the alias binding is ignored.
        PushServiceFactory.getCloudPushService().addAlias(String.valueOf(loadingDetailBean.getUser().getUser_id()), new CommonCallback() {
            @Override
            public void onSuccess(String s) {

            }

            @Override
            public void onFailed(String s, String s1) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending countdown ticks so the handler never updates views of a destroyed
        // activity.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }
}
