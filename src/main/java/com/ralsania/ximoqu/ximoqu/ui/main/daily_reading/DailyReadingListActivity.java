/*
 * Shows daily readings page by page through BaseListActivity, fetching each page of pageFiled from
 * MainApiService and passing the result to onLoadSuccess or onLoadFail. A tap on a reading opens
 * the detail screen with the whole current list and the tapped index, so the player can step
 * through its neighbours.
 */
package com.ralsania.ximoqu.ximoqu.ui.main.daily_reading;

import android.content.Intent;
import android.os.Bundle;

import com.ralsania.ximoqu.ximoqu.BaseListActivity;
import com.ralsania.ximoqu.ximoqu.BaseSubscriber;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.adapter.RecyclerEveryDayReadingAdapter;
import com.ralsania.ximoqu.ximoqu.api.MainApiService;
import com.ralsania.ximoqu.ximoqu.data.EveryDayReadingBean;
import com.ralsania.ximoqu.ximoqu.data.EveryDayReadingStructure;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/** Daily readings, paged; a tap plays the reading (DailyReadingDetailActivity) with the list around it. */
public class DailyReadingListActivity extends BaseListActivity<EveryDayReadingBean> implements RecyclerEveryDayReadingAdapter.OnChildClick {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Layout and adapter are set before super.onCreate, so both already exist when the base
        // class sets up.
        setContentView(R.layout.activity_daily_reading_list);
        setAdapter();
        super.onCreate(savedInstanceState);
        findViewById(R.id.back).setOnClickListener(v -> {
            finish();
            setActivityOutAnim();
        });
    }

    @Override
    public void setAdapter() {
        // The activity serves as both context and child-click listener for the adapter.
        adapter = new RecyclerEveryDayReadingAdapter(this, new ArrayList<EveryDayReadingBean>(), 0, this, this);
    }

    @Override
    public void loadData(final boolean isRefresh) {
        retrofit.create(MainApiService.class).getEveryDayReadingList(pageFiled)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<EveryDayReadingStructure>(this, false) {
                    @Override
                    public void onSuccess(EveryDayReadingStructure structure) {
                        // A nonzero error code counts as a failed load.
                        if (structure.getError_code() != 0) {
                            onLoadFail(isRefresh, 0);
                        } else if (structure.getEverydaydata() != null) {
                            // total is set to the size of this page alone, which is also passed as
                            // the loaded count.
                            total = structure.getEverydaydata().size();
                            onLoadSuccess(structure.getEverydaydata(), isRefresh, structure.getEverydaydata().size());
                        } else {
                            total = 0;
                            // A null list is treated as an empty success; the refresh flag comes
                            // from currentPage being 1, not from isRefresh.
                            onLoadSuccess(new ArrayList<EveryDayReadingBean>(), 1 == currentPage, 0);
                        }
                    }
                });
    }

    @Override
    public void onChildItemClick(EveryDayReadingBean data) {
    }

    @Override
    public void onChildClick(List<EveryDayReadingBean> data, int position) {
        Intent intent = new Intent(this, DailyReadingDetailActivity.class);
        // Copied into an ArrayList so it travels as a Serializable extra, which the detail screen
        // reads with getSerializableExtra.
        intent.putExtra("list", new ArrayList<>(data));
        intent.putExtra("position", position);
        startActivity(intent);
        setActivityInAnim();
    }
}
