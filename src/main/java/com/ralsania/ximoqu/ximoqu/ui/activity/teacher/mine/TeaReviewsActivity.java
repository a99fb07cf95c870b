/*
 * Lets a teacher record a spoken review of a work image, play it back or delete it, and then
 * submit it. The record button toggles recording through a permission aspect. The recorder's
 * result listener either rejects clips under 2000 ms or stores the path in filePath and swaps the
 * record button for the playback row. Submitting first uploads the MP3, then sends the returned
 * server file name with reviewId and the clip length. On success it returns RESULT_OK to the
 * launching screen. filePath is the state that links recording, playback, deletion and upload.
 */
package com.ralsania.ximoqu.ximoqu.ui.activity.teacher.mine;

import app.teacher.mine.invoke.TeaReviewsInvoker;
import android.Manifest;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.ralsania.ximoqu.ximoqu.R;
import app.aop.Permissions;
import com.ralsania.ximoqu.ximoqu.aop.PermissionsAspect;
import app.school.client.core.base.BaseActivity;
import app.config.AudioConfig;
import com.ralsania.ximoqu.ximoqu.http.glide.ImageLoader;
import app.data.dashboard.FileResult;
import app.data.dashboard.UserSession;
import school.api.request.AddReviewRequest;
import school.api.request.UploadAudioRequest;
import app.manager.AppHelper;
import com.ralsania.ximoqu.ximoqu.player.VoicePlayer;
import com.ralsania.ximoqu.ximoqu.player.VoicePlayerUtils;
import com.ralsania.ximoqu.ximoqu.ui.popup.teacher.TeaRecordPopup;

import com.hjq.http.listener.OnUpdateListener;
import com.zlw.main.recorderlib.recorder.RecordConfig.RecordFormat;
import com.zlw.main.recorderlib.recorder.RecordHelper.RecordState;

import support.util.text.StringUtils;
import toolkit.util.EmptyUtils;

import java.io.File;
import java.lang.annotation.Annotation;

import okhttp3.Call;

import pl.droidsonroids.gif.GifImageView;

public final class TeaReviewsActivity extends BaseActivity {

    private RImageView worksImage;

    private RTextView recordText;

    private LinearLayout playLayout;

    private AppCompatTextView playText;

    /**
     * Popup shown while recording, built non-focusable and non-touchable; it shows the volume
     * level and the too-short notice, and it is dismissed once a result arrives.
     */
    private TeaRecordPopup.Builder recordPopup;

    /**
     * Absolute path of the last accepted recording; it is empty after a delete, and commit will
     * not upload while it is empty.
     */
    private String filePath;

    private VoicePlayer player;

    private com.zlw.main.recorderlib.RecordManager recorder;

    /**
     * Id passed in by launch under the "id" extra and sent with AddReviewRequest.
     */
    private int reviewId;

    /**
     * Animation of the playback icon, started on play and reset on stop.
     */
    private pl.droidsonroids.gif.GifDrawable voiceDrawable;

