/*
 * Shows the list of study courses with style_type 1 and opens a course when a row is tapped.
 * onCreateView builds the adapter before inflating the layout. loadData puts the style into the
 * shared pageFiled map and sends it through the MainActivity's Retrofit instance on an IO thread.
 * The reply comes back on the main thread to CalligraphicListSubscriber, which reports it to this
 * fragment's load callbacks. Tapping a row starts StudyMainActivity with the course id.
 */
package com.ralsania.ximoqu.ximoqu.ui.study;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.util.Pair;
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

public class CalligraphicFragment extends BaseListFragment
        implements RecyclerStudyListAdapter.ItemClickListener {
    private Retrofit retrofit;

    public void setRetrofit(Retrofit retrofit){
        this.retrofit = retrofit;
    }



    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Each time the view is created, a new adapter over an empty list replaces any earlier
        // one.
        setAdapter();

        View view = inflater.inflate(R.layout.fragment_calligraphic, container, false);
        return view;
    }

    @Override
    public void loadData(final boolean isRefresh) {
        // Style 1 selects this tab's courses, and put overwrites the key, so the map holds one
        // style value across page loads. The activity must be a MainActivity, or the cast throws
        // ClassCastException.
        pageFiled.put("style_type",1);

        ((MainActivity)getActivity()).getAppComponent().getRetrofit().create(StudyApiService.class)
                .getStudyList(pageFiled)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CalligraphicListSubscriber(this, getActivity(), false, isRefresh));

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
        // From Android 5.0 (API 21), the tapped row's R.id.iv_main_course image is shared with the
        // new screen under the transition name "video". Older versions start the activity normally
        // and then run setActivityInAnim.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            ActivityOptions transitionActivityOptions = ActivityOptions
                    .makeSceneTransitionAnimation(getActivity(),
                            Pair.create(view.findViewById(R.id.iv_main_course),"video"));
            intent.putExtra("courseId",studyListBeanNews.getCourse_id());
            startActivity(intent,transitionActivityOptions.toBundle());
        }else {
            intent.putExtra("courseId",studyListBeanNews.getCourse_id());
            startActivity(intent);
            setActivityInAnim();
        }
    }

    @Override
    public void onChildItemClick(Object t) {

    }
}
