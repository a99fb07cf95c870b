/*
 * Shows the list of study courses with style_type 2 and opens StudyMainActivity with the tapped
 * course's id. The adapter is made in onCreateView. loadData sends the shared pageFiled map
 * through the MainActivity's Retrofit on an IO thread. It hands the reply, on the main thread, to
 * ChineseBrushListSubscriber, which updates the list through the fragment's load callbacks.
 */
package com.ralsania.ximoqu.ximoqu.ui.study;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralsania.ximoqu.ximoqu.BaseListFragment;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.adapter.RecyclerStudyListAdapter;
import com.ralsania.ximoqu.ximoqu.api.StudyApiService;
import com.ralsania.ximoqu.ximoqu.data.StudyListBean;
import com.ralsania.ximoqu.ximoqu.ui.MainActivity;

import java.util.ArrayList;

import retrofit2.Retrofit;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChineseBrushFragment extends BaseListFragment
        implements RecyclerStudyListAdapter.ItemClickListener {
    private Retrofit retrofit;

    public void setRetrofit(Retrofit retrofit){
        this.retrofit = retrofit;
    }



    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        setAdapter();

        View view = inflater.inflate(R.layout.fragment_chinese_brush, container, false);
        return view;
    }

    @Override
    public void loadData(final boolean isRefresh) {
        // Value 2 picks this tab's style. The activity must be a MainActivity, or the cast throws.
        pageFiled.put("style_type",2);

        ((MainActivity)getActivity()).getAppComponent().getRetrofit().create(StudyApiService.class)
                .getStudyList(pageFiled)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ChineseBrushListSubscriber(this, getActivity(), false, isRefresh));

    }

    @Override
    public void setAdapter() {
        adapter = new RecyclerStudyListAdapter(getActivity(), new ArrayList<StudyListBean>(),0,this,this);

    }

    @Override
    public void onItemClick(Object t, int viewType, View view) {
        StudyListBean studyListBeanNews = (StudyListBean)t;
        Intent intent = new Intent();
        intent.setClass(getActivity(),StudyMainActivity.class);
        // The extra key courseId carries the course id. Unlike the calligraphy list, no
        // shared-element transition is used on any Android version; setActivityInAnim runs after
        // the start.
        intent.putExtra("courseId",studyListBeanNews.getCourse_id());
        startActivity(intent);
        setActivityInAnim();
    }

    @Override
    public void onChildItemClick(Object t) {

    }
}
