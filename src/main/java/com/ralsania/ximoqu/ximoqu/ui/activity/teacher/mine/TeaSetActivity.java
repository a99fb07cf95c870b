/*
 * Teacher version of the settings screen: after base setup it recolors the switch texts with the
 * teacher theme's normal and pressed colors and turns the exit button text black.
 */
package com.ralsania.ximoqu.ximoqu.ui.activity.teacher.mine;

import com.ralsania.ximoqu.ximoqu.R;
import app.ui.settings.SetActivity;

import common.lib.util.ResourceUtils;

public class TeaSetActivity extends SetActivity {

    @Override
    public void onPostInit() {
        setSwitchTexts(R.color.teacher_theme_dark_normal, R.color.teacher_theme_dark_press);
        exitButton.setTextColor(ResourceUtils.getColor(R.color.black));
    }
}
