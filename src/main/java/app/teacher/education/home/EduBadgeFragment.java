/*
 * Supplies the message tab of the education home screen. It passes the unread total up to the host
 * activity, and it gives each badge text view inherited from the base message fragment a count
 * background tinted in the teacher theme color.
 */
package app.teacher.education.home;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.ui.activity.teacher.education.EduHomeActivity;

import ui.teacher.message.BaseMessageFragment;

import common.lib.util.ResourceUtils;

public class EduBadgeFragment extends BaseMessageFragment<EduHomeActivity> {

    public static EduBadgeFragment newInstance() {
        return new EduBadgeFragment();
    }

    @Override
    public void onUnreadTotal(int total) {
        // Nothing is kept here. The host activity receives every update and displays the count.
        getAttachActivity().showMessageCount(total);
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

    /**
     * The count background is fetched from resources, tinted with the dark teacher theme color,
     * and then set on the given badge view.
     */
    private void setBadgeBackground(TextView view) {
        Drawable drawable = ResourceUtils.getDrawable(R.drawable.msg_icon_num_bg);
        drawable.setTint(ResourceUtils.getColor(R.color.teacher_theme_dark_normal));
        view.setBackground(drawable);
    }
}
