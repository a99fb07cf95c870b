/*
 * Shows one lesson record's cover image and plays its recorded audio with a seek bar and time
 * labels. initData fills the cover, keeps the audio URL and sets the total time from the record's
 * stored duration. While stopped, a tap on the play area downloads the audio to a new file, and
 * DownloadCallback hands it to the player and corrects the total time from the file itself;
 * otherwise taps toggle pause and resume. The playing and stopped flags change only in the player
 * listener callbacks, and they decide what a tap does.
 */
package com.ralsania.ximoqu.ximoqu.ui.activity.teacher.mine;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;

import com.hjq.http.EasyHttp;
import com.hjq.http.model.HttpMethod;
import com.ruffian.library.widget.RImageView;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.ralsania.ximoqu.ximoqu.R;
import app.annotation.CheckNet;
import app.aop.Permissions;
import app.school.client.core.base.BaseActivity;
import app.config.AudioConfig;
import app.data.dashboard.LessonRecord;
import com.ralsania.ximoqu.ximoqu.http.glide.ImageLoader;
import com.ralsania.ximoqu.ximoqu.player.VoicePlayer;

import app.school.client.core.base.BaseActivity;

import support.util.text.StringUtils;
import org.toolkit.log.impl.Logger2;

import java.io.File;

/**
 * 阅示
 */
public class TeaLookReviewsActivity extends BaseActivity {

    private RImageView coverImage;
    private AppCompatSeekBar seekBar;
    private AppCompatTextView currentDurationView;
    private AppCompatTextView totalDurationView;
    private AppCompatImageView playIcon;

    private String mp3Url;

    /**
     * stopped starts true, so the first tap downloads. onPause clears it, so later taps toggle
     * instead. onStop sets it again, so the next tap downloads afresh.
     */
    private boolean playing = false;
    private boolean stopped = true;

    private VoicePlayer audioPlayer;

    @Override
    public int getLayoutId() {
        return R.layout.tea_look_reviews_activity;
    }

    @Override
    public void initData() {
        // The record is read from the "work_info" extra that start puts in.
        LessonRecord lessonRecord = (LessonRecord) getSerializableExtra("work_info");

        ImageLoader.with(this)
                .load(lessonRecord.getUrl())
                .placeholder(R.drawable.error_rectangle)
                .error(R.drawable.error_rectangle)
                .into(coverImage);

        mp3Url = lessonRecord.getMp3();

        long mp3Time = lessonRecord.getMp3Time();
        // The stored duration is cast to int and used for both the label and the seek-bar maximum,
        // until DownloadCallback replaces them with the file's measured length.
        totalDurationView.setText(CommonUtil.stringForTime((int) mp3Time));

        seekBar.setMax((int) mp3Time);
    }

    @Override
    public void initView() {

        coverImage = findViewById(R.id.m_iv_works);

        seekBar = findViewById(R.id.m_seek_bar);
        currentDurationView = findViewById(R.id.m_tv_current_duration);
        totalDurationView = findViewById(R.id.m_tv_total_duration);

        FrameLayout playLayout = findViewById(R.id.m_layout_play);
        playIcon = findViewById(R.id.m_iv_play);

        setOnClickListeners(playLayout);

        initAudioPlayer();
    }

    private void initAudioPlayer() {
        // The player is obtained through getInstance and given this activity's listener and seek
        // bar; onDestroy removes both.
        audioPlayer = VoicePlayer.getInstance(this);
        audioPlayer.setListener(new VoicePlayer.VoicePlayerListener() {
            @Override
            public void onStart() {
                playing = true;
            }

            @Override
            public void onStop() {
                playing = false;
                stopped = true;
            }

            @Override
            public void onProgress(long time1, String strTime) {
                // time1 is cast to int before it is multiplied, so 65 becomes 65000 before
                // formatting, the same way the total label is formatted.
                currentDurationView.setText(CommonUtil.stringForTime((int) time1 * 1000));

                Logger2.log("time = "+time1+"; strTime = "+strTime);
            }

            @Override
            public void onPause() {
                playing = false;
                stopped = false;
            }
        });
        audioPlayer.setSeekBar(seekBar);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.m_layout_play) {
            // While stopped, a tap switches the icon to pause and starts a download; with an empty
            // URL the icon still changes but nothing else happens.
            if (stopped) {
                playIcon.setImageResource(R.drawable.audio_pause);

                if (StringUtils.isNotEmpty(mp3Url)) {
                    downloadMp3();
                }
            } else {
                // After togglePlay, the icon is chosen from the playing flag as the listener
                // callbacks have left it.
                audioPlayer.togglePlay();

                if (playing) {
                    playIcon.setImageResource(R.drawable.audio_play);
                } else {
                    playIcon.setImageResource(R.drawable.audio_pause);
                }
            }

        }
    }

    @CheckNet
    @Permissions("android.permission.MANAGE_EXTERNAL_STORAGE")
    private void downloadMp3() {

        // The extension comes from the last dot in the URL: ".../a.mp3" gives ".mp3", and the name
        // becomes the current millisecond count plus it, such as "1234567.mp3". The URL needs a
        // dot, or substring(-1) throws.
        String suffix = mp3Url.substring(mp3Url.lastIndexOf("."));

        String fileName = System.currentTimeMillis() + suffix;

        final File file = new File(AudioConfig.AUDIO_DIR, fileName);

        // An existing file with that name goes straight to the player; otherwise it is fetched
        // with GET, and DownloadCallback handles the result.
        if (file.exists()) {
            audioPlayer.setDataSource(file.getAbsolutePath());
        } else {
            EasyHttp.download(this)
                    .method(HttpMethod.GET)
                    .file(file)
                    .url(mp3Url)
                    .listener(new DownloadCallback(TeaLookReviewsActivity.this))
                    .start();
        }
    }

    /** The body of downloadMp3 that the AspectJ around-closure runs. */
    public static void aroundCheckNet(TeaLookReviewsActivity target, org.aspectj.lang.JoinPoint joinPoint) {
        target.downloadMp3();
    }

    @Override
    public void onDestroy() {
        // The player is released first, then its listener and seek bar are cleared, so it keeps no
        // reference to this activity's fields or views.
        audioPlayer.release();
        audioPlayer.setListener(null);
        audioPlayer.setSeekBar(null);

        super.onDestroy();
    }

    // Accessors used by DownloadCallback
    public static AppCompatTextView getTotalDurationView(TeaLookReviewsActivity activity) {
        return activity.totalDurationView;
    }

    public static AppCompatSeekBar getSeekBar(TeaLookReviewsActivity activity) {
        return activity.seekBar;
    }

    public static VoicePlayer getAudioPlayer(TeaLookReviewsActivity activity) {
        return activity.audioPlayer;
    }

    /**
     * Puts the record under "work_info", the key initData reads, passing it as a Serializable
     * extra.
     */
    public static void start(BaseActivity context, LessonRecord lessonRecord) {
        Intent intent = new Intent(context, TeaLookReviewsActivity.class);
        intent.putExtra("work_info", lessonRecord);
        context.startActivity(intent);
    }
}
