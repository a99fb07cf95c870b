/*
 * Draws a fixed step timeline for a freeze, class-transfer or campus-transfer application using
 * only the type and status extras, with no request. Each step is a LeaveApply holding a threshold
 * number. A step is marked selected when its threshold is at most the status, so the status
 * decides how far along the timeline is highlighted. The last step reads as failure or success
 * depending on one particular status value. A tip text view is placed as a footer below the steps.
 */
package com.ralsania.ximoqu.ximoqu.ui.activity.student.mine;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.school.client.core.base.BaseActivity;
import app.data.dashboard.LeaveApply;

import com.hjq.base.BaseAdapter;
import com.hjq.widget.layout.WrapRecyclerView;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.ui.adapter.student.StuApplyProgressAdapter;

import lib.common.display.DisplayUtils;

import java.util.ArrayList;

public class StuApplyProgressActivity extends BaseActivity {
    private WrapRecyclerView recyclerView;
    private AppCompatTextView tipView;
    private StuApplyProgressAdapter adapter;

    /**
     * Called from StuApplyListActivity's row clicks with kinds 2 to 4 and the row's status.
     */
    public static void start(Context context, int type, int status) {
        Intent intent = new Intent(context, StuApplyProgressActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("status", status);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        int type = getInt("type");
        int status = getInt("status");

        ArrayList<LeaveApply> list = new ArrayList<>();
        // For type 1, and any other value not handled, the list stays empty and neither the title
        // nor the tip text is set.
        if (type == 1) {
        } else if (type == 2) {
            setTitle("冻结进度");
            // 温馨提示
            tipView.setText("温馨提示\n正在积极办理，请耐心等待，冻结成功后有相关人员电话通知您，或者在APP上等待冻结结果。");
            list.add(new LeaveApply(1, "学员申请"));
            list.add(new LeaveApply(2, "教师审批"));
            list.add(new LeaveApply(3, "校长确认"));
            // Status 3 swaps in the failure step with threshold 3. Thresholds become 1, 2, 3, 3,
            // so all four steps are selected. With status 2 the thresholds are 1, 2, 3, 4, and
            // only the first two are selected.
            if (status == 3) {
                list.add(new LeaveApply(3, "冻结失败"));
            } else {
                list.add(new LeaveApply(4, "冻结成功"));
            }
            for (int i = 0; i < list.size(); i++) {
                LeaveApply item = list.get(i);
                item.setSelected(item.getStatus() <= status);
            }
        } else if (type == 3) {
            setTitle("转班进度");
            tipView.setText("温馨提示\n正在积极办理，请耐心等待，转班成功后有相关人员电话通知您，或者在APP上等待转班结果。");

            list.add(new LeaveApply(1, "学员申请"));
            list.add(new LeaveApply(2, "协调沟通"));
            // Two steps share threshold 2, so they are always selected together.
            list.add(new LeaveApply(2, "教师审批"));
            list.add(new LeaveApply(3, "校长确认"));
            // Status 5 adds a failure step with threshold 5, so every step is selected. Otherwise
            // the success step has threshold 4: status 3 selects the first four steps and status 4
            // selects all five.
            if (status == 5) {
                list.add(new LeaveApply(5, "转班失败"));
            } else {
                list.add(new LeaveApply(4, "转班成功"));
            }

            for (int i = 0; i < list.size(); i++) {
                LeaveApply item = list.get(i);
                item.setSelected(item.getStatus() <= status);
            }
        } else if (type == 4) {
            setTitle("转换进度");
            tipView.setText("温馨提示\n正在积极办理，请耐心等待，转校成功后有相关人员电话通知您，或者在APP上等待转校结果。");

            list.add(new LeaveApply(1, "学员申请"));
            list.add(new LeaveApply(2, "协调沟通"));
            list.add(new LeaveApply(2, "教师审批"));
            list.add(new LeaveApply(3, "校长确认"));
            list.add(new LeaveApply(4, "接收校区确认"));
            list.add(new LeaveApply(4, "安排授课教师班级"));
            // Thresholds here are 1, 2, 2, 3, 4, 4, followed by 6 for failure or 5 for success.
            // For example, status 4 selects six of the seven steps.
            if (status == 6) {
                list.add(new LeaveApply(6, "转班失败"));
            } else {
                list.add(new LeaveApply(5, "转班成功"));
            }
            for (int i = 0; i < list.size(); i++) {
                LeaveApply item = list.get(i);
                item.setSelected(item.getStatus() <= status);
            }

        }
        // Replaces the adapter's contents with the built steps.
        adapter.setData(list);
    }

    @Override
    public void initView() {
        recyclerView = findViewById(R.id.m_recycler_view);
        initRecyclerView();
    }

    private void initRecyclerView() {
        adapter = new StuApplyProgressAdapter(this);
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
                // do nothing
            }
        });
        recyclerView.setAdapter(adapter);
        // tipView is created here, in initView. initData calls setText on it, so it needs initView
        // to have run first.
        tipView = new AppCompatTextView(this);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = DisplayUtils.dp2px(16.0F);
        params.rightMargin = DisplayUtils.dp2px(16.0F);
        params.topMargin = DisplayUtils.dp2px(30.0F);
        params.bottomMargin = DisplayUtils.dp2px(30.0F);
        tipView.setLayoutParams(params);
        // Adds 5 dp of extra spacing between lines while keeping the view's current multiplier.
        tipView.setLineSpacing(DisplayUtils.dp2px(5.0F), tipView.getLineSpacingMultiplier());
        tipView.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.student_theme_normal_color));
        // As a footer, the tip always sits after the last step.
        recyclerView.addFooterView(tipView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.stu_apply_progress_activity;
    }
}
