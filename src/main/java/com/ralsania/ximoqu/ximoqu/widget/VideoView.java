/*
 * Video player that uses its own layout and turns a speed label into a button. Each tap moves to
 * the next playback speed, shows it as text such as "x 1.5" and applies it to the player.
 */
package com.ralsania.ximoqu.ximoqu.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.ralsania.ximoqu.ximoqu.R;

public class VideoView extends StandardGSYVideoPlayer {
    private int speedIndex = 3; //1下拉.25,2下拉.5,3下拉1,4下拉1.5,5下拉2
    public VideoView(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public VideoView(Context context) {
        super(context);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_view;
    }

    @SuppressLint("SetTextI18n")
    private void cycleSpeed(TextView textView) {
        // The speed is picked from the index before it advances. From the initial 3, successive
        // taps yield 1.5, 2, 0.25, 0.5 and then 1 before repeating. An index outside 1 to 5 yields
        // 1 and stays put.
        float cycledSpeed = 1;
        if (speedIndex == 3) cycledSpeed = 1.5f;
        else if (speedIndex == 4) cycledSpeed = 2;
        else if (speedIndex == 5) cycledSpeed = 0.25f;
        else if (speedIndex == 1) cycledSpeed = 0.5f;
        else if (speedIndex == 2) cycledSpeed = 1;

        if (speedIndex == 3) speedIndex = 4;
        else if (speedIndex == 4) speedIndex = 5;
        else if (speedIndex == 5) speedIndex = 1;
        else if (speedIndex == 1) speedIndex = 2;
        else if (speedIndex == 2) speedIndex = 3;

        textView.setText("x " + cycledSpeed); //这个是显示的字
        setSpeedPlaying(cycledSpeed, true); //这个才是实际控制变速的参数
    }

    public static void onSpeedClick(VideoView videoView, TextView textView) {
        videoView.cycleSpeed(textView);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        // The speed label comes from the layout returned by getLayoutId. Its click passes the
        // label to cycleSpeed so the label's text is updated.
        TextView textView = (TextView) findViewById(R.id.m_tv_speed);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSpeedClick(VideoView.this, (TextView)v);
            }
        });
    }
}
