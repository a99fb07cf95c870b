/*
 * Lets the user pick a student or teacher identity and opens the matching login screen, closing
 * itself when that screen returns RESULT_OK. userType starts at 1 (student) in the constructor and
 * is switched by the student and teacher images; the login text button reuses it to choose which
 * screen to open. initData may open the student login at once when the need_set_birthday
 * preference is set. A hidden image toggles a dev_mode preference after five taps. A long press on
 * that image while in dev mode opens a dialog that chooses between two server configurations and
 * applies the choice to the HTTP config.
 */
package com.ralsania.ximoqu.ximoqu.ui.activity.login;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import androidx.annotation.Nullable;
import androidx.core.widget.TextViewCompat;

import com.hjq.base.BaseDialog;
import com.ruffian.library.widget.RTextView;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.ui.dialog.SelectDialog;

import app.school.client.core.base.BaseActivity;
import com.hjq.http.EasyConfig;
import app.school.client.core.base.BaseActivity;
import app.network.config.ProdServerConfig;
import app.network.config.TestServerConfig;
import app.image.PreferenceUtils;

import common.ui.util.DrawableUtils;

import java.util.HashMap;
import java.util.Iterator;

public class IdentityActivity extends BaseActivity {
    private AppCompatImageView studentView;
    private AppCompatImageView teacherView;
    /**
     * 1 selects the student login and 2 the teacher login; the login button treats any value other
     * than 1 as teacher.
     */
    private int userType;
    /**
     * Taps on the dev-mode image since the last toggle; it is reset to 0 on the fifth tap, so the
     * sixth tap starts a new count. It is not persisted.
     */
    private int devModeTapCount;

    public IdentityActivity() {
        super();
        this.userType = 1;
    }

