/*
 * Lets a student view and edit their profile. Avatar, name and birthday can be changed, while the
 * age row and the days row are read-only. start passes a UserInfo under "student_info", and
 * initData reads it back to fill the rows. The avatar row picks images and uploads each file, then
 * saves the returned file name as the header image. The name row opens StuUpdateNameActivity and
 * copies its "name" result back, and the birthday row shows a date picker that is built once in
 * initView and saves each selection at once.
 */
package com.ralsania.ximoqu.ximoqu.ui.activity.student.mine;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.ralsania.ximoqu.ximoqu.R;
import app.school.client.core.base.BaseActivity;
import school.api.request.StudentInfoSetRequest;
import school.api.request.UploadImgRequest;
import com.ralsania.ximoqu.ximoqu.http.glide.ImageLoader;
import app.network.config.BaseResponse;
import app.data.dashboard.FileResult;
import app.data.dashboard.UserInfo;
import com.ralsania.ximoqu.ximoqu.mine.SetBar;
import com.ralsania.ximoqu.ximoqu.ui.activity.ImageSelectActivity;
import com.ralsania.ximoqu.ximoqu.util.PickerUtils;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import app.school.client.core.base.BaseActivity;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;

import lib.common.util.DateUtils;
import support.util.text.StringUtils;
import common.lib.util.ResourceUtils;

import java.io.File;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

/**
 * desc : 学生我的-个人信息
 */
public class StuPersonalInfoActivity extends BaseActivity {
    private SetBar avatarBar;        // 头像
    private ImageView avatarImage;

    private SetBar nameBar;          // 姓名
    private SetBar ageBar;           // 年龄
    /**
     * Disabled in initView along with ageBar. It shows the student's add-time value as a number of
     * days.
     */
    private SetBar moodBar;
    private SetBar birthdayBar;      // 生日

    private com.bigkoo.pickerview.view.TimePickerView pickerView;

    /**
     * 打开个人信息页，学生信息放在 "student_info" 中传入
     */
    public static void start(BaseActivity activity, UserInfo info, BaseActivity.OnActivityCallback callback) {
        Intent intent = new Intent(activity, StuPersonalInfoActivity.class);
        intent.putExtra("student_info", info);
        activity.startActivityForResult(intent, callback);
    }

    @Override
    public int getLayoutId() {
        return R.layout.stu_personal_info_activity;
    }

    @Override
    public void initView() {
        avatarBar = findViewById(R.id.m_sb_avatar);
        avatarImage = findViewById(R.id.m_iv_avatar);

        nameBar = findViewById(R.id.m_sb_name);
        ageBar = findViewById(R.id.m_sb_age);
        moodBar = findViewById(R.id.m_sb_mood);
        birthdayBar = findViewById(R.id.m_sb_birthday);

        // These rows show only passed-in values, so they are disabled and left out of
        // setOnClickListener.
        ageBar.setEnabled(false);
        moodBar.setEnabled(false);

        setOnClickListener(avatarBar, nameBar, birthdayBar);

        initTimePicker();
    }

