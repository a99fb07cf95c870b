/*
 * Shows one user's collected gifts as a paged list inside MyCollectActivity and lets them be
 * removed. Paging comes from BaseListFragment: loadData puts the user id into pageFiled and hands
 * each answer to onLoadSuccess or onLoadFail. Edit state lives in isEdit, isCheckAll and each
 * bean's select flag; onEdit, checkAll and remake change it, and changeText keeps the delete label
 * in step. Deletion sends one request per gift and reloads once every request has answered.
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

import com.ralsania.ximoqu.ximoqu.BaseListFragment;
import com.ralsania.ximoqu.ximoqu.BaseSubscriber;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.adapter.RecyclerMyCollectGiftAdapter;
import com.ralsania.ximoqu.ximoqu.api.GiftApiService;
import com.ralsania.ximoqu.ximoqu.api.SelfApiService;
import com.ralsania.ximoqu.ximoqu.data.BaseBean;
import com.ralsania.ximoqu.ximoqu.data.MyCollectGiftBean;
import com.ralsania.ximoqu.ximoqu.data.MyCollectGiftDetailBean;
import com.ralsania.ximoqu.ximoqu.data.event.CloseEditEventMessage;
import com.ralsania.ximoqu.ximoqu.ui.gift.GiftDetailsActivity;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The gifts tab of the favourites: the collected gifts, paged; a tap opens the gift. In edit mode
 * (set by MyCollectActivity) rows can be checked, all checked at once, and the checked ones
 * removed from the favourites. Written after MyCollectCourseFragment, the courses tab.
 */
public class MyCollectGiftFragment extends BaseListFragment implements RecyclerMyCollectGiftAdapter.ClickListener {

    /**
     * These three views exist only after onCreateView; setEdit and remake check for null because
     * they can run before that.
     */
    private ImageView ivCheckAll;
    private TextView tvDelete;
    private RelativeLayout rlEdit;
    /**
     * Same object as the base class's adapter field, typed so its list and setEdit can be used.
     */
    private RecyclerMyCollectGiftAdapter giftAdapter;
    private boolean isEdit;
    private boolean isCheckAll;
    private int mUserId;

    public boolean isEdit() {
        return isEdit;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
        // When this is called before the view exists, only the flag is stored; the adapter and
        // panel are not updated then.
        if (giftAdapter != null && rlEdit != null) {
            giftAdapter.setEdit(edit);
            rlEdit.setVisibility(edit ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setAdapter();
        // Reuses the courses tab's layout, so ids such as rl_edit and iv_check_all come from
        // there.
        View view = inflater.inflate(R.layout.fragment_my_collect_course, container, false);
        ivCheckAll = view.findViewById(R.id.iv_check_all);
        tvDelete = view.findViewById(R.id.tv_delete);
        rlEdit = view.findViewById(R.id.rl_edit);
        // Toggles against the current state: with isCheckAll false every row is checked, with it
        // true every row is cleared.
        view.findViewById(R.id.rl_check_all).setOnClickListener(v -> checkAll(!isCheckAll));
        tvDelete.setOnClickListener(v -> deleteSelected());
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> remake());
        return view;
    }

    @Override
    public void setAdapter() {
        adapter = new RecyclerMyCollectGiftAdapter(getActivity(), new ArrayList<MyCollectGiftBean>(), 0, this, this);
        giftAdapter = (RecyclerMyCollectGiftAdapter) adapter;
    }

    @Override
    public void onRefresh() {
        // Edit mode is closed and every check cleared before the base class reloads, so no checked
        // state carries over.
        remake();
        super.onRefresh();
    }

    @Override
    public void loadData(final boolean isRefresh) {
        // Returns without loading once the fragment is detached and getActivity() is null.
        MyCollectActivity host = (MyCollectActivity) getActivity();
        if (host == null) {
            return;
        }
        mUserId = host.getAppComponent().getSharedPreferences().getInt("userId", 0);
        // With no stored user the list is shown empty as a refresh, with a total of 0, and no
        // request is made.
        if (mUserId == 0) {
            onLoadSuccess(new ArrayList<MyCollectGiftBean>(), true, 0);
            return;
        }
        pageFiled.put("user_id", mUserId);
        host.getAppComponent().getRetrofit().create(SelfApiService.class)
                .getMyCollectGift(pageFiled)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<MyCollectGiftDetailBean>(getActivity(), false) {
                    @Override
                    public void onSuccess(MyCollectGiftDetailBean data) {
                        if (data.getError_code() != 0) {
                            onLoadFail(isRefresh, 0);
                        } else if (data.getGoodscollect() != null) {
                            // total is the size of this page, not a count across pages.
                            total = data.getGoodscollect().size();
                            onLoadSuccess(data.getGoodscollect(), isRefresh, data.getGoodscollect().size());
                        } else {
                            total = 0;
                            // isRefresh here depends on currentPage: true on page 1 and false on
                            // later pages, whatever the caller asked for.
                            onLoadSuccess(new ArrayList<MyCollectGiftBean>(), 1 == currentPage, 0);
                        }
                    }
                });
    }

    @Override
    public void onChildItemClick(Object o) {
    }

