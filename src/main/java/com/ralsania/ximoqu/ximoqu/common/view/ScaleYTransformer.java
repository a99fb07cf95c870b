package com.ralsania.ximoqu.ximoqu.common.view;

import android.support.v4.view.ViewPager;
import android.view.View;

public class ScaleYTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.8f;
    @Override
    public void transformPage(View view, float position) {
        // Every page is reset to full height whatever its position, so MIN_SCALE has no effect
        // here.
        view.setScaleY(1f);
    }
}
