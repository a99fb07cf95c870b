package com.ralsania.ximoqu.ximoqu.ui.main;

import android.app.ActivityOptions;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.willy.ratingbar.ScaleRatingBar;
import com.ralsania.ximoqu.ximoqu.BaseFragment;
import com.ralsania.ximoqu.ximoqu.BaseSubscriber;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.adapter.CommonAdapter;
import com.ralsania.ximoqu.ximoqu.api.MainApiService;
import com.ralsania.ximoqu.ximoqu.common.view.ScaleYTransformer;
import com.ralsania.ximoqu.ximoqu.custemview.ListViewNoScroll;
import com.ralsania.ximoqu.ximoqu.data.MainDetailBean;
import com.ralsania.ximoqu.ximoqu.data.MainTopCourse;
import com.ralsania.ximoqu.ximoqu.data.MessageCountBean;
import com.ralsania.ximoqu.ximoqu.data.SlideBean;
import com.ralsania.ximoqu.ximoqu.ui.MainActivity;
import com.ralsania.ximoqu.ximoqu.ui.loginandregister.LoginActivity;
import com.ralsania.ximoqu.ximoqu.ui.main.conversion.ConversionListActivity;
import com.ralsania.ximoqu.ximoqu.ui.main.daily_reading.DailyReadingListActivity;
import com.ralsania.ximoqu.ximoqu.ui.main.ximo_course.XiMoSelectTextbookActivity;
import com.ralsania.ximoqu.ximoqu.ui.main.ximo_information.InformationListActivity;
import com.ralsania.ximoqu.ximoqu.ui.message.MessageNewListActivity;
import com.ralsania.ximoqu.ximoqu.ui.study.StudyMainActivity;
import com.ralsania.ximoqu.ximoqu.utils.GlideUtils;
import com.ralsania.ximoqu.ximoqu.viewholder.BannerViewHolder;
import com.ralsania.ximoqu.ximoqu.viewholder.BaseViewHolder;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MainFragment extends BaseFragment {
    @BindView(R.id.rollviewpager_course)
    MZBannerView rollviewpagerCourse;
    @BindView(R.id.lv_course_top_ten)
    ListViewNoScroll lvCourseTopTen;
    @BindView(R.id.v_message_doc)
    View vMessageDoc;
    @BindView(R.id.iv_self_icon)
    ImageView ivSelfIcon;
    Unbinder binder;
    public boolean isLogin;
    private int mUserId;
    private String mobile;
    private int state;
    private Subscription subscription;
    private Subscription messageSubscription;

    CommonAdapter<MainTopCourse> courseCommonAdapter;

    public void refresh() {
        SharedPreferences sp = ((MainActivity) (getActivity())).getAppComponent().getSharedPreferences();
        isLogin = "true".equals(sp.getString("isLoading", null));
        mUserId = sp.getInt("userId", 0);
        mobile = sp.getString("mobile", null);
        state = sp.getInt("state",0);
        initView();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View convertView = inflater.inflate(R.layout.fragment_main, container, false);
        binder = ButterKnife.bind(this, convertView);
        return convertView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        SharedPreferences sp = ((MainActivity) (getActivity())).getAppComponent().getSharedPreferences();
        isLogin = "true".equals(sp.getString("isLoading", null));
        mUserId = sp.getInt("userId", 0);
        mobile = sp.getString("mobile", null);
        state=sp.getInt("state",0);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            SharedPreferences sp = ((MainActivity) (getActivity())).getAppComponent().getSharedPreferences();
            isLogin = "true".equals(sp.getString("isLoading", null));
            mUserId = sp.getInt("userId", 0);
            mobile = sp.getString("mobile", null);
            state=sp.getInt("state",0);
            initView();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        SharedPreferences sp = ((MainActivity) (getActivity())).getAppComponent().getSharedPreferences();
        isLogin = "true".equals(sp.getString("isLoading", null));
        mUserId = sp.getInt("userId", 0);
        mobile = sp.getString("mobile", null);
        state=sp.getInt("state",0);
        initView();
    }

    @Override
    public void onPause() {
        super.onPause();
        rollviewpagerCourse.pause();
    }

    private void initView() {
        SharedPreferences sp = ((MainActivity) (getActivity())).getAppComponent().getSharedPreferences();
        GlideUtils.loadCircleImagePlaceholder(getActivity(), sp.getString("headImg", ""), ivSelfIcon, R.mipmap.message_load_icon);
        if (subscription != null) {
            subscription.unsubscribe();
        }
        subscription = ((MainActivity) getActivity()).getAppComponent().getRetrofit().create(MainApiService.class)
                .mainBanner(mobile, ((MainActivity) getActivity()).getToken(mobile))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<MainDetailBean>(getActivity(), false) {
                    @Override
                    public void onSuccess(MainDetailBean bean) {
                        if (bean.getError_code() == 0) {
                            List<SlideBean> slides = bean.getSlide();
                            initRollViewPager(slides);
                            List<MainTopCourse> top_course = bean.getCourse();
                            initTopTenCourse(top_course);
                        }
                    }
                });
        if (isLogin) {//没有登录不请求消息状态
            getMessageNum();
        } else {
            vMessageDoc.setVisibility(View.GONE);
        }
    }

    private void getMessageNum() {
        if (messageSubscription != null) {
            messageSubscription.unsubscribe();
        }
        messageSubscription = ((MainActivity) getActivity()).getAppComponent().getRetrofit().create(MainApiService.class)
                .getMessageCount(mUserId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<MessageCountBean>(getActivity(), false) {
                    @Override
                    public void onSuccess(MessageCountBean bean) {
                        //有未读消息就显示消息红点
                        if (bean.getError_code() == 0) {
                            if (bean.getPostm() > 0) {
                                vMessageDoc.setVisibility(View.VISIBLE);
                            } else if (bean.getOfficialm() > 0) {
                                vMessageDoc.setVisibility(View.VISIBLE);
                            } else if (bean.getSystemm() > 0) {
                                vMessageDoc.setVisibility(View.VISIBLE);
                            } else {
                                vMessageDoc.setVisibility(View.GONE);
                            }
                        } else {
                            vMessageDoc.setVisibility(View.GONE);
                        }
                    }
                });
    }


    final void initRollViewPager(final List<SlideBean> list) {
        if (null != list && list.size() > 0) {
            //设置指示器
            rollviewpagerCourse.setIndicatorRes(R.mipmap.banner_check_normal, R.mipmap.banner_check);
            rollviewpagerCourse.setIndicatorPadding(0,0,20,-15);
            rollviewpagerCourse.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
                @Override
                public void onPageClick(View view, int position) {
                    onBannerClick(list, position);
                }
            });
            if (list.size() == 1) {//不足三条时重复已有数据补齐
                list.add(list.get(0));
                list.add(list.get(0));
            } else if (2 == list.size()) {
                list.add(list.get(0));
                list.add(list.get(1));
            }
            //给banner设置数据
            rollviewpagerCourse.setPages(list, new MZHolderCreator<BannerViewHolder>() {
                @Override
                public BannerViewHolder createViewHolder() {
                    return new BannerViewHolder();
                }
            });

            rollviewpagerCourse.setDelayedTime(6000);
            rollviewpagerCourse.getViewPager().setPageTransformer(false, new ScaleYTransformer());
            rollviewpagerCourse.start();

        }
    }

    final void onBannerClick(List<SlideBean> list, int position) {
    }

    final void initTopTenCourse(List<MainTopCourse> top_course) {
        courseCommonAdapter = new CommonAdapter<MainTopCourse>(getActivity(), top_course, R.layout.list_item_main_course) {
            @Override
            protected void convert(int position, BaseViewHolder holder, MainTopCourse item) {
                ImageView iv = (ImageView) holder.getView(R.id.iv_main_course);
                GlideUtils.loadRounedCorners(getActivity(), item.getCourse_img(), iv,
                        R.drawable.list_item_banner);
                holder.setText(R.id.tv_teacher_name, "主讲人：" + item.getSpeaker());
                holder.setText(R.id.tv_course_name, item.getCourse_name());
                holder.setText(R.id.tv_course_context, item.getCourse_content());
                ((ScaleRatingBar) holder.getView(R.id.ratingBar_class)).setRating(item.getCourse_level());
            }
        };
        lvCourseTopTen.setAdapter(courseCommonAdapter);
        lvCourseTopTen.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MainTopCourse main = courseCommonAdapter.getItem(position);
                Intent intent = new Intent();
                intent.setClass(getActivity(), StudyMainActivity.class);
                intent.putExtra("courseId", main.getCourse_id());
                startActivity(intent);
                setActivityInAnim();
            }
        });
    }

    @OnClick({R.id.rl_message, R.id.tv_search, R.id.rl_icon, R.id.tv_list_of_work,
            R.id.tv_a_daily_reading, R.id.tv_xi_mo_information, R.id.tv_ximo_course})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_icon:
                ((MainActivity) (getActivity())).expressDrawer();
                break;
            case R.id.rl_message:
                if (isLogin) {
                    startActivity(new Intent(getActivity(), MessageNewListActivity.class));
                    setActivityInAnim();
                } else {
                    nologin();
                }
                break;
            case R.id.tv_a_daily_reading:
                startActivity(new Intent(getActivity(), DailyReadingListActivity.class));
                setActivityInAnim();
                break;
            case R.id.tv_list_of_work:
                startActivity(new Intent(getActivity(), ConversionListActivity.class));
                setActivityInAnim();
                break;
            case R.id.tv_search:
                Intent intent = new Intent();
                intent.setClass(getActivity(), SearchActivity.class);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(getActivity(),
                            Pair.create(view.findViewById(R.id.tv_search), "main_search")).toBundle());
                } else {
                    startActivity(intent);
                    setActivityInAnim();
                }
                break;
            case R.id.tv_ximo_course:
                startActivity(new Intent(getActivity(), XiMoSelectTextbookActivity.class));
                setActivityInAnim();
                break;
            case R.id.tv_xi_mo_information:
                startActivity(new Intent(getActivity(), InformationListActivity.class));
                setActivityInAnim();
                break;
        }
    }

    private void nologin() {
        startActivity(new Intent(getActivity(), LoginActivity.class));
        setActivityInAnim();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
        if (messageSubscription != null) {
            messageSubscription.unsubscribe();
            messageSubscription = null;
        }
        binder.unbind();
    }
}
