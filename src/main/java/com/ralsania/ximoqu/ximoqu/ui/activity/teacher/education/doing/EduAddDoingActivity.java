/*
 * Screen where a teacher fills in a new activity and then previews or submits it: a name, a type,
 * start and end dates, a responsible teacher, a cover image, a personal-centre image, details text
 * and, for the second type, content images. The pickers write their choices into shared fields:
 * typeValue, startDate/startTime, endDate/endTime and principalId. Each image is uploaded as soon
 * as it is picked, so the image adapters hold the file names returned by the upload rather than
 * local paths. The commit button in onClick and onRightClick check the same fields in the same
 * order. The commit path sends AddActivityRequest and finishes with RESULT_OK, while onRightClick
 * builds an Activity2 and opens StuPreviewDoingActivity.
 */
package com.ralsania.ximoqu.ximoqu.ui.activity.teacher.education.doing;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.hjq.base.BaseAdapter;
import com.ruffian.library.widget.RTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.mine.SetBar;
import com.ralsania.ximoqu.ximoqu.ui.activity.ImagePreviewActivity;
import com.ralsania.ximoqu.ximoqu.ui.activity.ImageSelectActivity;
import com.ralsania.ximoqu.ximoqu.ui.activity.student.home.StuPreviewDoingActivity;
import com.ralsania.ximoqu.ximoqu.ui.adapter.education.AddImageAdapter;

import com.google.gson.Gson;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnUpdateListener;
import app.school.client.core.base.BaseActivity;
import app.school.client.core.helper.KeyboardWatcher;
import com.ralsania.ximoqu.ximoqu.util.PickerUtils;
import app.network.config.BaseResponse;
import school.api.request.AddActivityRequest;
import school.api.request.TeacherDataRequest;
import school.api.request.UploadImgRequest;
import app.data.dashboard.Activity2;
import app.data.dashboard.FileResult;
import app.data.dashboard.ImageItem;
import app.data.dashboard.TeacherInfo;
import app.school.client.core.util.StatusBarUtil;

import lib.common.util.DateUtils;
import support.util.text.StringUtils;
import common.lib.util.ResourceUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

/**
 * 添加活动
 */
public class EduAddDoingActivity extends BaseActivity implements KeyboardWatcher.SoftKeyboardStateListener {

    private SmartRefreshLayout refreshLayout;

    private SetBar nameBar;

    private SetBar typeBar;
    private OptionsPickerView<String> typePicker;
    /**
     * Activity type from typePicker, either 1 or 2 (the picker index plus one), and null until a
     * type is picked. A value of 2 shows contentLayout and makes content images required.
     */
    private Integer typeValue;

    private SetBar startDateBar;
    private TimePickerView startDatePicker;
    /**
     * Start date as "yyyy-MM-dd" text. It is sent in the request and must be non-empty before
     * preview or submit.
     */
    private String startDate;

    private SetBar endDateBar;
    /**
     * Rebuilt from endDatePicker on each tap of endDateBar. The confirm and cancel buttons in its
     * layout read this field, so they act on the most recently built view.
     */
    private TimePickerView endDatePickerView;
    /**
     * A builder is kept rather than a built view so that onClick can reset the lower bound to the
     * current start date each time the end picker opens.
     */
    private TimePickerBuilder endDatePicker;
    private String endDate;

    private SetBar principalBar;
    /**
     * The list object handed to teacherPicker. loadTeachers refills it in place, and the selection
     * listener indexes it by picker position.
     */
    private ArrayList<TeacherInfo> teacherList;
    private OptionsPickerView<TeacherInfo> teacherPicker;
    /**
     * Id of the chosen teacher, sent as adminId. It stays null until a teacher is picked.
     */
    private Integer principalId;

    private SetBar detailsBar;

    private RecyclerView coverRecycler;
    /**
     * Cover image adapter, limited to one image. The img of its first item is checked before
     * submit and sent as img.
     */
    private AddImageAdapter coverAdapter;

    private RecyclerView personalRecycler;
    /**
     * Personal-centre image adapter, limited to one image. The img of its first item is checked
     * and sent as centerImg.
     */
    private AddImageAdapter personalAdapter;

