/*
 * Page transformer for a ViewPager that resets each page's vertical scale to full size, whatever
 * its scroll position.
 */
package com.ralsania.ximoqu.ximoqu.common.view;

import androidx.viewpager.widget.ViewPager;
import android.view.View;

public class ScaleYTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.8f;
    @Override
    public void transformPage(View view, float position) {
        view.setScaleY(1f);
    }
}
