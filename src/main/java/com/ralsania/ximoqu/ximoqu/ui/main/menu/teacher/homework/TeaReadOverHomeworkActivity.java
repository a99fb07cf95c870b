/*
 * A teacher uses this screen to review one piece of homework: they can page through its images,
 * type a text comment, and hold a bar to record a voice comment, then submit. The bar's touch
 * listener checks permissions, starts a MediaRecorder writing to a fixed file on external storage,
 * and polls its amplitude every 200 ms through a self-reposting Handler. Releasing the bar stops
 * the recorder, reads the clip length through the shared MediaPlayer, and switches to the playback
 * view. Several fields are shared across methods: FileName (non-empty means a clip exists),
 * isRecord (false while recording), mRecorder and mPlayer. Submission sends a multipart request
 * when a clip exists and a plain id plus comment otherwise.
 */
package com.ralsania.ximoqu.ximoqu.ui.main.menu.teacher.homework;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralsania.ximoqu.ximoqu.BaseActivity;
import com.ralsania.ximoqu.ximoqu.BaseSubscriber;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.adapter.RecyclerHomeworkDetailPicsAdapter;
import com.ralsania.ximoqu.ximoqu.api.MainApiService;
import com.ralsania.ximoqu.ximoqu.custemview.LoadingDialog;
import com.ralsania.ximoqu.ximoqu.custemview.PhotoActivity;
import com.ralsania.ximoqu.ximoqu.data.BaseBean;
import com.ralsania.ximoqu.ximoqu.utils.ButtonUtils;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import pub.devrel.easypermissions.EasyPermissions;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 老师点评
 */
public class TeaReadOverHomeworkActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    /**
     * The views below are injected by ButterKnife.bind in onCreate, so they stay null until
     * setContentView and bind have both run.
     */
    @BindView(R.id.rcy_images)
    RecyclerView rcyImages;
    @BindView(R.id.tv_student_name)
    TextView tvStudentName;
    @BindView(R.id.tv_homework_name)
    TextView tvHomeworkName;
    @BindView(R.id.iv_record)
    ImageView ivRecord;
    @BindView(R.id.tv_record)
    TextView tvRecord;
    @BindView(R.id.iv_delete_record)
    ImageView ivDeleteRecord;
    @BindView(R.id.rl_record)
    RelativeLayout rlRecord;
    @BindView(R.id.iv_record_type)
    ImageView ivRecordType;
    @BindView(R.id.tv_record_type)
    TextView tvRecordType;
    @BindView(R.id.rl_record_play)
    RelativeLayout rlRecordPlay;
    @BindView(R.id.tv_teacher_comment)
    EditText tvTeacherComment;
    @BindView(R.id.tv_read_over)
    TextView tvReadOver;

    /**
     * Created or replaced by updateMicStatus on every tick, and set to null by stopRecord and
     * onDestroy; while it is non-null the amplitude polling loop is alive.
     */
    private Handler mHandler;
    /**
     * Calls updateMicStatus again; each call of that method rebuilds this runnable before
     * reposting it.
     */
    private Runnable mUpdateMicStatusTimer;

    /**
     * Shown when the upload starts and dismissed in both the success and error callbacks.
     */
    Dialog dialog;
    VoiceDialogFragment voiceDialogFragment;
    /**
     * Replaced by the intent extra in initView; the adapter and PhotoActivity both receive that
     * replacement list.
     */
    List<String> images = new ArrayList<>();

    /**
     * Defaults to 0 when the intent carries no "id" extra.
     */
    private int homeWorkId;
    private String studentName;
    private String courseName;
    /**
     * 1 shows the hold-to-record bar; any other value (2 after a kept recording) shows the
     * playback and delete controls instead, as applied by changeReadType.
     */
    int mReadOverType = 1;

    // 判断是否快速点击事件
    private long lastClickTime = 0;
    /**
     * Null or empty means no recording exists. startRecord sets it to the fixed path and refuses
     * to run while it is set. deleteFile resets it to "". isTrue and unloadHomework read it to
     * choose whether audio is sent.
     */
    private String FileName = null;
    private MediaRecorder mRecorder = null;
    /**
     * True whenever no recorder is running; startRecord sets it false and finishRecord sets it
     * back, and stopRecord does nothing while it is true.
     */
    private boolean isRecord = true;
    /**
     * Tracks whether the finger is still on the record bar, so that a late permission grant does
     * not start recording after release.
     */
    private boolean isTouching = false;
    // 播放器
    private MediaPlayer mPlayer = new MediaPlayer();
    /**
     * Set after initPlay pauses playback; currentTime holds the position to return to on the next
     * tap.
     */
    boolean pause = false;
    private int currentTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters: bind needs the inflated layout, and initView writes to the bound
        // views.
        setContentView(R.layout.activity_tea_read_over_homework);
        ButterKnife.bind(this);
        initView();
        setListener();
    }

    private void initView() {
        Intent intent = getIntent();
        homeWorkId =
            intent.getIntExtra("id", 0);
        studentName = intent.getStringExtra("studentName");
        courseName = intent.getStringExtra("courseName");
        // An unchecked cast from the Serializable extra; if the extra is absent, images becomes
        // null.
        images = (List) intent.getSerializableExtra("images");
        dialog = LoadingDialog.createLoadingDialog(this, "上传中，请等待…");

        if (!TextUtils.isEmpty(studentName)) {
            tvStudentName.setText(studentName);
        }

        if (!TextUtils.isEmpty(courseName)) {
            tvHomeworkName.setText(courseName);
        }

        voiceDialogFragment = new VoiceDialogFragment();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // A tapped image opens PhotoActivity with the whole list and the tapped index, but only
        // when ButtonUtils.isFastDoubleClick(1006) returns false.
        RecyclerHomeworkDetailPicsAdapter adapter = new RecyclerHomeworkDetailPicsAdapter(this,
            images, new RecyclerHomeworkDetailPicsAdapter.onClickChild() {
            @Override public void onItemPics(List<String> telPhone, int num, View view) {
                if (!ButtonUtils.isFastDoubleClick(1006)) {
                    Intent intent = new Intent();
                    intent.setClass(TeaReadOverHomeworkActivity.this,
                        PhotoActivity.class);
                    intent.putExtra("pic", (Serializable) images);
                    intent.putExtra("num", num);
                    startActivity(intent);
                    setActivityInAnim();
                }
            }
        });
        rcyImages.setLayoutManager(linearLayoutManager);
        rcyImages.setAdapter(adapter);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setListener() {
        // 按住录音，松开结束
        rlRecord.setOnTouchListener(new View.OnTouchListener() {
            @Override public boolean onTouch(View v, MotionEvent event) {
                // Every event returns true, so the view consumes ACTION_DOWN and keeps receiving
                // the rest of the gesture, including the ACTION_UP that stops recording.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Switches the bar to its pressed look and shows the volume dialog before
                        // recording begins.
                        ivRecordType.setVisibility(View.GONE);
                        tvRecordType.setText("松开结束语音");
                        tvRecordType.setTextColor(getResources().getColor(R.color.color_white));
                        rlRecord.setBackground(getResources().getDrawable(R.drawable.shape_class_red_50));
                        if (voiceDialogFragment != null) {
                            voiceDialogFragment.show(getSupportFragmentManager(),null);
                        }
                        // Recording starts only after the permission check; if a request is
                        // needed, onPermissionsGranted() starts it later only while the finger
                        // is still down.
                        isTouching = true;
                        getRequiresPermission();
                        break;
                    case MotionEvent.ACTION_UP:
                        ivRecordType.setVisibility(View.VISIBLE);
                        tvRecordType.setText("按住开始说话");
                        tvRecordType.setTextColor(getResources().getColor(R.color.color_red));
                        rlRecord.setBackground(getResources().getDrawable(R.drawable.shape_class_red_50_k));
                        if (voiceDialogFragment != null) {
                            voiceDialogFragment.dismiss();
                        }
                        // ACTION_UP switches to the playback view only when a recording remains
                        // after stopRecord().
                        isTouching = false;
                        stopRecord();
                        if (!TextUtils.isEmpty(FileName)) {
                            mReadOverType = 2;
                            changeReadType();
                        }
                        break;
                    // A cancelled gesture stops the recording and discards it, unlike ACTION_UP,
                    // which keeps the clip; deleteFile clears FileName, so the view stays in
                    // record mode.
                    case MotionEvent.ACTION_CANCEL:
                        ivRecordType.setVisibility(View.VISIBLE);
                        tvRecordType.setText("按住开始说话");
                        tvRecordType.setTextColor(getResources().getColor(R.color.color_red));
                        rlRecord.setBackground(getResources().getDrawable(R.drawable.shape_class_red_50_k));
                        if (voiceDialogFragment != null) {
                            voiceDialogFragment.dismiss();
                        }
                        isTouching = false;
                        stopRecord();
                        deleteFile();
                        break;
                    default:
                        break;
                }
                return true;
            }
        });
    }

    @OnClick({ R.id.back, R.id.tv_read_over, R.id.rl_record_play,R.id.iv_delete_record})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                setActivityOutAnim();
                break;
            case R.id.tv_read_over:
                // Submission proceeds only when at least one of the voice or text comment is
                // present.
                if (isTrue()) {
                    unloadHomework();
                }
                break;
            case R.id.rl_record_play:
                initPlay();
                break;
            case R.id.iv_delete_record:
                // Removes the clip and clears FileName, which lets startRecord run again, then
                // returns to the record bar.
                deleteFile();
                mReadOverType = 1;
                changeReadType();
                break;
            default:
                break;
        }
    }

    //上传作业
    private void unloadHomework() {
        // The loading dialog stays up until the request's callback dismisses it.
        if (dialog != null) {
            dialog.show();
        }
        String comment = tvTeacherComment.getText().toString();

        if (!TextUtils.isEmpty(FileName)) {
            // Every text field is sent as its own part; for example, homeWorkId 42 becomes a part
            // whose body is "42", and the comment may be an empty string.
            RequestBody id = RequestBody.create(MediaType.parse("multipart/form-data"),
                String.valueOf(homeWorkId));
            RequestBody review = RequestBody.create(MediaType.parse("multipart/form-data"), comment);
            File homework_mp3 = new File(FileName);
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), homework_mp3);
            // The audio part is named "homework_mp3", and its file name is always "homework.mp3"
            // because the path is fixed.
            MultipartBody.Part body = MultipartBody.Part.createFormData("homework_mp3", homework_mp3.getName(), requestFile);
            retrofit.create(MainApiService.class)
                .teacherAddHomework(id, review, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseBean>(this, false) {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        // On a non-zero error code the dialog closes but the activity stays open;
                        // no message is shown here.
                        if (baseBean.getError_code() == 0) {
                            showToast("审批成功");
                            finish();
                            setActivityOutAnim();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                });

        } else {
            // Without a clip, the text-only overload sends just the id and the comment.
            retrofit.create(MainApiService.class)
                .teacherAddHomework(homeWorkId, comment)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseBean>(this, false) {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        if (baseBean.getError_code() == 0) {
                            showToast("审批成功");
                            finish();
                            setActivityOutAnim();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                });

        }
    }

    private boolean isTrue() {
        // A clip alone is enough; without one, the comment must be non-empty. TextUtils.isEmpty
        // checks only the length, so a comment of spaces passes.
        String comment = tvTeacherComment.getText().toString();
        if (TextUtils.isEmpty(FileName)) {
            if (TextUtils.isEmpty(comment)) {
                showToast("语音点评和文字点评最少添加一项");
                return false;
            } else {
                return true;
            }
        } else {
            return true;
        }
    }

    final void changeReadType() {
        if (1 == mReadOverType) {
            rlRecordPlay.setVisibility(View.GONE);
            ivDeleteRecord.setVisibility(View.GONE);
            rlRecord.setVisibility(View.VISIBLE);

        } else {
            rlRecord.setVisibility(View.GONE);
            rlRecordPlay.setVisibility(View.VISIBLE);
            ivDeleteRecord.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only one clip can exist at a time; the teacher must delete it before recording again. Each
     * new recording overwrites the same homework.mp3.
     */
    private void startRecord() {
        if (!TextUtils.isEmpty(FileName)) {
            return;
        }
        // Stamps the start time; isFastClick measures the clip length from this value.
        lastClickTime = System.currentTimeMillis();
        FileName = Environment.getExternalStorageDirectory().getAbsolutePath();
        FileName += "/homework.mp3";
        //初始化录音对象
        try {
            // MediaRecorder needs the audio source set before the output format, and the format
            // set before the output file and encoder, all before prepare; calls out of order throw
            // IllegalStateException.
            mRecorder = new MediaRecorder();
            //从麦克风采集声音数据
            mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            //设置保存声音数据的格式
            mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            //指定声音数据的保存路径
            mRecorder.setOutputFile(FileName);
            //指定音频编码方式
            mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            // isRecord is cleared before the recorder actually starts, so stopRecord() will still
            // run finishRecord() even if start fails.
            isRecord = false;
            //调用prepare
            try {
                mRecorder.prepare();
            } catch (IOException e) {
                e.printStackTrace();
                // A failed prepare releases the recorder, restores the not-recording state and
                // clears FileName, so the next press can try again.
                mRecorder.release();
                mRecorder = null;
                isRecord = true;
                deleteFile();
                return;
            }
            //开始录音
            mRecorder.start();
        } catch (IllegalStateException e) {
            // An IllegalStateException from a setter or from start is only logged, and amplitude
            // polling still starts below.
            e.printStackTrace();
        }
        // Starts the 200 ms amplitude loop that feeds the volume dialog.
        updateMicStatus();
    }

    /**
     * 结束录音
     */
    final void stopRecord() {
        if (isRecord) {
            return;
        }
        // Clips shorter than 2000 ms are discarded by isFastClick itself, which already calls
        // finishRecord. For example, a start at 10000 and a release at 11500 gives 1500 < 2000, so
        // the clip is deleted with a toast; a release at 12500 keeps it.
        if (!isFastClick(2000)) {
            finishRecord();
        }
        // Dropping the handler ends the polling loop, because updateMicStatus only reposts through
        // this handler.
        if (mHandler != null) {
            mHandler.removeCallbacks(mUpdateMicStatusTimer);
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    // 是否快速点击，返回true立即删除
    public boolean isFastClick(long time) {
        boolean flag = false;
        long curClickTime = System.currentTimeMillis();
        long s = (curClickTime - lastClickTime);
        // lastClickTime is 0 until the first startRecord, so the check cannot fire before any
        // recording has begun. When it fires, the recording is also stopped and deleted as a side
        // effect.
        if (lastClickTime > 0 && s < time) {
            flag = true;
            finishRecord();
            deleteFile();
            showToast("录制时间过短");
        }
        return flag;
    }

    /**
     * 结束录音
     */
    private void finishRecord() {
        // After stopping the recorder, the clip is loaded into mPlayer only to read its duration
        // for the label; play() later resets the player anyway.
        try {
            if (mRecorder != null) {
                // The listeners and preview are cleared before stop so that no callbacks arrive on
                // a recorder that is being released.
                mRecorder.setOnErrorListener(null);
                mRecorder.setOnInfoListener(null);
                mRecorder.setPreviewDisplay(null);
                mRecorder.stop();
                mRecorder.release();
                mRecorder = null;
                isRecord = true;

                try {
                    mPlayer.reset();
                    mPlayer.setDataSource(FileName);
                    mPlayer.prepare();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                int length = mPlayer.getDuration();
                // SimpleDateFormat is set to UTC so the epoch-based millisecond value formats as
                // a plain duration.
                SimpleDateFormat formatter = new SimpleDateFormat("mm:ss");
                formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
                // getDuration returns milliseconds; for example, 65300 formats as "01:05". Only
                // minutes and seconds are shown.
                String dateString = formatter.format(length);
                tvRecord.setText(dateString);
            }
        } catch (RuntimeException e) {
            // MediaRecorder.stop throws a RuntimeException when no valid audio was captured, for
            // example after a very short press. The recorder is then reset and released here.
            e.printStackTrace();
            isRecord = true;
            // mRecorder is null here when a player call failed after the recorder was released
            // in the try.
            if (mRecorder == null) {
                return;
            }
            mRecorder.reset();
            mRecorder.release();
            mRecorder = null;
        }
    }

    /**
     * 更新话筒状态
     */
    final void updateMicStatus() {
        // Each call replaces the handler and runnable, then reposts itself 200 ms later while
        // mRecorder is non-null. The loop ends when the recorder is released or stopRecord drops
        // the handler.
        if (mHandler == null) {
            // 创建Handler
            mHandler = new Handler();
        } else {
            mHandler.removeCallbacks(mUpdateMicStatusTimer);
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
            mHandler = new Handler();
        }
        if (mUpdateMicStatusTimer == null) {
            mUpdateMicStatusTimer = new Runnable() {
                @Override public void run() {
                    updateMicStatus();
                }
            };
        } else {
            mUpdateMicStatusTimer = null;
            mUpdateMicStatusTimer = new Runnable() {
                @Override public void run() {
                    updateMicStatus();
                }
            };
        }
        if (mRecorder != null) {
            // getMaxAmplitude returns the peak since the previous call, in the range 0 to 32767,
            // and 20*log10 converts it to decibels. For example, 1000 gives 60 dB and 32767 gives
            // about 90.3 dB. A value of 1 or less, such as the first call's 0, skips the dialog
            // update.
            double ratio = (double) mRecorder.getMaxAmplitude() / 1.0;
            double db = 0;// 分贝
            if (ratio > 1) {
                db = 20 * Math.log10(ratio);
                if (null != voiceDialogFragment) {
                    voiceDialogFragment.onUpdate(db);
                }
            }
            // 每200毫秒更新下话筒状态
            mHandler.postDelayed(mUpdateMicStatusTimer, 200);
        }
    }

    /**
     * 删除录音
     */
    final void deleteFile() {
        try {
            // Clearing FileName to "" is what lets startRecord record again and makes submission
            // fall back to the text-only request.
            if (!TextUtils.isEmpty(FileName)) {
                File file = new File(FileName);
                if (file.exists()) {
                    file.delete();
                }
                FileName = "";
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    private void initPlay() {
        // Three states: while playing, a tap pauses and remembers the position; after a pause, a
        // tap resumes from that position; otherwise a tap plays from the start.
        if (mPlayer.isPlaying()) {
            currentTime = mPlayer.getCurrentPosition();
            mPlayer.pause();
            pause = true;
        } else {
            if (pause) {
                mPlayer.start();
                mPlayer.seekTo(currentTime);
                pause = false;
            } else {
                play();
            }
        }
    }

    //播放语音
    private void play() {
        // Three frames of 500 ms each, looping, give a 1.5 s cycle. The completion listener stops
        // the animation by swapping back to the static icon.
        AnimationDrawable frameAnim = new AnimationDrawable();
        frameAnim.addFrame(getResources().getDrawable(R.drawable.rocord_png), 500);
        frameAnim.addFrame(getResources().getDrawable(R.drawable.rocord_one), 500);
        frameAnim.addFrame(getResources().getDrawable(R.drawable.rocord_two), 500);
        frameAnim.setOneShot(false);
        try {
            // The reset is needed because the player may still hold this file from finishRecord or
            // an earlier playback, and setDataSource is only allowed from the idle state.
            mPlayer.reset();
            mPlayer.setDataSource(FileName);
            mPlayer.prepare();
            mPlayer.start();
            ivRecord.setImageDrawable(frameAnim);
            if (!frameAnim.isRunning()) {
                frameAnim.start();
            }
            // 播放完成后恢复图标
            mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override public void onCompletion(MediaPlayer mp) {
                    ivRecord.setImageDrawable(getResources().getDrawable(R.drawable.rocord_png));
                    pause = false;
                }
            });
        } catch (Exception e) {
            // Any failure to load or start playback restores the static icon so the animation does
            // not keep running.
            ivRecord.setImageDrawable(getResources().getDrawable(R.drawable.rocord_png));
            e.printStackTrace();
        }
    }

    /**
     * 录制话筒 获取权限
     */
    final void getRequiresPermission() {
        // Both permissions are needed: writing the clip to external storage and using the
        // microphone. Request code 1 is the value that onPermissionsGranted checks.
        String[] perms = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO
        };
        if (EasyPermissions.hasPermissions(this, perms)) {
            startRecord();
        } else {
            // Ask for both permissions
            EasyPermissions.requestPermissions(this, "获取录音和文件读写的权限（没有此权限将无法语音点评）", 1, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
        @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding to EasyPermissions is what triggers onPermissionsGranted and
        // onPermissionsDenied for this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // If the finger was lifted before the grant arrived, nothing is recorded; the teacher must
        // press again.
        if (requestCode == 1 && isTouching) {
            startRecord();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only a toast is shown; the pressed look of the bar is undone by the ACTION_UP or
        // ACTION_CANCEL of the same gesture.
        showToast("获取权限失败");
    }

    @Override
    protected void onDestroy() {
        // finishRecord runs before mPlayer is released because it may use the player to read the
        // clip length; deleteFile then removes homework.mp3 from storage.
        finishRecord();
        deleteFile();
        mPlayer.release();
        mPlayer = null;
        if (mHandler != null) {
            mHandler.removeCallbacks(mUpdateMicStatusTimer);
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (mUpdateMicStatusTimer != null) {
            mUpdateMicStatusTimer = null;
        }
        super.onDestroy();
    }
}