    private LinearLayout contentLayout;
    private RecyclerView contentRecycler;
    /**
     * Content image adapter, shown only for type 2. The code treats its last item as the add tile.
     */
    private AddImageAdapter contentAdapter;
    private RTextView commitButton;
    /**
     * Start date in milliseconds, or -1 while none is chosen. It sets the end picker's lower
     * bound, feeds both order checks and fills the preview's start time.
     */
    private long startTime = -1;
    /**
     * End date in milliseconds, or -1 while none is chosen. The start picker rejects any date
     * later than it.
     */
    private long endTime = -1;

    @Override
    public int getLayoutId() {
        return R.layout.edu_add_doing_activity;
    }

    @Override
    public void showCommitButton() {
        commitButton.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the commit button; the position argument is not used.
     */
    @Override
    public void hideCommitButton(int position) {
        commitButton.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        // Requests the teacher list for the principal picker. The reply arrives asynchronously, so
        // the picker has no rows until teacherList is filled.
        loadTeachers();
    }

    @Override
    public void initView() {
        StatusBarUtil.init(this);

        refreshLayout = findViewById(R.id.m_refresh_layout);

        nameBar = findViewById(R.id.m_sb_name);

        typeBar = findViewById(R.id.m_sb_type);
        startDateBar = findViewById(R.id.m_sb_start_date);
        endDateBar = findViewById(R.id.m_sb_end_date);
        principalBar = findViewById(R.id.m_sb_principal);
        detailsBar = findViewById(R.id.m_sb_details);

        coverRecycler = findViewById(R.id.m_cover_recycler);
        personalRecycler = findViewById(R.id.m_personal_recycler);
        contentLayout = findViewById(R.id.m_layout_content);
        contentRecycler = findViewById(R.id.m_content_recycler);
        commitButton = findViewById(R.id.m_tv_commit);

        // The pickers and adapters are built after the findViewById calls because their listeners
        // and setAdapter calls use these views.
        setupTypePicker();
        setupStartDatePicker();
        setupEndDatePicker();
        setupTeacherPicker();
        setupCoverRecycler();
        setupPersonalRecycler();
        setupContentRecycler();

        // Clicks on these bars and on the commit button are dispatched to onClick.
        setOnClickListener(typeBar, startDateBar, endDateBar, principalBar, commitButton);
    }

    /**
     * Preview action: repeats the commit checks, with one generic message for every missing field.
     * It then maps the form onto an Activity2 and opens the student-side preview. Nothing is sent
     * to the server here.
     */
    @Override
    public void onRightClick(View view) {
        // 检查字段
        if (StringUtils.isEmpty(nameBar.getRightText())) {
            toast("请完善信息");
            return;
        }

        if (typeValue == null) {
            toast("请完善信息");
            return;
        }

        if (StringUtils.isEmpty(startDate)) {
            toast("请完善信息");
            return;
        }

        if (StringUtils.isEmpty(endDate)) {
            toast("请完善信息");
            return;
        }

        if (principalId == null) {
            toast("请完善信息");
            return;
        }

        // An empty img on the first cover item counts as no cover selected.
        if (StringUtils.isEmpty(coverAdapter.getItem(0).getImg())) {
            toast("请完善信息");
            return;
        }

        if (StringUtils.isEmpty(personalAdapter.getItem(0).getImg())) {
            toast("请完善信息");
            return;
        }

        // Content images are required only for type 2. For type 1 the content section is hidden
        // and this adapter is not checked.
        if (typeValue == 2 && StringUtils.isEmpty(contentAdapter.getItem(0).getImg())) {
            toast("请完善信息");
            return;
        }

        // 根据不同参数预览所添加的数据
        Activity2 activity = new Activity2();
        activity.setName(nameBar.getRightText());
        // The add time is the current clock in milliseconds as text, since the activity has not
        // been saved yet.
        activity.setAddTime(String.valueOf(System.currentTimeMillis()));
        // The preview receives millisecond strings built from startTime and endTime, whereas
        // submitActivity sends the yyyy-MM-dd strings.
        activity.setStartTime(String.valueOf(startTime));
        activity.setEndTime(String.valueOf(endTime));
        activity.setAdminName(principalBar.getRightText());
        activity.setContent(detailsBar.getRightText());
        ArrayList<String> temp = new ArrayList<>();
        // Entries with an empty img are skipped, so temp holds only uploaded file names.
        if (contentAdapter.getData() != null && !contentAdapter.getData().isEmpty()) {
            for (ImageItem imageItem : contentAdapter.getData()) {
                if (StringUtils.isNotEmpty(imageItem.getImg()))
                    temp.add(imageItem.getImg());
            }
        }
        activity.setContentImg(temp);

        // 启动预览页面
        StuPreviewDoingActivity.start(this, activity);
    }

    @Override
    public void onClick(View view) {
        setOnClickListener(typeBar, startDateBar, endDateBar, principalBar);

        if (view == typeBar) {
            typePicker.show();
        } else if (view == startDateBar) {
            startDatePicker.show();
        } else if (view == endDateBar) {
            // The end date cannot be chosen before a start exists, because the start date becomes
            // the end picker's lower bound.
            if (startTime == -1) {
                toast("请选择开始时间");
                return;
            }

            Calendar startCalender = Calendar.getInstance();
            startCalender.setTimeInMillis(startTime);
            // The end picker opens on the start date and cannot scroll before it. No upper bound
            // is set.
            endDatePickerView = endDatePicker.setDate(startCalender).setRangDate(startCalender, null).build();
            // Each newly built end picker gets the same dialog setup that the other pickers
            // receive once after their build.
            PickerUtils.initDialog(endDatePickerView);
            endDatePickerView.show();
        } else if (view == principalBar) {
            teacherPicker.show();
        } else if (view == commitButton) { // 提交表单
            // 检查字段
            if (StringUtils.isEmpty(nameBar.getRightText())) {
                toast("请填写活动名称");
                return;
            }

            if (typeValue == null) {
                toast("请选择活动类型");
                return;
            }

            if (StringUtils.isEmpty(startDate)) {
                toast("请选择活动开始时间");
                return;
            }

            if (StringUtils.isEmpty(endDate)) {
                toast("请选择活动结束时间");
                return;
            }

            if (principalId == null) {
                toast("请选择负责人员");
                return;
            }

            if (StringUtils.isEmpty(coverAdapter.getItem(0).getImg())) {
                toast("请选择活动封面");
                return;
            }

            if (StringUtils.isEmpty(personalAdapter.getItem(0).getImg())) {
                toast("请选择个人中心图片");
                return;
            }

            if (typeValue == 2 && StringUtils.isEmpty(contentAdapter.getItem(0).getImg())) {
                toast("请选择内容图片");
                return;
            }

            // Every required field is present at this point, including content images when the
            // type is 2.
            submitActivity();
        }
    }

    /**
     * 提交添加活动
     */
    private void submitActivity() {
        // Sends the date strings, the file names of the first cover and personal images, and the
        // content images as a JSON array string or null. On success, RESULT_OK tells the opener
        // that an activity was added before this screen closes.
        EasyHttp.post(this)
                .api(new AddActivityRequest()
                        .setName(nameBar.getRightText())
                        .setType(typeValue)
                        .setStartTime(startDate)
                        .setEndTime(endDate)
                        .setAdminId(principalId)
                        .setImg(coverAdapter.getItem(0).getImg())
                        .setCenterImg(personalAdapter.getItem(0).getImg())
                        .setContent(detailsBar.getRightText())
                        .setContentImg(buildContentImagesJson()))
                .request(new HttpCallback<BaseResponse<?>>(this) {
                    @Override
                    public void onSucceed(BaseResponse<?> data) {
                        toast("添加成功");
                        setResult(RESULT_OK);
                        finish();
                    }
                });
    }

    /**
     * Collects the img of every content item except the last index, which is treated as the add
     * tile, and returns them as a JSON array. For example, three items (two uploads and the tile)
     * give a two-element array. When the adapter has one item or fewer, or its data is null, the
     * method returns null, so the request carries no content images.
     */
    private String buildContentImagesJson() {
        ArrayList<String> list = new ArrayList<>();
        if (contentAdapter.getItemCount() > 1 && contentAdapter.getData() != null) {
            for (int i = 0; i < contentAdapter.getData().size(); i++) {
                ImageItem imageItem = contentAdapter.getItem(i);
                if (i != contentAdapter.getData().size() - 1) // 除开加号
                    list.add(imageItem.getImg());
            }
            return new Gson().toJson(list);
        }
        return null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The keyboard listener is cleared when the screen pauses, so keyboard callbacks stop
        // reaching this screen in the background.
        KeyboardWatcher.with(this).setListener(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The listener is registered again each time the screen resumes, pairing with the clear in
        // onPause.
        KeyboardWatcher.with(this).setListener(this);
    }

    /**
     * 加载教师信息
     */
    private void loadTeachers() {
        EasyHttp.post(this)
                .api(new TeacherDataRequest())
                .request(new HttpCallback<BaseResponse<ArrayList<TeacherInfo>>>(this) {
                    @Override
                    public void onSucceed(BaseResponse<ArrayList<TeacherInfo>> data) {
                        // Clearing before adding keeps a repeated load from duplicating teachers.
                        // The list object stays the one the picker and its listener hold.
                        teacherList.clear();
                        teacherList.addAll(data.getData());
                    }
                });
    }

    /**
     * 初始化活动内容
     */
    private void setupContentRecycler() {
        contentAdapter = new AddImageAdapter(getContext());
        contentAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
                // The last position is the add tile. Tapping it opens a picker for up to 9 images,
                // and each chosen path is uploaded separately with type 3.
                if (position == contentAdapter.getItemCount() - 1) { // 点击了添加按钮
                    ImageSelectActivity.start(EduAddDoingActivity.this, 9, new ImageSelectActivity.OnImageSelectListener() {
                        @Override
                        public void onSelected(List<String> data) {
                            for (String path : data)
                                uploadImage(path, 3);
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
                } else {
                    // Any other position opens a preview of the non-empty images, starting at the
                    // tapped position.
                    if (contentAdapter.getData() != null) {
                        ArrayList<String> temp = new ArrayList<>();
                        for (ImageItem imageItem : contentAdapter.getData()) {
                            if (StringUtils.isNotEmpty(imageItem.getImg()))
                                temp.add(imageItem.getImg());
                        }
                        ImagePreviewActivity.start(EduAddDoingActivity.this, temp, position);
                    }
                }
            }
        });

        contentAdapter.setOnChildClickListener(R.id.m_iv_delete, new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(RecyclerView recyclerView, View itemView, int position) {
                // Deleting drops the item from the adapter only. The request reads the adapter, so
                // the removed image is no longer sent.
                contentAdapter.removeItem(position);
            }
        });
        contentRecycler.setAdapter(contentAdapter);
    }

    /**
     * 初始化活动封面
     */
    private void setupCoverRecycler() {
        coverAdapter = new AddImageAdapter(getContext());
        // A maximum of one item, together with startSingle below, keeps the cover to a single
        // image. Upload type 1 routes the result back to this adapter.
        coverAdapter.setMaxCount(1);
        coverAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
                if (position == coverAdapter.getItemCount() - 1) { // 点击了添加按钮
                    ImageSelectActivity.startSingle(EduAddDoingActivity.this, new ImageSelectActivity.OnImageSelectListener() {
                        @Override
                        public void onSelected(List<String> data) {
                            for (String path : data)
                                uploadImage(path, 1);
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
                } else {
                    if (coverAdapter.getData() != null) {
                        if (coverAdapter.getData() != null) {
                            ArrayList<String> temp = new ArrayList<>();
                            for (ImageItem imageItem : coverAdapter.getData()) {
                                if (StringUtils.isNotEmpty(imageItem.getImg()))
                                    temp.add(imageItem.getImg());
                            }
                            ImagePreviewActivity.start(EduAddDoingActivity.this, temp, position);
                        }
                    }
                }
            }
        });

        coverAdapter.setOnChildClickListener(R.id.m_iv_delete, new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(RecyclerView recyclerView, View itemView, int position) {
                coverAdapter.removeItem(position);
            }
        });
        coverRecycler.setAdapter(coverAdapter);
    }

