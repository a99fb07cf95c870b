/*
 * Lists the class-time points assigned to one student group and lets a teacher add or remove them.
 * The group id comes from the "id" extra set by start, and both the list request and the add
 * request send it. initView wires the refresh layout, the adapter and a two-level picker; initData
 * then loads the group's points into the adapter and the campus point tree into the picker. Adding
 * goes picker, confirm dialog, add request, reload. Deleting goes row button, confirm dialog,
 * delete request, and then that row is marked and redrawn. Pull-to-refresh reloads the list.
 */
package com.ralsania.ximoqu.ximoqu.ui.activity.teacher.mine;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.hjq.base.BaseAdapter;
import com.hjq.base.BaseDialog;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.ralsania.ximoqu.ximoqu.R;
import app.status.StatusView;
import app.school.client.core.base.BaseActivity;
import com.ralsania.ximoqu.ximoqu.util.PickerUtils;
import app.data.dashboard.InfoListResponse2;
import app.data.dashboard.SyllabusItem;
import app.network.config.BaseResponse;
import school.api.request.AddGradeClassTimesRequest;
import school.api.request.DelGradeClassTimesRequest;
import school.api.request.GradeClassTimesRequest;
import school.api.request.SchoolTimeRequest;
import com.ralsania.ximoqu.ximoqu.other.CustomRefreshHeader;
import com.ralsania.ximoqu.ximoqu.ui.adapter.teacher.TeaLessonPointAdapter;
import com.ralsania.ximoqu.ximoqu.ui.dialog.MessageDialog;
import com.ralsania.ximoqu.ximoqu.widget.StatusLayout;

import app.school.client.core.base.BaseActivity;

