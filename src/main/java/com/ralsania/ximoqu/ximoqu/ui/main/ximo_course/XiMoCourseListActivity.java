/*
 * Lists the course videos for the textbook type passed in the intent, page by page, through
 * BaseListActivity. loadData sends the type with the shared request map and passes the returned
 * rows to onLoadSuccess. A tap reaches onChildClick, which opens XiMoCoursePlayActivity with a
 * copy of the loaded rows, the tapped position and the current page.
 */
package com.ralsania.ximoqu.ximoqu.ui.main.ximo_course;

import android.content.Intent;
import android.os.Bundle;

import com.ralsania.ximoqu.ximoqu.BaseListActivity;
import com.ralsania.ximoqu.ximoqu.BaseSubscriber;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.adapter.RecyclerXiMoCourseAdapter;
import com.ralsania.ximoqu.ximoqu.api.MainApiService;
import com.ralsania.ximoqu.ximoqu.data.XiMoCourseBean;
import com.ralsania.ximoqu.ximoqu.data.XiMoStudyListStructure;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The course videos of one textbook ("type"), paged; a tap plays that video
 * (XiMoCoursePlayActivity) with the loaded list, its position and page.
 */
public class XiMoCourseListActivity extends BaseListActivity<XiMoCourseBean> implements RecyclerXiMoCourseAdapter.OnChildClick {

    /**
     * Read from the intent extra "type"; when absent, no type field is sent.
     */
    private String type;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout and adapter come before super.onCreate so the base class finds the adapter
        // set.
        setContentView(R.layout.activity_xi_mo_course_list);
        setAdapter();
        super.onCreate(savedInstanceState);
        type = getIntent().getStringExtra("type");
        findViewById(R.id.back).setOnClickListener(v -> {
            finish();
            setActivityOutAnim();
        });
    }

    @Override
    public void setAdapter() {
        // The activity is passed twice; as the OnChildClick implementer, taps on a video arrive at
        // onChildClick.
        adapter = new RecyclerXiMoCourseAdapter(this, new ArrayList<XiMoCourseBean>(), 0, this, this);
    }

    @Override
    public void loadData(final boolean isRefresh) {
        // The type is put into the shared map, so every page request carries it.
        if (type != null) {
            pageFiled.put("type", type);
        }
        retrofit.create(MainApiService.class).getStudyList(pageFiled)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<XiMoStudyListStructure>(this, false) {
                    @Override
                    public void onSuccess(XiMoStudyListStructure structure) {
                        // A non-zero error code fails the load with reason 0.
                        if (structure.getError_code() != 0) {
                            onLoadFail(isRefresh, 0);
                        } else if (structure.getTmsData() != null) {
                            // The total is this page's size, so 12 videos pass total 12.
                            total = structure.getTmsData().size();
                            onLoadSuccess(structure.getTmsData(), isRefresh, structure.getTmsData().size());
                        } else {
                            // A null list becomes an empty page, counted as a refresh only on page
                            // 1.
                            total = 0;
                            onLoadSuccess(new ArrayList<XiMoCourseBean>(), 1 == currentPage, 0);
                        }
                    }
                });
    }

    /**
     * Left empty because video taps are handled by onChildClick.
     */
    @Override
    public void onChildItemClick(XiMoCourseBean data) {
    }

    @Override
    public void onChildClick(List<XiMoCourseBean> beans, int potion) {
        Intent intent = new Intent(this, XiMoCoursePlayActivity.class);
        // The player receives a copy of the loaded rows with the tapped index and current page, so
        // it can continue paging after this page.
        intent.putExtra("list", new ArrayList<>(beans));
        intent.putExtra("position", potion);
        intent.putExtra("currentPage", currentPage);
        startActivity(intent);
        setActivityInAnim();
    }
}
