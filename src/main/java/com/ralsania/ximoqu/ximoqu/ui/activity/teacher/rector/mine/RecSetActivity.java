/*
 * Reuses the SetActivity settings screen, recolouring its switch texts with rector theme colours
 * and the exit button text white after initialisation.
 */
package com.ralsania.ximoqu.ximoqu.ui.activity.teacher.rector.mine;

import com.ralsania.ximoqu.ximoqu.R;

import app.ui.settings.SetActivity;

import common.lib.util.ResourceUtils;

public class RecSetActivity extends SetActivity {

    @Override
    public void onPostInit() {
        setSwitchTexts(R.color.rector_theme_normal_color, R.color.rector_theme_press_color);
        exitButton.setTextColor(ResourceUtils.getColor(R.color.white));
    }
}
