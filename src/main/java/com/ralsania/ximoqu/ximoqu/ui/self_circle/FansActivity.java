/*
 * Lists the fans of the user named by the "userId" extra and lets the signed-in user, SelfId from
 * userSharedPreferences, follow or unfollow each one from its row. Both onCreate and onNewIntent
 * read the two ids and call loadData(true), so a reused activity reloads for the new user. A row
 * tap opens SelfCircleActivity for the signed-in user's own row and OtherCircleActivity otherwise.
 * Follow changes go through getChangeType and update is_care on the row's bean only after the
 * server answers.
 */
package com.ralsania.ximoqu.ximoqu.ui.self_circle;

import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralsania.ximoqu.ximoqu.BaseListActivity;
import com.ralsania.ximoqu.ximoqu.BaseSubscriber;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.adapter.RecyclerCircleFansAdapter;
import com.ralsania.ximoqu.ximoqu.api.SelfApiService;
import com.ralsania.ximoqu.ximoqu.data.BaseBean;
import com.ralsania.ximoqu.ximoqu.data.CircleFensBean;
import com.ralsania.ximoqu.ximoqu.data.MyFansDetailBean;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FansActivity extends BaseListActivity implements RecyclerCircleFansAdapter.ItemClickListener {
    /**
     * userId is the user whose fans are shown; SelfId is the signed-in user who follows or
     * unfollows.
     */
    private int userId, SelfId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Layout, view binding and the adapter are set up before super.onCreate; initView runs
        // after it and relies on userSharedPreferences and retrofit, which this class never sets.
        setContentView(R.layout.activity_fans);
        ButterKnife.bind(this);
        showAnimator = 1;
        setAdapter();
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls see the new extras.
        setIntent(intent);
        userId = intent.getIntExtra("userId", 0);
        SelfId = userSharedPreferences.getInt("userId", 0);
        loadData(true);
    }

    private void initView() {
        userId = getIntent().getIntExtra("userId", 0);
        SelfId = userSharedPreferences.getInt("userId", 0);
        loadData(true);
    }

    @Override
    public void loadData(boolean isRefresh) {
        // A userId of 0, including a missing extra, sends no request; user_id and my_id are
        // written into the inherited pageFiled map on every call.
        if (0 != userId) {
            pageFiled.put("user_id", userId);
            pageFiled.put("my_id", SelfId);
            retrofit.create(SelfApiService.class).getMyFans(pageFiled).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseSubscriber<MyFansDetailBean>(this, false) {
                        @Override
                        public void onSuccess(MyFansDetailBean myFansDetailBean) {
                            if (0 == myFansDetailBean.getError_code()) {
                                if (null != myFansDetailBean.getData()) {
                                    // total is this page's size only; with no data an empty list
                                    // is passed on, as a refresh on the first page and an append
                                    // later, and a non-zero error_code changes nothing.
                                    total = myFansDetailBean.getData().size();
                                    onLoadSuccess(myFansDetailBean.getData(), isRefresh, myFansDetailBean.getData().size());
                                } else {
                                    total = 0;
                                    if (1 == currentPage) {
                                        onLoadSuccess(new ArrayList<>(), true, 0);
                                    } else {
                                        onLoadSuccess(new ArrayList<>(), false, 0);
                                    }
                                }
                            }
                        }
                    });
        }
    }

    RecyclerCircleFansAdapter recyclerCircleFansAdapter;

    @Override
    public void onChildItemClick(Object object) {
        CircleFensBean o = (CircleFensBean) object;
        // Matching SelfId sends the user to their own circle screen with no extra; any other id is
        // passed as "hearId".
        if (SelfId == o.getUser_id()) {
            startActivity(new Intent(this, SelfCircleActivity.class));
            setActivityInAnim();
        } else {
            Intent intent = new Intent(this, OtherCircleActivity.class);
            intent.putExtra("hearId", o.getUser_id());
            startActivity(intent);
            setActivityInAnim();
        }
    }

    @Override
    public void setAdapter() {
        adapter = new RecyclerCircleFansAdapter(this, new ArrayList(), 0, this, this);
        recyclerCircleFansAdapter = (RecyclerCircleFansAdapter) adapter;
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
        setActivityOutAnim();
    }

    @Override
    public void onItemType(Object object, int position) {
        CircleFensBean o = (CircleFensBean) object;
        // Only is_care equal to 1 counts as followed and leads to an unfollow, whatever
        // is_each_other holds; any other value, such as the 2 written by delAttention, leads to a
        // follow.
        if (1 == o.getIs_care()) {
            if (1 == o.getIs_each_other()) {
                getChangeType(true, o, position);
            } else {
                getChangeType(true, o, position);
            }
        } else {
            getChangeType(false, o, position);
        }
    }

    private void getChangeType(boolean isBack, CircleFensBean o, int position) {
        if (isBack) {
            delAttention(o.getUser_id(), position, o);
        } else {
            addAttention(o.getUser_id(), position, o);
        }
    }

    /**
     * The userId parameter is the row's user and shadows the field; SelfId is the one who stops
     * following. On error_code 0 is_care becomes 2 and the row is redrawn, so its next tap follows
     * again.
     */
    private void delAttention(int userId, int position, CircleFensBean o) {
        retrofit.create(SelfApiService.class).delCare(SelfId, userId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseBean>(this, false) {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        if (0 == baseBean.getError_code()) {
                            showToast("\u53d6\u5173\u6210\u529f");
                            o.setIs_care(2);
                            recyclerCircleFansAdapter.notifyItemChanged(position);
                        } else {
                            showToast("\u53d6\u5173\u5931\u8d25");
                        }
                    }
                });
    }

    /**
     * On error_code 0 is_care becomes 1, e.g. a row at 2 turns to 1 and its next tap unfollows; a
     * failure only shows a toast.
     */
    private void addAttention(int userId, int position, CircleFensBean o) {
        retrofit.create(SelfApiService.class).addCare(SelfId, userId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseBean>(this, false) {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        if (0 == baseBean.getError_code()) {
                            showToast("\u5173\u6ce8\u6210\u529f");
                            o.setIs_care(1);
                            recyclerCircleFansAdapter.notifyItemChanged(position);
                        } else {
                            showToast("\u5173\u6ce8\u5931\u8d25");
                        }
                    }
                });
    }
}
