/*
 * Renders a read-only preview of a consultation activity entirely from the StudentListResult
 * passed in by open, with no network request. initView creates the views, the image adapter and
 * studentList. initData then reads the serialized result and fills in the name, relative add time,
 * date range, principal avatar and name, description, content images and both counts. The call
 * button is shown only when the principal has a phone number, and it dials through callPhone,
 * whose @Permissions annotation is applied by the around-closure that runs dialPhone.
 */
package com.ralsania.ximoqu.ximoqu.ui.activity.teacher.education.doing;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.base.BaseAdapter;
import com.ruffian.library.widget.RTextView;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.ui.adapter.education.EduPreViewDoingImageAdapter;

import app.school.client.core.base.BaseActivity;
import app.aop.Permissions;
import app.school.client.core.base.BaseActivity;
import com.ralsania.ximoqu.ximoqu.http.glide.ImageLoader;
import app.data.dashboard.Activity2;
import app.data.dashboard.StudentListResult;
import app.data.dashboard.UserInfo;
import app.image.RelativeTimeFormatter;

import toolkit.util.PhoneUtils;
import lib.common.util.DateUtils;
import support.util.text.StringUtils;

import java.util.ArrayList;
import java.util.Date;

/**
 *
 * desc   : 活动 预览页面(咨询活动)
 */

public class EduPreviewDoingActivity extends BaseActivity {

    private AppCompatTextView nameText;
    private AppCompatTextView addTimeText;
    private AppCompatTextView dateText;
    private AppCompatImageView avatarImage;
    private AppCompatTextView principalText;
    private RTextView callPhoneButton;
    private AppCompatTextView detailsText;
    private RecyclerView recyclerView;
    private EduPreViewDoingImageAdapter imageAdapter;
    private AppCompatTextView registerCountText;
    private AppCompatTextView watchCountText;
    private RTextView lookButton;
    private ArrayList<UserInfo> studentList;
    /**
     * Cached in initData so the click handler can dial without reading the intent again. When it
     * is empty, the call button stays hidden.
     */
    private String adminTel;
    /**
     * The result is stored as a Serializable extra under "other" and read back by initData under
     * that same key, so StudentListResult and everything it holds must be serializable.
     */
    public static void open(BaseActivity activity, StudentListResult result){
        Intent intent = new Intent(activity, EduPreviewDoingActivity.class);
        intent.putExtra("other",result);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.edu_preview_doing_activity;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void initData() {
        StudentListResult result = (StudentListResult) getSerializable("other");
        Activity2 activity = result.getData();
        nameText.setText(activity.getName());
        // A timestamp of exactly 10 digits is treated as seconds and padded to milliseconds, and
        // any other length is taken as milliseconds already. So "1234567890" becomes
        // 1234567890000, while a 13-digit value is parsed as it is. An empty add time leaves the
        // text view unchanged.
        String timestamp = activity.getAddTime();
        if (StringUtils.isNotEmpty(timestamp)){
            if (timestamp.length() == 10){
                String relativeTime = RelativeTimeFormatter.formatRelativeTime(new Date(Long.parseLong(timestamp + "000")));
                addTimeText.setText(relativeTime);
            }else {
                String relativeTime = RelativeTimeFormatter.formatRelativeTime(new Date(Long.parseLong(timestamp)));
                addTimeText.setText(relativeTime);
            }
        }
        // Start and end follow the same length rule but have no empty check, so both must be
        // present numeric strings. The two dates are joined with "~".
        long start = 0;
        if (activity.getStartTime().length() == 10){
            start = Long.parseLong(activity.getStartTime()+"000");
        }else {
            start = Long.parseLong(activity.getStartTime());
        }

        long end = 0;
        if (activity.getEndTime().length() == 10){
            end = Long.parseLong(activity.getEndTime()+"000");
        }else {
            end = Long.parseLong(activity.getEndTime());
        }
        dateText.setText(DateUtils.format(start,"yyyy-MM-dd")+"~"+DateUtils.format(end,"yyyy-MM-dd"));
        // The teacher avatar drawable stands in both while the image loads and when loading fails,
        // and the loaded image is cropped to a circle.
        ImageLoader.with(this)
                .load(activity.getAdminHeaderImg())
                .placeholder(R.drawable.avatar_teacher)
                .error(R.drawable.avatar_teacher)
                .circleCrop()
                .into(avatarImage);
        principalText.setText(activity.getAdminName());
        adminTel = activity.getAdminTel();
        if (StringUtils.isEmpty(activity.getAdminTel())){
            callPhoneButton.setVisibility(View.GONE);
        }else {
            callPhoneButton.setVisibility(View.VISIBLE);
        }
        if (StringUtils.isNotEmpty(activity.getContent())){
            detailsText.setText(activity.getContent());
            detailsText.setVisibility(View.VISIBLE);
        }else {
            detailsText.setVisibility(View.GONE);
        }

        ArrayList<String> imgList = activity.getContentImg();
        // A null or empty image list skips setItems entirely.
        if (imgList!=null && !imgList.isEmpty()){
            imageAdapter.setItems(imgList);
        }
        registerCountText.setText(result.getStudentCount());
        // Cleared and then refilled, as on the details screen, so the list holds only the students
        // of this result.
        studentList.clear();
        if (result.getStudentData() !=null && !result.getStudentData().isEmpty()){
            studentList.addAll(result.getStudentData());
        }
        watchCountText.setText(activity.getPV());
    }

    @Override
    public void initView() {
        nameText = findViewById(R.id.m_tv_name);
        addTimeText = findViewById(R.id.m_tv_day);
        dateText = findViewById(R.id.m_tv_date);
        avatarImage = findViewById(R.id.m_iv_avatar);
        principalText = findViewById(R.id.m_tv_principal);
        callPhoneButton = findViewById(R.id.m_tv_call_phone);
        detailsText = findViewById(R.id.m_tv_details);
        recyclerView = findViewById(R.id.m_recycler_view);
        registerCountText = findViewById(R.id.m_tv_register_people_count);
        watchCountText = findViewById(R.id.m_tv_watch_people_count);
        lookButton = findViewById(R.id.m_tv_look);
        initImageAdapter();

        studentList = new ArrayList<>();
        setOnClickListener(callPhoneButton,lookButton);
    }

    private void initImageAdapter(){
        imageAdapter = new EduPreViewDoingImageAdapter(getContext());
        imageAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {

            }
        });
        recyclerView.setAdapter(imageAdapter);
    }
    @Override
    public void onClick(View view) {
        if (view == callPhoneButton){
            callPhone(adminTel);
        }
    }
    /**
     * Only reached from the call button, which initData hides when the phone number is empty, so
     * phone is non-empty whenever this runs.
     */
    @Permissions("android.permission.CALL_PHONE")
    private void callPhone(String phone){
        PhoneUtils.dial(phone);
    }

    /** The body of callPhone that the AspectJ around-closure runs. */
    public static void dialPhone(EduPreviewDoingActivity target, String phone, org.aspectj.lang.JoinPoint joinPoint) {
        target.callPhone(phone);
    }

}
