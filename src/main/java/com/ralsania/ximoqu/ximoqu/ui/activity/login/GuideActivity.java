/*
 * Shows a two-page swipeable intro with a page indicator, and an enter button that appears only
 * while the last page is settled. Tapping the button sets the first_start preference, opens
 * IdentityActivity and closes this screen. initView finds the views, registers the click listener
 * and then calls setupGuidePages, so the page callback can rely on viewPager, adapter, indicator
 * and enterButton all being set. Each click goes through onClick, which builds an AspectJ join
 * point and runs the single-click check inline. enterMain acts only when that check lets the click
 * through.
 */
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

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.runtime.reflect.Factory;

import java.lang.annotation.Annotation;

import me.relex.circleindicator.CircleIndicator3;

public class GuideActivity extends BaseActivity {
    private ViewPager2 viewPager;
    private GuideAdapter adapter;
    private CircleIndicator3 indicator;
    /**
     * Compared by identity in enterMain; its visibility is toggled by pageChangeCallback so that
     * it and the indicator are never shown together.
     */
    private RTextView enterButton;

    @Override
    public int getLayoutId() {
        return R.layout.guide_activity;
    }

    @Override
    public void initView() {
        viewPager = findViewById(R.id.m_view_pager);
        indicator = findViewById(R.id.m_circle_indicator);
        enterButton = findViewById(R.id.m_tv_enter);
        setOnClickListener(enterButton);

        setupGuidePages();
    }

    @Override
    public boolean isSwipeEnabled() {
        return false;
    }

    @Override
    public boolean isStatusBarDarkFont() {
        return true;
    }

    /**
     * Static description of onClick, built once by initJoinPoints in the static initializer;
     * onClick needs it to be non-null when it builds each join point.
     */
    private static JoinPoint.StaticPart onClickJoinPoint;
    /**
     * Cached SingleClick annotation of onClick. It stays null until the first click, which looks
     * it up by reflection and stores it for every later click.
     */
    private static Annotation onClickAnnotation;