    /**
     * The "id" and "url" extras written here are read back in initData, so the keys must stay in step.
     */
    public static void launch(app.school.client.core.base.BaseActivity activity, int id, String url,
                              app.school.client.core.base.BaseActivity.OnActivityCallback callback) {
        Intent intent = new Intent(activity, TeaReviewsActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("url", url);
        activity.startActivityForResult(intent, callback);
    }

    @Override
    public int getLayoutId() {
        return R.layout.tea_reviews_activity;
    }

    @Override
    public void initData() {
        reviewId = getInt("id");
        String url = getString("url");
        // worksImage must already be bound by initView because the load targets it; the same
        // placeholder drawable is used while loading and on error.
        ImageLoader.with(getContext()).load(url).placeholder(R.drawable.error_rectangle)
                .error(R.drawable.error_rectangle).into(worksImage);
    }

    @Override
    public void initView() {
        worksImage = findViewById(R.id.m_iv_works);
        recordText = findViewById(R.id.m_tv_record);
        playLayout = findViewById(R.id.m_layout_play);
        LinearLayout playVoiceLayout = findViewById(R.id.m_layout_play_voice);
        playText = findViewById(R.id.m_tv_play);
        GifImageView gifVoice = findViewById(R.id.m_gif_voice);
        AppCompatImageView deleteIv = findViewById(R.id.m_iv_delete);
        RTextView commitText = findViewById(R.id.m_tv_commit);

        // The GIF view's drawable is cast to GifDrawable so it can be started and stopped;
        // resetVoiceDrawable keeps it still until playback begins.
        voiceDrawable = (pl.droidsonroids.gif.GifDrawable) gifVoice.getDrawable();
        resetVoiceDrawable();

        setOnClickListener(commitText, recordText, deleteIv, playVoiceLayout);
        // The popup is built before initRecorder because the recorder listeners call into it.
        recordPopup = new TeaRecordPopup.Builder(getContext())
                .setGravity(Gravity.CENTER)
                .setFocusable(false)
                .setOutsideTouchable(false)
                .setTouchable(false);

        initRecorder();
        initPlayer();
    }

    private void initRecorder() {
        // The recorder is a shared singleton, so its config, format, directory and listeners are
        // set here and the listeners are cleared again in onDestroy.
        recorder = com.zlw.main.recorderlib.RecordManager.getInstance();
        recorder.init(AppHelper.getInstance().getApplication(), false);
        // Each change reads the current config and writes it back, so the 16000 Hz sample rate
        // stays in place when the encoding change follows.
        recorder.changeRecordConfig(recorder.getRecordConfig().setSampleRate(16000));
        recorder.changeRecordConfig(recorder.getRecordConfig().setEncodingConfig(2));
        recorder.changeFormat(RecordFormat.MP3);
        recorder.changeRecordDir(AudioConfig.RECORD_DIR);
        recorder.setRecordStateListener(new com.zlw.main.recorderlib.recorder.listener.RecordStateListener() {
            @Override
            public void onStateChange(RecordState status) {
                // Only the RECORDING state updates the popup; other states and errors are ignored.
                if (status == RecordState.RECORDING)
                    recordPopup.showSlideUpToCancel();
            }

            @Override
            public void onError(String error) {

            }
        });
        recorder.setRecordResultListener(new com.zlw.main.recorderlib.recorder.listener.RecordResultListener() {
            @Override
            public void onResult(File file) {
                String filePath = file.getAbsolutePath();

                long time = com.zlw.main.recorderlib.recorder.mp3.Mp3Utils.getDuration(filePath);

                // Duration is in milliseconds: a 1500 ms clip takes this branch, leaves filePath
                // unchanged and resets the button text, while a 2000 ms clip is accepted.
                if (time < 2000) {
                    recordPopup.showTooShort();
                    recordText.setText("点击开始录音");
                    // dismiss() is delayed 2000 ms so the too-short message stays visible before it
                    // runs.
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            recordPopup.dismiss();
                        }
                    }, 2000);
                    return;
                }

                // Only accepted clips reach the field; playback, delete and upload all read the
                // path from here.
                TeaReviewsActivity.this.filePath = filePath;

                recordText.setVisibility(View.GONE);
                recordText.setText("点击开始录音");
                playLayout.setVisibility(View.VISIBLE);
                // The duration in milliseconds is shown formatted as a playback time, so 65000
                // gives a label of one minute five seconds.
                playText.setText(CommonUtil.stringForTime((int) time));
                recordPopup.dismiss();
            }
        });
        recorder.setRecordSoundSizeListener(new com.zlw.main.recorderlib.recorder.listener.RecordSoundSizeListener() {
            @Override
            public void onSoundSize(int volume) {
                org.toolkit.log.impl.Logger2.log("声音：" + volume);

                // Each volume reading is passed straight to the popup's level indicator.
                recordPopup.setVoiceLevel(volume);
            }
        });
    }

    private void initPlayer() {
        player = VoicePlayer.with(TeaReviewsActivity.this);
        // The callbacks keep the playback icon in step: its animation starts on play and returns
        // to the still frame on stop, while progress and pause go to VoicePlayerUtils.
        player.setListener(new VoicePlayer.VoicePlayerListener() {
            @Override
            public void onPrepare() {
            }

            @Override
            public void onStop() {
                resetVoiceDrawable();
            }

            @Override
            public void onPlay() {
                voiceDrawable.start();
            }

            @Override
            public void onProgress(long pos, String filepath) {
                VoicePlayerUtils.onProgress(this, pos, filepath);
            }

            @Override
            public void onPause(long pos, String filepath) {
                VoicePlayerUtils.onPause(this, pos, filepath);
            }
        });
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();

        if (viewId == R.id.m_tv_record) {
            startOrStopRecord();
        } else if (viewId == R.id.m_iv_delete) {
            // If the file cannot be deleted the screen is left as it is; otherwise the path is
            // cleared and the record button returns in place of the playback row.
            if (!EmptyUtils.delete(filePath)) return;
            filePath = "";
            recordText.setVisibility(View.VISIBLE);
            playLayout.setVisibility(View.GONE);
        } else if (viewId == R.id.m_layout_play_voice) {
            player.play(filePath);
        } else if (viewId == R.id.m_tv_commit) {
            if (StringUtils.isEmpty(filePath)) {
                toast("您还未进行点评");
                return;
            }
            uploadReviewFile();
        }
    }

    // Runs toggleRecord through the permission aspect
    @Permissions({Manifest.permission.RECORD_AUDIO, Manifest.permission.MANAGE_EXTERNAL_STORAGE})
    private void startOrStopRecord() {
        try {
            // Builds the runtime join point from the static part prepared in initJoinPoints, pairs
            // it with this activity in the invoker, and hands both to PermissionsAspect together
            // with the method's Permissions annotation.
            org.aspectj.lang.JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(startOrStopJoinPoint, this, this);
            org.aspectj.lang.ProceedingJoinPoint joinPoint2 = new TeaReviewsInvoker(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648);
            Annotation annotation = permissionAnnotation;
            // The annotation is looked up by reflection on the first call and cached in the static
            // field for later calls.
            if (annotation == null) {
                annotation = TeaReviewsActivity.class.getDeclaredMethod("startOrStopRecord").getAnnotation(Permissions.class);
                permissionAnnotation = annotation;
            }
            PermissionsAspect.aspectOf().aroundJoinPoint(joinPoint2, (Permissions) annotation);
        } catch (Throwable thrown) {
            // Any throwable, checked or not, is rethrown unchanged through sneakyThrow.
            throw sneakyThrow(thrown);
        }
    }

    private void uploadReviewFile() {
        // Upload is the first of two requests: the progress dialog covers it, only a successful
        // upload leads to sendReview with the server's file name, and a failure shows a toast and
        // stops there.
        com.hjq.http.EasyHttp.post(this)
                .api(new UploadAudioRequest()
                        .setFile(new File(filePath)))
                .request(new OnUpdateListener<FileResult>() {
                    @Override
                    public void onFail(Exception e) {
                        toast("上传失败");
                    }

                    @Override
                    public void onSucceed(FileResult result) {
                        String fileName = result.getFileName();
                        sendReview(fileName);
                    }

                    @Override
                    public void onEnd(Call call) {
                        hideDialog();
                    }

                    @Override
                    public void onStart(Call call) {
                        showDialog();
                    }

                    @Override
                    public void onProgress(int progress) {

                    }

                    @Override
                    public void onByte(long lengthCompleted, long p) {
                        OnUpdateListener.super.onByte(lengthCompleted, p);
                    }
                });
    }

    private void sendReview(String fileName) {
        // The duration is measured again from the local file, so filePath must still point to the
        // recording at this point; on success RESULT_OK reaches the callback given to launch and
        // the screen closes.
        com.hjq.http.EasyHttp.post(this)
                .api(new AddReviewRequest()
                        .setId(reviewId)
                        .setMp3(fileName)
                        .setMp3Time(com.zlw.main.recorderlib.recorder.mp3.Mp3Utils.getDuration(filePath))
                )
                .request(new com.hjq.http.listener.HttpCallback<UserSession>(this) {
                    @Override
                    public void onSucceed(UserSession result) {
                        toast("点评成功");
                        setResult(RESULT_OK);
                        finish();
                    }
                });
    }

    /**
     * Reached only through the permission aspect in startOrStopRecord. In the IDLE state it shows
     * the popup and calls start(); in any other state it calls stop().
     */
    public static final void toggleRecord(TeaReviewsActivity activity, org.aspectj.lang.JoinPoint joinPoint) {
        if (activity.recorder.getState() == RecordState.IDLE) {
            activity.recordPopup.showAtLocation(activity.findViewById(R.id.m_layout_root));
            activity.recordText.setText("点击结束录音");
            activity.recorder.start();
        } else {
            activity.recorder.stop();
        }
    }


    private void resetVoiceDrawable() {
        // Moves the animation to the position given by the frame count and stops it, which leaves
        // the icon still instead of animating.
        int count = voiceDrawable.getNumberOfFrames();
        voiceDrawable.seekToFrame(count);
        voiceDrawable.stop();
    }

    @Override
    public void onDestroy() {
        // Releases the player and stops the recorder, then detaches all three listeners from the
        // singleton recorder so they no longer reference this activity.
        super.onDestroy();
        player.release();
        recorder.stop();
        recorder.setRecordStateListener(null);
        recorder.setRecordResultListener(null);
        recorder.setRecordSoundSizeListener(null);
    }

    /**
     * Cached Permissions annotation of startOrStopRecord, shared by all instances.
     */
    private static Annotation permissionAnnotation;
    private static org.aspectj.lang.JoinPoint.StaticPart startOrStopJoinPoint;
    static {
        // The static part must exist before the first startOrStopRecord call, which reads it.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("TeaReviewsActivity.java", TeaReviewsActivity.class);
        startOrStopJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "startOrStopRecord", "com.ralsania.ximoqu.ximoqu.ui.activity.teacher.mine.TeaReviewsActivity", "", "", "", "void"), 205);
    }

    /**
     * Casts to an unchecked type parameter so Java's checked-exception rules let any Throwable be
     * rethrown; it never returns, and its RuntimeException return type lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
