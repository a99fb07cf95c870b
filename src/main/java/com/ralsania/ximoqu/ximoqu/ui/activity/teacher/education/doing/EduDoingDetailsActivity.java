/*
 * Shows the details of one activity to a teacher. open passes an integer id, initData posts it in
 * an ActivityInfoRequest, and a successful response goes to bindData, which fills the setting
 * bars, the three image lists and the counts. initView has to run first, because bindData writes
 * into the views, adapters and studentList that it creates. The response is kept in detailResult
 * so the right-bar action can preview the activity: as a dialog for type 1, and otherwise as
 * EduPreviewDoingActivity. The look button passes the copied student list to
 * EduRegisterPeopleActivity.
 */
package com.ralsania.ximoqu.ximoqu.ui.activity.teacher.education.doing;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.base.BaseAdapter;
import com.ruffian.library.widget.RTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.mine.SetBar;
import com.ralsania.ximoqu.ximoqu.ui.activity.ImagePreviewActivity;
import com.ralsania.ximoqu.ximoqu.ui.adapter.education.ShowImageAdapter;
import com.ralsania.ximoqu.ximoqu.ui.dialog.teacher.education.EduPreviewDoingDialog;

import app.school.client.core.base.BaseActivity;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import app.school.client.core.base.BaseActivity;
import school.api.request.ActivityInfoRequest;
import app.data.dashboard.Activity2;
import app.data.dashboard.ImageItem;
import app.data.dashboard.StudentListResult;
import app.data.dashboard.UserInfo;

import lib.common.util.DateUtils;
import support.util.text.StringUtils;

import java.util.ArrayList;

/**
 *
 * desc   : 活动详情
 */
public class EduDoingDetailsActivity extends BaseActivity {

    private SmartRefreshLayout refreshLayout;//刷新
    private SetBar nameBar;//活动名称
    private SetBar typeBar;//活动类型
    private SetBar startDateBar;//开始日期
    private SetBar endDateBar;//结束日期
    private SetBar principalBar;//负责人
    private LinearLayout detailsLayout;//简要描述
    private SetBar detailsBar;//活动描述
    private RecyclerView coverRecycler,personalRecycler,contentRecycler;//封面图 个人图 内容图
    private RTextView lookButton;//查看报名人数
    private ShowImageAdapter coverAdapter,personalAdapter,contentAdapter;//封面图 个人图 内容图
    //查看报名人数
    private LinearLayout registerCountLayout;
    private View lineView;
    private AppCompatTextView registerCountText,watchCountText;
    /**
     * Owned by this screen and refilled on every bind, so the look button always hands over the
     * students from the latest response.
     */
    private ArrayList<UserInfo> studentList;
    /**
     * Stays null until the first successful response, and onRightClick does nothing while it is
     * null.
     */
    private StudentListResult detailResult;
    private LinearLayout contentLayout;

    /**
     * initData reads the id back under the same key "id", so the two keys must stay in step.
     */
    public static void open(BaseActivity activity, int id){
        Intent intent = new Intent(activity, EduDoingDetailsActivity.class);
        intent.putExtra("id",id);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.edu_doing_details_activity;
    }

    @Override
    public void initData() {
        // Only onSucceed is overridden, so when the request fails this code leaves the views as
        // laid out and detailResult stays null.
        EasyHttp.post(this)
                .api(new ActivityInfoRequest()
                        .setId(getInt("id")))
                .request(new HttpCallback<StudentListResult>(this){
                    @Override
                    public void onSucceed(StudentListResult result) {
                        bindData(result);
                    }
                });
    }

