/*
 * Takes the serialized reading list and a start index from the intent, clamps the index and hands
 * it to play(), which resets the screen and the reward counters, releases the old MediaPlayer and
 * prepares a new one asynchronously. A one-second tick on the main looper, started in onCreate and
 * stopped only in onDestroy, moves the seek bar and time label and counts seconds of real
 * playback. Pausing, by the button or by leaving the screen, resets that count, so points come
 * only from unbroken listening. Completion, the previous and next buttons and the play-list dialog
 * all switch readings through play().
 */
package com.ralsania.ximoqu.ximoqu.ui.main.daily_reading;

import android.app.AlertDialog;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lauzy.freedom.library.LrcView;
import com.ralsania.ximoqu.ximoqu.BaseActivity;
import com.ralsania.ximoqu.ximoqu.BaseSubscriber;
import com.ralsania.ximoqu.ximoqu.Constant;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.api.SelfApiService;
import com.ralsania.ximoqu.ximoqu.data.EveryDayReadingBean;
import com.ralsania.ximoqu.ximoqu.data.GetXiMoneyStructure;
import com.ralsania.ximoqu.ximoqu.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import cn.jzvd.JZUtils;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Plays one daily reading of the list it was opened with ("list", at "position"): its picture,
 * title and text, a seek bar with the time, play/pause, the previous and next reading, and the
 * play list. Listening for Constant.MUSIC_GET_GOLE_TIME seconds in one go earns the reading points.
 */
public class DailyReadingDetailActivity extends BaseActivity {

    ImageView ivMusicBg;
    TextView tvTitle;
    TextView current;
    SeekBar bottomSeekProgress;
    TextView total;
    ImageView ivPlay;
    LrcView lrc;
    TextView tvNoLrc;

