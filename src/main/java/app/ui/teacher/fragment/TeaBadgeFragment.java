/*
 * Teacher variant of the message fragment. Its setupEntries override gives the nine inherited
 * entry badges a background drawable tinted with the teacher dark theme color. Its onUnreadTotal
 * override passes the unread total to the host TeaHomeActivity.
 */
package app.ui.teacher.fragment;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.ui.activity.teacher.TeaHomeActivity;

import ui.teacher.message.BaseMessageFragment;

import common.lib.util.ResourceUtils;

/**
 * @Description: 消息
 */
public class TeaBadgeFragment extends BaseMessageFragment<TeaHomeActivity> {

    public static TeaBadgeFragment newInstance() {
        return new TeaBadgeFragment();
    }

    //设置消息数量背景及颜色
    private void setBadgeBackground(TextView view) {
        Drawable drawable = ResourceUtils.getDrawable(R.drawable.msg_icon_num_bg);
        drawable.setTint(ResourceUtils.getColor(R.color.teacher_theme_dark_normal));
        view.setBackground(drawable);
    }

    //未读消息总数
    @Override
    public void onUnreadTotal(int unreadTotal) {
        // The host gets the count through setMessageCount; getAttachActivity is typed as
        // TeaHomeActivity by the generic parameter.
        getAttachActivity().setMessageCount(unreadTotal);
    }

    @Override
    public void setupEntries() {
        setBadgeBackground(dismissalText);
        setBadgeBackground(worksText);
        setBadgeBackground(systemText);
        setBadgeBackground(classText);
        setBadgeBackground(shortageText);
        setBadgeBackground(otherText);
        setBadgeBackground(approveText);
        setBadgeBackground(resourceText);
        setBadgeBackground(doingText);
    }
}
