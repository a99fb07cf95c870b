/*
 * Turns the course-list reply for ChinesePaintingFragment into calls on its load callbacks. An
 * error_code of 0 with a list stores its size in total and reports success with the request's
 * isRefresh flag. A null list stores 0 and reports an empty success, and a non-zero error_code
 * reports failure with count 0.
 */
package com.ralsania.ximoqu.ximoqu.ui.study;

import android.app.Activity;

import com.ralsania.ximoqu.ximoqu.BaseSubscriber;
import com.ralsania.ximoqu.ximoqu.data.StudyListBean;
import com.ralsania.ximoqu.ximoqu.data.StudyListStructureBean;

import java.util.ArrayList;

class ChinesePaintingListSubscriber extends BaseSubscriber<StudyListStructureBean> {
    final  ChinesePaintingFragment fragment;

    ChinesePaintingListSubscriber(ChinesePaintingFragment fragment, Activity activity, boolean showDialog, boolean isRefresh) {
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
                // For an empty reply, currentPage rather than isRefresh chooses the flag: page 1
                // reports it as a refresh, and any later page as a load-more, both with 0 items.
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
