/*
 * Shows a teacher's paged list of homework, fetched from MainApiService.getTeacherHomeworkList
 * with page and user_id held in pageFiled. It follows the same BaseListActivity paging flow as the
 * freezing list: loadData sends the request and reports each page through onLoadSuccess or
 * onLoadFail. Tapping a row opens TeaReadOverHomeworkActivity with the homework's id, names and
 * image list. The header either opens TeaHomeworkHistoryActivity or closes the screen, and
 * returning to the screen reloads from page 1.
 */
package com.ralsania.ximoqu.ximoqu.ui.main.menu.teacher.homework;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralsania.ximoqu.ximoqu.BaseListActivity;
import com.ralsania.ximoqu.ximoqu.BaseSubscriber;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.adapter.RecyclerTeaHomeworkListAdapter;
import com.ralsania.ximoqu.ximoqu.api.MainApiService;
import com.ralsania.ximoqu.ximoqu.data.TeacherHomeWorkListBean;
import com.ralsania.ximoqu.ximoqu.data.TeacherHomeWorkStructure;

import java.io.Serializable;
import java.util.ArrayList;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TeaHomeworkListActivity extends BaseListActivity{

    /**
     * Set from the userId preference on every loadData call, with 0 as the default.
     */
    private int userId;

    @Override
    public void setAdapter() {
        adapter=new RecyclerTeaHomeworkListAdapter(this, new ArrayList<TeacherHomeWorkListBean>(),0,this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        setContentView(R.layout.activity_tea_homework_list);
        ButterKnife.bind(this);

        // The adapter is assigned before super.onCreate, so it already exists while the base
        // onCreate runs.
        setAdapter();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back to this screen resets paging to page 1 in both currentPage and pageFiled,
        // then reloads with isRefresh set to true.
        currentPage = 1;
        pageFiled.put("page",1);
        loadData(true);
    }

    @Override
    public void loadData(final boolean isRefresh) {
        userId = userSharedPreferences.getInt("userId",0);
        pageFiled.put("user_id",userId);
        Subscriber<TeacherHomeWorkStructure> teacherHomeworkListSub = new BaseSubscriber<TeacherHomeWorkStructure>(this,false){
            @Override
            public void onSuccess(TeacherHomeWorkStructure structure) {
                if(structure.getError_code() == 0){
                    if(structure.getHomework()!=null){
                        // total is the size of the returned page only.
                        total = structure.getHomework().size();
                        onLoadSuccess(structure.getHomework(),isRefresh,total);

                    }else{
                        total = 0;
                        // A null homework list is reported as an empty page, whatever isRefresh
                        // was: as a refresh on page 1, and as an append on any later page.
                        if(1 == currentPage){
                            onLoadSuccess(new ArrayList(), true, 0);
                        }else{
                            onLoadSuccess(new ArrayList(), false, 0);
                        }
                    }
                }else{
                    // An error code is treated as a failed load of the requested kind.
                    onLoadFail(isRefresh,0);
                }
            }
        };
        // The call runs on the io scheduler and onSuccess runs on the main thread.
        retrofit.create(MainApiService.class).getTeacherHomeworkList(pageFiled)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(teacherHomeworkListSub);
    }

    @Override
    public void onChildItemClick(Object obj) {
        // Assumes the adapter passes TeacherHomeWorkListBean items; anything else throws
        // ClassCastException.
        TeacherHomeWorkListBean teacherHomeWorkListBean = (TeacherHomeWorkListBean) obj;
        Intent intent = new Intent(TeaHomeworkListActivity.this,TeaReadOverHomeworkActivity.class);
        intent.putExtra("id",teacherHomeWorkListBean.getHomework_id());
        intent.putExtra("studentName",teacherHomeWorkListBean.getName());
        intent.putExtra("courseName",teacherHomeWorkListBean.getLesson_name());
        // The image list is cast so putExtra takes it as a Serializable. The list object returned
        // must itself implement Serializable, or the cast throws.
        intent.putExtra("images", (Serializable) teacherHomeWorkListBean.getHomework_img());

        startActivity(intent);
        setActivityInAnim();
    }

    @OnClick({R.id.back, R.id.tv_homework_history})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                setActivityOutAnim();
                break;
            case R.id.tv_homework_history:
                startActivity(new Intent(TeaHomeworkListActivity.this, TeaHomeworkHistoryActivity.class));
                setActivityInAnim();
                break;
        }
    }
}
