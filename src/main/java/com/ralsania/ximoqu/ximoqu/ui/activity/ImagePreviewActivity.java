/*
 * Full-screen viewer for a list of image URLs with an optional start index. Every static entry
 * point reaches start, which builds an AspectJ join point for its arguments and hands it, with the
 * cached DebugLog annotation, to DebugLogAspect. checkNetAndStart pairs CheckNetAspect with the
 * cached CheckNet annotation, checkNetworkThenLaunch tests connectivity, and launchViewer puts the
 * list and index into the Intent. Once open, initData feeds the list through ImagePreviewAdapter
 * into a ViewPager and chooses a dot indicator or an "n/total" counter by image count. Tapping any
 * image closes the screen.
 */
package com.ralsania.ximoqu.ximoqu.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.base.BaseAdapter;
import com.hjq.toast.ToastUtils;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.aop.CheckNetAspect;
import com.ralsania.ximoqu.ximoqu.aop.DebugLogAspect;
import com.ralsania.ximoqu.ximoqu.ui.adapter.ImagePreviewAdapter;

import app.annotation.CheckNet;
import app.annotation.DebugLog;
import app.school.client.core.base.BaseActivity;
import app.manager.AppHelper;
import app.ui.media.ImagePreviewOpenAction;

import com.hjq.base.RecyclerPagerAdapter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

/**
 * Acts as page listener so the text counter can follow the pager, and as item-click listener so a
 * tap closes the preview.
 */
