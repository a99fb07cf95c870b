/*
 * Shows a paged list of reviews for one gift. The gift id is read from the intent and put as
 * "goods_id" into the shared paging parameters on every load. Each response goes to the base
 * class: a nonzero error code to onLoadFail, a list to onLoadSuccess, and a missing list to an
 * empty page. The activity is also the adapter's item listener, opening PhotoActivity for review
 * pictures and VideoPlayActivity for review videos.
 */
package com.ralsania.ximoqu.ximoqu.ui.gift;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ralsania.ximoqu.ximoqu.BaseListActivity;
import com.ralsania.ximoqu.ximoqu.BaseSubscriber;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.adapter.RecyclerGiftAllEvaluateAdapter;
import com.ralsania.ximoqu.ximoqu.api.GiftApiService;
import com.ralsania.ximoqu.ximoqu.custemview.PhotoActivity;
import com.ralsania.ximoqu.ximoqu.data.GiftEvaluateBean;
import com.ralsania.ximoqu.ximoqu.data.GiftEvaluateListStructure;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/** Every review of one gift ("giftId"), paged; a tap on a review picture opens the pictures. */
public class GiftAllEvaluateActivity extends BaseListActivity<GiftEvaluateBean> implements RecyclerGiftAllEvaluateAdapter.ItemClickListener<String> {

    private int giftId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The content view and adapter are set before super.onCreate, so both are in place when
        // the base class's onCreate runs.
        setContentView(R.layout.activity_gift_all_evaluate);
        setAdapter();
        super.onCreate(savedInstanceState);
        // A missing extra gives 0, and 0 is still sent as goods_id.
        giftId = getIntent().getIntExtra("giftId", 0);
        findViewById(R.id.back).setOnClickListener(v -> {
            finish();
            setActivityOutAnim();
        });
    }

    @Override
    public void setAdapter() {
        // The activity is passed twice: once as the context and once as the listener for pictures
        // and videos.
        adapter = new RecyclerGiftAllEvaluateAdapter(this, new ArrayList<GiftEvaluateBean>(), 0, this, this);
    }

    @Override
    public void loadData(final boolean isRefresh) {
        pageFiled.put("goods_id", giftId);
        retrofit.create(GiftApiService.class).getGiftEvaluateList(pageFiled)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<GiftEvaluateListStructure>(this, false) {
                    @Override
                    public void onSuccess(GiftEvaluateListStructure structure) {
                        if (structure.getError_code() != 0) {
                            onLoadFail(isRefresh, 0);
                        } else if (structure.getEvaluat() != null) {
                            // total takes the size of the returned page; a page of 10 reviews sets
                            // it to 10.
                            total = structure.getEvaluat().size();
                            onLoadSuccess(structure.getEvaluat(), isRefresh, structure.getEvaluat().size());
                        } else {
                            total = 0;
                            // With no list in the response, the empty page counts as a refresh
                            // only when the current page is 1, whatever isRefresh was.
                            onLoadSuccess(new ArrayList<GiftEvaluateBean>(), 1 == currentPage, 0);
                        }
                    }
                });
    }

    @Override
    public void onChildItemClick(GiftEvaluateBean data) {
    }

    @Override
    public void onItemPics(List<String> datas, int postion, View view) {
        Intent intent = new Intent(this, PhotoActivity.class);
        // The list is copied into an ArrayList, which is Serializable and so can go into the
        // intent; "num" is the index of the tapped picture.
        intent.putExtra("pic", new ArrayList<>(datas));
        intent.putExtra("num", postion);
        startActivity(intent);
        setActivityInAnim();
    }

    @Override
    public void onItemVideo(String videoUrl, int postion, View view) {
        Intent intent = new Intent(this, com.ralsania.ximoqu.ximoqu.ui.self_circle.VideoPlayActivity.class);
        intent.putExtra("path", videoUrl);
        startActivity(intent);
        setActivityInAnim();
    }
}
