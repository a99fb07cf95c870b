/*
 * Lets a teacher view a submitted work image, record a spoken review as an MP3 and submit it for
 * the work id passed in by launch. All clicks go through onClick. Starting a recording and playing
 * it back go through doStartRecord and playMp3. These wrap the real bodies, beginRecording and
 * togglePlayback, in closures handed to PermissionsAspect together with the method's Permissions
 * annotation. The recording, paused and recorded flags are shared by the click handlers and the
 * recorder's result listener, which keeps a finished file as audioPath or deletes it. Submitting
 * uploads the file first, then sends the returned file name with workId.
 */
package app.teacher.mine.invoke;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioFormat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.chrisbanes.photoview.PhotoView;
import com.ruffian.library.widget.RTextView;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.aop.PermissionsAspect;
import com.ralsania.ximoqu.ximoqu.widget.VoiceView;
import com.ralsania.ximoqu.ximoqu.widget.VoiceView2;

import app.school.client.core.base.BaseActivity;

import app.aop.Permissions;
import app.school.client.core.base.BaseActivity;
import app.config.AudioConfig;
import com.ralsania.ximoqu.ximoqu.http.glide.ImageLoader;
import school.api.request.AddReviewRequest;
import school.api.request.UploadAudioRequest;
import app.data.dashboard.FileResult;
import app.data.dashboard.UserSession;
import app.manager.AppHelper;
import com.ralsania.ximoqu.ximoqu.player.VoicePlayer;

import common.lib.util.ResourceUtils;
import toolkit.util.EmptyUtils;
import support.util.text.StringUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;

import java.io.File;
import java.lang.annotation.Annotation;

import okhttp3.Call;

@Deprecated
public final class TeaReviewingActivity extends BaseActivity {

    /**
     * worksImage is the small preview; tapping it shows photoView, and tapping photoView hides it
     * again, with both loaded from the same URL.
     */
    private ImageView worksImage;
    private PhotoView photoView;

    /**
     * 是否正在录制
     */
    private boolean recording = false;
    /**
     * 是否暂停
     */
    private boolean paused = false;
    /**
     * 是否点击了重新录制，此时录制完成的文件会被删除
     */
    private boolean recorded = false;

    private LinearLayout audioControllerLayout;
    private VoiceView voiceView;
    private VoiceView2 voiceView2;
    private View auditionCard;
    private ImageView volumeIcon;
    private TextView mp3NameText;


    /**
     * Obtained in initAudioPlayer; its listener starts and stops volumeAnimation as playback
     * begins and ends.
     */
    private VoicePlayer audioPlayer;
    /**
     * Set up in initRecorder; onDestroy clears the four listeners registered there.
     */
    private com.zlw.main.recorderlib.RecordManager recorder;

    /**
     * Read from the "id" extra in initData and sent as the id of the AddReviewRequest.
     */
    private int workId;
    /**
     * Stays null until the result listener keeps a finished file; it gates playback and commit,
     * and restartRecording deletes the file and clears it.
     */
    private String audioPath;
    private AnimationDrawable volumeAnimation;