public final class ImagePreviewActivity extends BaseActivity
        implements ViewPager.OnPageChangeListener,
        BaseAdapter.OnItemClickListener {

    /**
     * 第一种方式：查看一张图片
     *
     * @param context           上下文
     * @param url               图片地址
     */
    public static void startWithPicture(Context context, String url) {
        // The single URL goes into a one-element list so it takes the same path as several images,
        // opening at index 0.
        ArrayList<String> data = new ArrayList<>(1);
        data.add(url);
        startWithPictures(context, data);
    }

    /**
     * 第二种方式：查看多张图片，不带初始位置
     *
     * @param context           上下文
     * @param picture              图片地址数组集合
     */
    public static void startWithPictures(Context context, List<String> picture) {
        // With no index given, the viewer opens at the first image.
        start(context, picture, 0);
    }

    /**
     * 第三种方式：查看多张图片，但有初始位置
     *
     * @param context           上下文
     * @param picture              图片地址数组集合
     * @param index             默认开启第几个图片
     */
    @CheckNet
    @DebugLog
    public static void start(Context context, List<String> picture, int index) {
        // Arguments are carried as objects, so index is boxed to an Integer both for the join
        // point and for the closure's array.
        try {
            JoinPoint joinPoint = Factory.makeJP(startJoinPoint, null, null,
                    new Object[]{context, picture, Conversions.intObject(index)});
            DebugLogAspect aspect = DebugLogAspect.aspectOf();
            Object[] args = {context, picture, Conversions.intObject(index), joinPoint};
            // The arguments and the join point are packed into the closure that the aspect
            // receives as its proceeding join point.
            ProceedingJoinPoint proceedingJoinPoint = new ImagePreviewOpenAction(args).linkClosureAndJoinPoint(65536);
            Annotation annotation = debugLogAnnotation;
            // The DebugLog annotation is read by reflection only on the first call; later calls
            // reuse the cached field.
            if (annotation == null) {
                annotation = ImagePreviewActivity.class.getDeclaredMethod("start", Context.class, List.class, int.class)
                        .getAnnotation(DebugLog.class);
                debugLogAnnotation = annotation;
            }
            aspect.aroundJoinPoint(proceedingJoinPoint, (DebugLog) annotation);
        } catch (Throwable throwable) {
            // Any failure, checked or not, leaves start unwrapped through rethrow.
            throw rethrow(throwable);
        }
    }

    /** start under the names some callers use. */
    public static void startWithPicturesAt(Context context, List<String> picture, int index) {
        start(context, picture, index);
    }

    public static void startPreview(Context context, List<String> picture, int index) {
        start(context, picture, index);
    }

    static {
        // Runs at class initialisation, so startJoinPoint is set before any call to start reads it.
        initJoinPoints();
    }

    @NonNull
    @Override
    public ImmersionBar createStatusBarConfig() {
        // FLAG_HIDE_BAR hides the status bar so the images use the whole screen.
        return super.createStatusBarConfig()
                // 隐藏状态栏
                .hideBar(BarHide.FLAG_HIDE_BAR);
    }

    private ViewPager viewPager;
    /**
     * Only one of indicator and indicatorText is made visible, chosen by the image count in
     * initData.
     */
    private CircleIndicator indicator;
    private TextView indicatorText;

    @Override
    public int getLayoutId() {
        return R.layout.image_preview_activity;
    }

    @Override
    public boolean isTitleBarEnabled() {
        return false;
    }

    @Override
    public boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    public void initView() {
        viewPager = findViewById(R.id.vp_image_preview_pager);
        indicator = findViewById(R.id.ci_image_preview_indicator);
        indicatorText = findViewById(R.id.tv_image_preview_indicator);
    }

    /**
     * Set in initData and read by onPageSelected for the total count.
     */
    private ImagePreviewAdapter adapter;

    @Override
    public void initData() {
        // An absent or empty list leaves nothing to show, so the activity closes at once.
        final ArrayList<String> picture = getStringArrayList("picture");
        if (picture == null || picture.isEmpty()) {
            finish();
            return;
        }
        // 设置数据
        adapter = new ImagePreviewAdapter(this);
        adapter.setData(picture);
        adapter.setOnItemClickListener(this);
        // RecyclerPagerAdapter lets the RecyclerView-style adapter supply the ViewPager's pages.
        viewPager.setAdapter(new RecyclerPagerAdapter(adapter));

        // With one image no indicator is shown and the index extra is never read.
        if (picture.size() == 1) {
            return;
        }

        // Fewer than 10 images get dots bound to the pager; 10 or more get the text counter, kept
        // current through this activity's onPageSelected.
        if (picture.size() < 10) {
            // 关联 ViewPager 和指示器
            indicator.setVisibility(View.VISIBLE);
            indicator.setViewPager(viewPager);
        } else {
            indicatorText.setVisibility(View.VISIBLE);
            viewPager.addOnPageChangeListener(this);
        }

        // 跳转到指定的图片位置
        final int position = getInt("index");
        // Only an index inside the list is applied. onPageSelected is called by hand because
        // setting the current item here does not reach the listener for the first page; index 3 of
        // 12 shows "4/12".
        if (position < picture.size()) {
            viewPager.setCurrentItem(position);
            onPageSelected(position);
        }
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        // The isFinishing check keeps a second tap from finishing again while the screen is
        // already closing.
        if (!isFinishing()) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches this activity from the pager as page listener.
        viewPager.removeOnPageChangeListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

    @SuppressLint("SetTextI18n")
    @Override
    public void onPageSelected(int position) {
        // position counts from zero, so the first of 12 pages reads "1/12".
        indicatorText.setText(((position + 1) + "/" + adapter.getItemCount()));
    }

    @Override
    public void onPageScrollStateChanged(int state) { }

    // --------------------------------------------------AOP--------------------------------------------------------

    private static JoinPoint.StaticPart startJoinPoint;
    /**
     * Cached annotations, filled on first use by checkNetAndStart and by start.
     */
    private static Annotation checkNetAnnotation;
    private static Annotation debugLogAnnotation;
    /**
     * Builds the static description of start, with its signature, parameter names and void return,
     * which start passes to Factory.makeJP on every call.
     */
    private static void initJoinPoints() {
        Factory factory;
        factory = new Factory("ImagePreviewActivity.java", ImagePreviewActivity.class);
        startJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "start", "com.ralsania.ximoqu.ximoqu.ui.activity.ImagePreviewActivity", "android.content.Context:java.util.List:int", "context:urls:index", "", "void"), 54);
    }

    private static final void launchViewer(Context context, List picture1, int index, JoinPoint jp) {
        // A null or empty list starts nothing.
        if (picture1 != null) {
            if (!picture1.isEmpty()) {
                Intent intent = new Intent(context, ImagePreviewActivity.class);
                // A list of more than 2500 entries is cut to the single URL at index, but the
                // index extra stays as given: 3000 URLs with index 5 send one URL and index 5, and
                // initData then stays on page 0 because 5 is not below 1.
                if (picture1.size() > 2500) {
                    picture1 = Collections.singletonList(picture1.get(index));
                }
                // An ArrayList is passed as it is; any other List is first copied into a new
                // ArrayList so it can go into the extra.
                if (picture1 instanceof ArrayList) {
                    intent.putExtra("picture", (ArrayList) picture1);
                } else {
                    intent.putExtra("picture", new ArrayList(picture1));
                }
                intent.putExtra("index", index);
                // 如果当前是非 Activity 的上下文启动，请在启动时加入新的标记位
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
            }
        }
    }

    private static final void checkNetworkThenLaunch(Context applicationContext, List<String> picture, int index, JoinPoint jp, CheckNetAspect aspectOf, ProceedingJoinPoint checkNetAnnotation, CheckNet checkNet) {
        // Connectivity is checked only when both the Application and the ConnectivityManager are
        // available; if either is null, the viewer opens without a check.
        Application app = AppHelper.getInstance().getApplication();
        if (app != null) {
            ConnectivityManager cm = ContextCompat.getSystemService(app, ConnectivityManager.class);
            if (cm != null) {
                NetworkInfo networkInfo = cm.getActiveNetworkInfo();
                // With no active network, or one that is not connected, the user sees the network
                // hint toast and nothing opens.
                if (networkInfo == null || !networkInfo.isConnected()) {
                    ToastUtils.show(R.string.common_network_hint);
                    return;
                }
            }
        }
        launchViewer(applicationContext, picture, index, checkNetAnnotation);
    }

    /**
     * Casts the join point to ProceedingJoinPoint and fetches the cached CheckNet annotation, then
     * passes both with the aspect into the network check, which launches the viewer.
     */
    public static final void checkNetAndStart(Context context, List picture, int index, JoinPoint jp) {
        try {
            CheckNetAspect aspectOf = CheckNetAspect.aspectOf();
            ProceedingJoinPoint proceedingJoinPoint = (ProceedingJoinPoint) jp;
            Annotation annotation = checkNetAnnotation;
            if (annotation == null) {
                // The CheckNet annotation is read from start once and cached like the DebugLog one.
                annotation = ImagePreviewActivity.class.getDeclaredMethod("start", new Class[]{Context.class, List.class, Integer.TYPE}).getAnnotation(CheckNet.class);
                checkNetAnnotation = annotation;
            }
            checkNetworkThenLaunch(context, picture, index, jp, aspectOf, proceedingJoinPoint, (CheckNet) annotation);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable is thrown unchanged; the
        // RuntimeException return type lets callers write throw rethrow(...) so the compiler
        // treats the call as ending the method.
        throw (T) thrown;
    }
}
