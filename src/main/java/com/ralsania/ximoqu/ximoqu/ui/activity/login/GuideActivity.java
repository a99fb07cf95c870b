package com.ralsania.ximoqu.ximoqu.ui.activity.login;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.ruffian.library.widget.RTextView;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.aop.SingleClickAspect;
import com.ralsania.ximoqu.ximoqu.ui.adapter.GuideAdapter;

import app.school.client.core.aop.SingleClick;
import app.school.client.core.base.BaseActivity;
import app.image.PreferenceUtils;

import j.a.b.c_2;
import j.a.b.f_2;
import j.a.b.g_2;
import j.a.c.c.e_2;

import java.lang.annotation.Annotation;

import me.relex.circleindicator.CircleIndicator3;

public class GuideActivity extends BaseActivity {
    private ViewPager2 viewPager;
    private GuideAdapter adapter;
    private CircleIndicator3 indicator;
    private RTextView enterButton;

    @Override
    public int Z1() {
        return R.layout.guide_activity;
    }

    @Override
    public void e2() {
        viewPager = findViewById(R.id.m_view_pager);
        indicator = findViewById(R.id.m_circle_indicator);
        enterButton = findViewById(R.id.m_tv_enter);
        k(enterButton);

        setupGuidePages();
    }

    @Override
    public boolean L() {
        return false;
    }

    @Override
    public boolean o2() {
        return true;
    }

    private static c_2.b_2 onClickJoinPoint;
    private static Annotation onClickAnnotation;

    static {
        initJoinPoints();
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        try {
            c_2 joinPoint = e_2.F(onClickJoinPoint, this, this, view);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            f_2 proceedingJoinPoint = (f_2) joinPoint;
            Annotation annotation = onClickAnnotation;
            if (annotation == null) {
                annotation = GuideActivity.class.getDeclaredMethod("onClick", View.class).getAnnotation(SingleClick.class);
                onClickAnnotation = annotation;
            }

            onClickAroundAdvice(this, view, joinPoint, aspect, proceedingJoinPoint, (SingleClick) annotation);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    private static void initJoinPoints() {
        e_2 factory = new e_2("GuideActivity.java", GuideActivity.class);
        onClickJoinPoint = factory.V("method-execution", factory.S("1", "onClick", "com.ralsania.ximoqu.ximoqu.ui.activity.login.GuideActivity", "android.view.View", "view", "", "void"), 58);
    }

    // Ignores a repeated click on the same method with the same arguments within the configured interval.
    private static final void onClickAroundAdvice(GuideActivity activity, View view, c_2 joinPoint,
            SingleClickAspect aspect, f_2 proceedingJoinPoint, SingleClick singleClick) {
        g_2 signature = (j.a.b.k.g_2) proceedingJoinPoint.h();
        String className = signature.a().getName();
        String methodName = signature.getName();
        StringBuilder builder = new StringBuilder(className + "." + methodName);
        builder.append("(");
        Object[] args = proceedingJoinPoint.a();
        for (int i = 0; i < args.length; i++) {
            Object arg = args[i];
            if (i == 0) {
                builder.append(arg);
            } else {
                builder.append(", ");
                builder.append(arg);
            }
        }
        String tag = builder.append(")").toString();
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis
                - SingleClickAspect.ajc$inlineAccessFieldGet$com_ralsania_ximoqu_ximoqu_aop_SingleClickAspect$com_ralsania_ximoqu_ximoqu_aop_SingleClickAspect$mLastTime(aspect)
                < singleClick.value()
                && tag.equals(SingleClickAspect.ajc$inlineAccessFieldGet$com_ralsania_ximoqu_ximoqu_aop_SingleClickAspect$com_ralsania_ximoqu_ximoqu_aop_SingleClickAspect$mLastTag(aspect))) {
            m.a.b_2.q("SingleClick");
            m.a.b_2.i("%s \u6beb\u79d2\u5185\u53d1\u751f\u5feb\u901f\u70b9\u51fb\uff1a%s", singleClick.value(), tag);
            return;
        }
        SingleClickAspect.ajc$inlineAccessFieldSet$com_ralsania_ximoqu_ximoqu_aop_SingleClickAspect$com_ralsania_ximoqu_ximoqu_aop_SingleClickAspect$mLastTime(aspect,
                currentTimeMillis);
        SingleClickAspect.ajc$inlineAccessFieldSet$com_ralsania_ximoqu_ximoqu_aop_SingleClickAspect$com_ralsania_ximoqu_ximoqu_aop_SingleClickAspect$mLastTag(aspect,
                tag);
        enterMain(activity, view, proceedingJoinPoint);
    }

    private static final void enterMain(GuideActivity activity, View view, c_2 joinPoint) {
        if (view == activity.enterButton) {
            PreferenceUtils.putBoolean2("first_start", true);
            activity.m0(IdentityActivity.class);
            activity.finish();
        }

    }

    // Throws any throwable without having to declare it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }


    private final ViewPager2.OnPageChangeCallback pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageScrollStateChanged(int state) {
            if (state == 0) {
                boolean isLastPage = (viewPager.getCurrentItem() == adapter.getItemCount() - 1);
                indicator.setVisibility(isLastPage ? View.INVISIBLE : View.VISIBLE);
                enterButton.setVisibility(isLastPage ? View.VISIBLE : View.INVISIBLE);
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (viewPager.getCurrentItem() == adapter.getItemCount() - 1 && positionOffsetPixels > 0) {
                indicator.setVisibility(View.VISIBLE);
                enterButton.setVisibility(View.INVISIBLE);
            }
        }
    };

    private void setupGuidePages() {
        adapter = new GuideAdapter(this);
        adapter.w(R.drawable.guide_bg_1);
        adapter.w(R.drawable.guide_bg_2);

        viewPager.setAdapter(adapter);
        viewPager.registerOnPageChangeCallback(pageChangeCallback);
        indicator.setViewPager(viewPager);
    }

}
