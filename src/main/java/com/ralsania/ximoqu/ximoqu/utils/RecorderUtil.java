/*
 * Records microphone audio through one MediaRecorder held by a lazily created singleton. Output is
 * AAC in an MPEG-4 container, written to a fixed file in the external storage root. startRecording
 * builds and starts a recorder, replacing any active one. stopRecording or cancelRecording must
 * follow to release it, and cancel also deletes the file. The flag and file name persist between
 * calls.
 */
package com.ralsania.ximoqu.ximoqu.utils;

import android.media.MediaRecorder;
import android.os.Environment;
import android.util.Log;

import java.io.File;

/**
 * 录音工具类
 */

public class RecorderUtil {

  private static final String TAG = "RecorderUtil";
  private boolean isRecording;
  private String mFileName = null;
  private MediaRecorder mMediaRecorder;
  private static RecorderUtil instance;
  private long startTime;

  private RecorderUtil() {

  }

  public static synchronized RecorderUtil getInstance() {
    if (instance == null) {
      synchronized (RecorderUtil.class) {
        if (instance == null) {
          instance = new RecorderUtil();
        }
      }
    }
    return instance;
  }

  public boolean isRecording() {
    return this.isRecording;
  }

  public String getFileName() {
    return this.mFileName;
  }

  public void startRecording() {
    mFileName = Environment.getExternalStorageDirectory().getAbsolutePath();
    mFileName += "/ywtx.mp3";

    // An active recorder is released first so the microphone and output file are not held twice.
    if (isRecording()) {
      mMediaRecorder.release();
      mMediaRecorder = null;
    }

    // MediaRecorder requires this order: source, then output format, then file and encoder, then
    // prepare and start.
    mMediaRecorder = new MediaRecorder();
    mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
    mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
    mMediaRecorder.setOutputFile(mFileName);
    mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);

    startTime = System.currentTimeMillis();

    try {
      mMediaRecorder.prepare();
      mMediaRecorder.start();
      isRecording = true;
    } catch (Exception e) {
      Log.e(TAG, "prepare() failed");
      mMediaRecorder.release();
      mMediaRecorder = null;
    }
  }

  public void stopRecording() {
    if (this.mFileName == null || mMediaRecorder == null)
      return;

    long intervalTime = System.currentTimeMillis() - startTime;

    try {
      // Recordings of 1000 ms or less are released without stop, since stop throws a
      // RuntimeException when no valid audio was received.
      if (intervalTime > 1000)
        mMediaRecorder.stop();

      mMediaRecorder.release();
      mMediaRecorder = null;
      isRecording = false;

    } catch (Exception e2) {
      // Reset before release returns the recorder to its idle state after a failed stop.
      mMediaRecorder.reset();
      mMediaRecorder.release();
      mMediaRecorder = null;
      isRecording = false;
      Log.e(TAG, "release() failed");
    }
  }

  /**
   * 取消录音
   */
  public synchronized void cancelRecording() {
    if (mMediaRecorder != null) {
      try {
        mMediaRecorder.release();
        mMediaRecorder = null;
      } catch (Exception e) {
        e.printStackTrace();
      }
      // The file is deleted only when a recorder existed; a cancel with no recorder just clears
      // the flag.
      new File(mFileName).delete();
    }
    isRecording = false;

  }

}
