/*
 * Shows one activity's details to the headmaster and sends the approve or reject decision. start()
 * puts the activity id in the intent. initData() reads that id, posts an ActivityInfoRequest, and
 * on success fills the text bars and three image lists through showDetails(), keeping the result
 * in detailData. The commit button opens a dialog whose two buttons send different review types
 * for the same id; a successful review closes the screen. The right title-bar action previews the
 * stored data, and static nested click listeners reach the private adapters through static
 * getters.
 */
package com.ralsania.ximoqu.ximoqu.ui.activity.teacher.rector.mine;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.base.BaseAdapter;
import com.hjq.base.BaseDialog;
import com.ruffian.library.widget.RTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.mine.SetBar;
import com.ralsania.ximoqu.ximoqu.ui.activity.ImagePreviewActivity;
import com.ralsania.ximoqu.ximoqu.ui.activity.teacher.education.doing.EduPreviewDoingActivity;
import com.ralsania.ximoqu.ximoqu.ui.adapter.education.ShowImageAdapter;
import com.ralsania.ximoqu.ximoqu.ui.dialog.MessageDialog;
import com.ralsania.ximoqu.ximoqu.ui.dialog.teacher.education.EduPreviewDoingDialog;

import app.school.client.core.base.BaseActivity;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;

import app.school.client.core.aop.SingleClick;
import app.school.client.core.base.BaseActivity;
import app.data.dashboard.Activity2;
import app.data.dashboard.ImageItem;
import app.data.dashboard.StudentListResult;
import app.network.config.BaseResponse;
import school.api.request.ActivityInfoRequest;
import school.api.request.HeadmasterActivityRequest;
import app.manager.AppHelper;

import lib.common.util.DateUtils;
import support.util.text.StringUtils;

import java.util.ArrayList;

/**
 * desc   : 校长查看活动详情并审批
 */
public class RecDoingDetailsActivity extends BaseActivity {

    /**
     * View references, all bound in initView() before any adapter or data call touches them.
     */
    private SmartRefreshLayout refreshLayout;
    private SetBar nameBar;
    private SetBar typeBar;
    private SetBar startDateBar;
    private SetBar endDateBar;
    private SetBar principalBar;
    private LinearLayout detailsLayout;
    private SetBar detailsBar;
    private RecyclerView coverRecycler;
    private RecyclerView personalRecycler;
    private LinearLayout contentLayout;
    private RecyclerView contentRecycler;
    private RTextView commitView;

    private ShowImageAdapter coverAdapter;
    private ShowImageAdapter personalAdapter;
    private ShowImageAdapter contentAdapter;
    /**
     * Null until the details request succeeds; onRightClick() checks for null so the preview does
     * nothing before data arrives.
     */
    private StudentListResult detailData;

    /**
     * Puts the id under the "id" extra, which both initData() and reviewActivity() read back with
     * getInt("id").
     */
    public static void start(BaseActivity context, int id) {
        Intent intent = new Intent(context, RecDoingDetailsActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.rec_doing_details_activity;
    }

    @Override
    public void initView() {
        refreshLayout = findViewById(R.id.m_refresh_layout);
        nameBar = findViewById(R.id.m_sb_name);
        typeBar = findViewById(R.id.m_sb_type);
        startDateBar = findViewById(R.id.m_sb_start_date);
        endDateBar = findViewById(R.id.m_sb_end_date);
        principalBar = findViewById(R.id.m_sb_principal);
        detailsLayout = findViewById(R.id.m_layout_details);
        detailsBar = findViewById(R.id.m_sb_details);
        coverRecycler = findViewById(R.id.m_cover_recycler);
        personalRecycler = findViewById(R.id.m_personal_recycler);
        contentLayout = findViewById(R.id.m_layout_content);
        contentRecycler = findViewById(R.id.m_content_recycler);
        commitView = findViewById(R.id.m_tv_commit);
        // The adapters must exist before the request can return, because showDetails() adds items
        // to all three without checking for null.
        initCoverRecycler();
        initPersonalRecycler();
        initContentRecycler();

        // Routes commit clicks to onClick(), which compares the view against commitView.
        setOnClickListener(commitView);
    }

    private void initCoverRecycler() {
        coverAdapter = new ShowImageAdapter(getContext());
        coverAdapter.setOnItemClickListener(new CoverImageListener(this));
        coverRecycler.setAdapter(coverAdapter);
    }

    /**
     * Static nested class with a final activity reference; it reads the cover adapter through
     * getCoverAdapter() rather than the field directly.
     */
    private static class CoverImageListener implements BaseAdapter.OnItemClickListener {

        public final RecDoingDetailsActivity activity;

        CoverImageListener(RecDoingDetailsActivity activity) {
            this.activity = activity;
        }

        @SingleClick
        @Override
        public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
            if (RecDoingDetailsActivity.getCoverAdapter(activity).getData() != null) {
                if (RecDoingDetailsActivity.getCoverAdapter(activity).getData() != null) {
                    // Empty image URLs are left out of the preview list. The clicked adapter
                    // position is mapped to its place in that filtered list as the start index.
                    if (!StringUtils.isNotEmpty(getCoverAdapter(activity).getData().get(position).getImg())) {
                        // A click on an item with an empty URL opens nothing, since that image has
                        // no place in the preview list.
                        return;
                    }
                    ArrayList<String> images = new ArrayList<>();
                    // Worked example: data [a, "", b] with position 2 gives images [a, b]. At i=0,
                    // a is non-empty and 0<2, so index=1. At i=1 the empty item is skipped. At
                    // i=2, 2<2 is false. The start index is 1, which points at b.
                    int index = 0;
                    int i = 0;
                    for (ImageItem item : getCoverAdapter(activity).getData()) {
                        if (StringUtils.isNotEmpty(item.getImg())) {
                            if (i < position) {
                                index++;
                            }
                            images.add(item.getImg());
                        }
                        i++;
                    }
                    ImagePreviewActivity.start(activity, images, index);
                }

            }
        }
    }

