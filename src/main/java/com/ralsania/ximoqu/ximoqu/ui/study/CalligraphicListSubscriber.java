/*
 * Receives the course-list reply for CalligraphicFragment and passes it to the fragment's load
 * callbacks. An error_code of 0 with a course list sets total to that list's size and reports
 * success with the request's isRefresh flag. A missing list reports an empty success, and any
 * other error_code reports a failure with count 0.
 */
package com.ralsania.ximoqu.ximoqu.ui.study;

import android.app.Activity;

import com.ralsania.ximoqu.ximoqu.BaseSubscriber;
import com.ralsania.ximoqu.ximoqu.data.StudyListBean;
import com.ralsania.ximoqu.ximoqu.data.StudyListStructureBean;

import java.util.ArrayList;

class CalligraphicListSubscriber extends BaseSubscriber<StudyListStructureBean> {
    final  CalligraphicFragment fragment;

    CalligraphicListSubscriber(CalligraphicFragment fragment, Activity activity, boolean showDialog,boolean isRefresh) {
        super(activity, showDialog);
        this.fragment = fragment;
        this.isRefresh = isRefresh;
    }

    final boolean isRefresh;
    @Override
    public void onSuccess(StudyListStructureBean studyListStructureBean) {
        if (studyListStructureBean.getError_code() == 0){
            if (studyListStructureBean.getCourse() != null){
                fragment.total = studyListStructureBean.getCourse().size();
                fragment.onLoadSuccess(studyListStructureBean.getCourse(), isRefresh, studyListStructureBean.getCourse().size());
            }else {
                fragment.total = 0;
                // With no list, the refresh flag comes from currentPage rather than isRefresh:
                // page 1 gives true, and page 3 gives false.
                if (1 == fragment.currentPage){
                    fragment.onLoadSuccess(new ArrayList<StudyListBean>(),true,0);
                }else {
                    fragment.onLoadSuccess(new ArrayList<StudyListBean>(),false,0);
                }
            }

        }else {
            fragment.onLoadFail(isRefresh,0);// 请求成功,但数据不正常
        }
    }
}
