package com.ralsania.ximoqu.ximoqu.ui.main;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.custemview.ListViewNoScroll;
import com.zhouwei.mzbanner.MZBannerView;

public class MainFragment_ViewBinding<T extends MainFragment> implements Unbinder {
  protected T target;

  private View rlMessageView;

  private View tvSearchView;

  private View rlIconView;

  private View tvListOfWorkView;

  private View tvADailyReadingView;

  private View tvXiMoInformationView;

  private View tvXimoCourseView;

  @UiThread
  public MainFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.rollviewpagerCourse = Utils.findRequiredViewAsType(source, R.id.rollviewpager_course, "field 'rollviewpagerCourse'", MZBannerView.class);
    target.lvCourseTopTen = Utils.findRequiredViewAsType(source, R.id.lv_course_top_ten, "field 'lvCourseTopTen'", ListViewNoScroll.class);
    target.vMessageDoc = Utils.findRequiredView(source, R.id.v_message_doc, "field 'vMessageDoc'");
    target.ivSelfIcon = Utils.findRequiredViewAsType(source, R.id.iv_self_icon, "field 'ivSelfIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_message, "method 'onViewClicked'");
    rlMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_icon, "method 'onViewClicked'");
    rlIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_list_of_work, "method 'onViewClicked'");
    tvListOfWorkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_a_daily_reading, "method 'onViewClicked'");
    tvADailyReadingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xi_mo_information, "method 'onViewClicked'");
    tvXiMoInformationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ximo_course, "method 'onViewClicked'");
    tvXimoCourseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rollviewpagerCourse = null;
    target.lvCourseTopTen = null;
    target.vMessageDoc = null;
    target.ivSelfIcon = null;

    rlMessageView.setOnClickListener(null);
    rlMessageView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    rlIconView.setOnClickListener(null);
    rlIconView = null;
    tvListOfWorkView.setOnClickListener(null);
    tvListOfWorkView = null;
    tvADailyReadingView.setOnClickListener(null);
    tvADailyReadingView = null;
    tvXiMoInformationView.setOnClickListener(null);
    tvXiMoInformationView = null;
    tvXimoCourseView.setOnClickListener(null);
    tvXimoCourseView = null;

    this.target = null;
  }
}
