/*
 * Turns the evaluation-list reply for CourseCommentFragment into list updates and into controls on
 * the hosting StudyMainActivity. On the first page, it decides whether load-more is enabled and
 * whether setEvaShow shows the evaluate entry. When the reply carries an is_evaluat item, that
 * item is placed first with its title flag set. Later pages just pass their items to
 * onLoadSuccess. The fragment's activity must be a StudyMainActivity, or the casts throw
 * ClassCastException.
 */
package com.ralsania.ximoqu.ximoqu.ui.study;

import android.app.Activity;

import com.ralsania.ximoqu.ximoqu.BaseSubscriber;
import com.ralsania.ximoqu.ximoqu.data.EvaluatBean;
import com.ralsania.ximoqu.ximoqu.data.StudyCommentsListBean;

import java.util.ArrayList;
import java.util.List;

class CourseCommentSubscriber extends BaseSubscriber<StudyCommentsListBean> {
    final  CourseCommentFragment fragment;

    CourseCommentSubscriber(CourseCommentFragment fragment, Activity activity, boolean showDialog,boolean isRefresh) {
        super(activity, showDialog);
        this.fragment = fragment;
        this.isRefresh = isRefresh;
    }

    final boolean isRefresh;
    @Override
    public void onSuccess(StudyCommentsListBean studyCommentsListBean) {
        if (studyCommentsListBean.getError_code() == 0){
            if (studyCommentsListBean.getEvaluat() != null && studyCommentsListBean.getEvaluat().size() > 0){
                // For example, a first page of 10 items enables load-more and 9 items disables it;
                // later pages leave the setting unchanged.
                if (1 == fragment.currentPage){
                    // load more only when the first page has more than 9 entries
                    if (9 < studyCommentsListBean.getEvaluat().size()){
                        fragment.swipeToLoadLayout.setLoadMoreEnabled(true);
                    }else {
                        fragment.swipeToLoadLayout.setLoadMoreEnabled(false);
                    }
                }
                // A non-null is_evaluat on page 1 hides the evaluate entry through
                // setEvaShow(false). On later pages, is_evaluat is not read at all.
                if (1 == fragment.currentPage && studyCommentsListBean.getIs_evaluat() != null){
                    ((StudyMainActivity)fragment.getActivity()).setEvaShow(false);
                    List<EvaluatBean>  evaluatBeanList = new ArrayList<>();
                    evaluatBeanList =  studyCommentsListBean.getEvaluat();
                    // put the is_evaluat entry at the top of the first page, marked as title
                    EvaluatBean evaluatBean = studyCommentsListBean.getIs_evaluat();
                    evaluatBean.setTitle(true);
                    // The evaluation list itself is changed, so the next line's size already
                    // includes the inserted item; with 10 server items it reads 11.
                    evaluatBeanList.add(0,evaluatBean);
                    fragment.total = studyCommentsListBean.getEvaluat().size();
                    fragment.onLoadSuccess(evaluatBeanList, isRefresh, studyCommentsListBean.getEvaluat().size());
                }else {
                    // Page 1 with items but no is_evaluat shows the evaluate entry.
                    if (1 == fragment.currentPage){
                        ((StudyMainActivity)fragment.getActivity()).setEvaShow(true);
                    }
                    fragment.total = studyCommentsListBean.getEvaluat().size();
                    fragment.onLoadSuccess(studyCommentsListBean.getEvaluat(), isRefresh, studyCommentsListBean.getEvaluat().size());
                }
            }else {
                // Having no evaluations at all on the first page shows the evaluate entry again.
                fragment.total = 0;
                if (1 == fragment.currentPage){
                    ((StudyMainActivity)fragment.getActivity()).setEvaShow(true);
                    fragment.swipeToLoadLayout.setLoadMoreEnabled(false);
                    fragment.onLoadSuccess(new ArrayList<EvaluatBean>(),true,0);
                }else {
                    fragment.onLoadSuccess(new ArrayList<EvaluatBean>(),false,0);
                }

            }
        }else {
            // A non-zero error_code turns load-more off before reporting the failure, so it stays
            // off after a bad reply.
            fragment.swipeToLoadLayout.setLoadMoreEnabled(false);
            fragment.onLoadFail(isRefresh,0);// 请求成功,但数据不正常
        }
    }
}