    /**
     * The "id" and "url" extras written here are read back by initData through getInt and
     * getString.
     */
    public static void launch(BaseActivity activity, int id, String worksUrl, BaseActivity.OnActivityCallback callback) {
        Intent intent = new Intent(activity, TeaReviewingActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("url", worksUrl);
        activity.startActivityForResult(intent, callback);
    }

    @Override
    public int getLayoutId() {
        return R.layout.tea_reviewing_activity;
    }

    @Override
    public void initView() {
        worksImage = findViewById(R.id.m_iv_works);
        audioControllerLayout = findViewById(R.id.m_layout_audio_controller);
        ImageView pauseIcon = findViewById(R.id.m_iv_pause);
        photoView = findViewById(R.id.m_photo_view);

        ImageView startIcon = findViewById(R.id.m_iv_start);
        ImageView restartIcon = findViewById(R.id.m_iv_restart);
        ImageView stopIcon = findViewById(R.id.m_iv_stop);
        voiceView = findViewById(R.id.m_voice_view);
        voiceView2 = findViewById(R.id.m_voice_view2);
        auditionCard = findViewById(R.id.m_card_audition);
        volumeIcon = findViewById(R.id.m_iv_volume);
        mp3NameText = findViewById(R.id.m_tv_mp3_name);
        RTextView commitText = findViewById(R.id.m_tv_commit);


        // Registering these eight views routes their clicks to onClick below.
        setOnClickListener(pauseIcon, startIcon, restartIcon, stopIcon, auditionCard, worksImage, photoView, commitText);


        // initVolumeAnimation needs volumeIcon, which was looked up above; the player listener
        // reads volumeAnimation only when playback events arrive.
        initRecorder();
        initAudioPlayer();
        initVolumeAnimation();
    }

    @Override
    public void initData() {
        workId = getInt("id");
        String worksUrl = getString("url");
        // The same URL is loaded into both views, with error_rectangle shown while loading and on
        // failure.
        ImageLoader.with(getContext())
                .load(worksUrl)
                .placeholder(R.drawable.error_rectangle)
                .error(R.drawable.error_rectangle)
                .into(worksImage);
        ImageLoader.with(getContext())
                .load(worksUrl)
                .placeholder(R.drawable.error_rectangle)
                .error(R.drawable.error_rectangle)
                .into(photoView);
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.m_iv_pause) {
            pauseRecording();
        } else if (viewId == R.id.m_iv_start) {
            doStartRecord();
        } else if (viewId == R.id.m_iv_restart) {
            restartRecording();
        } else if (viewId == R.id.m_iv_stop) {
            stopRecording();
        } else if (viewId == R.id.m_card_audition) {
            // Without a kept recording the audition click is ignored.
            if (StringUtils.isNotEmpty(audioPath)) {
                playMp3();
            }
        } else if (viewId == R.id.m_tv_commit) {
            // Commit with no kept recording only shows a toast and sends nothing.
            if (StringUtils.isEmpty(audioPath)) {
                toast("您还未进行点评");
                return;
            }
            uploadAndSubmit();
        } else if (viewId == R.id.m_iv_works) {
            photoView.setVisibility(View.VISIBLE);
        } else if (viewId == R.id.m_photo_view) {
            photoView.setVisibility(View.GONE);
        }
    }

    /**
     * Acts only while actively recording; setting paused makes the next beginRecording resume the
     * same file instead of starting a new one.
     */
    private void pauseRecording() {
        if (recording && !paused) {
            recorder.pause();
            paused = true;
            recording = false;
        }
    }