    /**
     * Reads the activity from result.getData() and writes into views, adapters and studentList
     * created in initView, so it must not run before initView.
     */
    private void bindData(StudentListResult result){
        detailResult = result;
        Activity2 activity = result.getData();
        nameBar.setInputText(activity.getName());
        //活动类型 1=弹窗活动 其他为咨询活动
        if (activity.getType() == 1){
            typeBar.setInputText("弹窗活动");
            // Type 1 hides the registration count row, its divider and the look button, and the
            // other branch shows them again, so binding a result of a different type switches them
            // back.
            registerCountLayout.setVisibility(View.GONE);
            lineView.setVisibility(View.GONE);
            lookButton.setVisibility(View.GONE);
        }else {
            typeBar.setInputText("咨询活动");
            registerCountLayout.setVisibility(View.VISIBLE);
            lineView.setVisibility(View.VISIBLE);
            lookButton.setVisibility(View.VISIBLE);
        }
        // Start and end times arrive as seconds, and appending "000" turns them into milliseconds
        // before formatting, so "12" becomes 12000.
        long startTime = Long.parseLong(activity.getStartTime()+"000");
        startDateBar.setInputText(DateUtils.format(startTime,"yyyy-MM-dd"));
        long endTime = Long.parseLong(activity.getEndTime()+"000");
        endDateBar.setInputText(DateUtils.format(endTime,"yyyy-MM-dd"));
        principalBar.setInputText(activity.getAdminName());
        // When there is no content, the whole description block is hidden instead of showing an
        // empty bar.
        if (StringUtils.isNotEmpty(activity.getContent())){
            detailsLayout.setVisibility(View.VISIBLE);
            detailsBar.setLeftText(activity.getContent());
        }else {
            detailsLayout.setVisibility(View.GONE);
        }
        // The cover and personal images are each set as a single item built from the URL as given.
        coverAdapter.setItem(new ImageItem(activity.getImg()));
        personalAdapter.setItem(new ImageItem(activity.getCenterImg()));
        // Each content URL is wrapped in an ImageItem. A null URL list is treated like an empty
        // one, and an empty list hides the whole content section.
        ArrayList<ImageItem> list = new ArrayList<>();
        if (activity.getContentImg()!=null){
            for (String url:activity.getContentImg()){
                ImageItem item = new ImageItem(url);
                list.add(item);
            }
        }
        if (list.isEmpty()){
            contentLayout.setVisibility(View.GONE);
        }else {
            contentLayout.setVisibility(View.VISIBLE);
        }
        contentAdapter.setItems(list);
        registerCountText.setText(result.getStudentCount());
        // Clearing before adding stops repeated binds from piling up students in the list that the
        // look button passes on.
        studentList.clear();
        if (result.getStudentData()!=null && !result.getStudentData().isEmpty()){
            studentList.addAll(result.getStudentData());
        }
        watchCountText.setText(activity.getPV());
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
        lookButton = findViewById(R.id.m_tv_look);
        registerCountLayout = findViewById(R.id.m_layout_register_people_count);
        lineView = findViewById(R.id.m_view_line);
        registerCountText = findViewById(R.id.m_tv_register_people_count);
        watchCountText = findViewById(R.id.m_tv_watch_people_count);
        initCoverAdapter();
        initPersonalAdapter();
        initContentAdapter();
        studentList = new ArrayList<>();

        setOnClickListener(lookButton);
    }

    /**
     * On a tap, collects the non-empty image URLs of the adapter's items and opens the previewer
     * at the tapped adapter position. That position points at the tapped picture only when no
     * earlier item has an empty URL.
     */
    private void initCoverAdapter(){
        coverAdapter = new ShowImageAdapter(getContext());
        coverAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
                if (coverAdapter.getItems()!=null){
                    if (coverAdapter.getItems()!=null){
                        ArrayList<String> list = new ArrayList<>();
                        for (ImageItem imageItem:coverAdapter.getItems()){
                            if (StringUtils.isNotEmpty(imageItem.getImg())){
                                list.add(imageItem.getImg());
                            }
                        }
                        ImagePreviewActivity.startWithPicturesAt(EduDoingDetailsActivity.this,list,position);
                    }
                }

            }
        });
        coverRecycler.setAdapter(coverAdapter);
    }

    /**
     * Same tap-to-preview behaviour as the cover adapter, applied to the personal image.
     */
    private void initPersonalAdapter(){
        personalAdapter = new ShowImageAdapter(getContext());
        personalAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
                if (personalAdapter.getItems()!=null){
                    if (personalAdapter.getItems()!=null){
                        ArrayList<String> list = new ArrayList<>();
                        for (ImageItem imageItem:personalAdapter.getItems()){
                            if (StringUtils.isNotEmpty(imageItem.getImg())){
                                list.add(imageItem.getImg());
                            }
                        }
                        ImagePreviewActivity.startWithPicturesAt(EduDoingDetailsActivity.this,list,position);
                    }
                }

            }
        });
        personalRecycler.setAdapter(personalAdapter);
    }

    /**
     * Same tap-to-preview behaviour for the content images, which can hold several items. With
     * three non-empty images, tapping the second opens the previewer at index 1.
     */
    private void initContentAdapter(){
        contentAdapter = new ShowImageAdapter(getContext());
        contentAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
                if (contentAdapter.getItems()!=null){
                    ArrayList<String> list = new ArrayList<>();
                    for (ImageItem imageItem:contentAdapter.getItems()){
                        if (StringUtils.isNotEmpty(imageItem.getImg())){
                            list.add(imageItem.getImg());
                        }
                    }
                    ImagePreviewActivity.startWithPicturesAt(EduDoingDetailsActivity.this,list,position);
                }

            }
        });
        contentRecycler.setAdapter(contentAdapter);
    }
    /**
     * Passes the current studentList. Before the first response arrives, this is the empty list
     * created in initView.
     */
    @Override
    public void onClick(View view) {
        if (view == lookButton){
            EduRegisterPeopleActivity.start(EduDoingDetailsActivity.this,studentList);
        }
    }

    @Override
    public void onRightClick(View view) {
        // Taps on the right bar are ignored until the request in initData has succeeded and stored
        // its result.
        if (detailResult == null){
            return;
        }
        //1=弹窗活动 以弹窗预览
        if (detailResult.getData().getType() == 1 ){
            new EduPreviewDoingDialog.Builder(EduDoingDetailsActivity.this)
                    .setPreview(detailResult).show();
        }else {
            //进入活动预览
            EduPreviewDoingActivity.open(EduDoingDetailsActivity.this,detailResult);
        }

    }
}
