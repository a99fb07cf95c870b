/*
 * Plays a post's video full size: onCreate picks the address from the extras, shows the cover if
 * there is one and starts playing; back first lets the player handle it, and onPause releases
 * every player.
 */
package com.ralsania.ximoqu.ximoqu.ui.self_circle;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.ralsania.ximoqu.ximoqu.BaseActivity;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.data.MyHomePageVideoBean;
import com.ralsania.ximoqu.ximoqu.http.glide.ImageLoader;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

/**
 * Plays one video of a post full size: the "path" extra, or the "bean" extra's video with its
 * cover; it starts at once and stops when the screen closes.
 */
public class VideoPlayActivity extends BaseActivity {

    private JzvdStd player;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play_old);
        player = findViewById(R.id.jz_video);
        findViewById(R.id.back).setOnClickListener(v -> onBackPressed());
        String path = getIntent().getStringExtra("path");
        String cover = null;
        Object bean = getIntent().getSerializableExtra("bean");
        // A MyHomePageVideoBean in "bean" replaces the path extra; if its video is empty the
        // screen closes even when a path was given.
        if (bean instanceof MyHomePageVideoBean) {
            path = ((MyHomePageVideoBean) bean).getPost_video();
            cover = ((MyHomePageVideoBean) bean).getPost_video_img();
        }
        if (TextUtils.isEmpty(path)) {
            showToast("视频地址无效");
            finish();
            return;
        }
        player.setUp(path, "", Jzvd.SCREEN_NORMAL);
        if (!TextUtils.isEmpty(cover)) {
            ImageLoader.with(this).load(cover).into(player.thumbImageView);
        }
        // The player's own back button is hidden, leaving the layout's back view as the only one.
        player.backButton.setVisibility(View.GONE);
        player.startVideo();
    }

    @Override
    public void onBackPressed() {
        // Jzvd.backPress returns true when the player consumed the press, for example by leaving
        // full screen; the activity then stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
        setActivityOutAnim();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops playback whenever the screen leaves the foreground.
        Jzvd.releaseAllVideos();
    }
}
