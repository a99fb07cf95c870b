/*
 * Shows the signed-in user's collected courses as a paged list, where a tap opens a course or, in
 * edit mode, selects it for deletion. loadData reads the user id through the host
 * MyCollectActivity, which every network call casts getActivity() to. It requests a page from
 * SelfApiService and passes the result to the base class's onLoadSuccess. The adapter reports taps
 * through onClick, onEdit and onDelete. Each MyCollectCourseBean carries its own select flag, and
 * after each change the check-all icon, isCheckAll and the delete label are recomputed from those
 * flags. remake leaves edit mode, clears every flag and posts a CloseEditEventMessage on the
 * default EventBus.
 */
package com.ralsania.ximoqu.ximoqu.ui.self_circle;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ralsania.ximoqu.ximoqu.BaseListFragment;
import com.ralsania.ximoqu.ximoqu.BaseSubscriber;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.adapter.RecyclerMyCollectAdapter;
import com.ralsania.ximoqu.ximoqu.api.SelfApiService;
import com.ralsania.ximoqu.ximoqu.data.BaseBean;
import com.ralsania.ximoqu.ximoqu.data.MyCollectCourseBean;
import com.ralsania.ximoqu.ximoqu.data.MyCollectCourseDetailBean;
import com.ralsania.ximoqu.ximoqu.data.event.CloseEditEventMessage;
import com.ralsania.ximoqu.ximoqu.ui.study.StudyMainActivity;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyCollectCourseFragment extends BaseListFragment implements RecyclerMyCollectAdapter.ClickListener {
    Unbinder binding;
    @BindView(R.id.iv_check_all)
    ImageView ivCheckAll;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.rl_edit)
    RelativeLayout rlEdit;

    /**
     * Tracks the check-all icon; the rl_check_all tap flips it, and isCourseAllCheck resets it
     * after loads and taps.
     */
    boolean isCheckAll;
    /**
     * Points at the adapter's list after each load and check-all tap, so isCourseAllCheck and
     * remake read the beans being shown.
     */
    List<MyCollectCourseBean> myCollectCourseBeanList = new ArrayList<>();
    private RecyclerMyCollectAdapter recyclerMyCollectAdapter;
    private boolean isEdit;
    private int mUserId;
    /**
     * Kept so onDestroyView can cancel a page request still in flight.
     */
    private Subscription mLoadSubscription;

    public boolean isEdit() {
        return isEdit;
    }

    /**
     * Before onCreateView has created the adapter, only the flag is stored, and neither the
     * adapter nor rlEdit changes until a later call.
     */
    public void setEdit(boolean edit) {
        isEdit = edit;
        if (recyclerMyCollectAdapter != null) {
            if (isEdit) {  //显示出删除按钮
                recyclerMyCollectAdapter.setEdit(true);
                rlEdit.setVisibility(View.VISIBLE);
            } else {      //删除按钮隐藏
                recyclerMyCollectAdapter.setEdit(false);
                rlEdit.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The adapter is created before inflating, so recyclerMyCollectAdapter is already set when
        // the click handlers and setEdit use it.
        setAdapter();

        View view = inflater.inflate(R.layout.fragment_my_collect_course, container, false);
        binding = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onRefresh() {
        // Leaves edit mode and clears all selections before the base refresh starts.
        remake();
        super.onRefresh();
    }

    @Override
    public void loadData(final boolean isRefresh) {
        // A missing "userId" preference reads as 0.
        mUserId = ((MyCollectActivity) getActivity()).getAppComponent().getSharedPreferences().getInt("userId", 0);
        // With user id 0 no request is sent, so no load callback fires and mLoadSubscription keeps
        // its old value.
        if (mUserId != 0) {
            pageFiled.put("user_id", mUserId);
            // The request runs on the io scheduler and its result arrives on the main thread, so
            // onSuccess can update views directly.
            mLoadSubscription = ((MyCollectActivity) getActivity()).getAppComponent().getRetrofit()
                    .create(SelfApiService.class)
                    .getMyCollectCourse(pageFiled)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseSubscriber<MyCollectCourseDetailBean>(getActivity(), false) {
                        @Override
                        public void onSuccess(MyCollectCourseDetailBean data) {
                            if (data.getError_code() == 0) {
                                if (data.getCourse() != null) {
                                    // total is set to the size of this page only.
                                    total = data.getCourse().size();
                                    onLoadSuccess(data.getCourse(), isRefresh, data.getCourse().size());
                                    // Reads the list back after onLoadSuccess so the check-all
                                    // state is judged on what the adapter now holds.
                                    myCollectCourseBeanList = recyclerMyCollectAdapter.getListData();
                                    // For example, if the adapter holds three beans and each has
                                    // select true, the icon shows checked. An empty list also
                                    // counts as all checked, because isCourseAllCheck finds no
                                    // unselected bean.
                                    if (isCourseAllCheck()) {
                                        isCheckAll = true;
                                        ivCheckAll.setImageResource(R.mipmap.message_checked);
                                    } else {
                                        isCheckAll = false;
                                        ivCheckAll.setImageResource(R.mipmap.message_check_normal);
                                    }
                                } else {
                                    // A null course list is shown as an empty page: as a refresh
                                    // when currentPage is 1, otherwise as a load-more.
                                    total = 0;
                                    if (1 == currentPage) {
                                        onLoadSuccess(new ArrayList<MyCollectCourseBean>(), true, 0);
                                    } else {
                                        onLoadSuccess(new ArrayList<MyCollectCourseBean>(), false, 0);
                                    }
                                }
                            } else {
                                // Any nonzero error_code is reported as a failed load of the kind
                                // that was asked for.
                                onLoadFail(isRefresh, 0);
                            }
                        }
                    });
        }

    }

    @Override
    public void setAdapter() {
        adapter = new RecyclerMyCollectAdapter(getActivity(), new ArrayList(), 0, this, this);
        recyclerMyCollectAdapter = (RecyclerMyCollectAdapter) adapter;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stays null when no request was ever sent, for example when the user id was 0.
        if (mLoadSubscription != null) {
            mLoadSubscription.unsubscribe();
        }
        binding.unbind();
    }

    @OnClick({R.id.rl_check_all, R.id.tv_delete, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Flips every bean to the opposite of isCheckAll, so after some single taps one press
            // of check-all makes the whole list match.
            case R.id.rl_check_all:
                myCollectCourseBeanList = recyclerMyCollectAdapter.getListData();
                if (recyclerMyCollectAdapter != null) {
                    if (isCheckAll) {
                        isCheckAll = false;
                        ivCheckAll.setImageResource(R.mipmap.message_check_normal);
                        if (myCollectCourseBeanList.size() > 0) {
                            for (MyCollectCourseBean myCourseBean : myCollectCourseBeanList) {
                                myCourseBean.setSelect(false);
                            }
                        }
                        recyclerMyCollectAdapter.notifyDataSetChanged();
                    } else {
                        isCheckAll = true;
                        ivCheckAll.setImageResource(R.mipmap.message_checked);
                        if (myCollectCourseBeanList.size() > 0) {
                            for (MyCollectCourseBean myMessageBean : myCollectCourseBeanList) {
                                myMessageBean.setSelect(true);
                            }
                        }
                        recyclerMyCollectAdapter.notifyDataSetChanged();
                    }

                    // Called only for its side effect of updating the delete label.
                    getCollectSelectIdList();
                }

                break;
            case R.id.tv_delete:
                // For example, beans with collect ids 3 and 7 selected send "3,7" with position
                // -1, so a successful delete reloads the list instead of removing a single row.
                if (getCollectSelectIdList().size() > 0) {
                    deleteCollect(dataToString(getCollectSelectIdList()), -1);
                    // Runs at once, before the delete answers, so edit mode and all selections are
                    // cleared even if the delete later fails.
                    remake();
                } else {
                    showToast("请选择要删除的课程");
                }
                break;
            case R.id.tv_cancel:
                remake();
                break;
        }
    }

    @Override
    public void onChildItemClick(Object o) {
    }

    @Override
    public void onClick(Object o, int position, View view) {
        // In edit mode a tap toggles the bean's selection; outside it, the tap opens
        // StudyMainActivity with the bean's course_id.
        if (isEdit) {
            MyCollectCourseBean myCourseBean = (MyCollectCourseBean) o;
            if (myCourseBean.isSelect()) {
                myCourseBean.setSelect(false);
            } else {
                myCourseBean.setSelect(true);
            }

            // Recomputed after every toggle, so selecting the last unselected bean turns the
            // check-all icon on.
            if (isCourseAllCheck()) {
                isCheckAll = true;
                ivCheckAll.setImageResource(R.mipmap.message_checked);
            } else {
                isCheckAll = false;
                ivCheckAll.setImageResource(R.mipmap.message_check_normal);
            }
            //刷新数据
            adapter.notifyDataSetChanged();

            getCollectSelectIdList();
        } else {
            MyCollectCourseBean myCourseBean = (MyCollectCourseBean) o;

            Intent intent = new Intent();
            intent.setClass(getActivity(), StudyMainActivity.class);
            intent.putExtra("courseId", myCourseBean.getCourse_id());
            startActivity(intent);
            setActivityInAnim();
            // Resets edit state after launching the course screen.
            remake();
        }
    }

    @Override
    public void onDelete(Object o, int position) {
        if (o instanceof MyCollectCourseBean) {
            MyCollectCourseBean myCourseBean = (MyCollectCourseBean) o;
            // Passes the row's position, so success removes just that row with removeAt and skips
            // a reload.
            deleteCollect(myCourseBean.getCollect_id(), position);
        }
    }

    @Override
    public void onEdit(Object o, int position) {
        // Same toggle as onClick in edit mode, but it runs whatever isEdit is and ignores objects
        // that are not MyCollectCourseBean.
        if (o instanceof MyCollectCourseBean) {
            MyCollectCourseBean myCourseBean = (MyCollectCourseBean) o;
            if (myCourseBean.isSelect()) {
                myCourseBean.setSelect(false);
            } else {
                myCourseBean.setSelect(true);
            }

            if (isCourseAllCheck()) {
                isCheckAll = true;
                ivCheckAll.setImageResource(R.mipmap.message_checked);
            } else {
                isCheckAll = false;
                ivCheckAll.setImageResource(R.mipmap.message_check_normal);
            }
            //刷新数据
            adapter.notifyDataSetChanged();

            getCollectSelectIdList();
        }
    }

    /**
     * ids is a comma-separated list of collect ids; i is the adapter position for a single delete
     * or -1 for a batch.
     */
    private void deleteCollect(String ids, final int i) {
        ((MyCollectActivity) getActivity()).getAppComponent().getRetrofit().create(SelfApiService.class)
                .edlMyCollectCourse(ids)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseBean>(getActivity(), false) {
                    @Override
                    public void onSuccess(BaseBean baseResponseBean) {
                        // On a nonzero error_code nothing is shown and the list stays as it was.
                        if (baseResponseBean.getError_code() == 0) {
                            showToast("删除成功");
                            if (-1 != i) {
                                adapter.removeAt(i);
                            } else {        // 刷新数据
                                // Reloads from the first page; getCollectSelectIdList runs before
                                // that reload answers, so the label reflects the flags still on
                                // the current beans.
                                loadData(true);
                                getCollectSelectIdList();
                            }
                        }
                    }
                });
    }

    /**
     * 判断 是否全部选中
     */
    final boolean isCourseAllCheck() {
        // Returns true for an empty list, because there is no unselected bean to find.
        for (int i = 0; i < myCollectCourseBeanList.size(); i++) {
            if (!myCollectCourseBeanList.get(i).isSelect()) {
                return false;
            }
        }
        return true;
    }

    private void remake() {
        // Posted before the local reset, with the code 10005 and true as its arguments.
        EventBus.getDefault().post(new CloseEditEventMessage(10005, true));
        recyclerMyCollectAdapter.setEdit(false);
        recyclerMyCollectAdapter.notifyDataSetChanged();
        rlEdit.setVisibility(View.GONE);
        isEdit = false;
        isCheckAll = false;
        ivCheckAll.setImageResource(R.mipmap.message_check_normal);
        // Clears flags on the cached list, which is the adapter's list after any load or check-all
        // tap.
        if (myCollectCourseBeanList.size() > 0) {
            for (MyCollectCourseBean myMessageBean : myCollectCourseBeanList) {
                myMessageBean.setSelect(false);
            }
        }
        tvDelete.setText("删除");
    }

    /**
     * Joins ids with commas and no spaces: ["3","7"] gives "3,7", ["5"] gives "5", and an empty
     * list gives "".
     */
    private String dataToString(List<String> selectMessageIdList) {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < selectMessageIdList.size(); i++) {
            if (stringBuilder.length() > 0) stringBuilder.append(",");
            stringBuilder.append(selectMessageIdList.get(i));
        }
        return stringBuilder.toString();
    }

    /**
     * 获取 选中的收藏Id列表
     */
    final List<String> getCollectSelectIdList() {
        // Collects each selected bean's collect_id in list order, then updates the delete label,
        // so every caller also refreshes that label.
        List<String> courseSelectList = new ArrayList<>();
        if (recyclerMyCollectAdapter.getListData() != null && recyclerMyCollectAdapter.getListData().size() > 0) {
            for (MyCollectCourseBean myCourseBean : recyclerMyCollectAdapter.getListData()) {
                if (myCourseBean.isSelect()) {
                    courseSelectList.add(String.valueOf(myCourseBean.getCollect_id()));
                }
            }
        }
        changeText(courseSelectList.size());
        return courseSelectList;
    }

    /**
     * 更新 删除按钮文字
     */
    @SuppressLint("SetTextI18n")
    private void changeText(int i) {
        // 0 shows "删除" and 2 shows "删除(2)"; a negative count leaves the text unchanged.
        if (i == 0) {
            tvDelete.setText("删除");
        } else if (i > 0) {
            tvDelete.setText("删除(" + i + ")");
        }
    }
}
