/*
 * Loads and shows the evaluations of one course. The course id comes from the fragment arguments
 * under "id", and the user id from the injected SharedPreferences under "userId". Both go into
 * pageFiled and are sent through the injected Retrofit, with the reply handed on the main thread
 * to CourseCommentSubscriber. setRetrofit and setSharedPreferences must be called before the view
 * is created. initView runs on every view creation and every resume, and each run reloads with
 * isRefresh set to true.
 */
package com.ralsania.ximoqu.ximoqu.ui.study;

import android.content.SharedPreferences;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralsania.ximoqu.ximoqu.BaseListFragment;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.adapter.RecyclerCourseEvaAdapter;
import com.ralsania.ximoqu.ximoqu.api.StudyApiService;
import com.ralsania.ximoqu.ximoqu.data.EvaluatBean;

import java.util.ArrayList;

import retrofit2.Retrofit;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CourseCommentFragment extends BaseListFragment {

    private Retrofit retrofit;

    public void setRetrofit(Retrofit retrofit){
        this.retrofit = retrofit;
    }



    private SharedPreferences sharedPreferences;

    public void setSharedPreferences(SharedPreferences sharedPreferences){
        this.sharedPreferences = sharedPreferences;
    }


    private int  mCourseId;
    private int mUserId;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        setAdapter();

        View view = inflater.inflate(R.layout.fragment_course_comment, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        initView();
    }

    private void initView(){
        // Pull-to-refresh is turned off, so reloads come from onResume instead. getArguments()
        // must not be null here, and both ids fall back to 0 when their source has no value.
        swipeToLoadLayout.setRefreshEnabled(false);
        mCourseId = getArguments().getInt("id",0);
        mUserId = sharedPreferences.getInt("userId",0);
        loadData(true);
    }

    @Override
    public void loadData(final boolean isRefresh) {
        // A course id of 0, for example a missing "id" argument, sends no request and leaves the
        // list as it is.
        if (mCourseId!=0){
            pageFiled.put("course_id",mCourseId);
            pageFiled.put("user_id",mUserId);
            retrofit.create(StudyApiService.class)
                    .getCourseEva(pageFiled)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CourseCommentSubscriber(this, getActivity(), false, isRefresh));
        }

    }

    @Override
    public void setAdapter() {
        adapter = new RecyclerCourseEvaAdapter(getActivity(), new ArrayList<EvaluatBean>(),0,this);

    }


    @Override
    public void onChildItemClick(Object t) {

    }
}
