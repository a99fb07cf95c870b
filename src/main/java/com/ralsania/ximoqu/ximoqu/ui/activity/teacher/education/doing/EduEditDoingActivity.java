/*
 * Lets a teacher edit an existing activity. It loads the activity for the "id" extra and the list
 * of teachers, fills the form bars, the three image lists and the pickers, then checks the form
 * and posts the changes. The loaded values go through bindDetail into shared fields and adapters:
 * activityType, startTime/endTime in milliseconds, startDate/endDate as yyyy-MM-dd text, and
 * adminId. The pickers and image uploads change those same fields, and both the commit branch of
 * onClick and onRightClick read them back. Views, pickers and adapters must exist before the
 * detail response is bound, because bindDetail writes straight into them.
 */
package com.ralsania.ximoqu.ximoqu.ui.activity.teacher.education.doing;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.base.BaseAdapter;
import com.ruffian.library.widget.RTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.mine.SetBar;
import com.ralsania.ximoqu.ximoqu.ui.activity.ImagePreviewActivity;
import com.ralsania.ximoqu.ximoqu.ui.activity.ImageSelectActivity;
import com.ralsania.ximoqu.ximoqu.ui.activity.student.home.StuPreviewDoingActivity;
import com.ralsania.ximoqu.ximoqu.ui.adapter.education.AddImageAdapter;

import app.school.client.core.base.BaseActivity;
import app.school.client.core.helper.KeyboardWatcher;
import com.ralsania.ximoqu.ximoqu.util.PickerUtils;
import app.network.config.BaseResponse;
import school.api.request.ActivityInfoRequest;
import school.api.request.AddActivityRequest;
import school.api.request.TeacherDataRequest;
import school.api.request.UploadImgRequest;
import app.data.dashboard.Activity2;
import app.data.dashboard.FileResult;
import app.data.dashboard.ImageItem;
import app.data.dashboard.StudentListResult;
import app.data.dashboard.TeacherInfo;
import app.school.client.core.util.StatusBarUtil;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.google.gson.Gson;
import app.school.client.core.base.BaseActivity;

import common.lib.util.ResourceUtils;
import support.util.text.StringUtils;
import lib.common.util.DateUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

/**
 * Listens for the soft keyboard so the commit button can be hidden while typing. Click routing
 * comes from setOnClickListeners in initView.
 */
public class EduEditDoingActivity extends BaseActivity implements KeyboardWatcher.SoftKeyboardStateListener {


    private SmartRefreshLayout refreshLayout;
    private SetBar nameBar, typeBar, startDateBar, endDateBar, principalBar, detailsBar;

    private RecyclerView coverRecycler, personalRecycler;
    private LinearLayout contentLayout;
    private RecyclerView contentRecycler;
    private RTextView commitButton;

    /**
     * Holds 1 or 2, the type picker index plus one. The value 2 makes the content image section
     * visible and required.
     */
    private Integer activityType = 1;
    private String startDate;
    private String endDate;
    /**
     * A value of -1 means no date has been chosen yet. The end date bar checks for this, and each
     * time picker's range check skips the other bound while it is -1.
     */
    private long startTime = -1, endTime = -1;

    /**
     * Stays null until the detail is bound or a teacher is picked. The commit and preview checks
     * refuse to continue while it is null.
     */
    private Integer adminId;
    /**
     * Created empty in initTeacherPicker and handed to the picker. loadTeachers later clears it
     * and refills it in place, so the picker and onOptionsSelect keep working on the same list
     * object.
     */
    private ArrayList<TeacherInfo> teachers;

    /**
     * Cover and personal adapters hold one picked image each (max count 1). The content adapter
     * holds any number of images, with an add slot as its last item.
     */
    private AddImageAdapter coverAdapter;
    private AddImageAdapter personalAdapter;
    private AddImageAdapter contentAdapter;

    /**
     * The id stored here is read back by getIntExtra("id"), both to load the detail and to send it
     * with the edit request.
     */
    public static void launch(BaseActivity activity, int id) {
        Intent intent = new Intent(activity, EduEditDoingActivity.class);
        intent.putExtra("id", id);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.edu_edit_doing_activity;
    }