    @Override
    public void initData() {
        // This is null when the screen is opened without the extra, and then every row keeps its
        // layout default.
        final UserInfo student = (UserInfo) getSerializable("student_info");
        if (student != null) {
            // The same default student avatar is used while loading and on error, and circleCrop
            // makes the image round.
            ImageLoader.with(getApplicationContext())
                    .load(student.getUserHeaderImg())
                    .placeholder(R.drawable.avatar_student)
                    .error(R.drawable.avatar_student)
                    .circleCrop()
                    .into(avatarImage);
            String nameStr = student.getName();
            if (StringUtils.isNotEmpty(nameStr)) {
                nameBar.setInputText(nameStr);
            }
            String ageStr = student.getAge();
            if (StringUtils.isNotEmpty(ageStr)) {
                ageBar.setInputText(ageStr + "岁");
            }
            // The add-time value is shown as a number of days inside a fixed sentence.
            String moodStr = student.getAddTime();
            if (StringUtils.isNotEmpty(moodStr)) {
                moodBar.setInputText("在翰林书苑的" + moodStr + "天");
            }
            String birthdayStr = student.getBirthday();
            if (StringUtils.isNotEmpty(birthdayStr)) {
                // The birthday is read as seconds, and appending "000" turns it into milliseconds,
                // for example "86400" becomes 86400000. A non-numeric value makes Long.parseLong
                // throw NumberFormatException.
                birthdayBar.setInputText(DateUtils.formatMillis(Long.parseLong(birthdayStr + "000"), "yyyy-MM-dd"));
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.m_sb_avatar) {
            ImageSelectActivity.start(this, new ImageSelectActivity.OnImageSelectListener() {

                @Override
                public void onSelected(List<String> data) {
                    // Each selected path is uploaded separately, and each successful upload sets
                    // the avatar again, so the upload that finishes last wins.
                    for (String path : data) {
                        uploadFile(path);
                    }
                }

                @Override
                public void onCancel() {

                }
            });
        } else if (view.getId() == R.id.m_sb_name) {
            // The current name is passed so the edit screen starts from it; the row is updated
            // only on RESULT_OK.
            StuUpdateNameActivity.launchUpdateName(
                    this,
                    nameBar.getRightText(),
                    new BaseActivity.OnActivityCallback() {
                        @Override
                        public void onActivityResult(int resultCode, @Nullable Intent data) {
                            // data is checked because a result can come back without an Intent.
                            if (resultCode == RESULT_OK && data != null) {
                                String name = data.getStringExtra("name");
                                nameBar.setInputText(name);
                            }
                        }
                    });
        } else if (view.getId() == R.id.m_sb_birthday) {
            pickerView.show();
        }
    }

    private void initTimePicker() {
        // Both calendars start as now, so the picker opens on today and endDate caps the range so
        // no later date can be picked.
        Calendar selectedDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // The type flags show the year, month and day wheels and hide hour, minute and second.
        // Choosing a date updates the row and posts it at once, with no separate save step.
        pickerView = new com.bigkoo.pickerview.builder.TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String showTime = DateUtils.formatDate(date, "yyyy-MM-dd");
                birthdayBar.setInputText(showTime);

                // 保存生日信息
                saveBirthday(showTime);
            }
        })
                .setLayoutRes(R.layout.picker_time_common, new com.bigkoo.pickerview.listener.CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        // The custom layout's cancel and confirm buttons are routed to
                        // onCancelClick and onConfirmClick.
                        PickerUtils.bindCustomLayout(v, "选择出生日期", StuPersonalInfoActivity.this::onCancelClick,
                                StuPersonalInfoActivity.this::onConfirmClick);
                    }
                })
                .setDate(selectedDate)
                .setRangDate(null, endDate)

                .setType(new boolean[]{true, true, true, false, false, false})
                .setLineSpacingMultiplier(2.5f)
                .setDividerColor(ResourceUtils.getColor(R.color.common_line_color))
                .setTextColorCenter(ResourceUtils.getColor(R.color.student_theme_normal_color))
                .setTextColorOut(ResourceUtils.getColor(R.color.common_text_hint_color))
                .setItemVisibleCount(5)
                .isAlphaGradient(true)
                .build();
        PickerUtils.configurePicker(pickerView);
    }

    private void onCancelClick(View view) {
        pickerView.dismiss();
    }

    private void onConfirmClick(View view) {
        // returnData passes the current wheel values to onTimeSelect, so the birthday is shown and
        // saved before the dialog closes.
        pickerView.returnData();
        pickerView.dismiss();
    }

    /**
     * 更新头像
     *
     * @param value 新头像地址
     */
    private void uploadAvatar(String value) {
        // This is the second step of an avatar change. It sends the uploaded file name as the
        // header image and redraws avatarImage from that value only on success.
        EasyHttp.post(this)
                .api(new StudentInfoSetRequest()
                        .setHeaderImg(value))
                .request(new HttpCallback<BaseResponse>(this) {
                    @Override
                    public void onSucceed(BaseResponse result) {
                        toast("上传成功");
                        ImageLoader.with(getApplicationContext())
                                .load(value)
                                .placeholder(R.drawable.avatar_student)
                                .error(R.drawable.avatar_student)
                                .circleCrop()
                                .into(avatarImage);
                    }
                });

    }

    /**
     * 保存生日
     *
     * @param value 生日
     */
    private void saveBirthday(String value) {
        // Sends the yyyy-MM-dd string from the picker. The row already shows the date before the
        // response, and only success is confirmed with a toast.
        EasyHttp.post(this)
                .api(new StudentInfoSetRequest()
                        .setBirthday(value))
                .request(new HttpCallback<BaseResponse>(this) {
                    @Override
                    public void onSucceed(BaseResponse result) {
                        toast("设置成功");
                    }
                });
    }

    /**
     * 上传文件
     *
     * @param filePath 文件地址
     */
    private void uploadFile(String filePath) {
        // This is the first step of an avatar change. It uploads the file with the student-header
        // type, shows the loading dialog in onStart and hides it in onEnd.
        EasyHttp.post(this)
                .api(new UploadImgRequest()
                        .setFile(new File(filePath))
                        .setTypeStudentHeader())
                .request(new com.hjq.http.listener.OnUpdateListener<FileResult>() {
                    @Override
                    public void onEnd(Call call) {
                        hideDialog();
                    }

                    @Override
                    public void onStart(Call call) {
                        showDialog();
                    }

                    @Override
                    public void onFail(Exception e) {
                        toast("上传失败");
                    }

                    @Override
                    public void onProgress(int progress) {
                    }

                    @Override
                    public void onSucceed(FileResult result) {
                        // The file name returned by the server becomes the header image value
                        // handed to uploadAvatar.
                        String url = result.getFileName();
                        uploadAvatar(url);

                    }
                });
    }
}
