/*
 * Shows one system message. It reads the user id from shared preferences and the message id from
 * the launching intent, then fetches the detail through the Retrofit API on an IO thread. On the
 * main thread it fills the header views and renders the HTML body in a WebView. loadData also
 * stores the image URLs taken from that HTML in images, and openImage reads them when page script
 * calls it through the "imagelistener" bridge, so openImage depends on loadData having run first.
 */
package com.ralsania.ximoqu.ximoqu.ui.message;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralsania.ximoqu.ximoqu.BaseActivity;
import com.ralsania.ximoqu.ximoqu.BaseSubscriber;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.api.MainApiService;
import com.ralsania.ximoqu.ximoqu.custemview.PhotoActivity;
import com.ralsania.ximoqu.ximoqu.data.SystemMessageDetailBean;
import com.ralsania.ximoqu.ximoqu.data.SystemMessageItemBean;
import com.ralsania.ximoqu.ximoqu.utils.GlideUtils;
import com.ralsania.ximoqu.ximoqu.webClient.MyWebViewClient;

import java.util.ArrayList;
import java.util.Collections;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MessageDetailActivity extends BaseActivity{
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_title_icon)
    ImageView ivTitleIcon;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_title_time)
    TextView tvTitleTime;
    @BindView(R.id.web_message)
    WebView webMessage;

    private int mUserId;
    /**
     * Filled only by loadData from the message HTML, in the order the array is returned; openImage
     * reads it to find the tapped image's index and to build the list sent to PhotoActivity.
     */
    private String[] images;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_detail);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // A missing preference or intent extra yields 0 for either id, and that 0 is still sent in
        // the request.
        mUserId = userSharedPreferences.getInt("userId", 0);
        int id = getIntent().getIntExtra("id", 0);
        MainApiService api = retrofit.create(MainApiService.class);
        api.systemMessageDetail(mUserId,id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<SystemMessageDetailBean>(this, false) {
                    @Override
                    public void onSuccess(SystemMessageDetailBean objH) {
                        // Only error_code 0 renders anything; any other code leaves the views as
                        // they are in the layout.
                        if (objH.getError_code() == 0) {

                            loadData(objH.getOfficialdata());
                        }
                    }

                });
    }

    @SuppressLint("SetJavaScriptEnabled")
    final void loadData(SystemMessageItemBean bean){
        tvTitle.setText(bean.getOfficM_title());
        GlideUtils.loadCircleImagePlaceholder(this, bean.getOfficM_head_img(), ivTitleIcon, R.mipmap.message_load_icon);
        tvTitleName.setText(bean.getOfficM_name());
        tvTitleTime.setText(bean.getOfficM_time());
        //使用WebSettings类的setJavaScriptEnabled(true),设置支持JavaScript
        WebSettings settings = webMessage.getSettings();
        settings.setJavaScriptEnabled(true);

        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); //设置webview的排版布局，当内容有图片的时候，自适应布局

        images=  returnImageUrlsFromHtml(bean.getOfficM_content());
        for (int i = 0; i < images.length; i++) {
            Log.e("MsgDebug", images[i]);
        }
        // The base URL is null, so the HTML string is loaded directly; it is the same string the
        // images were read from, so a URL the page passes back can match an entry.
        webMessage.loadDataWithBaseURL(null, bean.getOfficM_content(), "text/html","utf-8", null);
        // Exposes this activity to page script as imagelistener; only methods marked
        // @JavascriptInterface, here openImage, can be called from it.
        webMessage.addJavascriptInterface(this, "imagelistener");
        webMessage.setWebViewClient(new MyWebViewClient());
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
        setActivityOutAnim();
    }

    @android.webkit.JavascriptInterface
    public void openImage(String img) {
        // The index stays 0 when img matches no entry, for example images [a, b, c] with img "b"
        // gives num 1, while img "x" gives 0.
        int num = 0;
        for (int i = 0; i < images.length; i++) {
            if(images[i].equals(img)){
                num = i;
                break;
            }
        }
        // The array is copied into an ArrayList so the full list goes into the intent as a
        // Serializable extra, and num tells PhotoActivity which image to show first.
        ArrayList<String> list = new ArrayList<String>(images.length);
        Collections.addAll(list, images);
        Intent intent = new Intent();
        intent.setClass(this, PhotoActivity.class);
        intent.putExtra("pic", list);
        intent.putExtra("num", num);
        startActivity(intent);
        setActivityInAnim();
    }
}
