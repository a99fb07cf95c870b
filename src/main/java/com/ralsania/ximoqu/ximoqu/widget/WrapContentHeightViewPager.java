/*
 * ViewPager whose height follows the child at the current item index. onMeasure measures that
 * child with unbounded height, remembers the result and measures itself at exactly that height.
 * updateLayoutHeight copies the remembered height into the layout params.
 */
package com.ralsania.ximoqu.ximoqu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.hjq.widget.layout.NestedViewPager;

public class WrapContentHeightViewPager extends NestedViewPager {
    private int currentHeight = 0;

    public WrapContentHeightViewPager(Context context) {
        super(context);
    }

    public WrapContentHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void updateLayoutHeight(int currentItem) {
        // The index is only checked against the child count. The height written comes from the
        // last measure pass, not from that item.
        if (this.getChildCount() > currentItem) {
            ViewGroup.LayoutParams params = getLayoutParams();
            if (params == null) {
                params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, currentHeight);
            } else {
                params.height = currentHeight;
            }
            setLayoutParams(params);

        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View view = getChildAt(getCurrentItem());
        if (view != null) {
            // UNSPECIFIED lets the child report its natural height. A page measuring 480 px makes
            // the pager exactly 480 px tall.
            int measureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            view.measure(widthMeasureSpec, measureSpec);
            currentHeight = view.getMeasuredHeight();
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(currentHeight, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
