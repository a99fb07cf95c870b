/*
 * Shows a course's chapter list and announces a chapter change over EventBus. initView, run from
 * onViewCreated, takes the list from the "list" argument and builds the adapter only when that
 * list is non-empty. setDirectory later refreshes the rows in place. A tap on a chapter that is
 * not playing posts a CourseCurrentChapterMessage with that chapter's details and the whole list.
 * The ButterKnife binding made in onCreateView is released in onDestroyView.
 */
package com.ralsania.ximoqu.ximoqu.ui.study;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralsania.ximoqu.ximoqu.BaseFragment;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.adapter.RecyclerCourseMuLuAdapter;
import com.ralsania.ximoqu.ximoqu.data.CurrentChapterBean;
import com.ralsania.ximoqu.ximoqu.data.StudyChapterBean;
import com.ralsania.ximoqu.ximoqu.data.event.CourseCurrentChapterMessage;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CourseMuLuFragment extends BaseFragment implements RecyclerCourseMuLuAdapter.onClickChild {
    @BindView(R.id.rcy_mulu)
    RecyclerView rcyMulu;



    /**
     * initView replaces this with the argument list, and the adapter then works on that same list
     * object.
     */
    private List<StudyChapterBean> directory = new ArrayList<>();

    public void setDirectory(List<StudyChapterBean> directory){
        // A null or empty list is ignored, as is any list given before the adapter exists; in both
        // cases the rows keep the current list.
        if (directory != null && directory.size() > 0){
            if (recyclerCourseMuLuAdapter != null){
                // The adapter was built around the earlier list object, so that list's contents
                // are replaced in place before notifyDataSetChanged redraws it.
                if (this.directory != directory){
                    this.directory.clear();
                    this.directory.addAll(directory);
                }
                recyclerCourseMuLuAdapter.notifyDataSetChanged();
            }
        }
    }


    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_course_mu_lu, container, false);
        // A clickable root takes touches on its empty areas, so they do not reach views lying
        // beneath this fragment.
        view.setClickable(true);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    private RecyclerCourseMuLuAdapter recyclerCourseMuLuAdapter;
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initView();
    }

    private void initView(){

        // This is an unchecked cast, so the "list" argument must hold StudyChapterBean items.
        // getArguments() must not be null.
        directory = (List<StudyChapterBean>) getArguments().getSerializable("list");
        if (directory != null && directory.size() > 0){
            recyclerCourseMuLuAdapter = new RecyclerCourseMuLuAdapter(getActivity(),directory,this);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false);
            rcyMulu.setLayoutManager(linearLayoutManager);
            rcyMulu.setAdapter(recyclerCourseMuLuAdapter);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is set in onCreateView. Unbinding clears rcyMulu, and a second unbind throws.
        unbinder.unbind();
    }

    private void getLastPlaying(){
    }

    @Override
    public void onItemClick(StudyChapterBean t, int position) {
        if (!t.isPlaying()){
            CurrentChapterBean currentChapterBean = new CurrentChapterBean();
            currentChapterBean.setChapter_id(Integer.valueOf(t.getChapter_id()));
            currentChapterBean.setChapter_img(t.getChapter_img());
            currentChapterBean.setChapter_name(t.getChapter_name());
            currentChapterBean.setRecord(t.getRecord());
            currentChapterBean.setVideo_address(t.getVideo_address());
            // The event carries the directory list itself, not a copy, so a later setDirectory
            // changes what receivers hold.
            EventBus.getDefault().post(new CourseCurrentChapterMessage(10003,currentChapterBean,directory));
        }

    }
}
