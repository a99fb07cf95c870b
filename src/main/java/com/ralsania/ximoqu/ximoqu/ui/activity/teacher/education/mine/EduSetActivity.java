/*
 * Reuses the shared settings screen, coloring its switch texts with the teacher theme's normal and
 * pressed colors and its exit button black.
 */
package com.ralsania.ximoqu.ximoqu.ui.activity.teacher.education.mine;

import com.ralsania.ximoqu.ximoqu.R;

import app.ui.settings.SetActivity;

import common.lib.util.ResourceUtils;

public class EduSetActivity extends SetActivity 
{
    @Override
    public void onPostInit()
    {
        setSwitchTexts(R.color.teacher_theme_dark_normal, R.color.teacher_theme_dark_press);
        exitButton.setTextColor(ResourceUtils.getColor(R.color.black));
    }
}