    static {
        initJoinPoints();
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        try {
            // Wraps this call as a join point with this activity as both this and target and the
            // clicked view as its only argument; the advice reads that argument back when it
            // builds the click tag.
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, view);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            ProceedingJoinPoint proceedingJoinPoint = (ProceedingJoinPoint) joinPoint;
            Annotation annotation = onClickAnnotation;
            // Reflection runs only while the cache is empty; if two lookups ever overlap, both
            // store the same annotation.
            if (annotation == null) {
                annotation = GuideActivity.class.getDeclaredMethod("onClick", View.class).getAnnotation(SingleClick.class);
                onClickAnnotation = annotation;
            }

            onClickAroundAdvice(this, view, joinPoint, aspect, proceedingJoinPoint, (SingleClick) annotation);
        } catch (Throwable throwable) {
            // Any throwable, including checked ones from the reflective lookup, leaves onClick
            // unchanged and unwrapped.
            throw rethrow(throwable);
        }
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("GuideActivity.java", GuideActivity.class);
        // Describes onClick as a method execution taking one View named view and returning void;
        // the advice uses this signature for the class and method part of the tag.
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ralsania.ximoqu.ximoqu.ui.activity.login.GuideActivity", "android.view.View", "view", "", "void"), 58);
    }

    // Ignores a repeated click on the same method with the same arguments within the configured interval.
    private static final void onClickAroundAdvice(GuideActivity activity, View view, JoinPoint joinPoint,
            SingleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint, SingleClick singleClick) {
        Signature signature = (org.aspectj.lang.reflect.MethodSignature) proceedingJoinPoint.getSignature();
        String className = signature.getDeclaringType().getName();
        String methodName = signature.getName();
        // Builds a tag from the declaring class name, the method name and the arguments, e.g. the
        // full class name + ".onClick(" + the view's toString() + ")". With one argument the loop
        // only takes the i == 0 branch, so no separator is added.
        StringBuilder builder = new StringBuilder(className + "." + methodName);
        builder.append("(");
        Object[] args = proceedingJoinPoint.getArgs();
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
        // Drops the click when it comes less than singleClick.value() milliseconds after the last
        // accepted click and has the same tag. For example, with a value of 1000, a second tap on
        // the same view 300 ms later is ignored, while a tap on another view, or one after 1000
        // ms, passes.
        if (currentTimeMillis
                - SingleClickAspect.ajc$inlineAccessFieldGet$com_ralsania_ximoqu_ximoqu_aop_SingleClickAspect$com_ralsania_ximoqu_ximoqu_aop_SingleClickAspect$mLastTime(aspect)
                < singleClick.value()
                && tag.equals(SingleClickAspect.ajc$inlineAccessFieldGet$com_ralsania_ximoqu_ximoqu_aop_SingleClickAspect$com_ralsania_ximoqu_ximoqu_aop_SingleClickAspect$mLastTag(aspect))) {
            // Logs the rejected click under the SingleClick tag and returns without reaching
            // enterMain.
            timber.log.Timber.tag("SingleClick");
            timber.log.Timber.i("%s \u6beb\u79d2\u5185\u53d1\u751f\u5feb\u901f\u70b9\u51fb\uff1a%s", singleClick.value(), tag);
            return;
        }
        // Only accepted clicks update the stored time and tag, so a burst of rejected taps does
        // not push the window forward.
        SingleClickAspect.ajc$inlineAccessFieldSet$com_ralsania_ximoqu_ximoqu_aop_SingleClickAspect$com_ralsania_ximoqu_ximoqu_aop_SingleClickAspect$mLastTime(aspect,
                currentTimeMillis);
        SingleClickAspect.ajc$inlineAccessFieldSet$com_ralsania_ximoqu_ximoqu_aop_SingleClickAspect$com_ralsania_ximoqu_ximoqu_aop_SingleClickAspect$mLastTag(aspect,
                tag);
        enterMain(activity, view, proceedingJoinPoint);
    }

    private static final void enterMain(GuideActivity activity, View view, JoinPoint joinPoint) {
        // Only the enter button acts; any other view reaching here has no effect.
        if (view == activity.enterButton) {
            // Sets first_start to true, then opens IdentityActivity and finishes, so Back from the
            // next screen does not return to the guide.
            PreferenceUtils.putBoolean2("first_start", true);
            activity.startActivity(IdentityActivity.class);
            activity.finish();
        }

    }

    // Throws any throwable without having to declare it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }


    /**
     * Keeps the indicator and the enter button mutually exclusive, judging the last page by
     * adapter.getItemCount() - 1.
     */
    private final ViewPager2.OnPageChangeCallback pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageScrollStateChanged(int state) {
            // State 0 is ViewPager2's idle state, reached once a swipe has settled. With two
            // pages, settling on index 1 shows the button and hides the indicator, and settling on
            // index 0 does the reverse.
            if (state == 0) {
                boolean isLastPage = (viewPager.getCurrentItem() == adapter.getItemCount() - 1);
                indicator.setVisibility(isLastPage ? View.INVISIBLE : View.VISIBLE);
                enterButton.setVisibility(isLastPage ? View.VISIBLE : View.INVISIBLE);
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // While a scroll that starts from the last page has moved by any pixels, the indicator
            // comes back and the button hides at once, without waiting for the idle state.
            if (viewPager.getCurrentItem() == adapter.getItemCount() - 1 && positionOffsetPixels > 0) {
                indicator.setVisibility(View.VISIBLE);
                enterButton.setVisibility(View.INVISIBLE);
            }
        }
    };

    private void setupGuidePages() {
        // Adds the two guide backgrounds in display order.
        adapter = new GuideAdapter(this);
        adapter.addItem(R.drawable.guide_bg_1);
        adapter.addItem(R.drawable.guide_bg_2);

        viewPager.setAdapter(adapter);
        // The callback is registered after setAdapter so its item-count checks see the filled
        // adapter. The indicator is bound last because it reads the pager's adapter for its dots.
        viewPager.registerOnPageChangeCallback(pageChangeCallback);
        indicator.setViewPager(viewPager);
    }

}
