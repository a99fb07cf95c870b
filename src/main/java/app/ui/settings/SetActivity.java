/*
 * Abstract settings screen. initView binds the rows, registers one click handler for five of them,
 * shows the version name, fetches the cloud push service and finally calls the subclass hook
 * onPostInit. onClick routes each row: notification settings, cache clearing, a logout dialog
 * whose LogoutListener reads the push service through the static getPushService, and two agreement
 * pages opened in BrowserActivity. onResume and initData refresh the switch and the cache size
 * shown.
 */
package app.ui.settings;

import android.view.View;

import androidx.annotation.StringRes;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.hjq.widget.view.SwitchButton;
import com.ruffian.library.widget.RTextView;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.mine.SetBar;
import com.ralsania.ximoqu.ximoqu.ui.activity.BrowserActivity;
import com.ralsania.ximoqu.ximoqu.ui.dialog.MessageDialog;

import app.school.client.core.aop.SingleClick;
import app.school.client.core.base.BaseActivity;
import com.ralsania.ximoqu.ximoqu.http.glide.ImageLoader;
import com.ralsania.ximoqu.ximoqu.utils.DataCleanManagerUtils;
import app.helper.ThreadUtils;

import toolkit.AppInfo;
import toolkit.NotificationUtils;
import toolkit.PushUtils;
import common.lib.util.ResourceUtils;

public abstract class SetActivity extends BaseActivity {

    private SetBar cacheBar;
    private SwitchButton notificationSwitch;
    public RTextView exitButton;

    /**
     * Assigned in initView; null until then, which is what getPushService and LogoutListener would
     * see.
     */
    private CloudPushService pushService;

    /**
     * Static accessor so LogoutListener, which holds only a SetActivity reference, can reach this
     * private field.
     */
    public static CloudPushService getPushService(SetActivity activity){
        return activity.pushService;
    }
    @Override
    public int getLayoutId() {
        return R.layout.set_activity;
    }
    /**
     * Subclass hook, called at the very end of initView, once every view field and pushService are
     * set.
     */
    public abstract void onPostInit();

    @Override
    public void initView() {
        SetBar notificationBar = findViewById(R.id.m_sb_notification);
        notificationSwitch = findViewById(R.id.m_switch_button);
        cacheBar = findViewById(R.id.m_sb_cache);
        SetBar userProtocalBar = findViewById(R.id.m_sb_user_protocol);
        SetBar privatePolicyBar = findViewById(R.id.m_sb_privacy_policy);
        SetBar verCodeBar = findViewById(R.id.m_sb_version);
        exitButton = findViewById(R.id.m_tv_exit);

        setClickListeners(notificationBar,cacheBar,exitButton,userProtocalBar,privatePolicyBar);

        verCodeBar.setInputText(AppInfo.getVersionName());

        // Fetched before onPostInit so the subclass hook can already use it.
        pushService = PushServiceFactory.getCloudPushService();
        onPostInit();
    }

    private void showCacheSize(){
        cacheBar.setInputText(DataCleanManagerUtils.getCacheSize(getContext()));
    }
    private void clearCache(){
        DataCleanManagerUtils.clear(this);
        ImageLoader.get(getContext()).clearDisk();
        // Runs on the executor thread after both clears, handing the cache-size refresh to runTask
        // so the shown size reflects the emptied cache.
        runTask(this::showCacheSize);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rechecked on every resume because the user may have changed the system setting on the
        // screen opened by the notification row.
        notificationSwitch.setChecked(PushUtils.isNotificationEnabled());
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.m_sb_notification) {
            startActivity(NotificationUtils.getNotificationSettingsIntent());
        } else if (viewId == R.id.m_sb_cache) {
            // Only the memory cache is cleared on the click thread; the file deletions in
            // clearCache run on the shared executor.
            ImageLoader.get(getContext()).clearMemory();
            ThreadUtils.getExecutor().execute(this::clearCache);
        } else if (viewId == R.id.m_tv_exit) {
            // Non-cancelable, so the dialog closes only through its buttons, both of which reach
            // LogoutListener.
            new MessageDialog.Builder(this)
                    .setMessage("确定要退出登录嘛？")
                    .setCancelable(false)
                    .setListener(new LogoutListener(this))
                    .show();
        }else if (viewId == R.id.m_sb_user_protocol) {
            BrowserActivity.openUrl(this,"http://app-site.example/agreement/user_agreement.html");
        }else if (viewId == R.id.m_sb_privacy_policy) {
            BrowserActivity.openUrl(this,"http://app-site.example/agreement/privacy_policy.html");
        }
    }

    /**
     * Resolves both resource ids and applies them crosswise: the left value is the exit button's
     * normal background and the switch's second colour, the right value its pressed background and
     * the switch's first colour; initView must have run or the fields are null.
     */
    public void setSwitchTexts(@StringRes int leftResId,@StringRes int rightResId){
        exitButton.getHelper().setBackgroundColorNormal(ResourceUtils.resolve(leftResId)).setBackgroundColorPressed(ResourceUtils.resolve(rightResId));
        notificationSwitch.setColor(ResourceUtils.resolve(rightResId), ResourceUtils.resolve(leftResId));
    }
    @Override
    public void initData(){
        // Shows the initial cache size using this activity as the context; clearCache later
        // updates the same row.
        cacheBar.setInputText(DataCleanManagerUtils.getCacheSize(this));
    }
}
