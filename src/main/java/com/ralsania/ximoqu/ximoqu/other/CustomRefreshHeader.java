/*
 * Pull-to-refresh header for the SmartRefreshLayout library that shows an animated GIF. The
 * constructors inflate a layout into the header, find its GifImageView and load a default GIF.
 * onStateChanged then drives that GIF: it rewinds and pauses while the user drags, plays once the
 * pull is released into a refresh, and stops when the layout returns to idle. The static strings
 * hold prompt texts for each refresh phase.
 */
package com.ralsania.ximoqu.ximoqu.other;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.hjq.base.action.ClickAction;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;
import com.ralsania.ximoqu.ximoqu.R;

import org.toolkit.log.impl.Logger2;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class CustomRefreshHeader extends SimpleComponent implements ClickAction, RefreshHeader {

    //下拉刷新
    public static String pullDownText = "下拉可以刷新";

    //正在刷新
    public static String loadingText = "正在加载...";

    //释放立即刷新
    public static String releaseText = "释放立即刷新";

    //刷新完成
    public static String refreshSuccessText = "刷新成功";

    //刷新失败
    public static String refreshFailText = "刷新失败";

    private GifImageView gifImageView;
    /**
     * Always the drawable shown by gifImageView, so state changes control the animation the user
     * sees. The resource must decode to a GifDrawable, or the cast in setGifDrawable throws
     * ClassCastException.
     */
    private GifDrawable gifDrawable;

    public CustomRefreshHeader(Context context) {
        this(context, null);

    }

    public CustomRefreshHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomRefreshHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Passing this as root attaches the layout as a child of the header, so the id lookup
        // below searches that new subtree.
        View inflate = LayoutInflater.from(context).inflate(R.layout.custom_refresh_head, this);

        gifImageView = inflate.findViewById(R.id.m_gif_refresh);
        // Runs after gifImageView is assigned, so gifDrawable is non-null once construction
        // finishes.
        setGifDrawable(R.drawable.refresh_red);
    }

    /**
     * 设置gif
     *
     * @param id
     */
    public void setGifDrawable(@DrawableRes int id) {

        gifImageView.setImageResource(id);
        // Re-read after every resource change so later stop, seekTo and start calls act on the new
        // animation, not the previous one.
        gifDrawable = (GifDrawable) gifImageView.getDrawable();
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        super.onStateChanged(refreshLayout, oldState, newState);

        if (newState == RefreshState.None) {
            gifDrawable.stop();
            Logger2.log("刷新状态 none");
        } else if (newState == RefreshState.PullDownToRefresh) {
            // Seeking to frame 0 before stopping shows the first frame while the user drags, so
            // each pull starts the animation from the beginning.
            gifDrawable.seekTo(0);
            gifDrawable.stop();
            Logger2.log("刷新状态 PullDownToRefresh");
        } else if (newState == RefreshState.PullDownCanceled) {
            Logger2.log("刷新状态 PullDownCanceled");
        } else if (newState == RefreshState.ReleaseToRefresh) {
            Logger2.log("刷新状态 ReleaseToRefresh");
        } else if (newState == RefreshState.ReleaseToTwoLevel) {
            Logger2.log("刷新状态 ReleaseToTwoLevel");
        } else if (newState == RefreshState.RefreshReleased) {
            Logger2.log("刷新状态 RefreshReleased");
            // Playback keeps running through Refreshing and RefreshFinish, which only log, until
            // the None branch stops it.
            gifDrawable.start();
        } else if (newState == RefreshState.Refreshing) {
            Logger2.log("刷新状态 Refreshing");
        } else if (newState == RefreshState.RefreshFinish) {
            Logger2.log("刷新状态 RefreshFinish");
        }
    }
}
