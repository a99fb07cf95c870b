package app.ui.rector.approval;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.ui.activity.teacher.rector.RecHomeActivity;

import ui.teacher.message.BaseMessageFragment;

import common.lib.util.ResourceUtils;

/**
 * Rector version of the message screen. Every badge uses the rector theme colour.
 */
public final class RecHomeBadgeFragment extends BaseMessageFragment<RecHomeActivity> {

    public static RecHomeBadgeFragment newInstance() {
        return new RecHomeBadgeFragment();
    }

    private void setBadgeBackground(TextView textView) {
        Drawable drawable = ResourceUtils.getDrawable(R.drawable.msg_icon_num_bg);
        drawable.setTint(ResourceUtils.getColor(R.color.rector_theme_normal_color));
        textView.setBackground(drawable);
    }

    @Override
    public void onUnreadTotal(int totalCount) {
        // Passes the unread total to the host activity.
        getAttachActivity().setUnreadCount(totalCount);
    }

    @Override
    public void setupEntries() {
        // Every badge view the base class exposes is restyled the same way.
        setBadgeBackground(doingText);
        setBadgeBackground(worksText);
        setBadgeBackground(systemText);
        setBadgeBackground(classText);
        setBadgeBackground(shortageText);
        setBadgeBackground(otherText);
        setBadgeBackground(approveText);
        setBadgeBackground(resourceText);
        setBadgeBackground(noticeText);
    }
}
