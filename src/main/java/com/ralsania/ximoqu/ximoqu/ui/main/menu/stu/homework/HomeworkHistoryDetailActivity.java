/*
 * Shows one homework item, chosen by the id passed in the intent, for the stored user. initView
 * fetches the detail, and loadData fills in the student name, the lesson name and the image list;
 * tapping an image opens PhotoActivity. For reviewed homework, loadData also shows the teacher's
 * comment and, when there is an audio clip, saves its path in mp3Path and builds frameAnim.
 * Tapping rl_record plays mp3Path through StarrySky and keeps frameAnim in step with the playback
 * state. Playback is stopped again in onStop and onDestroy.
 */
package com.ralsania.ximoqu.ximoqu.ui.main.menu.stu.homework;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jzvd.JZUtils;

import com.lzx.starrysky.StarrySky;
import com.lzx.starrysky.provider.SongInfo;
import com.ralsania.ximoqu.ximoqu.BaseActivity;
import com.ralsania.ximoqu.ximoqu.BaseSubscriber;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.adapter.RecyclerHomeworkDetailPicsAdapter;
import com.ralsania.ximoqu.ximoqu.api.MainApiService;
import com.ralsania.ximoqu.ximoqu.custemview.PhotoActivity;
import com.ralsania.ximoqu.ximoqu.data.CourseHomeWorkDetailStructure;
import com.ralsania.ximoqu.ximoqu.utils.ButtonUtils;

import java.io.Serializable;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Displays a single homework's images, plus the teacher's review when there is one.
 */
