/*
 * Shares either a web link card or plain text to one chosen social platform through Umeng's
 * ShareAction, and reports the outcome through the callback interface. The card carries a URL,
 * title, thumbnail and description. Both methods register the same listener logic: a result
 * reports true, an error reports false, and start and cancel report nothing.
 */
package com.ralsania.ximoqu.ximoqu.utils;

import android.app.Activity;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * 分享工具类
 */

public class ShareUtil {

  /**
   * onSuccess receives true for a completed share and false for an error; it is not called for a
   * start or a cancel.
   */
  public interface callback {
    void onSuccess(boolean bool);
  }

  public static void shareWeb(Activity context, SHARE_MEDIA shareType, String urlString, String title, UMImage image, String des, final callback callback) {
    UMWeb web = new UMWeb(urlString);
    web.setTitle(title);//标题
    web.setThumb(image);  //缩略图
    web.setDescription(des);//描述
    ShareAction shareAction = new ShareAction(context);
    shareAction.setPlatform(shareType)
      .withMedia(web)
      .setCallback(new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
          // callback may be null; then the outcome is dropped.
          if (null != callback) {
            callback.onSuccess(true);
          }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
          if (null != callback) {
            callback.onSuccess(false);
          }
        }

        // A cancelled share never reaches the callback, so a caller waiting on it gets no answer.
        @Override
        public void onCancel(SHARE_MEDIA share_media) {

        }
      })
      .share();
  }

  public static void shareText(Activity context, SHARE_MEDIA shareType, String content, final callback callback) {
    ShareAction shareAction = new ShareAction(context);
    // Uses the same listener logic as shareWeb, but the content is sent as text with no media
    // attached.
    shareAction.setPlatform(shareType)
            .withText(content)
            .setCallback(new UMShareListener() {
              @Override
              public void onStart(SHARE_MEDIA share_media) {

              }

              @Override
              public void onResult(SHARE_MEDIA share_media) {
                if (null != callback) {
                  callback.onSuccess(true);
                }
              }

              @Override
              public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                if (null != callback) {
                  callback.onSuccess(false);
                }
              }

              @Override
              public void onCancel(SHARE_MEDIA share_media) {

              }
            })
            .share();
  }

}
