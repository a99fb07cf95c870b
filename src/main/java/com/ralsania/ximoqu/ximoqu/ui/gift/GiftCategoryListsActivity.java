/*
 * Shows gifts in a paged two-column grid. It sets spanCount to 2 before the base onCreate, reads
 * the category id and title from its intent, and loads gifts through getGiftTypeList with the
 * shared paging parameters. Responses are routed like the other gift lists: an error code to
 * onLoadFail, a list to onLoadSuccess, and a missing list to an empty page. A tapped gift opens
 * GiftDetailsActivity with its goods id as "giftId".
 */
package com.ralsania.ximoqu.ximoqu.ui.gift;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.ralsania.ximoqu.ximoqu.BaseGridListActivity;
import com.ralsania.ximoqu.ximoqu.BaseSubscriber;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.adapter.RecyclerGiftCategoryListAdapter;
import com.ralsania.ximoqu.ximoqu.api.GiftApiService;
import com.ralsania.ximoqu.ximoqu.data.GiftMessageListBean;
import com.ralsania.ximoqu.ximoqu.data.GiftTypeListStructure;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The gifts of one category ("typeId", titled "typeName"), or of every category when no type is
 * given, in a paged two-column grid; a tap opens the gift.
 */
public class GiftCategoryListsActivity extends BaseGridListActivity<GiftMessageListBean> {

    private int typeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_gift_category_lists);
        spanCount = 2;
        setAdapter();
        super.onCreate(savedInstanceState);
        // 0, the value when the extra is missing, means no category filter.
        typeId = getIntent().getIntExtra("typeId", 0);
        String typeName = getIntent().getStringExtra("typeName");
        ((TextView) findViewById(R.id.tv_title)).setText(TextUtils.isEmpty(typeName) ? "全部礼品" : typeName);
        findViewById(R.id.back).setOnClickListener(v -> {
            finish();
            setActivityOutAnim();
        });
    }

    @Override
    public void setAdapter() {
        adapter = new RecyclerGiftCategoryListAdapter<GiftMessageListBean>(this, new ArrayList<GiftMessageListBean>(), 0, this);
    }

    @Override
    public void loadData(final boolean isRefresh) {
        // goods_type_id is put into the paging map only for a real category; with typeId 0 the
        // request carries no type filter.
        if (typeId != 0) {
            pageFiled.put("goods_type_id", typeId);
        }
        retrofit.create(GiftApiService.class).getGiftTypeList(pageFiled)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<GiftTypeListStructure>(this, false) {
                    @Override
                    public void onSuccess(GiftTypeListStructure structure) {
                        if (structure.getError_code() != 0) {
                            onLoadFail(isRefresh, 0);
                        } else if (structure.getGoodsdata() != null) {
                            // total is the size of this page only, for example 20 for a page of 20
                            // gifts.
                            total = structure.getGoodsdata().size();
                            onLoadSuccess(structure.getGoodsdata(), isRefresh, structure.getGoodsdata().size());
                        } else {
                            total = 0;
                            // An absent list is shown as an empty page, counted as a refresh only
                            // when on page 1.
                            onLoadSuccess(new ArrayList<GiftMessageListBean>(), 1 == currentPage, 0);
                        }
                    }
                });
    }

    @Override
    public void onChildItemClick(GiftMessageListBean data) {
        Intent intent = new Intent(this, GiftDetailsActivity.class);
        intent.putExtra("giftId", data.getGoods_id());
        startActivity(intent);
        setActivityInAnim();
    }
}
