/*
 * Shows the phone follow-up records of one resource and lets the adviser add a callback time or a
 * new call note. The two launchers store "resource_id", "type" and, for visits, "visited_id" in
 * the intent, and every request reads them back through getInt. initView assigns the refresh
 * layout, adapter and time picker, and initData then calls loadRecords, which fills the list and
 * switches the status layout between empty and complete. A new note goes to the resource or the
 * visit endpoint depending on "type", and on success the list is reloaded and the dialog closed.
 * Picking a callback time only posts it and shows a toast.
 */
package com.ralsania.ximoqu.ximoqu.ui.activity.teacher.adviser.resource;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import com.hjq.base.BaseAdapter;
import com.hjq.base.BaseDialog;
import com.ruffian.library.widget.RFrameLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ralsania.ximoqu.ximoqu.R;
import app.status.StatusView;
import app.school.client.core.base.BaseActivity;
import app.network.config.BaseResponse;
import school.api.request.AddCallRecordRequest;
import school.api.request.AddVisitCallRecordRequest;
import school.api.request.CallRecordRequest;
import school.api.request.SetCallTimeRequest;
import app.data.dashboard.FollowUpRecord;
import com.ralsania.ximoqu.ximoqu.other.CustomRefreshHeader;
import com.ralsania.ximoqu.ximoqu.ui.adapter.advisor.AdvPhoneRecordAdapter;
import com.ralsania.ximoqu.ximoqu.ui.dialog.teacher.adviser.AdvAddPhoneRecordDialog;
import com.ralsania.ximoqu.ximoqu.util.PickerUtils;
import com.ralsania.ximoqu.ximoqu.widget.StatusLayout;

import app.school.client.core.base.BaseActivity;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import common.lib.util.ResourceUtils;
import support.util.text.StringUtils;
import lib.common.util.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import okhttp3.Call;

/**
 * @功能 电话记录页面
 */
public class AdvPhoneRecordActivity extends BaseActivity implements StatusView {


    /**
     * Opens the page in resource mode (type 0), where new notes are posted against resource_id.
     */
    public static void startForResource(BaseActivity activity, final int id) {
        Intent intent = new Intent(activity, AdvPhoneRecordActivity.class);
        intent.putExtra("resource_id", id);
        intent.putExtra("type", 0);
        activity.startActivity(intent);
    }

    /**
     * Opens the page in visit mode (type 1). New notes are posted against visited_id, but the list
     * is still loaded, and the callback time still set, with resource_id.
     */
    public static void startForVisited(BaseActivity activity, final int id, final int visitedId) {
        Intent intent = new Intent(activity, AdvPhoneRecordActivity.class);
        intent.putExtra("resource_id", id);
        intent.putExtra("visited_id", visitedId);
        intent.putExtra("type", 1);
        activity.startActivity(intent);
    }


    private SmartRefreshLayout refreshLayout;

    private RecyclerView recyclerView;

    private RFrameLayout addTimeLayout;

    private RFrameLayout addRecordLayout;

    private AdvPhoneRecordAdapter adapter;

    /**
     * Built once in initTimePicker and reused on every tap of addTimeLayout, so each opening
     * starts from the last wheel position rather than from a fresh picker.
     */
    private com.bigkoo.pickerview.view.TimePickerView timePicker;


    @Override
    public int getLayoutId() {
        return R.layout.adv_phone_record_activity;
    }


    @Override
    public void initView() {

        refreshLayout = (SmartRefreshLayout) findViewById(R.id.m_refresh_layout);
        recyclerView = (RecyclerView) findViewById(R.id.m_recycler_view);
        addTimeLayout = (RFrameLayout) findViewById(R.id.m_layout_add_time);
        addRecordLayout = (RFrameLayout) findViewById(R.id.m_layout_add_record);

        // loadRecords and onClick use adapter and timePicker, so both fields must be assigned here
        // before any request or click reaches them.
        initRefresh();

        initAdapter();

        initTimePicker();

        setOnClickListener(
                addTimeLayout,
                addRecordLayout
        );
    }

    @Override
    public void initData() {
        loadRecords();
    }

