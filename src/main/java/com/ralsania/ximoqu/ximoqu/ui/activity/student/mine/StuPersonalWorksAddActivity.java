/*
 * Lets a student pick a teacher, upload a work image and submit both as a new personal work.
 * loadTeachers fills the teachers list shown in the selection dialog, and picking an entry sets
 * teacherId and teacherName. Each chosen image path is uploaded, and a successful upload stores
 * the server file name in worksName and shows the image in place of the add button; the delete
 * icon clears worksName again. Submitting first checks teacherId and worksName, then posts
 * AddWorkRequest and finishes with RESULT_OK.
 */
package com.ralsania.ximoqu.ximoqu.ui.activity.student.mine;

import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.hjq.base.BaseDialog;
import com.ruffian.library.widget.RTextView;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.mine.SetBar;
import com.ralsania.ximoqu.ximoqu.ui.activity.ImageSelectActivity;
import com.ralsania.ximoqu.ximoqu.ui.dialog.SelectDialog;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnUpdateListener;
import app.school.client.core.base.BaseActivity;
import com.ralsania.ximoqu.ximoqu.http.glide.ImageLoader;
import app.network.config.BaseResponse;
import school.api.request.AddWorkRequest;
import school.api.request.TeacherListRequest;
import school.api.request.UploadImgRequest;
import app.data.dashboard.FileResult;
import app.data.dashboard.TeacherInfo;
import app.data.dashboard.TeacherListHolder;

import support.util.text.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * 添加个人作品
 */
public class StuPersonalWorksAddActivity extends BaseActivity {

    /**
     * 老师
     */
    private SetBar teacherBar;
    /**
     * 添加按钮
     */
    private AppCompatImageView addButton;
    /**
     * 图片布局
     */
    private FrameLayout worksLayout;
    /**
     * 图片
     */
    private ImageView worksImage;

    /**
     * 老师id
     */
    private Integer teacherId;

    /**
     * 老师名字
     */
    private String teacherName;

    /**
     * 作品名
     */
    private String worksName;

