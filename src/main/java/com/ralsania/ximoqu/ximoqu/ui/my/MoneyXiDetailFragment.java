/*
 * Shows the user's coin history as a paged list on top of BaseListFragment. The host must call
 * setRetrofit before any load. The user id is read from the arguments in onViewCreated. loadData
 * puts that id into the shared pageFiled map, requests the page, and reports the result through
 * onLoadSuccess or onLoadFail. refresh restarts the list from page 1.
 */
package com.ralsania.ximoqu.ximoqu.ui.my;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralsania.ximoqu.ximoqu.BaseListFragment;
import com.ralsania.ximoqu.ximoqu.BaseSubscriber;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.adapter.RecyclerMoneyDetailAdapter;
import com.ralsania.ximoqu.ximoqu.api.SelfApiService;
import com.ralsania.ximoqu.ximoqu.data.MoneyDetailBean;
import com.ralsania.ximoqu.ximoqu.data.XiMoneyDetailListStructure;

import java.util.ArrayList;

import retrofit2.Retrofit;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 习币明细
 */
public class MoneyXiDetailFragment extends BaseListFragment {
    private Retrofit retrofit;
    /**
     * Stays 0 until onViewCreated reads the "id" argument, so a load before then sends user_id 0.
     */
    private int id;

    public void setRetrofit(Retrofit retrofit) {
        this.retrofit = retrofit;
    }

    /**
     * 刷新
     */
    public void refresh() {
        // currentPage and the page key are reset together, so the request and the list state agree
        // on page 1.
        currentPage = 1;
        pageFiled.put("page", 1);
        loadData(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs on every view creation, replacing any earlier adapter with a new empty one.
        setAdapter();
        return inflater.inflate(R.layout.fragment_money_xi_detail, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        id = getArguments().getInt("id", 0);
    }

    @Override
    public void loadData(final boolean isRefresh) {
        // Written on each call, overwriting the earlier value, so the map carries the current id
        // next to the page.
        pageFiled.put("user_id", id);
        SelfApiService selfApiService = retrofit.create(SelfApiService.class);
        selfApiService.getXiMoneyDetailList(pageFiled)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<XiMoneyDetailListStructure>(getActivity(), false) {
                    @Override
                    public void onSuccess(XiMoneyDetailListStructure data) {
                        if (data.getError_code() == 0) {
                            if (data.getData() != null) {
                                // total is set to the size of this page only, not a running count
                                // across pages.
                                total = data.getData().size();
                                onLoadSuccess(data.getData(), isRefresh, data.getData().size());
                            } else {
                                total = 0;
                                // With no data, the refresh flag passed on depends on the page,
                                // not on isRefresh. For example, page 1 gives (empty, true, 0) and
                                // page 3 gives (empty, false, 0).
                                if (1 == currentPage) {
                                    onLoadSuccess(new ArrayList<MoneyDetailBean>(), true, 0);
                                } else {
                                    onLoadSuccess(new ArrayList<MoneyDetailBean>(), false, 0);
                                }
                            }

                        } else {
                            // Any non-zero error code is reported with this load's isRefresh.
                            onLoadFail(isRefresh, 0);
                        }
                    }
                });
    }

    @Override
    public void onChildItemClick(Object itemData) {
        MoneyDetailBean moneyDetailBean = ((MoneyDetailBean) itemData);
    }

    @Override
    public void setAdapter() {
        adapter = new RecyclerMoneyDetailAdapter(getActivity(), new ArrayList<>(), 0, this);
    }
}
