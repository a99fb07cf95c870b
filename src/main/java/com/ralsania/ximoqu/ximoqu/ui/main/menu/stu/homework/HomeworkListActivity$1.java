package com.ralsania.ximoqu.ximoqu.ui.main.menu.stu.homework;

import android.app.Activity;

import com.ralsania.ximoqu.ximoqu.BaseSubscriber;
import com.ralsania.ximoqu.ximoqu.data.CourseHomeWorkListStructure;

import java.util.ArrayList;

/**
 * Handles the course-list response: a non-zero error code reports failure, a null list counts as
 * an empty result.
 */
class HomeworkListActivity$1 extends BaseSubscriber<CourseHomeWorkListStructure> {
  final HomeworkListActivity activity;

  final boolean hasMore;

  HomeworkListActivity$1(HomeworkListActivity activity, Activity context, boolean showProgress, boolean hasMore) {
    super(context, showProgress);
    this.activity = activity;
    this.hasMore = hasMore;
  }

  @Override
  public void onSuccess(CourseHomeWorkListStructure courseHomeWorkListStructure) {
    if (0 == courseHomeWorkListStructure.getError_code()) {
      if (courseHomeWorkListStructure.getCourseInfo() != null) {
        // The total is just the size of this one response, because the whole list comes in one
        // call.
        this.activity.total = courseHomeWorkListStructure.getCourseInfo().size();
        this.activity.onLoadSuccess(courseHomeWorkListStructure.getCourseInfo(), this.hasMore, this.activity.total);
      } else {
        this.activity.total = 0;
        // An empty first page is reported as hasMore true and later pages as false, so an empty
        // first load is treated differently from running out of pages.
        if (1 == this.activity.currentPage) {
          this.activity.onLoadSuccess(new ArrayList(), true, 0);
        } else {
          this.activity.onLoadSuccess(new ArrayList(), false, 0);
        }
      }
    } else {
      // Any non-zero error code fails the load with total 0.
      this.activity.onLoadFail(this.hasMore, 0);
    }
  }
}
