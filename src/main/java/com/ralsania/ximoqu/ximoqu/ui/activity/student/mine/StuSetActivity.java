/*
 * Student settings screen that reuses SetActivity and, after its initialisation, applies the
 * student theme colours to the switch texts and makes the exit text white.
 */
package com.ralsania.ximoqu.ximoqu.ui.activity.student.mine;

import com.ralsania.ximoqu.ximoqu.R;

import app.ui.settings.SetActivity;

import common.lib.util.ResourceUtils;

/**
 * 设置界面
 */

public class StuSetActivity extends SetActivity {

    @Override
    public void onPostInit() {
        setSwitchTexts(R.color.student_theme_normal_color,R.color.student_theme_press_color);
        exitButton.setTextColor(ResourceUtils.getColor(R.color.white));
    }

}
