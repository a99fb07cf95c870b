/*
 * Provides gift search in a paged two-column grid. The search button and the keyboard action both
 * call search. search trims the input into keyword and hides the keyboard; if the keyword is not
 * empty, it restarts paging at page 1 and loads. loadData then sends keyword as "goods_name" with
 * the shared paging parameters and routes the result like the gift lists. A tapped result opens
 * GiftDetailsActivity with its goods id.
 */
package com.ralsania.ximoqu.ximoqu.ui.gift;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.ralsania.ximoqu.ximoqu.BaseGridListActivity;
import com.ralsania.ximoqu.ximoqu.BaseSubscriber;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.adapter.RecyclerSearchGiftAdapter;
import com.ralsania.ximoqu.ximoqu.api.MainApiService;
import com.ralsania.ximoqu.ximoqu.data.GiftMessageListBean;
import com.ralsania.ximoqu.ximoqu.data.GiftMessageListStructure;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Gift search: the gifts whose name holds the typed words ("goods_name"), in a paged grid; the
 * search runs from the search button or the keyboard's search key. A tap opens the gift.
 */
public class GiftSearchActivity extends BaseGridListActivity<GiftMessageListBean> {

    private EditText edtSearch;
    /**
     * Set on each search before the empty check, so an empty search also clears it; loadData sends
     * whatever it holds.
     */
    private String keyword = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_gift_search);
        spanCount = 2;
        setAdapter();
        super.onCreate(savedInstanceState);
        edtSearch = findViewById(R.id.edt_search);
        findViewById(R.id.back).setOnClickListener(v -> {
            finish();
            setActivityOutAnim();
        });
        findViewById(R.id.tv_search).setOnClickListener(v -> search());
        edtSearch.setOnEditorActionListener((v, actionId, event) -> {
            // Either the IME search action or an Enter key event starts the search; returning true
            // marks the action handled, and false leaves other actions to their default.
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                search();
                return true;
            }
            return false;
        });
    }

    private void search() {
        keyword = edtSearch.getText().toString().trim();
        hideSoftInput();
        // Input that is empty after trimming, such as only spaces, gives a hint and sends no
        // request.
        if (TextUtils.isEmpty(keyword)) {
            showToast("请输入礼品名称");
            return;
        }
        // Both the page counter and the "page" entry go back to 1, so a new search after scrolling
        // to page 3 starts from the first page.
        currentPage = 1;
        pageFiled.put("page", 1);
        loadData(true);
    }

    @Override
    public void setAdapter() {
        adapter = new RecyclerSearchGiftAdapter(this, new ArrayList<GiftMessageListBean>(), 0, this);
    }

    @Override
    public void loadData(final boolean isRefresh) {
        pageFiled.put("goods_name", keyword);
        retrofit.create(MainApiService.class).getGiftSearchList(pageFiled)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<GiftMessageListStructure>(this, false) {
                    @Override
                    public void onSuccess(GiftMessageListStructure structure) {
                        if (structure.getError_code() != 0) {
                            onLoadFail(isRefresh, 0);
                        } else if (structure.getGoodsdata() != null) {
                            // total takes the size of the returned page.
                            total = structure.getGoodsdata().size();
                            onLoadSuccess(structure.getGoodsdata(), isRefresh, structure.getGoodsdata().size());
                        } else {
                            total = 0;
                            // No list counts as an empty page, and as a refresh only when on page
                            // 1.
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