    /**
     * 初始化个人中心图片
     */
    private void setupPersonalRecycler() {
        personalAdapter = new AddImageAdapter(getContext());
        // Same pattern as the cover: at most one image, picked singly and routed back here through
        // upload type 2.
        personalAdapter.setMaxCount(1);
        personalAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
                if (position == personalAdapter.getItemCount() - 1) { // 点击了添加按钮
                    ImageSelectActivity.startSingle(EduAddDoingActivity.this, new ImageSelectActivity.OnImageSelectListener() {
                        @Override
                        public void onSelected(List<String> data) {
                            for (String path : data)
                                uploadImage(path, 2);
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
                } else {
                    if (personalAdapter.getData() != null) {
                        if (personalAdapter.getData() != null) {
                            ArrayList<String> temp = new ArrayList<>();
                            for (ImageItem imageItem : personalAdapter.getData()) {
                                if (StringUtils.isNotEmpty(imageItem.getImg()))
                                    temp.add(imageItem.getImg());
                            }
                            ImagePreviewActivity.start(EduAddDoingActivity.this, temp, position);
                        }
                    }
                }
            }
        });

        personalAdapter.setOnChildClickListener(R.id.m_iv_delete, new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(RecyclerView recyclerView, View itemView, int position) {
                personalAdapter.removeItem(position);
            }
        });
        personalRecycler.setAdapter(personalAdapter);
    }

    /**
     * 初始化负责人选择器
     */
    private void setupTeacherPicker() {
        teacherList = new ArrayList<>();
        teacherPicker = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1 indexes teacherList directly, so the picker rows and the list must stay
                // in the same order.
                TeacherInfo selectedTeacher = teacherList.get(options1);
                principalId = selectedTeacher.getTeacherId();
                principalBar.setInputText(selectedTeacher.getTeacherName());
            }
        })
                .setLayoutRes(R.layout.picker_options_common, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        PickerUtils.initCustomLayout(v, "选择负责人员", view -> teacherPicker.dismiss(), view -> {
                            // Confirm returns data only when teachers are loaded. With an empty
                            // list it just closes, so onOptionsSelect never indexes an empty
                            // teacherList.
                            if (!teacherList.isEmpty()) teacherPicker.returnData();
                            teacherPicker.dismiss();
                        });
                    }
                })
                .setLineSpacingMultiplier(2.5f)
                .setDividerColor(ResourceUtils.getColor(R.color.common_line_color))
                .setTextColorCenter(ResourceUtils.getColor(R.color.teacher_theme_dark_normal))
                .setTextColorOut(ResourceUtils.getColor(R.color.common_text_hint_color))
                .setItemVisibleCount(5)
                .isAlphaGradient(true)
                .build();
        PickerUtils.initDialog(teacherPicker);

        // The picker rows come from teacherList, which loadTeachers fills after the request
        // returns.
        teacherPicker.setPicker(teacherList);
    }

    /**
     * 初始化活动开始时间
     */
    private void setupStartDatePicker() {
        Calendar.getInstance();

        startDatePicker = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // startTime is stored only after the order check. A rejected date therefore leaves
                // startTime, startDate and the bar at their previous values. The
                // request uses startDate; the preview and the end picker's bound use startTime.
                if (endTime != -1 && date.getTime() > endTime) {
                    toast("开始时间应小于或等于结束时间");
                    return;
                }
                startTime = date.getTime();
                startDate = DateUtils.format(date, "yyyy-MM-dd");
                startDateBar.setInputText(startDate);
            }
        })
                .setLayoutRes(R.layout.picker_time_common, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        PickerUtils.initCustomLayout(v, "选择活动开始时间", view -> startDatePicker.dismiss(), view -> {
                            startDatePicker.returnData();
                            startDatePicker.dismiss();
                        });
                    }
                })
                .setRangDate(null, null)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLineSpacingMultiplier(2.5f)
                .setDividerColor(ResourceUtils.getColor(R.color.common_line_color))
                .setTextColorCenter(ResourceUtils.getColor(R.color.teacher_theme_dark_normal))
                .setTextColorOut(ResourceUtils.getColor(R.color.common_text_hint_color))
                .setItemVisibleCount(5)
                .isAlphaGradient(true)
                .build();

        PickerUtils.initDialog(startDatePicker);
    }

    /**
     * 初始化活动结束时间
     */
    private void setupEndDatePicker() {
        // The end builder sets no range itself. onClick adds the start-date bound before each
        // build, and this listener still rejects a date earlier than startTime.
        endDatePicker = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // endTime is stored only after the order check. A rejected date therefore leaves
                // endTime, endDate and the bar at their previous values.
                if (startTime != -1 && date.getTime() < startTime) {
                    toast("结束时间应大于等于开始时间");
                    return;
                }
                endTime = date.getTime();
                endDate = DateUtils.format(date, "yyyy-MM-dd");
                endDateBar.setInputText(endDate);
            }
        })
                .setLayoutRes(R.layout.picker_time_common, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        // These buttons reach the dialog through endDatePickerView, which onClick
                        // assigns before calling show.
                        PickerUtils.initCustomLayout(v, "选择活动结束日期", view -> endDatePickerView.dismiss(), view -> {
                            endDatePickerView.returnData();
                            endDatePickerView.dismiss();
                        });
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLineSpacingMultiplier(2.5f)
                .setDividerColor(ResourceUtils.getColor(R.color.common_line_color))
                .setTextColorCenter(ResourceUtils.getColor(R.color.teacher_theme_dark_normal))
                .setTextColorOut(ResourceUtils.getColor(R.color.common_text_hint_color))
                .setItemVisibleCount(5)
                .isAlphaGradient(true);
    }

    /**
     * 初始化活动类型
     */
    private void setupTypePicker() {
        ArrayList<String> types = new ArrayList<>();
        types.add("弹窗活动");
        types.add("资讯活动");

        typePicker = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Index 0 becomes type 1 and hides contentLayout; index 1 becomes type 2 and shows
                // it. For example, choosing the second row sets typeValue to 2.
                typeValue = options1 + 1;
                typeBar.setInputText(types.get(options1));
                if (typeValue == 1) { // 弹窗活动,隐藏内容图片
                    contentLayout.setVisibility(View.GONE);
                } else { // 资讯活动
                    contentLayout.setVisibility(View.VISIBLE);
                }
            }
        })
                .setLayoutRes(R.layout.picker_options_common, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        PickerUtils.initCustomLayout(v, "选择活动类型", view -> typePicker.dismiss(), view -> {
                            // returnData passes the current wheel selection to onOptionsSelect
                            // before the dialog closes.
                            typePicker.returnData();
                            typePicker.dismiss();
                        });
                    }
                })
                .setLineSpacingMultiplier(2.5f)
                .setDividerColor(ResourceUtils.getColor(R.color.common_line_color))
                .setTextColorCenter(ResourceUtils.getColor(R.color.teacher_theme_dark_normal))
                .setTextColorOut(ResourceUtils.getColor(R.color.common_text_hint_color))
                .setItemVisibleCount(5)
                .isAlphaGradient(true).build();
        PickerUtils.initDialog(typePicker);
        typePicker.setPicker(types);
    }

    /**
     * 上传图片
     */
    private void uploadImage(String filePath, int uploadType) {
        // Each chosen path gets its own upload request. uploadType selects the adapter that
        // receives the result: 1 for cover, 2 for personal, 3 for content.
        EasyHttp.post(this)
                .api(new UploadImgRequest().setFile(new File(filePath)).setTypeActivity())
                .request(new OnUpdateListener<FileResult>() {
                    @Override
                    public void onFail(Exception e) {
                        // On failure only a toast is shown, and no item is added to any adapter.
                        toast("上传失败");
                    }

                    @Override
                    public void onSucceed(FileResult result) {
                        ImageItem imageItem = new ImageItem();
                        // Only the file name returned by the upload is stored, with item type 2.
                        // Both the validation and the request later read these names.
                        imageItem.setImg(result.getFileName());
                        imageItem.setItemType(2);

                        if (uploadType == 1) { // coverAdapter
                            coverAdapter.addItem(imageItem);
                        } else if (uploadType == 2) { // personalAdapter
                            personalAdapter.addItem(imageItem);
                        } else if (uploadType == 3) { // contentAdapter
                            contentAdapter.addItem(imageItem);
                        }
                    }

                    // The loading dialog is shown in onStart and hidden in onEnd, bracketing each
                    // upload.
                    @Override
                    public void onEnd(Call call) {
                        hideDialog();
                    }

                    @Override
                    public void onStart(Call call) {
                        showDialog();
                    }

                    @Override
                    public void onProgress(int progress) {
                    }
                });
    }
}
