/*
 * Lists courses that match a query, built on BaseListFragment's paging state (currentPage,
 * pageFiled, total, adapter and the onLoadSuccess/onLoadFail callbacks). The host must call
 * setRetrofit and setSearchData before the fragment loads; without both, a load reports an empty
 * list and sends no request. changeSearchData restarts the same fragment at page 1 with a new
 * query. loadData stores the query under "conditions" in the shared request map and sends
 * getSearchList. Results arrive on the main thread. Tapping a course opens StudyMainActivity with
 * that course's id.
 */
package com.ralsania.ximoqu.ximoqu.ui.main;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralsania.ximoqu.ximoqu.BaseListFragment;
import com.ralsania.ximoqu.ximoqu.BaseSubscriber;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.adapter.RecyclerSearchCourseAdapter;
import com.ralsania.ximoqu.ximoqu.api.MainApiService;
import com.ralsania.ximoqu.ximoqu.data.CourseBean;
import com.ralsania.ximoqu.ximoqu.data.SearchListBean;
import com.ralsania.ximoqu.ximoqu.ui.study.StudyMainActivity;

import java.util.ArrayList;

import retrofit2.Retrofit;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SearchResultFragment extends BaseListFragment {
    //网络请求
    private Retrofit retrofit;
    private String searchData;
    public void setRetrofit(Retrofit retrofit) {
        this.retrofit = retrofit;
    }
    public void setSearchData(String str) {
        searchData = str;
    }
    /**
     * An empty query is ignored, leaving the previous query and its results in place.
     */
    public void changeSearchData(String str){
        if (!TextUtils.isEmpty(str)){
            searchData = str;
            // Both the counter and the request map are reset, so the new query starts from the
            // first page.
            currentPage = 1;
            pageFiled.put("page", 1);
            loadData(true);
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Each view creation installs a new, empty search-course adapter before the layout is
        // inflated.
        setAdapter();
        return inflater.inflate(R.layout.fragment_search_result, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void loadData(final boolean isShowProgress) {
        // With no Retrofit instance or an empty query, no request is made and an empty success is
        // reported instead.
        if (retrofit != null && !TextUtils.isEmpty(searchData)) {
            pageFiled.put("conditions", searchData);
            retrofit.create(MainApiService.class).getSearchList(pageFiled).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<SearchListBean>(getActivity(), false) {
                @Override
                public void onSuccess(SearchListBean bean) {
                    if (bean.getError_code() == 0) {
                        if (bean.getCourse() != null) {
                            // total holds only the size of the page just received.
                            total = bean.getCourse().size();
                            onLoadSuccess(bean.getCourse(), isShowProgress, bean.getCourse().size());
                        } else {
                            total = 0;
                            // A null course list counts as an empty page. The second argument is
                            // true on page 1 and false on later pages.
                            if (1 == currentPage) {
                                onLoadSuccess(new ArrayList<>(), true, 0);
                            } else {
                                onLoadSuccess(new ArrayList<>(), false, 0);
                            }
                        }
                    } else {
                        // A non-zero error code reports a failure, carrying the caller's progress
                        // flag.
                        onLoadFail(isShowProgress, 0);
                    }
                }
            });
        } else {
            onLoadSuccess(new ArrayList<>(), true, 0);
        }
    }

    @Override
    public void onChildItemClick(Object model) {
        CourseBean course = (CourseBean) model;
        Intent intent = new Intent();
        intent.setClass(getActivity(), StudyMainActivity.class);
        // The course id is passed as the "courseId" extra for the study screen.
        intent.putExtra("courseId", course.getCourse_id());
        startActivity(intent);
        setActivityInAnim();
    }

    @Override
    public void setAdapter() {
        adapter = new RecyclerSearchCourseAdapter(getActivity(), new ArrayList<>(), 0, this);
    }
}
