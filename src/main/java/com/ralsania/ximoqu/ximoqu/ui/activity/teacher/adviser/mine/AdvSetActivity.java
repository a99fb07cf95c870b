/*
 * Reuses the shared settings screen and, once it has initialised, colours its switch texts with
 * the teacher theme's dark normal and pressed colours and its exit button text black.
 */
package com.ralsania.ximoqu.ximoqu.ui.activity.teacher.adviser.mine;

import com.ralsania.ximoqu.ximoqu.R;

import app.ui.settings.SetActivity;

import common.lib.util.ResourceUtils;

public class AdvSetActivity extends SetActivity {

    @Override
    public void onPostInit() {
        setSwitchTexts(R.color.teacher_theme_dark_normal, R.color.teacher_theme_dark_press);
        exitButton.setTextColor(ResourceUtils.getColor(R.color.black));
    }
}