    @Override
    public boolean isSwipeEnabled() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.identity_activity;
    }

    @Override
    public void initData() {
        // Runs in initData, so the student login can open on top before the user chooses anything;
        // a RESULT_OK from it closes this screen too.
        if (PreferenceUtils.getBoolean2("need_set_birthday", false)) {
            this.startActivityForResult(StuLoginActivity.class, new BaseActivity.OnActivityCallback() {
                @Override
                public void onActivityResult(final int resultCode, @Nullable final Intent intent) {
                    if (resultCode == RESULT_OK) {
                        IdentityActivity.this.finish();
                    }
                }
            });
        }
    }

    @Override
    public void initView() {
        this.studentView = (AppCompatImageView) findViewById(R.id.m_iv_student);
        this.teacherView = (AppCompatImageView) findViewById(R.id.m_iv_teacher);
        final ImageView imageView = (ImageView) findViewById(R.id.m_iv_dev_mode);
        final RTextView rTextView = (RTextView) findViewById(R.id.m_tv_login);
        if (Build.VERSION.SDK_INT >= 23) {
            TextViewCompat.setCompoundDrawableTintList(rTextView, DrawableUtils.createStateList(R.color.black20, R.color.common_icon_color));
        }
        // All four views go to onClick, which dispatches on the view id.
        this.setOnClickListener(new View[] { this.studentView, this.teacherView, imageView, rTextView });
        imageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(final View view) {
                // Unless dev_mode is already on, a long press does nothing. It returns true either
                // way, so the press is consumed and no click follows it.
                if (PreferenceUtils.getBoolean2("dev_mode", false)) {
                    // Preselects index 0 when server_type is true (also the default when unset)
                    // and index 1 when it is false, matching the order of the two list labels
                    // given to setList.
                    new SelectDialog.Builder(IdentityActivity.this.getContext()).setTitle("\u9009\u62e9\u670d\u52a1\u5668").setList("\u6b63\u5f0f\u670d", "\u6d4b\u8bd5\u670d").setSingleSelect().setSelect(PreferenceUtils.getBoolean2("server_type", true) ? 0 : 1).setListener(new SelectDialog.OnListener<String>() {
                        @Override
                        public void onCancel(final BaseDialog baseDialog) {
                            IdentityActivity.this.toast("\u53d6\u6d88\u4e86");
                        }

                        @Override
                        public void onSelected(final BaseDialog baseDialog, final HashMap<Integer, String> hashMap) {
                            // Scans the selected entries until one matches. The second list label
                            // stores server_type false and switches to TestServerConfig; the first
                            // stores true and switches to ProdServerConfig. The preference is
                            // written too, so the next dialog preselects the same entry. An empty
                            // selection changes nothing.
                            final Iterator<Integer> iterator = hashMap.keySet().iterator();
                            while (iterator.hasNext()) {
                                final String s = hashMap.get(iterator.next());
                                if ("\u6d4b\u8bd5\u670d".equals(s)) {
                                    PreferenceUtils.putBoolean2("server_type", false);
                                    EasyConfig.getInstance().setServer(new TestServerConfig());
                                    break;
                                }
                                if (!"\u6b63\u5f0f\u670d".equals(s)) {
                                    continue;
                                }
                                PreferenceUtils.putBoolean2("server_type", true);
                                EasyConfig.getInstance().setServer(new ProdServerConfig());
                                break;
                            }
                        }
                    }).show();
                }
                return true;
            }
        });
    }

    @Override
    public boolean isStatusBarDarkFont() {
        return !super.isStatusBarDarkFont();
    }

    @Override
    public void onClick(final View view) {
        // Picking an identity updates userType and swaps the pressed and normal images, then opens
        // that login at once. The callback finishes this screen only on RESULT_OK, so backing out
        // of the login returns here with the selection kept.
        if (view.getId() == R.id.m_iv_student) {
            this.userType = 1;
            this.studentView.setImageResource(R.drawable.identity_student_press);
            this.teacherView.setImageResource(R.drawable.identity_teacher_normal);
            this.startActivityForResult(StuLoginActivity.class, new BaseActivity.OnActivityCallback() {
                @Override
                public void onActivityResult(final int resultCode, @Nullable final Intent intent) {
                    if (resultCode == RESULT_OK) {
                        IdentityActivity.this.finish();
                    }
                }
            });
        }
        else if (view.getId() == R.id.m_iv_teacher) {
            this.userType = 2;
            this.studentView.setImageResource(R.drawable.identity_student_normal);
            this.teacherView.setImageResource(R.drawable.identity_teacher_press);
            this.startActivityForResult(TeaLoginActivity.class, new BaseActivity.OnActivityCallback() {
                @Override
                public void onActivityResult(final int resultCode, @Nullable final Intent intent) {
                    if (resultCode == RESULT_OK) {
                        IdentityActivity.this.finish();
                    }
                }
            });
        }
        else if (view.getId() == R.id.m_iv_dev_mode) {
            // Example: five taps turn dev_mode from false to true and reset the count; five more
            // turn it back to false.
            ++this.devModeTapCount;
            if (this.devModeTapCount == 5) {
                if (PreferenceUtils.getBoolean2("dev_mode", false)) {
                    this.toast("\u9000\u51fa\u5f00\u53d1\u6a21\u5f0f");
                    PreferenceUtils.putBoolean2("dev_mode", false);
                }
                else {
                    this.toast("\u8fdb\u5165\u5f00\u53d1\u6a21\u5f0f");
                    PreferenceUtils.putBoolean2("dev_mode", true);
                }
                this.devModeTapCount = 0;
            }
        }
        else if (view.getId() == R.id.m_tv_login) {
            // Opens the login for the last picked identity; this is the student one when nothing
            // has been picked, since userType starts at 1.
            if (this.userType == 1) {
                this.startActivityForResult(StuLoginActivity.class, new BaseActivity.OnActivityCallback() {
                    @Override
                    public void onActivityResult(final int resultCode, @Nullable final Intent intent) {
                        if (resultCode == RESULT_OK) {
                            IdentityActivity.this.finish();
                        }
                    }
                });
            }
            else {
                this.startActivityForResult(TeaLoginActivity.class, new BaseActivity.OnActivityCallback() {
                    @Override
                    public void onActivityResult(final int resultCode, @Nullable final Intent intent) {
                        if (resultCode == RESULT_OK) {
                            IdentityActivity.this.finish();
                        }
                    }
                });
            }
        }
    }
}