import common.lib.util.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class TeaLessonPointActivity extends BaseActivity implements StatusView {

    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;

    /**
     * Holds the group's current points; the positions passed to deletePoint index into it.
     */
    private TeaLessonPointAdapter mAdapter;

    /**
     * Built once in initOptionsPicker, it gets its data only when loadPointTree succeeds, so it
     * has no options before then.
     */
    private OptionsPickerView<SyllabusItem> mOptionsPicker;

    @Override
    public void initData() {
        // Both calls start separate requests, and either one may finish first.
        loadLessonInfo();
        loadPointTree();
    }

    @Override
    public int getLayoutId() {
        return R.layout.tea_lesson_point_activity;
    }

    @Override
    public void initView() {

        mRefreshLayout = findViewById(R.id.m_refresh_layout);
        mRecyclerView = findViewById(R.id.m_recycler_view);

        initRefresh();
        initAdapter();
        initOptionsPicker();
    }

    @Override
    public StatusLayout getStatusLayout() {
        return findViewById(R.id.m_status_layout);
    }

    @Override
    public void onRightClick(View v) {
        // pointList stays null until loadPointTree succeeds, so this guard covers a pending or
        // failed load as well as a campus that returned no points.
        if (pointList == null || pointList.isEmpty()) {
            toast("您所在校区无课点");
            return;
        }
        mOptionsPicker.show();
    }

    /**
     * These are parallel picker rows: secondLevelPoints at index i is the child list of
     * firstLevelPoints at index i, matching the picker's first and second wheel.
     */
    private final List<SyllabusItem> firstLevelPoints = new ArrayList<>();       //第一级分类
    private final List<List<SyllabusItem>> secondLevelPoints = new ArrayList<>();

    private void initOptionsPicker() {

        mOptionsPicker = new OptionsPickerBuilder(getContext(),
                new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {

                        // options1 indexes firstLevelPoints, and options2 indexes that item's own
                        // info list, the same list stored in secondLevelPoints at that index. For
                        // example, options1 = 1 and options2 = 0 picks the first child of the
                        // second top-level item.
                        SyllabusItem itemA = firstLevelPoints.get(options1);
                        SyllabusItem itemB = itemA.getInfo().get(options2);

                        new MessageDialog.Builder(getContext())
                                .setMessage("确定为学员添加\"" + itemA.getSyllabusWeek() + " " + itemB.getSyllabusTime() + "\"课点？")
                                .setCancelable(false)
                                .setListener(new MessageDialog.OnDialogListener() {
                                    @Override
                                    public void onConfirm(BaseDialog dialog) {
                                        // Only the second-level item's id is sent; the top-level
                                        // item only labels the prompt.
                                        addPoint(dialog, itemB.getId());
                                    }
                                }).show();

                    }
                })
                .setLayoutRes(
                        R.layout.picker_options_common, new CustomListener() {

                            private void onCancelClick(View v) {
                                mOptionsPicker.dismiss();
                            }

                            private void onConfirmClick(View v) {
                                // returnData makes the picker report its current wheel positions
                                // to onOptionsSelect, so the confirm dialog opens as the picker
                                // closes.
                                mOptionsPicker.returnData();
                                mOptionsPicker.dismiss();
                            }

                            @Override
                            public void customLayout(View v) {

                                PickerUtils.setupPickerLayout(v, "添加课点",
                                        v1 -> onCancelClick(v1), v1 -> onConfirmClick(v1));
                            }
                        }
                )
                .setLineSpacingMultiplier(2.5f)
                .setDividerColor(ResourceUtils.getColor(R.color.common_line_color))
                .setTextColorCenter(ResourceUtils.getColor(R.color.teacher_theme_dark_normal))
                .setTextColorOut(ResourceUtils.getColor(R.color.common_text_hint_color))
                .setItemVisibleCount(5)
                .isAlphaGradient(true)
                .build();
        PickerUtils.setupPicker(mOptionsPicker);
    }

    /**
     * Fetches the campus point tree and fills the picker's two levels. When the response has no
     * data nothing is added, but setPicker still runs in every successful response.
     */
    private void loadPointTree() {

        EasyHttp.post(this)
                .api(new SchoolTimeRequest())
                .request(new HttpCallback<InfoListResponse2>(this) {
                    @Override
                    public void onSucceed(InfoListResponse2 r) {

                        pointList = r.getDataInfo();
                        if (pointList != null && !pointList.isEmpty()) {
                            for (SyllabusItem item : pointList) {
                                item.setPickerType(1);
                                // Inside the loop this local hides the pointList field; it is the
                                // item's child list, tagged 2 and stored as one second-level row.
                                List<SyllabusItem> pointList = item.getInfo();
                                for (SyllabusItem pointItem : pointList) {
                                    pointItem.setPickerType(2);
                                }
                                secondLevelPoints.add(pointList);
                            }
                            // Here pointList is the field again, so the top-level items are
                            // appended after all child rows, and the two lists stay aligned index
                            // by index.
                            firstLevelPoints.addAll(pointList);
                        }
                        mOptionsPicker.setPicker(firstLevelPoints, secondLevelPoints);
                    }
                });
    }

    /**
     * Loads the group's assigned points into the adapter. Pull-to-refresh and a successful add
     * also call it.
     */
    private void loadLessonInfo() {
        EasyHttp.post(this)
                .api(new GradeClassTimesRequest()
                        .setSgId(getInt("id")))
                .request(new HttpCallback<InfoListResponse2>(this) {
                    @Override
                    public void onSucceed(InfoListResponse2 result) {
                        mAdapter.setData(result.getInfo());
                    }

                    @Override
                    public void onEnd(Call call) {
                        super.onEnd(call);
                        mRefreshLayout.finishRefresh();
                        if (mAdapter.getItemCount() == 0) {
                            showEmpty();
                        } else {
                            hideLoading();
                        }
                    }
                });
    }

    /**
     * Asks the server to delete the point at an adapter position. On success the row is not
     * removed: its status is set to 2 and only that row is redrawn, so the item count does not
     * change.
     */
    private void deletePoint(final int position) {

        EasyHttp.post(this)
                .api(new DelGradeClassTimesRequest()
                        .setId(mAdapter.getItem(position).getId()))
                .request(new HttpCallback<BaseResponse>(this) {
                    @Override
                    public void onSucceed(BaseResponse response) {
                        mAdapter.getItem(position).setStatus(2);
                        mAdapter.notifyItemChanged(position);
                    }

                    @Override
                    public void onEnd(Call call) {
                        super.onEnd(call);
                        if (mAdapter.getItemCount() == 0) {
                            showEmpty();
                        } else {
                            hideLoading();
                        }
                    }
                });
    }

    /**
     * 为学员添加课点
     */
    private void addPoint(BaseDialog dialog, int slId) {

        // Links the chosen point id (slId) to the group id from the intent. On success the whole
        // list is reloaded rather than patched, so the new row appears as the server returns it.
        EasyHttp.post(this)
                .api(new AddGradeClassTimesRequest()
                        .setSgId(getInt("id"))
                        .setSlId(slId))
                .request(new HttpCallback<BaseResponse>(this) {
                    @Override
                    public void onSucceed(BaseResponse response) {
                        loadLessonInfo();
                    }
                });
    }

    private void initRefresh() {
        // The header is cast to the app's own header type; when the layout has no header, the null
        // check skips the gif setup.
        CustomRefreshHeader refreshHeader = (CustomRefreshHeader)mRefreshLayout.getRefreshHeader();

        if (refreshHeader != null) {
            refreshHeader.setGifDrawable(R.drawable.refresh_gray);
        }
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadLessonInfo();
            }
        });
    }

    /**
     * The raw top-level list from the last successful tree load; it stays null until then, which
     * onRightClick checks.
     */
    private ArrayList<SyllabusItem> pointList;

    private void initAdapter() {

        mAdapter = new TeaLessonPointAdapter(getContext());

        // Row taps do nothing; only the delete button inside a row starts an action.
        mAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {

            }
        });
        mAdapter.setOnChildClickListener(R.id.m_layout_del, new BaseAdapter.OnChildClickListener() {

            @Override
            public void onChildClick(RecyclerView recyclerView, View childView, int position) {
                // The item is read at click time for the prompt text, but the position, not the
                // item, is passed on to deletePoint.
                SyllabusItem item = mAdapter.getItem(position);
                new MessageDialog.Builder(getContext())
                        .setMessage("确定为学员删除\"" + item.getSyllabusWeek() + " " + item.getSyllabusTime() + "\"课点？\n删除后，请耐心等待审核结果")
                        .setCancelable(false)
                        .setListener(new MessageDialog.OnDialogListener() {
                            @Override
                            public void onConfirm(BaseDialog dialog) {
                                deletePoint(position);
                            }
                        }).show();
            }
        });
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * The "id" extra set here is the value getInt("id") reads for the list and add requests.
     */
    public static void start(BaseActivity context, Integer id) {
        Intent intent = new Intent(context, TeaLessonPointActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }
}
