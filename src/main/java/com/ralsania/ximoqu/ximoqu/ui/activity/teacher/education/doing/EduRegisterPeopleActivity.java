/*
 * Shows a list of students that the caller passes in through the intent, and lets the teacher act
 * on each row. The call button asks for confirmation, then dials the student's mobile and posts a
 * call report for that student. The edit button asks for confirmation, then posts a status request
 * and updates that row in place once the server accepts it. No request here fetches the list
 * itself.
 */
package com.ralsania.ximoqu.ximoqu.ui.activity.teacher.education.doing;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.base.BaseDialog;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.ui.adapter.education.EduRegisterPeopleAdapter;
import com.ralsania.ximoqu.ximoqu.ui.dialog.MessageDialog;
import com.ralsania.ximoqu.ximoqu.widget.StatusLayout;

import app.school.client.core.base.BaseActivity;
import app.decoration.DividerDecoration;
import app.data.dashboard.UserInfo;
import app.network.config.BaseResponse;
import school.api.request.ActivityStatusRequest;
import school.api.request.IphoneNoticeRequest;
import app.aop.Permissions;
import app.status.StatusView;

import app.school.client.core.base.BaseActivity;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;

import toolkit.util.PhoneUtils;
import common.lib.util.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 报到人员
 */
public class EduRegisterPeopleActivity extends BaseActivity implements StatusView {
    /**
     * Holds the rows; the click handlers and markAsHandled look items up in it by adapter
     * position.
     */
    private EduRegisterPeopleAdapter adapter;

    /**
     * The list travels as an extra under "student_info"; initView reads it back with the same key, so
     * both must change together.
     */
    public static void start(BaseActivity activity, ArrayList<UserInfo> users) {
        Intent intent = new Intent(activity, EduRegisterPeopleActivity.class);
        intent.putExtra("student_info", users);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.edu_register_people_activity;
    }

    @Override
    public void initView() {
        RecyclerView mRv = findViewById(R.id.m_recycler_view);
        adapter = new EduRegisterPeopleAdapter(this);
        // Both child-click handlers resolve the row through adapter.getItem(position) at tap time,
        // so they act on whichever item sits at that position when tapped.
        adapter.setOnChildClickListener(R.id.m_tv_call_phone, (recyclerView, view, position) -> {
            UserInfo userInfo = adapter.getItem(position);
            // The dialog is made non-cancelable, so the user has to press confirm or cancel before
            // anything is dialed.
            new MessageDialog.Builder(getContext()).setMessage("要电话联系" + userInfo.getName() + "？")
                    .setCancelable(false).setListener(new MessageDialog.Listener() {
                        @Override
                        public void onConfirm(BaseDialog dialog) {
                            // Passes the mobile number to dial and the student id that the call
                            // report carries.
                            callPhone(userInfo.getMobile(), userInfo.getStudentId());
                        }

                        @Override
                        public void onCancel(BaseDialog dialog) {
                            MessageDialog.Listener.super.onCancel(dialog);
                        }
                    }).show();
        });
        adapter.setOnChildClickListener(R.id.m_layout_edit, (recyclerView, view, position) -> {
            UserInfo userInfo = adapter.getItem(position);
            // Unlike the call dialog, this one keeps the builder's default cancelable setting.
            new MessageDialog.Builder(getContext()).setMessage("确定将" + userInfo.getName() + "标记为\"已处理\"？")
                    .setListener(new MessageDialog.Listener() {
                        @Override
                        public void onConfirm(BaseDialog dialog) {
                            // Only the position is passed; markAsHandled reads the item again when
                            // it builds the request and again on success.
                            markAsHandled(position);
                        }

                        @Override
                        public void onCancel(BaseDialog dialog) {
                            MessageDialog.Listener.super.onCancel(dialog);
                        }
                    }).show();
        });
        mRv.setAdapter(adapter);
        // Adds a divider in the common line color between rows.
        mRv.addItemDecoration(new DividerDecoration(getContext(), 0, 1,
                ResourceUtils.getColor(R.color.common_line_color)));
        // Reads back the list that start put in; the cast is unchecked, so the extra must hold
        // UserInfo objects.
        adapter.setData((List<UserInfo>) getSerializable("student_info"));
    }

    // Dials the number, then reports the call for this student to the server
    @Permissions("android.permission.CALL_PHONE")
    private void callPhone(String phone, int studentId) {
        // The number is dialed first, and the report request is sent straight after without
        // waiting on the call.
        PhoneUtils.call(phone);
        // The activity is both the request's owner and, through CallPhoneCallback, its listener.
        EasyHttp.post(this)
                .api(new IphoneNoticeRequest().setStudentId(studentId))
                .request(new CallPhoneCallback(this, this));
    }

    /** The body of callPhone that the AspectJ around-closure runs. */
    public static void doCallPhone(EduRegisterPeopleActivity target, String phone, int studentId, org.aspectj.lang.JoinPoint joinPoint) {
        // Forwards straight to callPhone with the same arguments; the join point is not read.
        target.callPhone(phone, studentId);
    }

    private void markAsHandled(int position) {
        EasyHttp.post(this)
                .api(new ActivityStatusRequest().setId(adapter.getItem(position).getId()))
                .request(new HttpCallback<BaseResponse>(this) {
                    @Override
                    public void onSucceed(BaseResponse result) {
                        toast("标记成功");
                        // On success only the local item changes: its care value becomes 2 and
                        // just that row is rebound, without fetching the list again.
                        adapter.getItem(position).setIsCare(2);
                        adapter.notifyItemChanged(position);
                    }
                });
    }

    @Override
    public StatusLayout getStatusLayout() {
        return findViewById(R.id.m_status_layout);
    }

}