    /**
     * Filled only by loadTeachers. While it is empty, tapping the teacher bar does nothing.
     */
    private final ArrayList<TeacherInfo> teachers = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.stu_personal_works_add_activity;
    }

    @Override
    public void initView() {
        teacherBar = (SetBar) findViewById(R.id.m_sb_teacher);
        addButton = (AppCompatImageView) findViewById(R.id.m_iv_add);
        worksLayout = (FrameLayout) findViewById(R.id.m_layout_works);
        worksImage = (ImageView) findViewById(R.id.m_iv_works);
        AppCompatImageView deleteButton = (AppCompatImageView) findViewById(R.id.m_iv_delete);
        RTextView finishButton = (RTextView) findViewById(R.id.m_tv_add);
        // deleteButton and finishButton stay local because only their clicks are needed, and
        // onClick tells them apart by id.
        setOnClickListener(teacherBar, addButton, deleteButton, finishButton);
    }

    @Override
    public void initData() {
        loadTeachers();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.m_sb_teacher){
            // Stops the dialog from opening before the teacher list has arrived, or after it came
            // back null.
            if (teachers.isEmpty()){
                return;
            }
            // The dialog preselects the first teacher and allows only one choice.
            new SelectDialog.Builder(this)
                    .setList(teachers)
                    .setTitle("选择老师")
                    .setSelect(0)
                    .setSingleSelect()
                    .setListener(new SelectDialog.OnListener<TeacherInfo>() {
                        @Override
                        public void onSelected(BaseDialog dialog,HashMap< Integer ,TeacherInfo> data) {
                            // With single select the map is expected to hold one entry. The loop
                            // takes the first non-null TeacherInfo it meets, stores its id and
                            // name, shows the name on the bar and stops.
                            for (Integer index : data.keySet()) {
                                TeacherInfo info = data.get(index);
                                if (info != null){
                                    teacherId = info.getTeacherId();
                                    teacherName = info.getTeacherName();
                                    teacherBar.setInputText(teacherName);
                                    break;
                                }
                            }
                        }
                    }).show();
        }else if (view.getId() == R.id.m_iv_add){
            ImageSelectActivity.start(StuPersonalWorksAddActivity.this, new ImageSelectActivity.OnPhotoSelectListener() {
                @Override
                public void onSelected(List<String> data) {
                    // Each path is uploaded on its own. Every successful upload overwrites
                    // worksName, so the upload that finishes last is the one submitted.
                    for (String path : data) {
                        uploadFile(path);
                    }
                }
            });
        }else if (view.getId() == R.id.m_iv_delete){
            // Clearing worksName makes the submit check fail until another upload succeeds.
            // INVISIBLE hides the image while keeping its space in the layout.
            addButton.setVisibility(View.VISIBLE);
            worksLayout.setVisibility(View.INVISIBLE);
            worksName = "";
        }else if (view.getId() == R.id.m_tv_add){
            // teacherId stays null until a teacher is picked in the dialog.
            if (teacherId == null){
                toast("请选择老师");
                return;
            }
            // worksName is null before any upload and empty after the delete icon. It holds a file
            // name only after a successful upload.
            if (StringUtils.isEmpty(worksName)){
                toast("请添加作品");
                return;
            }
            submitWorks();
        }
    }

    /**
     * 添加个人作品(作品图片的名字)
     */
    private void submitWorks(){
        // Submits the server-side file name returned by the upload, not the local path, together
        // with the chosen teacher.
        EasyHttp.post(this).api(new AddWorkRequest()
                .setImg(worksName)
                .setTeacherId(teacherId)
                .setTeacherName(teacherName)
        ).request(new HttpCallback<BaseResponse>(this) {
            @Override
            public void onSucceed(BaseResponse response) {
                StuPersonalWorksAddActivity.this.toast("添加成功");
                // The list screen's result callback refreshes its list when this screen closes.
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    /**
     * 加载老师列表
     */
    private void loadTeachers(){
        EasyHttp.post(this).api(new TeacherListRequest())
                .request(new HttpCallback<TeacherListHolder>(this) {
                    @Override
                    public void onSucceed(TeacherListHolder holder) {
                        // A returned list is appended to the cache. A null list empties it, so the
                        // teacher bar stays inactive.
                        ArrayList<TeacherInfo> teacherInfoList = holder.getTeacher();
                        if (teacherInfoList != null) {
                            teachers.addAll(teacherInfoList);
                        }else {
                            teachers.clear();
                        }
                    }
                });
    }

    /**
     * 上传图片
     */
    private void uploadFile(String filePath){
        EasyHttp.post(this).api(new UploadImgRequest()
                .setFile(new File(filePath))
                .setTypeStudentHeader())
                .request(new OnUpdateListener<FileResult>() {

                    @Override
                    public void onProgress(int progress) {}

                    @Override
                    public void onEnd(Call call) {
                        StuPersonalWorksAddActivity.this.hideDialog();
                    }

                    @Override
                    public void onStart(Call call) {
                        StuPersonalWorksAddActivity.this.showDialog();
                    }

                    @Override
                    public void onSucceed(FileResult fileResult) {
                        String name = fileResult.getFileName();
                        // A blank file name counts as no upload, so the previous worksName and the
                        // visible views stay unchanged.
                        if (StringUtils.isNotEmpty(name)) {
                            worksName = name;
                            ImageLoader.with(StuPersonalWorksAddActivity.this.getContext())
                                    .load(fileResult.getFileName())
                                    .transform(new RoundedCorners((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics())))
                                    .placeholder(R.drawable.error_rectangle)
                                    .error(R.drawable.error_rectangle)
                                    .into(worksImage);
                            // Swaps the add button for the preview, so only one work image is
                            // shown at a time.
                            addButton.setVisibility(View.GONE);
                            worksLayout.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        // A failure only shows a toast. worksName keeps any earlier uploaded name.
                        StuPersonalWorksAddActivity.this.toast("上传失败");
                    }
                });
    }
}