    private void initPersonalRecycler() {
        personalAdapter = new ShowImageAdapter(getContext());
        personalAdapter.setOnItemClickListener(new PersonalImageListener(this));
        personalRecycler.setAdapter(personalAdapter);
    }

    /**
     * Same shape as CoverImageListener, but for the single personal image list.
     */
    private static class PersonalImageListener implements BaseAdapter.OnItemClickListener {

        private final RecDoingDetailsActivity activity;

        PersonalImageListener(RecDoingDetailsActivity activity) {
            this.activity = activity;
        }

        @SingleClick
        @Override
        public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
            if (RecDoingDetailsActivity.getPersonalAdapter(activity).getData() != null) {
                if (RecDoingDetailsActivity.getPersonalAdapter(activity).getData() != null) {
                    ArrayList<String> images = new ArrayList<>();
                    for (ImageItem item : getPersonalAdapter(activity).getData()) {
                        if (StringUtils.isNotEmpty(item.getImg())) {
                            images.add(item.getImg());
                        }
                    }
                    // Here the clicked position is passed unchanged as the start index. No
                    // remapping is done for empty URLs left out of the list.
                    ImagePreviewActivity.start(activity, images, position);
                }

            }
        }
    }

    private void initContentRecycler() {
        contentAdapter = new ShowImageAdapter(getContext());
        contentAdapter.setOnItemClickListener(new ContentImageListener(this));
        contentRecycler.setAdapter(contentAdapter);
    }

    /**
     * Opens the content images in the preview, starting from the clicked position.
     */
    private static class ContentImageListener implements BaseAdapter.OnItemClickListener {

        private final RecDoingDetailsActivity activity;

        ContentImageListener(RecDoingDetailsActivity activity) {
            this.activity = activity;
        }

        @SingleClick
        @Override
        public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
            if (RecDoingDetailsActivity.getContentAdapter(activity).getData() != null) {
                ArrayList<String> images = new ArrayList<>();
                for (ImageItem item : getContentAdapter(activity).getData()) {
                    if (StringUtils.isNotEmpty(item.getImg())) {
                        images.add(item.getImg());
                    }
                }
                // Position is used as-is, as in the personal listener.
                ImagePreviewActivity.start(activity, images, position);
            }
        }
    }

    @Override
    public void initData() {
        // Posts the id from the intent. The callback is bound to this activity, and on success it
        // goes through updateDetails() to showDetails().
        EasyHttp.post(this).api(new ActivityInfoRequest().setId(getInt("id")))
                .request(new HttpCallback<StudentListResult>(this) {

                    @Override
                    public void onSucceed(StudentListResult result) {
                        updateDetails(RecDoingDetailsActivity.this, result);
                    }
                });
    }

    /**
     * Stores the result for the preview action, then fills each bar and image list from the nested
     * data object.
     */
    private void showDetails(StudentListResult studentListResult) {
        detailData = studentListResult;
        Activity2 activity2 = studentListResult.getData();
        nameBar.setInputText(activity2.getName());
        // A type of exactly 1 gets the first label; any other value, including 0, gets the second.
        if (activity2.getType() == 1) {
            typeBar.setInputText("弹窗活动");
        } else {
            typeBar.setInputText("咨询活动");
        }
        // Appending "000" as text turns a seconds value into milliseconds, e.g. 86400 becomes
        // "86400000" and parses to 86400000 ms. Long.parseLong throws if the concatenated text is
        // not a valid number.
        long startSec = Long.parseLong(activity2.getStartTime() + "000");
        startDateBar.setInputText(DateUtils.format(startSec, "yyyy-MM-dd"));

        long endSec = Long.parseLong(activity2.getEndTime() + "000");
        endDateBar.setInputText(DateUtils.format(endSec, "yyyy-MM-dd"));

        principalBar.setInputText(activity2.getAdminName());
        // The details row appears only when the content text is non-empty; otherwise the whole
        // layout is removed from view with GONE.
        if (StringUtils.isNotEmpty(activity2.getContent())) {
            detailsLayout.setVisibility(View.VISIBLE);
            detailsBar.setLeftText(activity2.getContent());
        } else {
            detailsLayout.setVisibility(View.GONE);
        }

        // Cover and personal lists each get one item built from a single URL, even when that URL
        // is empty. The cover listener guards that case.
        coverAdapter.addItem(new ImageItem(activity2.getImg()));
        personalAdapter.addItem(new ImageItem(activity2.getCenterImg()));
        ArrayList<ImageItem> images = new ArrayList<>();
        // A null content list is handled like an empty one, so the section below is hidden.
        if (activity2.getContentImg() != null) {
            for (String url : activity2.getContentImg()) {
                images.add(new ImageItem(url));
            }
        }
        // Visibility follows the list built from the URLs, counting every URL it received whether
        // empty or not.
        if (images.isEmpty()) {
            contentLayout.setVisibility(View.GONE);
        } else
            contentLayout.setVisibility(View.VISIBLE);
        // setData replaces the adapter contents, unlike the addItem calls above, which append.
        contentAdapter.setData(images);
    }

    @Override
    public void onClick(View view) {
        // The dialog is built on the top activity from AppHelper rather than on this activity
        // directly.
        if (view == commitView) {
            new MessageDialog.Builder(AppHelper.getInstance().getTopActivity())
                    .setTitle("审批活动")
                    .setMessage("您同意实施此活动吗？")
                    .setCancel("拒绝")
                    .setConfirm("同意")
                    .setListener(new MessageDialog.OnListener() {
                        @Override
                        public void onConfirm(BaseDialog dialog) {
                            // Confirm sends review type 2 and cancel sends type 1. Both buttons
                            // submit a decision, so closing through cancel is a rejection.
                            reviewActivity(RecDoingDetailsActivity.this, 2);
                        }

                        @Override
                        public void onCancel(BaseDialog dialog) {
                            reviewActivity(RecDoingDetailsActivity.this, 1);
                        }
                    })
                    .show();
        }
    }

    /**
     * 校长对活动审批
     */
    private void reviewActivity(Integer type) {
        // Sends the intent id and the chosen type. On success it shows a toast and finishes,
        // returning the user to the previous screen.
        EasyHttp.post(this).api(new HeadmasterActivityRequest()
                .setId(getInt("id"))
                .setType(type)
        ).request(new HttpCallback<BaseResponse>(this) {

            @Override
            public void onSucceed(BaseResponse result) {
                RecDoingDetailsActivity.this.toast("审批成功");
                RecDoingDetailsActivity.this.finish();
            }
        });
    }

    @SingleClick
    @Override
    public void onRightClick(View view) {
        // 预览
        if (detailData == null) {
            return;
        }
        // Type 1 activities preview in a dialog over this screen; every other type opens a
        // separate preview activity with the same data.
        if (detailData.getData().getType() == 1) {
            new EduPreviewDoingDialog.Builder(RecDoingDetailsActivity.this)
                    .setPreview(detailData)
                    .show();
        } else {
            EduPreviewDoingActivity.open(RecDoingDetailsActivity.this, detailData);
        }
    }

    /**
     * These static getters let the static nested listeners read the private adapter fields of the
     * activity they hold.
     */
    private static ShowImageAdapter getContentAdapter(RecDoingDetailsActivity activity) {
        return activity.contentAdapter;
    }

    private static ShowImageAdapter getPersonalAdapter(RecDoingDetailsActivity activity) {
        return activity.personalAdapter;
    }

    private static ShowImageAdapter getCoverAdapter(RecDoingDetailsActivity activity) {
        return activity.coverAdapter;
    }


    /**
     * Static bridge called from the anonymous dialog listener; it forwards to the instance method
     * of the same name.
     */
    private static void reviewActivity(RecDoingDetailsActivity context, Integer type) {
        context.reviewActivity(type);
    }

    /**
     * Static bridge called from the details request callback; it forwards the result to
     * showDetails().
     */
    private static void updateDetails(RecDoingDetailsActivity context, StudentListResult result) {
        context.showDetails(result);
    }


}
