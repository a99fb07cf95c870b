/*
 * Shows school news as a paged list, opens an item's full text in a dialog, and opens tapped
 * pictures in PhotoActivity. BaseListActivity drives paging through loadData, which sends the
 * shared request map unchanged and passes rows to onLoadSuccess. A row tap makes a second request
 * by the item's id. The adapter's picture callback arrives at onItemPics.
 */
package com.ralsania.ximoqu.ximoqu.ui.main.ximo_information;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import com.ralsania.ximoqu.ximoqu.BaseListActivity;
import com.ralsania.ximoqu.ximoqu.BaseSubscriber;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.adapter.RecyclerXiMoInformaticaAdapter;
import com.ralsania.ximoqu.ximoqu.api.MainApiService;
import com.ralsania.ximoqu.ximoqu.custemview.PhotoActivity;
import com.ralsania.ximoqu.ximoqu.data.XiMoInformationBean;
import com.ralsania.ximoqu.ximoqu.data.XiMoNewsDetailStructure;
import com.ralsania.ximoqu.ximoqu.data.XiMoNewsListStructure;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * School news, paged: title, time, views and pictures; a tap shows the item's text, a picture tap
 * opens the pictures.
 */
public class InformationListActivity extends BaseListActivity<XiMoInformationBean> implements RecyclerXiMoInformaticaAdapter.ItemClickListener<String> {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The adapter is created before super.onCreate so the base class finds it set.
        setContentView(R.layout.activity_information_list);
        setAdapter();
        super.onCreate(savedInstanceState);
        findViewById(R.id.back).setOnClickListener(v -> {
            finish();
            setActivityOutAnim();
        });
    }

    @Override
    public void setAdapter() {
        // The activity is passed twice, so it receives picture taps through ItemClickListener.
        adapter = new RecyclerXiMoInformaticaAdapter(this, new ArrayList<XiMoInformationBean>(), 0, this, this);
    }

    @Override
    public void loadData(final boolean isRefresh) {
        // Adds no fields of its own; the request carries only what is already in the shared map.
        retrofit.create(MainApiService.class).getXimoNews(pageFiled)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<XiMoNewsListStructure>(this, false) {
                    @Override
                    public void onSuccess(XiMoNewsListStructure structure) {
                        // A non-zero error code fails the load with reason 0.
                        if (structure.getError_code() != 0) {
                            onLoadFail(isRefresh, 0);
                        } else if (structure.getData() != null) {
                            // The total equals this page's row count, e.g. 8 items give 8.
                            total = structure.getData().size();
                            onLoadSuccess(structure.getData(), isRefresh, structure.getData().size());
                        } else {
                            // A null list is handled as an empty page, a refresh only when
                            // currentPage is 1.
                            total = 0;
                            onLoadSuccess(new ArrayList<XiMoInformationBean>(), 1 == currentPage, 0);
                        }
                    }
                });
    }

    @Override
    public void onChildItemClick(final XiMoInformationBean data) {
        // Fetches the item's content by its id, passed as a string.
        retrofit.create(MainApiService.class).ximoNewsDetails(String.valueOf(data.getXn_id()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<XiMoNewsDetailStructure>(this, false) {
                    @Override
                    public void onSuccess(XiMoNewsDetailStructure detail) {
                        // A failed answer and empty content both show "暂无内容"; otherwise the HTML
                        // is rendered as styled text, and the title comes from the tapped row.
                        String content = detail.getError_code() == 0 ? detail.getXn_content() : null;
                        new AlertDialog.Builder(InformationListActivity.this)
                                .setTitle(data.getXn_title())
                                .setMessage(TextUtils.isEmpty(content) ? "暂无内容" : Html.fromHtml(content))
                                .setPositiveButton("关闭", null)
                                .show();
                    }
                });
    }

    @Override
    public void onItemPics(List<String> pics, int position, View v) {
        Intent intent = new Intent(this, PhotoActivity.class);
        // Passes a copy of the picture list with the tapped index under "num".
        intent.putExtra("pic", new ArrayList<>(pics));
        intent.putExtra("num", position);
        startActivity(intent);
        setActivityInAnim();
    }
}