    @Override
    public void initData() {
        // Both requests run independently, and the order of their responses is not fixed. Teachers
        // only feed the principal picker, while the detail response fills the form.
        loadTeachers();
        loadDetail();
    }


    private com.bigkoo.pickerview.view.OptionsPickerView<String> typePicker;
    private com.bigkoo.pickerview.view.TimePickerView startDatePicker, endDateDialog;
    private com.bigkoo.pickerview.builder.TimePickerBuilder endDatePicker;
    private com.bigkoo.pickerview.view.OptionsPickerView<TeacherInfo> teacherPicker;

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

        // The pickers and adapters are built here, before any response can arrive. bindDetail and
        // the upload callbacks write into the adapters without checking for null.
        initTypePicker();
        initStartDatePicker();
        initEndDatePicker();
        initTeacherPicker();

        initCoverAdapter();
        initPersonalAdapter();
        initContentAdapter();

        setOnClickListeners(typeBar, startDateBar, endDateBar, principalBar, commitButton);
    }


    /**
     * Posts the id extra and, on success, passes the result to bindDetail. A failed request leaves
     * the form empty, and the commit checks then stop the save.
     */
    private void loadDetail() {
        com.hjq.http.EasyHttp.post(this)
                .api(new ActivityInfoRequest().setId(getIntExtra("id")))
                .request(new com.hjq.http.listener.HttpCallback<StudentListResult>(this) {
                    @Override
                    public void onSucceed(StudentListResult result) {
                        bindDetail(result);
                    }
                });
    }

    /**
     * Copies every server field into the bars and shared fields, so that saving without touching a
     * picker sends back the loaded values. The type label is chosen only by comparing with 1, so
     * any other value shows the second label.
     */
    private void bindDetail(StudentListResult result) {
        Activity2 info = result.getData();
        nameBar.setInputText(info.getName());
        activityType = info.getType();
        if (activityType == 1) {
            typeBar.setInputText("弹窗活动");
        } else {
            typeBar.setInputText("咨询活动");
        }
        // Appends "000" to the time text, which multiplies it by 1000 (for example "1700000000"
        // becomes 1700000000000 ms). The result is then shown as yyyy-MM-dd and kept in startTime
        // for the range checks.
        startTime = Long.parseLong(info.getStartTime() + "000");
        startDate = DateUtils.formatMillis(startTime, "yyyy-MM-dd");
        startDateBar.setInputText(startDate);
        endTime = Long.parseLong(info.getEndTime() + "000");
        endDate = DateUtils.formatMillis(endTime, "yyyy-MM-dd");
        endDateBar.setInputText(endDate);
        adminId = info.getAdminId();
        principalBar.setInputText(info.getAdminName());
        detailsBar.setInputText(info.getContent());
        // Adds the stored cover and personal images as picked items (item type 2). Each adapter's
        // item 0 then holds an image that the commit checks can read.
        coverAdapter.addItem(new ImageItem(info.getImg(), 2));
        personalAdapter.addItem(new ImageItem(info.getCenterImg(), 2));
        ArrayList<ImageItem> items = new ArrayList<>();
        if (info.getContentImg() != null) {
            for (String item : info.getContentImg()) {
                items.add(new ImageItem(item, 2));
            }
        }
        // When loading, the content section follows the activity type, as the type picker does.
        if (activityType == 1) {
            contentLayout.setVisibility(View.GONE);
        } else {
            contentLayout.setVisibility(View.VISIBLE);
        }
        // The add slot stays last, as the adapter keeps it, so images can be added on a type 2.
        items.add(new ImageItem(AddImageAdapter.TYPE_ADD));
        contentAdapter.setItems(items);
    }

    /**
     * Fills the shared teachers list on success. A failed request leaves it empty, and the
     * picker's confirm button then only closes the picker.
     */
    private void loadTeachers() {
        com.hjq.http.EasyHttp.post(this)
                .api(new TeacherDataRequest())
                .request(new com.hjq.http.listener.HttpCallback<BaseResponse<ArrayList<TeacherInfo>>>(this) {
                    @Override
                    public void onSucceed(BaseResponse<ArrayList<TeacherInfo>> result) {
                        // Cleared before adding so that a repeated load does not duplicate
                        // entries. The list object itself is kept because teacherPicker was given
                        // this reference.
                        teachers.clear();
                        teachers.addAll(result.getData());
                    }
                });
    }

    /**
     * Opens the matching picker for each form bar. The commit button runs the checks in form order
     * and stops at the first missing value, so only one toast shows per tap.
     */
    @Override
    public void onClick(View v) {
        if (v == typeBar) {
            typePicker.show();
        } else if (v == startDateBar) {
            startDatePicker.show();
        } else if (v == endDateBar) {
            // The end date picker needs a start date to use as its lower bound, so it is not
            // opened until startTime is set.
            if (startTime == -1) {
                toast("请选择开始时间");
            } else {
                Calendar c = Calendar.getInstance();
                c.setTimeInMillis(startTime);
                // Rebuilt from the shared builder on every tap, so both the initial date and the
                // earliest selectable date follow the current startTime. The toolbar callbacks in
                // initEndDatePicker act on this latest dialog.
                endDateDialog = endDatePicker.setDate(c)
                        .setRangDate(c, null)
                        .build();
                PickerUtils.show(endDateDialog);
                endDateDialog.show();
            }
        } else if (v == principalBar) {
            teacherPicker.show();
        } else if (v == commitButton) {
            if (StringUtils.isEmpty(nameBar.getRightText())) {
                toast("请填写活动名称");
                return;
            }
            if (activityType == null) {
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
            if (adminId == null) {
                toast("请选择负责人员");
                return;
            }
            // Reads item 0, the first entry of the cover adapter. After bindDetail or an upload
            // this is the picked image, so an empty name there means no cover is set.
            if (StringUtils.isEmpty(coverAdapter.getItem(0).getImg())) {
                toast("请选择活动封面");
                return;
            }
            if (StringUtils.isEmpty(personalAdapter.getItem(0).getImg())) {
                toast("请选择个人中心图片");
                return;
            }
            // Content images are checked only for type 2, matching when the content section is
            // visible. For type 1, any content images still present are sent anyway by
            // buildContentImagesJson.
            if (activityType == 2 && StringUtils.isEmpty(contentAdapter.getItem(0).getImg())) {
                toast("请选择内容图片");
                return;
            }
            submitEdit();
        }
    }

    /**
     * Sends the dates as the yyyy-MM-dd text from the pickers, not the millisecond values. On
     * success it sets RESULT_OK and finishes, so the caller can refresh its list.
     */
    private void submitEdit() {
        com.hjq.http.EasyHttp.post(this)
                .api(new AddActivityRequest()
                        .setId(getIntExtra("id"))
                        .setName(nameBar.getRightText())
                        .setType(activityType)
                        .setStartTime(startDate)
                        .setEndTime(endDate)
                        .setAdminId(adminId)
                        .setImg(coverAdapter.getItem(0).getImg())
                        .setCenterImg(personalAdapter.getItem(0).getImg())
                        .setContent(detailsBar.getRightText())
                        .setContentImg(buildContentImagesJson())
                )
                .request(new com.hjq.http.listener.HttpCallback<BaseResponse<?>>(this) {
                    @Override
                    public void onSucceed(BaseResponse<?> result) {
                        toast("修改成功");
                        setResult(RESULT_OK);
                        finish();
                    }
                });
    }

    /**
     * Returns null when the adapter holds one item or fewer, which is only the add slot. Otherwise
     * it returns a JSON array of every image except the last item. Example: items [a.jpg, b.jpg,
     * add] give ["a.jpg","b.jpg"].
     */
    private String buildContentImagesJson() {
        ArrayList<String> images = new ArrayList<>();
        if (contentAdapter.getItemCount() <= 1 || contentAdapter.getItems() == null) {
            return null;
        }
        // the last item is the "add image" slot and is skipped
        for (int i = 0; i < contentAdapter.getItems().size(); i++) {
            ImageItem item = contentAdapter.getItem(i);
            if (i != contentAdapter.getItems().size() - 1) {
                images.add(item.getImg());
            }
        }
        return new Gson().toJson(images);
    }

    /**
     * Runs the same checks as commit but with one general toast. It then builds an Activity2 only
     * for display and opens the student preview screen; nothing is sent to the server here.
     */
    @Override
    public void onRightClick(View v) {
        if (StringUtils.isEmpty(nameBar.getRightText())) {
            toast("请完善信息");
            return;
        }
        if (activityType == null) {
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
        if (adminId == null) {
            toast("请完善信息");
            return;
        }
        if (StringUtils.isEmpty(coverAdapter.getItem(0).getImg())) {
            toast("请完善信息");
            return;
        }
        if (StringUtils.isEmpty(personalAdapter.getItem(0).getImg())) {
            toast("请完善信息");
            return;
        }
        if (activityType == 2 && StringUtils.isEmpty(contentAdapter.getItem(0).getImg())) {
            toast("请完善信息");
            return;
        }
        // Unlike submitEdit, the preview gets start and end as millisecond strings, and the add
        // time is the current clock in milliseconds.
        Activity2 activity2 = new Activity2();
        activity2.setName(nameBar.getRightText());
        activity2.setAddTime(String.valueOf(System.currentTimeMillis()));
        activity2.setStartTime(String.valueOf(startTime));
        activity2.setEndTime(String.valueOf(endTime));
        activity2.setAdminName(principalBar.getRightText());
        activity2.setContent(detailsBar.getRightText());
        // Keeps only items with a non-empty image name, so an add slot without an image does not
        // show in the preview.
        ArrayList<String> data = new ArrayList<>();
        if (contentAdapter.getItems() != null && !contentAdapter.getItems().isEmpty()) {
            for (ImageItem item : contentAdapter.getItems()) {
                if (StringUtils.isNotEmpty(item.getImg())) {
                    data.add(item.getImg());
                }
            }
        }
        activity2.setContentImg(data);
        StuPreviewDoingActivity.start(this, activity2);
    }

    /**
     * The last position acts as the add button and allows up to 9 images per selection. Every
     * other position opens a preview of all non-empty images, starting at the tapped one.
     */
    private void initContentAdapter() {
        contentAdapter = new AddImageAdapter(getContext());
        contentAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
                if (position == contentAdapter.getItemCount() - 1) {
                    ImageSelectActivity.startSelectWithLimit(EduEditDoingActivity.this, 9, new ImageSelectActivity.OnImageSelectListener() {
                        @Override
                        public void onSelected(List<String> data) {
                            for (String item : data) {
                                // Each picked file is uploaded separately, and type 3 sends the
                                // result to contentAdapter in uploadImage.
                                uploadImage(item, 3);
                            }
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                } else if (contentAdapter.getItems() != null) {
                    // The preview list skips empty names, so a position counted in the full
                    // adapter list only lines up when the earlier items all have images.
                    ArrayList<String> data = new ArrayList<>();
                    for (ImageItem item : contentAdapter.getItems()) {
                        if (StringUtils.isNotEmpty(item.getImg())) {
                            data.add(item.getImg());
                        }
                    }
                    ImagePreviewActivity.startPreview(EduEditDoingActivity.this, data, position);
                }
            }
        });
        // Deletes only the tapped item; the add slot is not touched here.
        contentAdapter.setOnChildClickListener(R.id.m_iv_delete, new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(RecyclerView recyclerView, View itemView, int position) {
                contentAdapter.removeItem(position);
            }
        });
        contentRecycler.setAdapter(contentAdapter);
    }

    /**
     * The type argument is not sent to the server. It only chooses which adapter gets the returned
     * file name: 1 is cover, 2 is personal, 3 is content. A loading dialog wraps each upload
     * through onStart and onEnd.
     */
    private void uploadImage(String path, int type) {
        com.hjq.http.EasyHttp.post(this)
                .api(new UploadImgRequest().setFile(new File(path)).setTypeActivity())
                .request(new com.hjq.http.listener.OnUpdateListener<FileResult>() {
                    @Override
                    public void onFail(Exception e) {
                        toast("上传失败");
                    }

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

                    // Stores only the server's file name, not the local path. That name is what
                    // the commit checks and submitEdit read through getImg().
                    @Override
                    public void onSucceed(FileResult result) {
                        ImageItem imageItem = new ImageItem();
                        imageItem.setImg(result.getFileName());
                        imageItem.setItemType(2);
                        if (type == 1) {
                            coverAdapter.addItem(imageItem);
                        } else if (type == 2) {
                            personalAdapter.addItem(imageItem);
                        } else if (type == 3) {
                            contentAdapter.addItem(imageItem);
                        }
                    }
                });
    }

    /**
     * The max count of 1 keeps a single cover. A tap on the last position starts a single-image
     * selection; a tap elsewhere previews the existing images.
     */
    private void initCoverAdapter() {
        coverAdapter = new AddImageAdapter(getContext());
        coverAdapter.setMaxCount(1);
        coverAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
                if (position == coverAdapter.getItemCount() - 1) {
                    ImageSelectActivity.startSelect(EduEditDoingActivity.this, new ImageSelectActivity.OnImageSelectListener() {
                        @Override
                        public void onSelected(List<String> data) {
                            for (String item : data) {
                                uploadImage(item, 1);
                            }
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                } else if (coverAdapter.getItems() == null || coverAdapter.getItems() == null) {
                    // ignore
                } else {
                    // Collects non-empty image names and previews them from the tapped position.
                    ArrayList<String> data = new ArrayList<>();
                    for (ImageItem item : coverAdapter.getItems()) {
                        if (StringUtils.isNotEmpty(item.getImg())) {
                            data.add(item.getImg());
                        }
                    }
                    ImagePreviewActivity.startPreview(EduEditDoingActivity.this, data, position);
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
     * Uses the shared teachers list, which is empty until loadTeachers answers.
     */
    private void initTeacherPicker() {
        teachers = new ArrayList<>();
        teacherPicker = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Uses options1 as the index into teachers and keeps the teacher id as adminId.
                // The name goes to the bar, and onRightClick later reads it back for the preview.
                TeacherInfo item = teachers.get(options1);
                adminId = item.getTeacherId();
                principalBar.setInputText(item.getTeacherName());
            }
        })
                .setLayoutRes(R.layout.picker_options_common, new com.bigkoo.pickerview.listener.CustomListener() {

                    @Override
                    public void customLayout(final View view) {
                        PickerUtils.setupToolbar(view, "选择负责人员", this::onCancel, this::onConfirm);
                    }

                    private void onCancel(View v) {
                        teacherPicker.dismiss();
                    }

                    private void onConfirm(View v) {
                        // returnData is skipped when no teachers are loaded, since onOptionsSelect
                        // would call teachers.get on an empty list.
                        if (!teachers.isEmpty()) {
                            teacherPicker.returnData();
                        }
                        teacherPicker.dismiss();
                    }
                })
                .setLineSpacingMultiplier(2.5f)
                .setDividerColor(ResourceUtils.getColor(R.color.common_line_color))
                .setTextColorCenter(ResourceUtils.getColor(R.color.teacher_theme_dark_normal))
                .setTextColorOut(ResourceUtils.getColor(R.color.common_text_hint_color))
                .setItemVisibleCount(5)
                .isAlphaGradient(true)
                .build();
        PickerUtils.show(teacherPicker);
        teacherPicker.setPicker(teachers);
    }

    /**
     * The two labels are ordered so that index + 1 gives the activity type: index 0 is type 1,
     * index 1 is type 2.
     */
    private void initTypePicker() {
        ArrayList<String> options = new ArrayList<>();
        options.add("弹窗活动");
        options.add("资讯活动");
        typePicker = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
            @Override
            @SuppressLint("SetTextI18n")
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Picking a type also shows or hides the content images at once, the same way
                // bindDetail does when loading.
                activityType = options1 + 1;
                typeBar.setInputText(options.get(options1));
                if (activityType == 1) {
                    contentLayout.setVisibility(View.GONE);
                } else {
                    contentLayout.setVisibility(View.VISIBLE);
                }
            }
        })
                .setLayoutRes(R.layout.picker_options_common, new com.bigkoo.pickerview.listener.CustomListener() {

                    @Override
                    public void customLayout(final View view) {
                        PickerUtils.setupToolbar(view, "选择活动类型", this::onCancel, this::onConfirm);
                    }

                    private void onCancel(View v) {
                        typePicker.dismiss();
                    }

                    private void onConfirm(View v) {
                        typePicker.returnData();
                        typePicker.dismiss();
                    }
                })
                .setLineSpacingMultiplier(2.5f)
                .setDividerColor(ResourceUtils.getColor(R.color.common_line_color))
                .setTextColorCenter(ResourceUtils.getColor(R.color.teacher_theme_dark_normal))
                .setTextColorOut(ResourceUtils.getColor(R.color.common_text_hint_color))
                .setItemVisibleCount(5)
                .isAlphaGradient(true)
                .build();
        PickerUtils.show(typePicker);
        typePicker.setPicker(options);
    }

    /**
     * Set up like the cover adapter, but the selection result goes to uploadImage with type 2.
     */
    private void initPersonalAdapter() {
        personalAdapter = new AddImageAdapter(getContext());
        personalAdapter.setMaxCount(1);
        personalAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
                if (position == personalAdapter.getItemCount() - 1) {
                    ImageSelectActivity.startSelect(EduEditDoingActivity.this, new ImageSelectActivity.OnImageSelectListener() {
                        @Override
                        public void onSelected(List<String> data) {
                            for (String item : data) {
                                uploadImage(item, 2);
                            }
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                } else if (personalAdapter.getItems() == null || personalAdapter.getItems() == null) {
                    // ignore
                } else {
                    ArrayList<String> data = new ArrayList<>();
                    for (ImageItem item : personalAdapter.getItems()) {
                        if (StringUtils.isNotEmpty(item.getImg())) {
                            data.add(item.getImg());
                        }
                    }
                    ImagePreviewActivity.startPreview(EduEditDoingActivity.this, data, position);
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
     * Only prepares the builder; the dialog is built in onClick each time the end date bar is
     * tapped. The builder shows year, month and day only.
     */
    private void initEndDatePicker() {
        endDatePicker = new com.bigkoo.pickerview.builder.TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Rejects an end earlier than startTime with a toast and leaves the earlier end
                // date in place. The same day counts as allowed.
                if (startTime != -1 && date.getTime() < startTime) {
                    toast("结束时间应大于等于开始时间");
                    return;
                }
                endTime = date.getTime();
                endDate = DateUtils.format(date, "yyyy-MM-dd");
                endDateBar.setInputText(endDate);
            }
        })
                .setLayoutRes(R.layout.picker_time_common, new com.bigkoo.pickerview.listener.CustomListener() {

                    @Override
                    public void customLayout(final View view) {
                        PickerUtils.setupToolbar(view, "选择活动结束日期", this::onCancel, this::onConfirm);
                    }

                    private void onCancel(View v) {
                        endDateDialog.dismiss();
                    }

                    // Refers to endDateDialog, the dialog last built in onClick. That dialog is
                    // the one showing this toolbar.
                    private void onConfirm(View v) {
                        endDateDialog.returnData();
                        endDateDialog.dismiss();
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
     * Built once with no date range. The upper bound is enforced in onTimeSelect against endTime
     * instead.
     */
    private void initStartDatePicker() {
        Calendar startDate = Calendar.getInstance();
        startDatePicker = new com.bigkoo.pickerview.builder.TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Rejects a start later than endTime and keeps the old value. After a rejection
                // the end date picker still uses the old startTime as its lower bound.
                if (endTime != -1 && date.getTime() > endTime) {
                    toast("开始时间应小于或等于结束时间");
                    return;
                }
                startTime = date.getTime();
                // Qualified with the outer class because the local Calendar named startDate hides
                // the field here.
                EduEditDoingActivity.this.startDate = DateUtils.format(date, "yyyy-MM-dd");
                startDateBar.setInputText(EduEditDoingActivity.this.startDate);
            }
        })
                .setLayoutRes(R.layout.picker_time_common, new com.bigkoo.pickerview.listener.CustomListener() {
                    @Override
                    public void customLayout(View view) {
                        PickerUtils.setupToolbar(view, "选择活动开始时间", v -> {
                            startDatePicker.dismiss();
                        }, v -> {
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
        PickerUtils.show(startDatePicker);
    }

    /**
     * Clears the keyboard listener while paused, and onResume sets it again. This keeps keyboard
     * callbacks limited to the time this screen is in the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        KeyboardWatcher.of(this).setListener(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        KeyboardWatcher.of(this).setListener(this);
    }

    /**
     * Hides the commit button while the keyboard is up, and onKeyboardHide shows it again.
     */
    @Override
    public void onKeyboardShow(int keyboardHeight) {
        commitButton.setVisibility(View.GONE);
    }

    @Override
    public void onKeyboardHide() {
        commitButton.setVisibility(View.VISIBLE);
    }
}
