/*
 * Shows the list of users a given user follows, and lets the viewer follow or unfollow each entry
 * from that list. The target user id comes from the launching intent and the viewer's id from
 * userSharedPreferences; onNewIntent re-reads both and reloads. loadData sends them through the
 * shared pageFiled map to getMyAttention and passes the results to BaseListActivity's
 * onLoadSuccess. Row action callbacks choose addCare or delCare by is_care, and on success update
 * that bean and redraw only its row.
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
import com.ralsania.ximoqu.ximoqu.data.CircleAttentionBean;
import com.ralsania.ximoqu.ximoqu.data.MyAttentionDetailBean;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AttentionActivity extends BaseListActivity implements RecyclerCircleFansAdapter.ItemClickListener {
    /**
     * Typed alias of the inherited adapter field, set in setAdapter and used to redraw single rows
     * after follow changes.
     */
    RecyclerCircleFansAdapter recyclerCircleFansAdapter;
    /**
     * Whose follow list is shown; 0, the default for a missing extra, makes loadData send nothing.
     */
    private int userId;

    /**
     * The viewer's own id, sent as my_id and compared with each row's user id.
     */
    private int SelfId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout, the bindings and setAdapter all run before super.onCreate, so the inherited
        // adapter field is already assigned when BaseListActivity.onCreate runs.
        setContentView(R.layout.activity_attention);
        ButterKnife.bind(this);
        setAdapter();
        super.onCreate(savedInstanceState);

        initView();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see the new extras.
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
    public void loadData(boolean refresh) {
        // With no target user no request is sent, and the list keeps its current contents.
        if (userId != 0) {
            pageFiled.put("user_id", userId);
            pageFiled.put("my_id", SelfId);
            retrofit.create(SelfApiService.class).getMyAttention(pageFiled)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseSubscriber<MyAttentionDetailBean>(this, false) {
                        @Override
                        public void onSuccess(MyAttentionDetailBean commonBean) {
                            if (commonBean.getError_code() == 0) {
                                if (commonBean.getData() != null) {
                                    // total is the size of this page only: a page of 10 rows sets
                                    // total to 10.
                                    total = commonBean.getData().size();
                                    onLoadSuccess(commonBean.getData(), refresh, commonBean.getData().size());
                                } else {
                                    total = 0;
                                    // For null data the refresh flag comes from currentPage, not
                                    // from the refresh argument. On page 1 the list is replaced
                                    // with an empty one; on later pages nothing is appended. A
                                    // response with a nonzero error_code changes nothing.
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

    @Override
    public void onChildItemClick(Object object) {
        CircleAttentionBean attentionBean = (CircleAttentionBean) object;
        // Tapping your own entry opens SelfCircleActivity with no extras. Any other user opens
        // OtherCircleActivity, with that user's id under "hearId".
        if (SelfId == attentionBean.getUser_id()) {
            Intent intent = new Intent(AttentionActivity.this, SelfCircleActivity.class);
            startActivity(intent);
            setActivityInAnim();
        } else {
            Intent intent = new Intent(AttentionActivity.this, OtherCircleActivity.class);
            intent.putExtra("hearId", attentionBean.getUser_id());
            startActivity(intent);
            setActivityInAnim();
        }

    }

    @Override
    public void setAdapter() {
        // The activity is passed twice: once as the context and once as the listener for both row
        // callbacks.
        adapter = new RecyclerCircleFansAdapter<>(this, new ArrayList<>(), 0,
                this, this);
        recyclerCircleFansAdapter = (RecyclerCircleFansAdapter) adapter;
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
        setActivityOutAnim();
    }

    @Override
    public void onItemType(Object object, int positionn) {
        CircleAttentionBean attentionBean = (CircleAttentionBean) object;
        // An is_care of 1 unfollows, whichever is_each_other branch runs. Any other value, such as
        // 2, follows.
        if (1 == attentionBean.getIs_care()) {
            if (1 == attentionBean.getIs_each_other()) {
                getChangeType(true, attentionBean, positionn);
            } else {
                getChangeType(true, attentionBean, positionn);
            }
        } else {
            getChangeType(false, attentionBean, positionn);
        }
    }

    private void getChangeType(boolean b, CircleAttentionBean attentionBean, int position) {
        if (b) {
            delAttention(attentionBean.getUser_id(), position, attentionBean);
        } else {
            addAttention(attentionBean.getUser_id(), position, attentionBean);
        }
    }

    private void addAttention(int id, int position, CircleAttentionBean attentionBean) {
        retrofit.create(SelfApiService.class).
                addCare(SelfId, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseBean>(this, false) {
                    @Override
                    public void onSuccess(BaseBean bean) {
                        if (bean.getError_code() == 0) {
                            // The bean is changed in place and only the row at the position
                            // captured at tap time is redrawn. On a nonzero code only the failure
                            // toast is shown.
                            showToast("关注成功");
                            attentionBean.setIs_care(1);
                            recyclerCircleFansAdapter.notifyItemChanged(position);
                        } else {
                            showToast("关注失败");
                        }
                    }
                });
    }

    private void delAttention(int id, int position, CircleAttentionBean attentionBean) {
        retrofit.create(SelfApiService.class).
                delCare(SelfId, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseBean>(this, false) {
                    @Override
                    public void onSuccess(BaseBean bean) {
                        if (bean.getError_code() == 0) {
                            showToast("取关成功");
                            // Unfollowing sets is_care to 2, so the next tap on this row follows
                            // again.
                            attentionBean.setIs_care(2);
                            recyclerCircleFansAdapter.notifyItemChanged(position);
                        } else {
                            showToast("取关失败");
                        }
                    }
                });
    }

}