    /**
     * Sets recorded first, so the file produced by the stop below is deleted by the result
     * listener rather than kept.
     */
    private void restartRecording() {
        recorded = true;
        // The old paused value is captured before it is cleared, because the branch below needs
        // it.
        boolean wasPaused = paused;
        paused = false;
        if (recording || wasPaused) { // 正在录制或暂停时，重新录制
            recording = false;
            recorder.stop();
        } else {
            // Already stopped: the kept file is deleted here directly and the audition card
            // hidden, since no further result callback will come.
            if (StringUtils.isNotEmpty(audioPath)) { // 停止录制后，删除录制的文件
                EmptyUtils.delete(audioPath);
                audioPath = null;
                auditionCard.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The StaticPart is filled by initJoinPoints at class load; the annotation is filled lazily on
     * the first doStartRecord call.
     */
    private static JoinPoint.StaticPart doStartRecordJoinPoint;
    private static Annotation doStartRecordAnnotation;

    // 方法名会被反射查找以读取权限注解
    @Permissions({
            "android.permission.RECORD_AUDIO",
            "android.permission.WRITE_EXTERNAL_STORAGE"
    })
    private void doStartRecord() {
        try {
            // beginRecording is reached only through this closure's run, which the aspect invokes
            // when it proceeds with the join point.
            JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(doStartRecordJoinPoint, this, this);
            PermissionsAspect instance = PermissionsAspect.aspectOf();
            ProceedingJoinPoint linkClosureAndJoinPoint = new TeaReviewingRecordInvoker(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648);
            // The first call looks up the annotation by reflection and caches it in a static
            // field. If doStartRecord is renamed, getDeclaredMethod throws NoSuchMethodException, which is
            // rethrown unchecked.
            Annotation annotation = doStartRecordAnnotation;
            if (annotation == null) {
                annotation = TeaReviewingActivity.class.getDeclaredMethod("doStartRecord").getAnnotation(Permissions.class);
                doStartRecordAnnotation = annotation;
            }
            instance.aroundJoinPoint(linkClosureAndJoinPoint, (Permissions) annotation);
        } catch (Throwable throwable) {
            // rethrow throws the original Throwable unchanged, checked ones included, so this
            // method needs no throws clause; the throw keyword only satisfies the compiler.
            throw rethrow(throwable);
        }
    }

    /**
     * Does nothing if already recording. For example, start, pause, start calls start(), then
     * pause(), then resume(), and yields one file.
     */
    public static final void beginRecording(TeaReviewingActivity activity, JoinPoint joinPoint) {
        if (!activity.recording) {
            if (activity.paused) {
                activity.recorder.resume();
            } else {
                activity.recorder.start();
            }
            activity.recording = true;
            activity.paused = false;
        }
    }

    /**
     * All flags are cleared before stopping, so with recorded false the result listener keeps the
     * file this stop produces; onDestroy also calls this.
     */
    private void stopRecording() {
        paused = false;
        recording = false;
        recorded = false;
        recorder.stop();
    }

    private void initRecorder() {
        // Configures 16000 Hz sampling, 16-bit PCM encoding and MP3 output into
        // AudioConfig.RECORD_DIR, one changeRecordConfig call per setting.
        recorder = com.zlw.main.recorderlib.RecordManager.getInstance();
        recorder.init(AppHelper.getInstance().getApplication(), false);
        recorder.changeRecordConfig(recorder.getRecordConfig().setSampleRate(16000));
        recorder.changeRecordConfig(recorder.getRecordConfig().setEncodingConfig(AudioFormat.ENCODING_PCM_16BIT));
        recorder.changeFormat(com.zlw.main.recorderlib.recorder.RecordConfig.RecordFormat.MP3);
        recorder.changeRecordDir(AudioConfig.RECORD_DIR);
        recorder.setRecordStateListener(new com.zlw.main.recorderlib.recorder.listener.RecordStateListener() {
            @Override
            public void onStateChange(com.zlw.main.recorderlib.recorder.RecordHelper.RecordState status) {
                // On FINISH both visualisations reset, so the next recording starts from an empty
                // display.
                if (status == com.zlw.main.recorderlib.recorder.RecordHelper.RecordState.FINISH) {
                    voiceView.setPercentage(0);
                    voiceView2.resetLevels();
                }
            }

            @Override
            public void onError(String errorMessage) {
            }
        });
        recorder.setRecordSoundSizeListener(new com.zlw.main.recorderlib.recorder.listener.RecordSoundSizeListener() {
            @Override
            public void onSoundSize(int db) {
                // The reported db value is passed straight to setPercentage.
                voiceView.setPercentage(db);
            }
        });
        recorder.setRecordResultListener(new com.zlw.main.recorderlib.recorder.listener.RecordResultListener() {
            @Override
            public void onResult(File file) {
                // 完成语音录制回调
                if (recorded) { // 点击了重新录制按钮，则删除录制的文件
                    // Clearing the flag discards only this one result; the next finished file is
                    // kept.
                    recorded = false;
                    EmptyUtils.delete(file.getAbsolutePath());
                } else {
                    // The kept file's path replaces audioPath and its name is shown on the now
                    // visible audition card.
                    audioPath = file.getAbsolutePath();
                    auditionCard.setVisibility(View.VISIBLE);
                    mp3NameText.setText(EmptyUtils.getFileName(audioPath));
                }
            }
        });
        recorder.setRecordDataListener(new com.zlw.main.recorderlib.recorder.listener.RecordDataListener() {
            @Override
            public void onData(byte[] data) {
                // 录音数据回调
                for (int i = 0; i < data.length; i += voiceView2.getLineNum()) {
                    voiceView2.addLevel(data[i]);
                }
            }
        });
    }

    private void initAudioPlayer() {
        audioPlayer = VoicePlayer.getInstance(this);
        audioPlayer.setListener(new VoicePlayer.VoicePlayerListener() {
            @Override
            public void onComplete() {
                // Each callback checks isRunning first, so repeated events do not restart or stop
                // the animation twice.
                if (volumeAnimation.isRunning()) {
                    volumeAnimation.stop();
                }
            }

            @Override
            public void onStop() {
                if (volumeAnimation.isRunning()) {
                    volumeAnimation.stop();
                }
            }

            @Override
            public void onStart() {
                if (!volumeAnimation.isRunning()) {
                    volumeAnimation.start();
                }
            }
        });
    }

    private void initVolumeAnimation() {
        volumeAnimation = new AnimationDrawable();
        // Three frames of 200 ms each, looped because setOneShot is false, give a 600 ms cycle.
        volumeAnimation.addFrame(ResourceUtils.getDrawable(R.drawable.video_volume_black_high_ic), 200);
        volumeAnimation.addFrame(ResourceUtils.getDrawable(R.drawable.video_volume_black_medium_ic), 200);
        volumeAnimation.addFrame(ResourceUtils.getDrawable(R.drawable.video_volume_black_low_ic), 200);
        volumeAnimation.setOneShot(false);
        volumeIcon.setBackground(volumeAnimation);
    }

    private static JoinPoint.StaticPart playMp3JoinPoint;
    private static Annotation playMp3Annotation;

    // 方法名会被反射查找以读取权限注解
    @Permissions({
            "android.permission.MANAGE_EXTERNAL_STORAGE"
    })
    private void playMp3() {
        try {
            JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(playMp3JoinPoint, this, this);
            PermissionsAspect instance = PermissionsAspect.aspectOf();
            // Same pattern as doStartRecord, but the closure's run calls togglePlayback.
            ProceedingJoinPoint linkClosureAndJoinPoint = new TeaReviewingPlaybackInvoker(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648);
            // Cached the same way as the doStartRecord annotation; the string "playMp3" must match this method's
            // name.
            Annotation annotation = playMp3Annotation;
            if (annotation == null) {
                annotation = TeaReviewingActivity.class.getDeclaredMethod("playMp3").getAnnotation(Permissions.class);
                playMp3Annotation = annotation;
            }
            instance.aroundJoinPoint(linkClosureAndJoinPoint, (Permissions) annotation);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Plays audioPath if the player is idle and stops it otherwise, so the audition card works as
     * a play/stop toggle.
     */
    public static final void togglePlayback(TeaReviewingActivity activity, JoinPoint joinPoint) {
        if (!activity.audioPlayer.isPlaying()) {
            activity.audioPlayer.play(activity.audioPath);
        } else {
            activity.audioPlayer.stop();
        }
    }

    /**
     * onClick guarantees audioPath is non-empty here. The dialog shows on start and hides on end,
     * and only success chains into submitReview.
     */
    private void uploadAndSubmit() {
        (com.hjq.http.EasyHttp.post(this)
                .api(new UploadAudioRequest()
                        .setFile(new File(audioPath))))
                .request(new com.hjq.http.listener.OnUpdateListener<FileResult>() {

                    @Override
                    public void onFail(Exception e) {
                        TeaReviewingActivity.this.toast("上传失败");
                    }

                    @Override
                    public void onSucceed(FileResult result) {
                        // The server's file name, not the local path, is what the review records.
                        String mp3 = result.getFileName();
                        submitReview(mp3);
                    }

                    @Override
                    public void onEnd(Call call) {
                        TeaReviewingActivity.this.hideDialog();
                    }

                    @Override
                    public void onStart(Call call) {
                        TeaReviewingActivity.this.showDialog();
                    }

                    @Override
                    public void onProgress(int progress) {
                    }
                });
    }

    /**
     * Success sets RESULT_OK, which the caller of launch receives, then finishes; failures are
     * left to HttpCallback's own handling.
     */
    private void submitReview(String mp3) {
        (com.hjq.http.EasyHttp.post(this)
                .api(new AddReviewRequest()
                        .setId(workId)
                        .setMp3(mp3)))
                .request(new com.hjq.http.listener.HttpCallback<UserSession>(this) {
                    @Override
                    public void onSucceed(UserSession result) {
                        TeaReviewingActivity.this.toast("点评成功");
                        TeaReviewingActivity.this.setResult(Activity.RESULT_OK);
                        TeaReviewingActivity.this.finish();
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Stops any recording before the listeners set in initRecorder and initAudioPlayer are
        // detached, then runs the base teardown.
        stopRecording();
        recorder.setRecordStateListener(null);
        recorder.setRecordSoundSizeListener(null);
        recorder.setRecordResultListener(null);
        recorder.setRecordDataListener(null);
        audioPlayer.setListener(null);
        super.onDestroy();
    }

    static {
        // Runs at class load, so both StaticPart fields exist before any doStartRecord or playMp3
        // call.
        initJoinPoints();
    }

    /** 初始化 AspectJ 织入所需的连接点信息 */
    private static void initJoinPoints() {
        // The method names given to makeMethodSig must match playMp3 and doStartRecord, just like
        // the strings passed to getDeclaredMethod.
        org.aspectj.runtime.reflect.Factory lineFactory = new org.aspectj.runtime.reflect.Factory("TeaReviewingActivity.java", TeaReviewingActivity.class);
        playMp3JoinPoint = lineFactory.makeSJP("method-execution", lineFactory.makeMethodSig("2", "playMp3", "app.teacher.mine.invoke.TeaReviewingActivity", "", "", "", "void"), 295);
        doStartRecordJoinPoint = lineFactory.makeSJP("method-execution", lineFactory.makeMethodSig("2", "doStartRecord", "app.teacher.mine.invoke.TeaReviewingActivity", "", "", "", "void"), 331);
    }

    /**
     * Because of erasure the cast to T does nothing at run time, so t is thrown as it is, whether
     * checked or not.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }
}
