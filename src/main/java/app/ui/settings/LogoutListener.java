/*
 * Handles the answer to the logout confirmation dialog. On confirm it resets the stored session
 * values, opens IdentityActivity and finishes every other activity. It then asks the push service
 * held by SetActivity to unbind the stored tag and remove the stored alias. Each stored value is
 * cleared only in its success callback, so a failed call leaves it saved.
 */
package app.ui.settings;

import android.content.Intent;

import com.alibaba.sdk.android.push.CommonCallback;
import com.hjq.base.BaseDialog;
import com.ralsania.ximoqu.ximoqu.ui.activity.login.IdentityActivity;
import com.ralsania.ximoqu.ximoqu.ui.dialog.MessageDialog;

import app.image.PreferenceUtils;
import app.ui.dialog.listeners.MessageDialogListeners;

import app.manager.AppHelper;

import org.toolkit.log.impl.Logger2;

public class LogoutListener implements MessageDialog.Listener{
    public final SetActivity activity;

    public LogoutListener(SetActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onConfirm(BaseDialog dialog) {
        // The token is blanked, type goes back to 1 and need_set_birthday to false before the next
        // screen starts, so that screen reads the logged-out values.
        PreferenceUtils.putString2("token","");
        PreferenceUtils.putInt2("type",1);
        PreferenceUtils.putBoolean2("need_set_birthday",false);
        Intent intent = new Intent(activity, IdentityActivity.class);
        activity.startActivity(intent);
        // IdentityActivity is started before this call, so it survives as the only remaining
        // activity.
        AppHelper.getActivityStack().finishAllExcept(IdentityActivity.class);
        // The tag and alias keys are not reset above, so they still hold the values bound at login
        // and can be unregistered here.
        String tag = PreferenceUtils.getString2("tag","");
        String alias = PreferenceUtils.getString2("alias","");
        // getPushService returns the field set in SetActivity.initView, so that method must
        // already have run; the callbacks capture tag and alias so their logs name the value that
        // was sent.
        SetActivity.getPushService(activity).unbindTag(3,new String[]{tag},alias, new CommonCallback() {
            @Override
            public void onSuccess(String s) {
                Logger2.log("阿里云推送 删除标签成功 tag = "+tag);
                PreferenceUtils.putString2("tag","");
            }

            @Override
            public void onFailed(String s, String s1) {
                // On failure the error code and message are logged and the tag stays in
                // preferences.
                Logger2.log("阿里云推送 删除标签失败 tag = " + tag + "\n" + "errorCode: " + s + "\nerrorMsg:" + s1 + "\n");
            }
        });
        SetActivity.getPushService(activity).removeAlias(alias, new CommonCallback() {
            @Override
            public void onSuccess(String s) {
                Logger2.log("阿里云推送 删除别名成功 alias = "+alias);
                PreferenceUtils.putString2("alias","");
            }

            @Override
            public void onFailed(String s, String s1) {
                // The alias likewise stays stored when removal fails.
                Logger2.log("阿里云推送 删除别名失败 alias = " + alias + "\n" + "errorCode: " + s + "\nerrorMsg:" + s1 + "\n");

            }
        });
    }

    @Override
    public void onCancel(BaseDialog dialog) {
        MessageDialogListeners.onCreate(this,dialog);
    }



}
