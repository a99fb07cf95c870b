package app.ui.student.fragment;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.mine.SetBar;
import com.ralsania.ximoqu.ximoqu.ui.activity.student.StuHomeActivity;
import com.ralsania.ximoqu.ximoqu.ui.activity.student.message.StuMessageActivity;
import com.ralsania.ximoqu.ximoqu.widget.StatusLayout;

import app.status.StatusView;
import app.base.BaseFragment;
import school.api.request.StudentMessageListRequest;
import app.data.dashboard.MessageDetail;
import app.data.dashboard.MessageListResult;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;

import java.util.ArrayList;

/**
 * @describe: 消息
 **/
public class StuMessageFragment extends BaseFragment<StuHomeActivity> implements
        StatusView {

    private SetBar dismissalBar, teacherBar, systemBar, classBar, shortageBar, otherBar;
    private AppCompatTextView dismissalText, teacherText, systemText, classText, shortageText, otherText;

    public static StuMessageFragment newInstance() {
        return new StuMessageFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.stu_message_fragment;
    }

    @Override
    public void initViews() {
        dismissalBar = findViewById(R.id.m_sb_dismissal);
        dismissalText = findViewById(R.id.m_tv_dismissal);
        teacherBar = findViewById(R.id.m_sb_teacher);
        teacherText = findViewById(R.id.m_tv_teacher);
        systemBar = findViewById(R.id.m_sb_system);
        systemText = findViewById(R.id.m_tv_system);
        classBar = findViewById(R.id.m_sb_class);
        classText = findViewById(R.id.m_tv_class);
        shortageBar = findViewById(R.id.m_sb_shortage);
        shortageText = findViewById(R.id.m_tv_shortage);
        otherBar = findViewById(R.id.m_sb_other);
        otherText = findViewById(R.id.m_tv_other);

        dismissalBar.setVisibility(View.GONE);
        teacherBar.setVisibility(View.GONE);
        systemBar.setVisibility(View.GONE);
        classBar.setVisibility(View.GONE);
        shortageBar.setVisibility(View.GONE);
        otherBar.setVisibility(View.GONE);

        setOnClickListener(dismissalBar, teacherBar, systemBar, classBar, shortageBar, otherBar);

        showEmpty();
    }

    @Override
    public void onVisibilityChanged(boolean isVisibleToUser) {
        super.onVisibilityChanged(isVisibleToUser);
        if (isVisibleToUser) {
            loadUnreadCounts();
        }
    }

    @Override
    public StatusLayout getStatusLayout() {
        return findViewById(R.id.m_status_layout);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.m_sb_dismissal) {
            StuMessageActivity.launch(getAttachActivity(), 1, null);
        } else if (id == R.id.m_sb_teacher) {
            StuMessageActivity.launch(getAttachActivity(), 2, null);
        } else if (id == R.id.m_sb_system) {
            StuMessageActivity.launch(getAttachActivity(), 3, null);
        } else if (id == R.id.m_sb_class) {
            StuMessageActivity.launch(getAttachActivity(), 4, null);
        } else if (id == R.id.m_sb_shortage) {
            StuMessageActivity.launch(getAttachActivity(), 5, null);
        } else if (id == R.id.m_sb_other) {
            StuMessageActivity.launch(getAttachActivity(), 6, null);
        }
    }

    @Override
    public boolean isStatusBarEnabled() {
        return !super.isStatusBarEnabled();
    }

    private void loadUnreadCounts() {
        EasyHttp.post(this).api(new StudentMessageListRequest())
                .request(new HttpCallback<MessageListResult>(this) {

                    @Override
                    public void onSucceed(MessageListResult messageResult) {
                        ArrayList<MessageDetail> messageInfo = messageResult.getMessageInfo();
                        if (messageInfo == null || messageInfo.isEmpty()) {
                            showEmpty();
                            return;
                        }
                        showContent();
                        int total = 0;
                        for (MessageDetail item : messageInfo) {
                            int type = item.getTypeId();
                            int count = item.getNum();
                            total += count;
                            if (type == 1) {
                                dismissalBar.setVisibility(View.VISIBLE);
                                if (count != 0) {
                                    dismissalText.setVisibility(View.VISIBLE);
                                    dismissalText.setText(String.valueOf(count));
                                } else {
                                    dismissalText.setVisibility(View.GONE);
                                }
                            } else if (type == 2) {
                                teacherBar.setVisibility(View.VISIBLE);
                                if (count != 0) {
                                    teacherText.setVisibility(View.VISIBLE);
                                    teacherText.setText(String.valueOf(count));
                                } else {
                                    teacherText.setVisibility(View.GONE);
                                }
                            } else if (type == 3) {
                                systemBar.setVisibility(View.VISIBLE);
                                if (count != 0) {
                                    systemText.setVisibility(View.VISIBLE);
                                    systemText.setText(String.valueOf(count));
                                } else {
                                    systemText.setVisibility(View.GONE);
                                }
                            } else if (type == 4) {
                                classBar.setVisibility(View.VISIBLE);
                                if (count != 0) {
                                    classText.setVisibility(View.VISIBLE);
                                    classText.setText(String.valueOf(count));
                                } else {
                                    classText.setVisibility(View.GONE);
                                }
                            } else if (type == 5) {
                                shortageBar.setVisibility(View.VISIBLE);
                                if (count != 0) {
                                    shortageText.setVisibility(View.VISIBLE);
                                    shortageText.setText(String.valueOf(count));
                                } else {
                                    shortageText.setVisibility(View.GONE);
                                }
                            } else {
                                otherBar.setVisibility(View.VISIBLE);
                                if (count != 0) {
                                    otherText.setVisibility(View.VISIBLE);
                                    otherText.setText(String.valueOf(count));
                                } else {
                                    otherText.setVisibility(View.GONE);
                                }
                            }
                        }

                        getAttachActivity().showMessageCount(total);
                    }
                });
    }
}
