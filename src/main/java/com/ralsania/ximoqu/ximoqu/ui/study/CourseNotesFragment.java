/*
 * Lists the notes of one course chapter and opens the photo viewer when one of a note's pictures
 * is tapped. The host supplies a Retrofit instance and the chapter id. Notes load when the view is
 * created, or on demand through setCurrentChapterId once the adapter exists. Each request
 * remembers the chapter it asked for, and a response for a chapter that is no longer current is
 * ignored. Every result, including an empty or failed one, goes through show, which refills the
 * shared list and toggles the empty text.
 */
package com.ralsania.ximoqu.ximoqu.ui.study;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsania.ximoqu.ximoqu.BaseFragment;
import com.ralsania.ximoqu.ximoqu.BaseSubscriber;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.adapter.RecyclerCourseNoteAdapter;
import com.ralsania.ximoqu.ximoqu.api.StudyApiService;
import com.ralsania.ximoqu.ximoqu.custemview.PhotoActivity;
import com.ralsania.ximoqu.ximoqu.data.StudyNoteBean;
import com.ralsania.ximoqu.ximoqu.data.StudyNoteListBean;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Retrofit;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The notes tab of a course: the notes of the current chapter (title, text, pictures); it
 * follows the chapter the course screen plays (setCurrentChapterId). A picture opens the viewer.
 */
public class CourseNotesFragment extends BaseFragment implements RecyclerCourseNoteAdapter.onClickChild {

    /**
     * Must be set before loading. While it is null, load shows an empty list instead of fetching.
     */
    private Retrofit retrofit;
    /**
     * 0 means no chapter, and load then shows the empty state without a request.
     */
    private int chapterId;
    /**
     * Final and refilled in place by show, so the instance handed to the adapter in onViewCreated
     * is never replaced.
     */
    private final List<StudyNoteBean> notes = new ArrayList<>();
    private RecyclerCourseNoteAdapter adapter;
    private TextView tvEmpty;

    public void setRetrofit(Retrofit retrofit) {
        this.retrofit = retrofit;
    }

    /** Shows the notes of the chapter; reload = fetch them now (else when the view is made). */
    public void setCurrentChapterId(int chapterId, boolean reload) {
        // The id is kept even when no reload happens, so the load in onViewCreated uses it later.
        this.chapterId = chapterId;
        // A null adapter means the view does not exist yet. Loading then waits for onViewCreated,
        // which would otherwise meet a null tvEmpty in show.
        if (reload && adapter != null) {
            load();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_course_notes, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvEmpty = view.findViewById(R.id.empty_content);
        RecyclerView list = view.findViewById(R.id.rcy_notes);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new RecyclerCourseNoteAdapter(getContext(), notes, this);
        list.setAdapter(adapter);
        // The first load after the views exist, for whatever chapter was set before.
        load();
    }

    private void load() {
        // Without a service or a chapter, the empty text is shown at once and no request is sent.
        if (retrofit == null || chapterId == 0) {
            show(new ArrayList<StudyNoteBean>());
            return;
        }
        // Captures the chapter this request is for, so the response can be checked against the
        // chapter current when it arrives.
        final int requested = chapterId;
        retrofit.create(StudyApiService.class).getCourseNotes(requested)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<StudyNoteListBean>(getActivity(), false) {
                    @Override
                    public void onSuccess(StudyNoteListBean bean) {
                        // Drops stale answers. For example, after a request for chapter 5 the user
                        // switches to chapter 7, so the chapter 5 response arrives with chapterId
                        // now 7 and is discarded.
                        if (requested != chapterId) {
                            return;
                        }
                        // A non-zero error_code or a null list shows the empty state rather than
                        // leaving the old notes.
                        show(bean.getError_code() == 0 && bean.getNotes() != null ? bean.getNotes() : new ArrayList<StudyNoteBean>());
                    }
                });
    }

    private void show(List<StudyNoteBean> list) {
        notes.clear();
        notes.addAll(list);
        // Before the view exists, the notes are stored but nothing is redrawn.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            tvEmpty.setVisibility(notes.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onItemPics(List<String> pics, int position, View view) {
        Intent intent = new Intent(getActivity(), PhotoActivity.class);
        // Copied into an ArrayList so the list goes into the Intent as a Serializable extra. "num"
        // is the index of the tapped picture.
        intent.putExtra("pic", new ArrayList<>(pics));
        intent.putExtra("num", position);
        startActivity(intent);
        setActivityInAnim();
    }
}
