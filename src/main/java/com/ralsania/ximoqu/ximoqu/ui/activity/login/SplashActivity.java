/*
 * Shows the splash screen and, one second later, decides where to send the user from values saved
 * in preferences. A user who has not accepted the protocol gets the protocol dialog, and agreeing
 * saves that choice before opening the guide. Otherwise the first-start flag, the stored token and
 * its error flag, and then the stored type and type_code choose between the guide, the identity
 * screen, the birthday screen or one of the home screens. Once routing has run past the dialog,
 * the activity finishes itself, so Back does not return to the splash.
 */
package com.ralsania.ximoqu.ximoqu.ui.activity.login;

import com.hjq.base.BaseDialog;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.ui.activity.BrowserActivity;
import com.ralsania.ximoqu.ximoqu.ui.activity.student.StuHomeActivity;
import com.ralsania.ximoqu.ximoqu.ui.activity.teacher.TeaHomeActivity;
import com.ralsania.ximoqu.ximoqu.ui.activity.teacher.adviser.AdvHomeActivity;
import com.ralsania.ximoqu.ximoqu.ui.activity.teacher.kefu.KeFuHomeActivity;
import com.ralsania.ximoqu.ximoqu.ui.activity.teacher.education.EduHomeActivity;
import com.ralsania.ximoqu.ximoqu.ui.activity.teacher.rector.RecHomeActivity;
import com.ralsania.ximoqu.ximoqu.ui.dialog.common.ProtocolDialog;

import app.school.client.core.base.BaseActivity;
import app.image.PreferenceUtils;

import support.util.text.StringUtils;

public class SplashActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.splash_activity;
    }

    @Override
    public boolean isSwipeEnabled() {
        // Turns off the base activity's swipe handling for this screen, so only the delayed
        // routing below leaves it.
        return false;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

        // Routing runs once, 1000 ms after initData, through postDelayed rather than straight
        // away.
        postDelayed(() -> {
            // Both preference reads default to false, so a fresh install with nothing saved always
            // reaches the protocol dialog first.
            if (!PreferenceUtils.getBoolean2("agree_protocol", false)){
                new ProtocolDialog.Builder(getContext())
                        .setListener(new ProtocolDialog.Listener() {

                            @Override
                            public void onAgree(BaseDialog dialog) {
                                // The agreement is saved before leaving, so later launches skip
                                // the dialog; the guide is opened next, the same target as an
                                // unset first_start.
                                PreferenceUtils.putBoolean2("agree_protocol",true);
                                startActivity(GuideActivity.class);
                                finish();
                            }

                            @Override
                            public void onUserAgreementClick(BaseDialog dialog) {
                                // Opens the user agreement in the in-app browser; this listener
                                // does not dismiss the dialog.
                                BrowserActivity.start(SplashActivity.this,"http://app.example/agreement/user_agreement.html");
                            }

                            @Override
                            public void onPrivacyClick(BaseDialog dialog) {
                                BrowserActivity.start(SplashActivity.this, "http://app.example/agreement/privacy.html");
                            }
                        }).show();
            }else {
                // The guide opens whenever first_start is unset or false; this class never writes
                // that flag, so the token check below runs only after something else has stored it
                // as true.
                boolean firstStart = PreferenceUtils.getBoolean2("first_start", false);
                //是否是第一次开启应用
                if (!firstStart) {
                    //跳转到引导页
                    startActivity(GuideActivity.class);
                    finish();

                } else {
                    String token = PreferenceUtils.getString2("token", "");
                    boolean tokenErrorFlag = PreferenceUtils.getBoolean2("token_error_flag", false);
                    // An empty token and a token marked as failed are treated alike: both go to
                    // IdentityActivity instead of a home screen.
                    if (StringUtils.isEmpty(token) || tokenErrorFlag) {
                        startActivity(IdentityActivity.class);
                    } else {
                        // type defaults to 1, so a token saved without a type takes the type 1
                        // branch; a type other than 1 or 2 opens nothing, but the activity still
                        // finishes below.
                        int type = PreferenceUtils.getInt2("type", 1);
                        if (type == 1) {
                            // need_set_birthday is written by StuLoginActivity after login; when
                            // it is true, the birthday screen comes before the student home.
                            boolean needSetBirthday = PreferenceUtils.getBoolean2("need_set_birthday", false);
                            if (needSetBirthday){
                                startActivity(StuSetBirthdayActivity.class);
                            }else {
                                startActivity(StuHomeActivity.class);
                            }
                        } else if (type == 2) {
                            // A missing type_code defaults to 46 and so routes to RecHomeActivity.
                            // 49, 50 and 51 each pick their own home, and any other code opens
                            // TeaHomeActivity.
                            int identity = PreferenceUtils.getInt2("type_code", 46);
                            if (identity == 46) {
                                startActivity(RecHomeActivity.class);
                            } else if (identity == 49) {
                                startActivity(AdvHomeActivity.class);
                            } else if (identity == 50) {
                                startActivity(EduHomeActivity.class);
                            } else if (identity == 51) {
                                startActivity(KeFuHomeActivity.class);
                            } else {
                                startActivity(TeaHomeActivity.class);
                            }
                        }
                    }
                    // Finishing here covers every token branch, including an unknown type, where
                    // it closes the splash without opening another screen.
                    finish();
                }
            }
        }, 1000);
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while the splash screen is showing
    }

}