public class HomeworkHistoryDetailActivity extends BaseActivity {
    @BindView(R.id.tv_homework_name)
    TextView tvHomeworkName;
    @BindView(R.id.rcy_images)
    RecyclerView rcyImages;
    @BindView(R.id.rl_student_name)
    RelativeLayout rlStudentName;
    @BindView(R.id.tv_student_name)
    TextView tvStudentName;
    @BindView(R.id.tv_teacher_comment)
    TextView tvTeacherComment;
    @BindView(R.id.teacher_comment)
    TextView teacherComment;
    @BindView(R.id.rl_yuyin)
    RelativeLayout rlYuyin;
    @BindView(R.id.iv_record)
    ImageView ivRecord;
    @BindView(R.id.tv_record)
    TextView tvRecord;
    private int userId;
    /**
     * mp3Path is only set when loadData finds reviewed homework with audio, and the rl_record
     * handler reads it.
     */
    private String homeworkId, mp3Path;
    /**
     * frameAnim is built in the same branch as mp3Path, and the playback observer uses it.
     */
    private AnimationDrawable frameAnim;
    private SongInfo info;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homework_history_detail);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        homeworkId = getIntent().getStringExtra("homeworkId");
        userId = userSharedPreferences.getInt("userId", 0);
        retrofit.create(MainApiService.class)
                .getStudentHomeworkDetail(userId, homeworkId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<CourseHomeWorkDetailStructure>(this,false) {
                               @Override
                               public void onSuccess(CourseHomeWorkDetailStructure courseHomeWorkDetailStructure) {
                                   // When the error code is non-zero or the homework is null,
                                   // nothing is filled in and the screen keeps its layout
                                   // defaults.
                                   if (0 == courseHomeWorkDetailStructure.getError_code() && null != courseHomeWorkDetailStructure.getHomework()) {
                                       loadData(courseHomeWorkDetailStructure);
                                   }
                               }
                           }
                );
    }

    final void loadData(CourseHomeWorkDetailStructure homeWorkDetailStructure) {
        // TextUtils.isEmpty treats null and "" alike, so either one hides the student row.
        if (!TextUtils.isEmpty(homeWorkDetailStructure.getHomework().getStudent_name())) {
            rlStudentName.setVisibility(View.VISIBLE);
            tvStudentName.setText(homeWorkDetailStructure.getHomework().getStudent_name());
        } else {
            rlStudentName.setVisibility(View.GONE);
        }
        tvHomeworkName.setText(homeWorkDetailStructure.getHomework().getLesson_name());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // A new adapter is built for each load, fed directly with the homework's image list.
        RecyclerHomeworkDetailPicsAdapter recyclerHomeworkDetailPicsAdapter = new RecyclerHomeworkDetailPicsAdapter(this
                , homeWorkDetailStructure.getHomework().getHomework_img()
                , new RecyclerHomeworkDetailPicsAdapter.onClickChild() {
            @Override
            public void onItemPics(final List<String> list, final int pos, View view) {
                // Taps that ButtonUtils reports as a fast repeat are ignored, so only one
                // PhotoActivity opens.
                if (!ButtonUtils.isFastDoubleClick(1006)) {
                    Intent intent = new Intent();
                    intent.setClass(HomeworkHistoryDetailActivity.this, PhotoActivity.class);
                    // This cast requires the list's runtime class to implement Serializable;
                    // otherwise it throws ClassCastException. "num" tells PhotoActivity which
                    // image to show first.
                    intent.putExtra("pic", (Serializable) list);
                    intent.putExtra("num", pos);
                    startActivity(intent);

                    setActivityInAnim();
                }
            }
        }
        );
        rcyImages.setLayoutManager(linearLayoutManager);
        rcyImages.setAdapter(recyclerHomeworkDetailPicsAdapter);
        if (1 == homeWorkDetailStructure.getHomework().getIs_review()) {//批阅完成

            // The comment label and the comment text are shown or hidden together.
            if (!TextUtils.isEmpty(homeWorkDetailStructure.getHomework().getHomework_content())) {
                tvTeacherComment.setVisibility(View.VISIBLE);
                teacherComment.setVisibility(View.VISIBLE);
                tvTeacherComment.setText(homeWorkDetailStructure.getHomework().getHomework_content());
            } else {
                tvTeacherComment.setVisibility(View.GONE);
                teacherComment.setVisibility(View.GONE);
            }
            // Without audio, mp3Path and frameAnim are left unset.
            if (!TextUtils.isEmpty(homeWorkDetailStructure.getHomework().getHomework_mp3())) {
                mp3Path=homeWorkDetailStructure.getHomework().getHomework_mp3();
                rlYuyin.setVisibility(View.VISIBLE);
                //有声音
                frameAnim = new AnimationDrawable();
                /** 为AnimationDrawable添加动画帧 */
                frameAnim.addFrame(getResources().getDrawable(R.drawable.rocord_png), 500);
                // There are three frames of 500 ms each, so one cycle lasts 1500 ms.
                frameAnim.addFrame(getResources().getDrawable(R.drawable.rocord_one), 500);
                frameAnim.addFrame(getResources().getDrawable(R.drawable.rocord_two), 500);
                // Without one-shot mode the frames repeat until stop is called.
                frameAnim.setOneShot(false);
            } else {
                rlYuyin.setVisibility(View.GONE);
            }


        } else {
            tvTeacherComment.setVisibility(View.GONE);
            teacherComment.setVisibility(View.GONE);
            rlYuyin.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.back, R.id.rl_record})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                setActivityOutAnim();
                break;
            case R.id.rl_record:
                // Stopping playback and clearing the play list first means only this clip is
                // queued.
                StarrySky.with().stopMusic();
                StarrySky.with().getPlayList().clear();
                info = new SongInfo();
                // The path serves as both the song id and the URL, since the clip has no other
                // identifier.
                info.setSongId(mp3Path);
                info.setSongUrl(mp3Path);
                // playMusicByInfo starts the clip, and the observer below follows its state from
                // then on.
                StarrySky.with().playMusicByInfo(info);

                // The observer is tied to this activity's lifecycle, so it is removed once the
                // activity is destroyed.
                StarrySky.with().playbackState().observe(this, stateInfo -> {
                    if (stateInfo == null) {
                        return;
                    }
                    switch (stateInfo.getStage()){
                        case "START":
                            // The duration is read when playback starts and shown in tvRecord as
                            // formatted time text.
                            long duration = StarrySky.with().getDuration();

                            // The isRunning check stops a repeated START from restarting the
                            // animation.
                            if (!frameAnim.isRunning()) {
                                ivRecord.setImageDrawable(frameAnim);
                                frameAnim.start();
                            }
                            tvRecord.setText(JZUtils.stringForTime(duration));
                            break;
                        case "PAUSE":
                            // PAUSE, STOP and ERROR all stop the animation and put back the static
                            // record image.
                            if (frameAnim.isRunning()) {
                                frameAnim.stop();
                            }
                            ivRecord.setImageDrawable(getResources().getDrawable(R.drawable.rocord_png));
                            break;
                        // Buffering leaves both the image and the text as they are.
                        case "BUFFERING":
                            break;
                        case "STOP":
                            if (frameAnim.isRunning()) {
                                frameAnim.stop();
                            }
                            ivRecord.setImageDrawable(getResources().getDrawable(R.drawable.rocord_png));
                            break;
                        case "COMPLETION":
                            if (frameAnim.isRunning()) {
                                frameAnim.stop();
                            }
                            ivRecord.setImageDrawable(getResources().getDrawable(R.drawable.rocord_png));
                            // When the clip completes, the player is also stopped, on top of
                            // resetting the image.
                            StarrySky.with().stopMusic();
                            break;
                        case "ERROR":
                            if (frameAnim.isRunning()) {
                                frameAnim.stop();
                            }
                            ivRecord.setImageDrawable(getResources().getDrawable(R.drawable.rocord_png));
                            break;
                    }
                });
                break;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Leaving the screen stops the audio so it does not keep playing in the background.
        StarrySky.with().stopMusic();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops playback again on destroy, in case the activity is torn down without onStop.
        StarrySky.with().stopMusic();
    }
}
