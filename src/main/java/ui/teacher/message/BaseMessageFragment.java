package ui.teacher.message;

import android.view.View;
import android.widget.TextView;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.mine.SetBar;
import com.ralsania.ximoqu.ximoqu.ui.activity.teacher.message.TeaMessageActivity;
import com.ralsania.ximoqu.ximoqu.widget.StatusLayout;

import java.util.ArrayList;

import app.base.BaseFragment;
import app.data.dashboard.MessageDetail;
import app.data.dashboard.MessageListResult;
import app.school.client.core.base.BaseActivity;
import app.status.StatusView;
import school.api.request.TeacherMessageListRequest;

/**
 * The message tab of the staff homes: one entry per message type that has messages, each with its
 * unread count; a tap opens that type's list. The counts are loaded again each time the tab
 * shows, and their sum goes to onUnreadTotal. Subclasses colour the count badges in setupEntries.
 * <p>
 * Type ids (as TeaMessageActivity titles them): 1 消课提醒, 2 作品点评, 3 上课提醒, 4 课次不足,
 * 5 系统消息, 6 其他, 7 审批, 8 新资源, 9 活动.
 */
public abstract class BaseMessageFragment<A extends BaseActivity> extends BaseFragment<A>
        implements StatusView {

    private static final int TYPE_DISMISSAL = 1;
    private static final int TYPE_WORKS = 2;
    private static final int TYPE_CLASS = 3;
    private static final int TYPE_SHORTAGE = 4;
    private static final int TYPE_SYSTEM = 5;
    private static final int TYPE_OTHER = 6;
    private static final int TYPE_APPROVE = 7;
    private static final int TYPE_RESOURCE = 8;
    private static final int TYPE_DOING = 9;

    /** Entry bars, indexed by type id (index 0 unused). */
    private final SetBar[] bars = new SetBar[TYPE_DOING + 1];
    /** Count badges, indexed by type id (index 0 unused). */
    private final TextView[] counts = new TextView[TYPE_DOING + 1];

    protected TextView dismissalText;
    /** The 消课提醒 badge under the name the rector screen uses; the same view as dismissalText. */
    protected TextView noticeText;
    protected TextView worksText;
    protected TextView classText;
    protected TextView shortageText;
    protected TextView systemText;
    protected TextView otherText;
    protected TextView approveText;
    protected TextView resourceText;
    protected TextView doingText;

    /** Styles the count badges; called once the views are found. */
    public abstract void setupEntries();

    /** The sum of the unread counts, after each load. */
    public abstract void onUnreadTotal(int total);

    @Override
    public int getLayoutId() {
        return R.layout.tea_message_fragment;
    }

    @Override
    public void initViews() {
        dismissalText = bind(TYPE_DISMISSAL, R.id.m_sb_dismissal, R.id.m_tv_dismissal, "消课提醒");
        noticeText = dismissalText;
        worksText = bind(TYPE_WORKS, R.id.m_sb_works, R.id.m_tv_works, "学员作品点评提醒");
        classText = bind(TYPE_CLASS, R.id.m_sb_class, R.id.m_tv_class, "上课提醒");
        shortageText = bind(TYPE_SHORTAGE, R.id.m_sb_shortage, R.id.m_tv_shortage, "学员课次不足");
        systemText = bind(TYPE_SYSTEM, R.id.m_sb_system, R.id.m_tv_system, "系统消息");
        otherText = bind(TYPE_OTHER, R.id.m_sb_other, R.id.m_tv_other, "其他");
        approveText = bind(TYPE_APPROVE, R.id.m_sb_approve, R.id.m_tv_approve, "审批消息");
        resourceText = bind(TYPE_RESOURCE, R.id.m_sb_resource, R.id.m_tv_resource, "新资源消息");
        doingText = bind(TYPE_DOING, R.id.m_sb_doing, R.id.m_tv_doing, "活动提醒");

        setupEntries();
        showEmpty();
    }

    private TextView bind(int type, int barId, int countId, String title) {
        SetBar bar = findViewById(barId);
        bar.setLeftText(title);
        // Hidden until the server lists this type.
        bar.setVisibility(View.GONE);
        bar.setOnClickListener(this);
        bars[type] = bar;
        TextView count = findViewById(countId);
        count.setVisibility(View.GONE);
        counts[type] = count;
        return count;
    }

    @Override
    public void onClick(View view) {
        for (int type = 1; type < bars.length; type++) {
            if (view == bars[type]) {
                TeaMessageActivity.start(getAttachActivity(), type, null);
                return;
            }
        }
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        if (visible) {
            loadUnreadCounts();
        }
    }

    @Override
    public StatusLayout getStatusLayout() {
        return findViewById(R.id.m_status_layout);
    }

    private void loadUnreadCounts() {
        EasyHttp.post(this).api(new TeacherMessageListRequest())
                .request(new HttpCallback<MessageListResult>(this) {

                    @Override
                    public void onSucceed(MessageListResult result) {
                        showCounts(result.getMessageInfo());
                    }
                });
    }

    private void showCounts(ArrayList<MessageDetail> items) {
        boolean[] listed = new boolean[bars.length];
        int[] unread = new int[bars.length];
        int total = 0;
        if (items != null) {
            for (MessageDetail item : items) {
                int type = item.getTypeId();
                // Unknown types are shown under 其他.
                if (type < 1 || type >= bars.length) {
                    type = TYPE_OTHER;
                }
                listed[type] = true;
                unread[type] += item.getNum();
                total += item.getNum();
            }
        }
        boolean any = false;
        for (int type = 1; type < bars.length; type++) {
            bars[type].setVisibility(listed[type] ? View.VISIBLE : View.GONE);
            any |= listed[type];
            if (unread[type] != 0) {
                counts[type].setVisibility(View.VISIBLE);
                counts[type].setText(String.valueOf(unread[type]));
            } else {
                counts[type].setVisibility(View.GONE);
            }
        }
        if (any) {
            showComplete();
        } else {
            showEmpty();
        }
        onUnreadTotal(total);
    }
}
