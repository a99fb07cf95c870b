/*
 * Shows the details of one activity passed in as an intent extra and lets the student call the
 * person in charge or apply. start packs the Activity2 under the "other" key. initData unpacks it,
 * stores its id and admin phone in fields, and fills in the name, relative post time, date range,
 * admin avatar and name, text content and images. onClick uses those stored fields: the call
 * button dials the phone through callPhone, and the apply button posts the id with
 * ActivityAddLogRequest, then shows a toast and closes the screen on success.
 */
package com.ralsania.ximoqu.ximoqu.ui.activity.student.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.base.BaseAdapter;
import com.ruffian.library.widget.RTextView;
import com.ralsania.ximoqu.ximoqu.R;
import app.aop.Permissions;
import app.school.client.core.base.BaseActivity;
import app.data.dashboard.Activity2;
import com.ralsania.ximoqu.ximoqu.http.glide.ImageLoader;
import app.network.config.BaseResponse;
import school.api.request.ActivityAddLogRequest;
import com.ralsania.ximoqu.ximoqu.ui.adapter.education.EduPreViewDoingImageAdapter;
import app.image.RelativeTimeFormatter;

import app.school.client.core.base.BaseActivity;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;

import toolkit.util.PhoneUtils;
import support.util.text.StringUtils;
import lib.common.util.DateUtils;

import java.util.ArrayList;
import java.util.Date;

public class StuPreviewDoingActivity extends BaseActivity {

    private AppCompatTextView m_tv_name;
    private AppCompatTextView m_tv_day;
    private AppCompatTextView m_tv_date;
    private AppCompatImageView m_iv_avatar;
    private AppCompatTextView m_tv_principal;
    private RTextView m_tv_call_phone;
    private AppCompatTextView m_tv_details;
    private RecyclerView m_recycler_view;
    private RTextView m_tv_apply;
    private EduPreViewDoingImageAdapter m_adapter;
    /**
     * Activity id copied from the extra in initData and sent by submitApply; it is null until
     * initData runs.
     */
    private Integer id;
    /**
     * Admin phone stored in initData for the call button, which is hidden when the phone is empty.
     */
    private String phone;

    public int getLayoutId() {
        return R.layout.stu_preview_doing_activity;
    }

    public void initView() {
        m_tv_name = findViewById(R.id.m_tv_name);
        m_tv_day = findViewById(R.id.m_tv_day);
        m_tv_date = findViewById(R.id.m_tv_date);
        m_iv_avatar = findViewById(R.id.m_iv_avatar);
        m_tv_principal = findViewById(R.id.m_tv_principal);
        m_tv_call_phone = findViewById(R.id.m_tv_call_phone);
        m_tv_details = findViewById(R.id.m_tv_details);
        m_recycler_view = findViewById(R.id.m_recycler_view);
        m_tv_apply = findViewById(R.id.m_tv_apply);

        initAdapter();

        // One onClick handles both buttons and tells them apart by view identity.
        setOnClickListener(m_tv_call_phone, m_tv_apply);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initData() {
        // The extra is read under the "other" key that start writes, then cast to Activity2.
        Activity2 other = (Activity2) getSerializable("other");
        id = other.getId();
        m_tv_name.setText(other.getName());
        String addTime = other.getAddTime();
        // The relative time is set only when addTime is non-empty; otherwise m_tv_day keeps its
        // layout text.
        if (StringUtils.isNotEmpty(addTime)) {
            // 10 digits means seconds, otherwise milliseconds
            if (addTime.length() == 10) {
                // Appending "000" multiplies by 1000 at the text level, so "1234567890" becomes
                // 1234567890000. Long.parseLong throws NumberFormatException on non-digit text.
                m_tv_day.setText(RelativeTimeFormatter.formatRelativeTime(new Date(Long.parseLong(addTime + "000"))));
            } else {
                m_tv_day.setText(RelativeTimeFormatter.formatRelativeTime(new Date(Long.parseLong(addTime))));
            }
        }

        Long s_time;
        // The start and end times follow the same 10-character rule as addTime, but they are
        // parsed unconditionally, so initData requires both to be non-null numeric strings.
        if (other.getStartTime().length() == 10) {
            s_time = Long.parseLong(other.getStartTime() + "000");
        } else {
            s_time = Long.parseLong(other.getStartTime());
        }

        Long e_time;
        if (other.getEndTime().length() == 10) {
            e_time = Long.parseLong(other.getEndTime() + "000");
        } else {
            e_time = Long.parseLong(other.getEndTime());
        }
        // Both values are formatted as yyyy-MM-dd and joined by "~" to form a single range string.
        m_tv_date.setText(DateUtils.formatMillis(s_time, "yyyy-MM-dd") + "~" + DateUtils.formatMillis(e_time, "yyyy-MM-dd"));
        ImageLoader.with(this)
                .load(other.getAdminHeaderImg())
                .placeholder(R.drawable.avatar_teacher)
                .error(R.drawable.avatar_teacher)
                .circleCrop()
                .into(m_iv_avatar);
        m_tv_principal.setText(other.getAdminName());
        phone = other.getAdminTel();

        // The call button is hidden when there is no admin phone, so a user can reach onClick's
        // call branch only when a number is present.
        if (StringUtils.isEmpty(other.getAdminTel())) {
            m_tv_call_phone.setVisibility(View.GONE);
        } else {
            m_tv_call_phone.setVisibility(View.VISIBLE);
        }

        if (StringUtils.isNotEmpty(other.getContent())) {
            m_tv_details.setText(other.getContent());
            m_tv_details.setVisibility(View.VISIBLE);
        } else {
            m_tv_details.setVisibility(View.GONE);
        }

        ArrayList<String> u_list = other.getContentImg();
        // Images are set only for a non-empty list; otherwise the adapter stays as initAdapter
        // created it.
        if (u_list != null && !u_list.isEmpty())
            m_adapter.setData(u_list);

    }

    private void initAdapter() {
        m_adapter = new EduPreViewDoingImageAdapter(getContext());
        m_adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {

            }
        });
        m_recycler_view.setAdapter(m_adapter);
    }

    @Override
    public void onClick(View v) {
        if (v == m_tv_call_phone) {
            callPhone(phone);
        } else if (v == m_tv_apply) {
            // The id field is set in initData, so applying depends on initData having run first.
            submitApply(id);
        }
    }

    @Permissions("android.permission.CALL_PHONE")
    private void callPhone(String phone) {
        PhoneUtils.call(phone);
    }

    /** The body of callPhone that the AspectJ around-closure runs. */
    public static void dialPhone(StuPreviewDoingActivity target, String phone, org.aspectj.lang.JoinPoint joinPoint) {
        target.callPhone(phone);
    }

    /**
     * Activity2 travels as an intent extra, so it must be a type Intent accepts, either Parcelable
     * or Serializable. The key must match the one read in initData.
     */
    public static void start(BaseActivity activity, Activity2 other) {
        Intent intent = new Intent(activity, StuPreviewDoingActivity.class);
        intent.putExtra("other", other);
        activity.startActivity(intent);
    }

    /**
     * On success this shows a toast and finishes the screen. Only onSucceed is overridden, so
     * failures go to HttpCallback's own handling and the screen stays open.
     */
    private void submitApply(Integer id) {
        EasyHttp.post(this)
                .api(new ActivityAddLogRequest().setId(id))
                .request(new HttpCallback<BaseResponse>(this) {
                    @Override
                    public void onSucceed(BaseResponse result) {
                        toast("报名成功");
                        finish();
                    }
                });
    }
}
