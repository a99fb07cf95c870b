package com.ralsania.ximoqu.ximoqu.ui.activity.teacher.mine;

import com.ralsania.ximoqu.ximoqu.R;
import app.ui.settings.SetActivity;

import e.a.e.q0;

/**
 * Teacher settings keep SetActivity's behaviour and change only the text colors.
 */
public class TeaSetActivity extends SetActivity {

    @Override
    public void onPostInit() {
        setSwitchTexts(R.color.teacher_theme_dark_normal, R.color.teacher_theme_dark_press);
        exitButton.setTextColor(q0.y(R.color.black));
    }
}
