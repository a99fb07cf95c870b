/*
 * Shows when an activity application was created: openWithTime puts a time string in the intent
 * under "time", and initView reads it back under the same key and formats it as yyyy-MM-dd
 * HH:mm:ss.
 */
package com.ralsania.ximoqu.ximoqu.ui.activity.teacher.education.doing;

import android.content.Intent;

import androidx.appcompat.widget.AppCompatTextView;

import com.ralsania.ximoqu.ximoqu.R;

import app.school.client.core.base.BaseActivity;
import app.school.client.core.base.BaseActivity;

import lib.common.util.DateUtils;

/**
 *
 * desc   : 活动申请进度
 */
public class EduDoingApplyProgressActivity extends BaseActivity {
    public static void openWithTime(BaseActivity activity, String time){
        Intent intent = new Intent(activity, EduDoingApplyProgressActivity.class);
        intent.putExtra("time",time);
        activity.startActivity(intent);
    }
    @Override
    public int getLayoutId() {
        return R.layout.edu_doing_apply_progress_activity;
    }

    @Override
    public void initView() {
        AppCompatTextView tvCreateTime = findViewById(R.id.m_tv_create_time);
        // The string is taken as seconds, and appending "000" turns it into milliseconds, so "12"
        // becomes 12000. A missing or non-numeric value makes Long.parseLong throw.
        tvCreateTime.setText(DateUtils.format(Long.parseLong(getString("time")+"000"),"yyyy-MM-dd HH:mm:ss"));
    }
}
