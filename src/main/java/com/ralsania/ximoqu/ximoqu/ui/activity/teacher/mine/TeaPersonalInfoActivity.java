/*
 * Shows a teacher's avatar, name and a read-only day count from the TeacherInfo passed in by
 * launch, and lets the teacher replace the avatar. Tapping the avatar bar opens the image picker.
 * Each picked path goes to uploadAvatarFile, which passes the returned file name to updateAvatar
 * to save on the profile. The new image is loaded into avatarView only after that save succeeds.
 * initData and onClick use the fields that initView fills in, so initView has to run first.
 */
package com.ralsania.ximoqu.ximoqu.ui.activity.teacher.mine;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.mine.SetBar;
import com.ralsania.ximoqu.ximoqu.ui.activity.ImageSelectActivity;

import app.school.client.core.base.BaseActivity;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnUpdateListener;
import app.school.client.core.base.BaseActivity;
import com.ralsania.ximoqu.ximoqu.http.glide.ImageLoader;
import app.network.config.BaseResponse;
import school.api.request.TeacherInfoSetRequest;
import school.api.request.UploadImgRequest;
import app.data.dashboard.FileResult;
import app.data.dashboard.TeacherInfo;

import support.util.text.StringUtils;

import java.io.File;
import java.util.List;

import okhttp3.Call;

/**
 * 教师个人信息页面
 */
public class TeaPersonalInfoActivity extends BaseActivity {

    /**
     * Shows the teacher name and is filled once, in initData.
     */
    private SetBar nameBar;

    /**
     * Shows the day-count label and is disabled in initView, so it only displays text.
     */
    private SetBar moodBar;
    /**
     * Both the first load in initData and the reload after a successful save in updateAvatar draw
     * into this view.
     */
    private AppCompatImageView avatarView;

    /**
     * The extra key "student_info" must match the key initData reads, so change both together.
     */
    public static void launch(BaseActivity activity, TeacherInfo info, BaseActivity.OnActivityCallback callback) {
        Intent intent = new Intent(activity, TeaPersonalInfoActivity.class);
        intent.putExtra("student_info", info);
        activity.startActivityForResult(intent, callback);
    }

    @Override
    public void initView() {
        // The avatar bar is kept only as a local because onClick recognises it by its id, not by a
        // field.
        SetBar m_sb_avatar = findViewById(R.id.m_sb_avatar);

        avatarView = findViewById(R.id.m_iv_avatar);
        nameBar = findViewById(R.id.m_sb_name);
        moodBar = findViewById(R.id.m_sb_mood);
        moodBar.setEnabled(false);

        // 头像栏的点击交给 onClick 处理
        setOnClickListener(m_sb_avatar);
    }

    @Override
    public void initData() {
        // When this is null, initData returns early, so the views keep their layout defaults and
        // no avatar is loaded.
        TeacherInfo info = (TeacherInfo) getSerializable("student_info");
        if (info == null) {
            return;
        }

        // 加载头像
        ImageLoader.with(getApplicationContext())
                .load(info.getUserHeaderImg())
                .placeholder(R.drawable.avatar_teacher)
                .error(R.drawable.avatar_teacher)
                .circleCrop()
                .into(avatarView);

        // The bar's text is replaced only when StringUtils.isNotEmpty accepts the name.
        String name = info.getTeacherName();
        if (StringUtils.isNotEmpty(name)) {
            nameBar.setInputText(name);
        }

        String day = info.getAddTime();
        if (StringUtils.isNotEmpty(day)) {
            // The value is inserted unchanged, so "120" becomes the label "在青竹学堂的120天".
            moodBar.setInputText("在青竹学堂的" + day + "天");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.tea_personal_info_activity;
    }

    @Override
    public void onClick(View v) {
        // The avatar bar is the only view registered for clicks in initView, so any other id does
        // nothing here.
        if (v.getId() == R.id.m_sb_avatar) {
            // 跳转到图片选择
            ImageSelectActivity.startSelect(this, new ImageSelectActivity.ImageSelectListener() {

                @Override
                public void onSelected(List<String> data) {
                    // Each path is uploaded and saved separately, so with several picks the
                    // profile keeps whichever save finishes last.
                    for (String path : data) {
                        // 上传图片到服务器
                        uploadAvatarFile(path);
                    }
                }

                @Override
                public void onCancel() {

                }
            });
        }
    }

    /**
     * Posts the file as a teacher-header upload. A progress dialog shows from onStart to onEnd. On
     * success the file name goes to updateAvatar, and a failure only shows a toast.
     */
    private void uploadAvatarFile(String filePath) {

        UploadImgRequest req;
        req = new UploadImgRequest();
        req.setFile(new File(filePath));
        req.setTypeTeacherHeader();

        EasyHttp.post(this)
                .api(req)
                .request(new OnUpdateListener<FileResult>() {

                    @Override
                    public void onSucceed(FileResult result) {
                        // This same string is saved as the header image and then loaded into
                        // avatarView by updateAvatar.
                        String m_avatarUrl = result.getFileName();
                        updateAvatar(m_avatarUrl);
                    }

                    @Override
                    public void onFail(Exception e) {
                        showToast("上传失败");
                    }

                    @Override
                    public void onStart(Call call) {
                        // 显示进度对话框
                        showDialog();
                    }

                    @Override
                    public void onEnd(Call call) {
                        // 隐藏进度对话框
                        hideDialog();
                    }

                    // Upload progress is not shown; only the dialog indicates that work is
                    // running.
                    @Override
                    public void onProgress(int progress) {

                    }
                });
    }

    /**
     * Saves the uploaded file name as the header image. avatarView is reloaded only in onSucceed,
     * so a failed save leaves the old picture in place.
     */
    private void updateAvatar(final String avatar) {
        TeacherInfoSetRequest req = new TeacherInfoSetRequest().setHeaderImg(avatar);
        EasyHttp.post(this)
                .api(req)
                .request(new HttpCallback<BaseResponse>(this) {
                    @Override
                    public void onSucceed(BaseResponse response) {
                        // The success toast appears only after the profile save, not after the
                        // upload alone.
                        showToast("上传成功");
                        ImageLoader.with(getApplicationContext())
                                .load(avatar)
                                .placeholder(R.drawable.avatar_teacher)
                                .error(R.drawable.avatar_teacher)
                                .circleCrop()
                                .into(avatarView);
                    }
                });
    }
}