    /**
     * Bound to the main looper so tick runs on the UI thread and may update views.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<EveryDayReadingBean> readings = new ArrayList<>();
    /**
     * Null before the first play(), after release(), and when a reading has no audio URL.
     */
    private MediaPlayer player;
    private Unbinder unbinder;
    private int position;
    /**
     * False until onPrepared fires; getDuration, seekTo, start and pause are only reached while it
     * is true.
     */
    private boolean prepared;
    /**
     * Counts ticks during which audio was actually playing; play(), the pause button and onPause
     * set it back to 0.
     */
    private int listenedSeconds;
    /**
     * Set once the threshold is reached, so reward() runs at most once per play() of a reading.
     */
    private boolean rewarded;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (player != null && prepared) {
                int now = player.getCurrentPosition();
                bottomSeekProgress.setProgress(now);
                current.setText(JZUtils.stringForTime(now));
                if (player.isPlaying()) {
                    // One tick is about one second, so after Constant.MUSIC_GET_GOLE_TIME playing
                    // ticks in a row the reward request is sent.
                    listenedSeconds++;
                    if (!rewarded && listenedSeconds >= Constant.MUSIC_GET_GOLE_TIME) {
                        rewarded = true;
                        reward();
                    }
                }
            }
            // Reposts itself even with no player, so the loop only ends when onDestroy removes it.
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_reading_detail);
        unbinder = ButterKnife.bind(this);
        Object list = getIntent().getSerializableExtra("list");
        // Anything that is not a List leaves readings empty, and the screen then closes below;
        // elements are assumed to be EveryDayReadingBean.
        if (list instanceof List) {
            readings.addAll((List<EveryDayReadingBean>) list);
        }
        position = getIntent().getIntExtra("position", 0);
        bottomSeekProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // fromUser keeps tick's own setProgress calls from seeking; progress is in
                // milliseconds because the max is the duration.
                if (fromUser && player != null && prepared) {
                    player.seekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Checked before play(), which would index into the empty list.
        if (readings.isEmpty()) {
            showToast("没有可播放的内容");
            finish();
            return;
        }
        // Clamps the start index, e.g. position 5 with 3 readings plays index 2, and -1 plays
        // index 0.
        play(Math.max(0, Math.min(position, readings.size() - 1)));
        handler.post(tick);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                setActivityOutAnim();
                break;
            case R.id.iv_play:
                togglePlay();
                break;
            case R.id.iv_last:
                if (position > 0) {
                    play(position - 1);
                } else {
                    showToast("已经是第一篇了");
                }
                break;
            case R.id.iv_next:
                if (position < readings.size() - 1) {
                    play(position + 1);
                } else {
                    showToast("已经是最后一篇了");
                }
                break;
            case R.id.tv_play_list:
                showPlayList();
                break;
            default:
                break;
        }
    }

    /**
     * Switches to the reading at index: fills the title, picture and text, resets counters and
     * controls, then starts asynchronous preparation of its audio.
     */
    private void play(int index) {
        position = index;
        EveryDayReadingBean reading = readings.get(index);
        tvTitle.setText(reading.getEdr_title());
        GlideUtils.loadImagePlaceholder(this, reading.getEdr_img(), ivMusicBg, R.drawable.list_item_banner);
        lrc.setVisibility(View.GONE);
        tvNoLrc.setVisibility(View.VISIBLE);
        tvNoLrc.setText(TextUtils.isEmpty(reading.getEdr_content()) ? "暂无文稿" : reading.getEdr_content());
        for (int i = 0; i < readings.size(); i++) {
            readings.get(i).setPlaying(i == index);
        }
        // The previous reading's player is freed before a new one exists, so two readings never
        // play together.
        release();
        prepared = false;
        listenedSeconds = 0;
        rewarded = false;
        bottomSeekProgress.setProgress(0);
        current.setText(JZUtils.stringForTime(0));
        total.setText(JZUtils.stringForTime(0));
        ivPlay.setImageResource(R.drawable.audio_play);
        // With no audio URL the reading is shown but player stays null, so the play button and
        // tick do nothing.
        if (TextUtils.isEmpty(reading.getEdr_MP3())) {
            return;
        }
        MediaPlayer mp = new MediaPlayer();
        player = mp;
        mp.setOnPreparedListener(p -> {
            prepared = true;
            // Duration in milliseconds becomes the seek bar range; playback starts by itself once
            // ready.
            bottomSeekProgress.setMax(p.getDuration());
            total.setText(JZUtils.stringForTime(p.getDuration()));
            p.start();
            ivPlay.setImageResource(R.drawable.audio_pause);
        });
        mp.setOnCompletionListener(p -> {
            ivPlay.setImageResource(R.drawable.audio_play);
            // Advances to the next reading; on the last one it stops with the play icon.
            if (position < readings.size() - 1) {
                play(position + 1);
            }
        });
        mp.setOnErrorListener((p, what, extra) -> {
            showToast("音频播放出错");
            ivPlay.setImageResource(R.drawable.audio_play);
            // Returning true marks the error handled, so MediaPlayer does not also call the
            // completion listener.
            return true;
        });
        try {
            mp.setDataSource(reading.getEdr_MP3());
            mp.prepareAsync();
        } catch (Exception e) {
            // setDataSource may throw for a bad URL; the player then stays set but never becomes
            // prepared.
            showToast("音频地址无效");
        }
    }

    private void togglePlay() {
        if (player == null || !prepared) {
            return;
        }
        if (player.isPlaying()) {
            player.pause();
            // Resetting here makes the listening count restart after each pause.
            listenedSeconds = 0;
            ivPlay.setImageResource(R.drawable.audio_play);
        } else {
            player.start();
            ivPlay.setImageResource(R.drawable.audio_pause);
        }
    }

    private void showPlayList() {
        String[] titles = new String[readings.size()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = (i == position ? "▶ " : "") + readings.get(i).getEdr_title();
        }
        // Tapping any entry, the current one included, restarts it through play().
        new AlertDialog.Builder(this).setTitle("播放列表").setItems(titles, (d, which) -> play(which)).show();
    }

    private void reward() {
        int userId = userSharedPreferences.getInt("userId", 0);
        // 0 is the default when no user id is stored, so no request is made.
        if (userId == 0) {
            return;
        }
        retrofit.create(SelfApiService.class).getXiMoney(userId, Constant.ADDXIMONEY_READING)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<GetXiMoneyStructure>(this, false) {
                    @Override
                    public void onSuccess(GetXiMoneyStructure bean) {
                        // Points are shown only when the server reports no error and that it
                        // actually added them; otherwise nothing is shown.
                        if (bean.getError_code() == 0 && bean.getIs_add() == 1) {
                            showSign("获得" + bean.getXibi_num() + "个西币");
                        }
                    }
                });
    }

    private void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen pauses playback and drops the count, as the pause button does.
        if (player != null && prepared && player.isPlaying()) {
            player.pause();
            listenedSeconds = 0;
            ivPlay.setImageResource(R.drawable.audio_play);
        }
    }

    @Override
    protected void onDestroy() {
        // Stops tick, which would otherwise keep reposting itself and touching views after the
        // screen is gone.
        handler.removeCallbacksAndMessages(null);
        release();
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }
}
