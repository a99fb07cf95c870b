/*
 * Receives download events for a review's audio file and passes the finished file to the owning
 * activity's player. When the download ends and the file exists, it measures the file's real
 * duration, updates the total-time label and seek-bar maximum if the formatted text differs, and
 * then gives the path to the player. A failed download shows a toast and deletes the partial file.
 */
package com.ralsania.ximoqu.ximoqu.ui.activity.teacher.mine;

import com.hjq.http.listener.OnDownloadListener;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;

import support.util.view.EditTextUtils;
import com.zlw.main.recorderlib.recorder.mp3.Mp3Utils;

import java.io.File;

public class DownloadCallback implements OnDownloadListener {
    
    public final TeaLookReviewsActivity activity;
    
    public DownloadCallback(TeaLookReviewsActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onComplete(File file) {
    
    }
    
    @Override
    public void onProgress(File file, int progress) {
    
    }
    
    @Override
    public void onEnd(File file) {
        if (file.exists()) {

            int duration = (int) Mp3Utils.getDuration(file.getPath());

            String strDuration = CommonUtil.stringForTime(duration);

            // The view updates are skipped when the measured duration formats to the same text as
            // the label, which initData first set from the record.
            if (!strDuration.equals(EditTextUtils.getText(TeaLookReviewsActivity.getTotalDurationView(activity)))) {
                TeaLookReviewsActivity.getTotalDurationView(activity).setText(strDuration);
                TeaLookReviewsActivity.getSeekBar(activity).setMax(duration);
            }

            TeaLookReviewsActivity.getAudioPlayer(activity).setDataSource(file.getPath());
        }
    }
    
    @Override
    public void onError(File file, Exception e) {
        activity.toast("下载失败");
    
        //要把临时文件删除
        file.delete();
    }
    
    @Override
    public void onStart(File file) {
    
    }
}