    /**
     * 初始化刷新布局
     */
    private void initRefresh() {
        // The cast requires the layout's refresh header to be a CustomRefreshHeader. The null
        // check only skips the gif when no header is set.
        CustomRefreshHeader refreshHeader = (CustomRefreshHeader) refreshLayout.getRefreshHeader();
        if (refreshHeader != null) {
            refreshHeader.setGifDrawable(R.drawable.refresh_gold);
        }
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh reruns the same request. The spinner is stopped by finishRefresh
                // in that request's onEnd.
                loadRecords();
            }
        });
    }

    /**
     * 初始化适配器
     */
    private void initAdapter() {
        adapter = new AdvPhoneRecordAdapter(this);
        // The item click listener is empty, so tapping a record does nothing.
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {

            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * 初始化回访时间选择器
     */
    private void initTimePicker() {

        // The picker opens at the current date and time.
        Calendar date = Calendar.getInstance();

        // The type flags show year, month, day, hour and minute and hide seconds, which matches
        // the "yyyy-MM-dd HH:mm" string sent to the server.
        timePicker = new com.bigkoo.pickerview.builder.TimePickerBuilder(getContext(), new com.bigkoo.pickerview.listener.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String time = DateUtils.format(date, "yyyy-MM-dd HH:mm");
                addTimeRecord(time);
            }
        }).setLayoutRes(R.layout.picker_time_common, new com.bigkoo.pickerview.listener.CustomListener() {
            @Override
            public void customLayout(View v) {
                PickerUtils.initCustomLayout(v, "选择回访时间", view -> dismissPicker(view), view -> confirmPicker(view));
            }

            /**
             * 解散选择框
             */
            private void dismissPicker(View view) {
                // Closes the picker without calling returnData, so onTimeSelect never runs and
                // nothing is posted.
                timePicker.dismiss();
            }

            /**
             * 确定选择框
             */
            private void confirmPicker(View view) {
                // returnData fires onTimeSelect with the wheel's current value, which posts the
                // time. Dismissing comes second, so the selection is read before the picker
                // closes.
                timePicker.returnData();
                timePicker.dismiss();
            }

        }).setDate(date).setType(new boolean[]{true, true, true, true, true, false}).setLineSpacingMultiplier(2.5F).setDividerColor(ResourceUtils.getColor(R.color.common_line_color)).setTextColorCenter(ResourceUtils.getColor(R.color.teacher_theme_dark_normal)).setTextColorOut(ResourceUtils.getColor(R.color.common_text_hint_color)).setItemVisibleCount(5).isAlphaGradient(true).build();
        PickerUtils.initPicker(timePicker);
    }

    /**
     * 加载记录
     */
    private void loadRecords() {
        com.hjq.http.EasyHttp.post(this)
                .api(new CallRecordRequest()
                        .setId(getInt("resource_id")))
                .request(new com.hjq.http.listener.HttpCallback<BaseResponse<ArrayList<FollowUpRecord>>>(this) {
                    @Override
                    public void onSucceed(BaseResponse<ArrayList<FollowUpRecord>> result) {
                        // Replaces the whole list with the server's records instead of appending
                        // to it.
                        adapter.setData(result.getData());
                    }

                    @Override
                    public void onEnd(Call call) {
                        super.onEnd(call);
                        // onEnd runs when the request finishes, whether or not it succeeded. The
                        // spinner therefore stops in both cases. After a failure the previous rows
                        // remain and decide whether empty or complete is shown.
                        refreshLayout.finishRefresh();
                        // 检查适配器中是否有数据
                        if (adapter.getItemCount() == 0) {
                            showEmpty();
                        } else {
                            showComplete();
                        }
                    }
                });
    }

    /**
     * 新增时间记录
     */
    private void addTimeRecord(String time) {
        // On success this only shows a toast. The list is not reloaded and the chosen time is not
        // shown on this page.
        com.hjq.http.EasyHttp.post(this)
                .api(new SetCallTimeRequest()
                        .setId(getInt("resource_id"))
                        .setDate(time))
                .request(new com.hjq.http.listener.HttpCallback<BaseResponse<?>>(this) {
                    @Override
                    public void onSucceed(BaseResponse<?> result) {
                        toast("添加成功");
                    }
                });
    }

    /**
     * 新增资源电话记录
     */
    private void addResourceRecord(BaseDialog dialog, String record) {
        // loadRecords and dismiss run only in onSucceed. If that is not reached, the dialog stays open and
        // the typed note is kept.
        com.hjq.http.EasyHttp.post(this)
                .api(new AddCallRecordRequest()
                        .setId(getInt("resource_id"))
                        .setCallRemark(record))
                .request(new com.hjq.http.listener.HttpCallback<BaseResponse<?>>(this) {
                    @Override
                    public void onSucceed(BaseResponse<?> result) {
                        toast("添加成功");

                        // The reload is started before the dialog closes. Both happen only after
                        // the server accepts the note.
                        loadRecords();

                        dialog.dismiss();
                    }
                });
    }

    /**
     * 新增回访电话记录
     */
    private void addVisitedRecord(BaseDialog dialog, String record) {
        // Follows the same flow as addResourceRecord but keyed by visited_id. The reload that
        // follows still fetches by resource_id.
        com.hjq.http.EasyHttp.post(this)
                .api(new AddVisitCallRecordRequest()
                        .setId(getInt("visited_id"))
                        .setCallRemark(record))
                .request(new com.hjq.http.listener.HttpCallback<BaseResponse<?>>(this) {
                    @Override
                    public void onSucceed(BaseResponse<?> result) {
                        toast("添加成功");

                        loadRecords();

                        dialog.dismiss();
                    }
                });
    }

    @Override
    public StatusLayout getStatusLayout() {
        // The status layout is looked up again on each call instead of being kept in a field.
        return (StatusLayout) findViewById(R.id.m_status_layout);
    }

    @Override
    public void onClick(View v) {
        // Views are compared by reference against the fields assigned in initView.
        if (v == addTimeLayout) {
            // 添加回访时间
            timePicker.show();
        } else if (v == addRecordLayout) {
            // 添加电话记录
            new AdvAddPhoneRecordDialog.Builder(this).setListener(new AdvAddPhoneRecordDialog.AddPhoneRecordListener() {
                @Override
                public void onConfirm(BaseDialog dialog, String content) {
                    // An empty note is rejected with a toast. Because dismiss is only called after
                    // a successful post, the dialog stays open for the user to keep typing.
                    if (StringUtils.isEmpty(content)) {
                        toast("请填写电话记录内容");
                        return;
                    }
                    // Only type 0 uses the resource endpoint. Any other value goes to the visit
                    // endpoint.
                    if (getInt("type") == 0) {
                        addResourceRecord(dialog, content);
                    } else {
                        addVisitedRecord(dialog, content);
                    }
                }
            }).show();
        }
    }
}
