/*
 * Message fragment for the adviser home. setupEntries gives each of nine inherited unread-count
 * views a copy of the count background tinted with the dark teacher theme colour. onUnreadTotal
 * forwards unread totals to whichever home activity hosts the fragment.
 */
package app.adviser.mine.fragment;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.ui.activity.teacher.adviser.AdvHomeActivity;
import com.ralsania.ximoqu.ximoqu.ui.activity.teacher.kefu.KeFuHomeActivity;

import ui.teacher.message.BaseMessageFragment;

import common.lib.util.ResourceUtils;

/**
 * @description (顾问端消息，未读数角标着色)
 */

public class AdvNumBadgeFragment extends BaseMessageFragment<AdvHomeActivity> {

    public static AdvNumBadgeFragment newInstance() {
        return new AdvNumBadgeFragment();
    }

    private void setBadgeBackground(TextView numTextView) {
        // The tint below is applied to this drawable before it becomes the view's background. Each
        // call fetches the drawable again.
        Drawable background = ResourceUtils.getDrawable(R.drawable.msg_icon_num_bg);
        // 设置颜色着色器
        background.setTint(ResourceUtils.getColor(R.color.teacher_theme_dark_normal));
        numTextView.setBackground(background);
    }

    @Override
    public void onUnreadTotal(int total) {
        // Passes the unread total to the host home's badge (the adviser's or the customer service's).
        if (getActivity() instanceof KeFuHomeActivity) {
            ((KeFuHomeActivity) getActivity()).showMessageCount(total);
            return;
        }
        // Reached for any host that is not KeFuHomeActivity. It goes through getAttachActivity,
        // typed as AdvHomeActivity.
        getAttachActivity().setMessageCount(total);
    }

    @Override
    public void setupEntries() {
        // The nine count views are fields of BaseMessageFragment, and each gets the same tinted
        // background.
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