    @Override
    public void onClick(Object o, int position, View view) {
        // The cast runs before the mode check, so a row of another type fails in both modes.
        MyCollectGiftBean bean = (MyCollectGiftBean) o;
        if (isEdit) {
            // In edit mode a tap toggles the row instead of opening the gift.
            onEdit(o, position);
        } else {
            Intent intent = new Intent(getActivity(), GiftDetailsActivity.class);
            intent.putExtra("giftId", bean.getGoods_id());
            startActivity(intent);
            setActivityInAnim();
        }
    }

    @Override
    public void onEdit(Object o, int position) {
        MyCollectGiftBean bean = (MyCollectGiftBean) o;
        bean.setSelect(!bean.isSelect());
        // Recomputed from the whole list, so checking the last unchecked row lights the check-all
        // icon and unchecking any row turns it off.
        isCheckAll = allChecked();
        ivCheckAll.setImageResource(isCheckAll ? R.mipmap.message_checked : R.mipmap.message_check_normal);
        adapter.notifyDataSetChanged();
        changeText();
    }

    @Override
    public void onDelete(Object o, int position) {
        // Wrapped in a one-element list so a single delete goes through the same counting path as
        // a batch.
        List<MyCollectGiftBean> one = new ArrayList<>();
        one.add((MyCollectGiftBean) o);
        delete(one);
    }

    private void checkAll(boolean check) {
        isCheckAll = check;
        ivCheckAll.setImageResource(check ? R.mipmap.message_checked : R.mipmap.message_check_normal);
        // Flags are set on the adapter's own beans, so notifyDataSetChanged shows the change
        // without rebuilding the list.
        for (MyCollectGiftBean bean : giftAdapter.getListData()) {
            bean.setSelect(check);
        }
        adapter.notifyDataSetChanged();
        changeText();
    }

    private boolean allChecked() {
        // An empty list counts as all checked.
        for (MyCollectGiftBean bean : giftAdapter.getListData()) {
            if (!bean.isSelect()) {
                return false;
            }
        }
        return true;
    }

    private List<MyCollectGiftBean> selected() {
        List<MyCollectGiftBean> out = new ArrayList<>();
        for (MyCollectGiftBean bean : giftAdapter.getListData()) {
            if (bean.isSelect()) {
                out.add(bean);
            }
        }
        return out;
    }

    private void deleteSelected() {
        // Example: three rows with two checked give two beans here and two delete requests.
        List<MyCollectGiftBean> chosen = selected();
        if (chosen.isEmpty()) {
            showToast("请选择要删除的礼品");
            return;
        }
        delete(chosen);
        // delete reads each chosen bean's id while building the requests, before remake clears the
        // flags, so clearing them does not change which gifts are removed.
        remake();
    }

    /** Removes the gifts from the favourites one request each, then reloads once all have answered. */
    private void delete(final List<MyCollectGiftBean> gifts) {
        MyCollectActivity host = (MyCollectActivity) getActivity();
        if (host == null) {
            return;
        }
        // One-element arrays let the anonymous subscribers change the counters, which a captured
        // local could not; all callbacks are observed on the main thread, so the decrements never
        // overlap.
        final int[] left = {gifts.size()};
        final boolean[] failed = {false};
        for (MyCollectGiftBean bean : gifts) {
            host.getAppComponent().getRetrofit().create(GiftApiService.class)
                    .deleteCollect(String.valueOf(bean.getGoods_id()), mUserId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseSubscriber<BaseBean>(getActivity(), false) {
                        @Override
                        public void onSuccess(BaseBean baseBean) {
                            // Example: three gifts give left = 3; two successes and one error
                            // bring it to 0 on the last answer, and since failed is set no success
                            // toast appears, yet the list is still reloaded once.
                            if (--left[0] == 0) {
                                if (!failed[0]) {
                                    showToast("删除成功");
                                }
                                loadData(true);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            // An error still counts down, so one failed request does not block the
                            // reload.
                            failed[0] = true;
                            if (--left[0] == 0) {
                                loadData(true);
                            }
                        }
                    });
        }
    }

    private void remake() {
        // Posts a CloseEditEventMessage with code 10005 and true on the default EventBus before
        // resetting local state, so subscribers to that message are told as well.
        EventBus.getDefault().post(new CloseEditEventMessage(10005, true));
        isEdit = false;
        isCheckAll = false;
        if (giftAdapter != null) {
            for (MyCollectGiftBean bean : giftAdapter.getListData()) {
                bean.setSelect(false);
            }
            giftAdapter.setEdit(false);
        }
        // ivCheckAll and tvDelete are found together with rlEdit, so one null check covers all
        // three.
        if (rlEdit != null) {
            rlEdit.setVisibility(View.GONE);
            ivCheckAll.setImageResource(R.mipmap.message_check_normal);
            tvDelete.setText("删除");
        }
    }

    @SuppressLint("SetTextI18n")
    private void changeText() {
        // Example: two checked rows give "删除(2)"; none gives plain "删除".
        int n = selected().size();
        tvDelete.setText(n == 0 ? "删除" : "删除(" + n + ")");
    }
}
