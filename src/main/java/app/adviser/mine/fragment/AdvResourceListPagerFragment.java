/*
 * Shows one page of lead records with pull-to-refresh and load-more, as a child of an
 * AdvResourceListFragment that does the actual loading. The refresh callbacks only set pageType (1
 * on refresh, one higher on load-more) and then call refreshData, which hands off to the parent's
 * loadData; this fragment sends no request itself. Row buttons either confirm and place a phone
 * call to the lead or open the call-record or change-state screen with the lead's id. The
 * StatusView methods all forward to StatusViewHelper, which shows empty, loading or error states
 * in m_status_layout.
 */
package app.adviser.mine.fragment;

import android.Manifest;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import com.hjq.base.BaseAdapter;
import com.hjq.base.BaseDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.other.CustomRefreshHeader;
import com.ralsania.ximoqu.ximoqu.ui.activity.teacher.adviser.AdvHomeActivity;
import com.ralsania.ximoqu.ximoqu.ui.activity.teacher.adviser.resource.AdvChangeStateActivity;
import com.ralsania.ximoqu.ximoqu.ui.activity.teacher.adviser.resource.AdvPhoneRecordActivity;
import com.ralsania.ximoqu.ximoqu.ui.adapter.advisor.AdvResourceListAdapter;
import com.ralsania.ximoqu.ximoqu.ui.dialog.MessageDialog;
import com.ralsania.ximoqu.ximoqu.widget.StatusLayout;

import app.status.StatusView;
import app.status.StatusViewHelper;
import app.aop.Permissions;
import app.base.BaseFragment;
import app.data.dashboard.LeadInfo;

import toolkit.util.PhoneUtils;

public class AdvResourceListPagerFragment extends BaseFragment<AdvHomeActivity> implements StatusView {

    /**
     * Stores type in the arguments bundle under the key "type", which Android restores when it
     * re-creates the fragment.
     */
    public static AdvResourceListPagerFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        AdvResourceListPagerFragment fragment = new AdvResourceListPagerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Page number for the next load. It starts at 1, onRefresh resets it to 1 and onLoadMore raises it by one. This
     * fragment only sets it; the parent's loadPageData runs the request.
     */
    public int pageType = 1;

    /**
     * The view and adapter fields are set in initView and stay null until it has run.
     */
    public SmartRefreshLayout refreshLayout;
    public androidx.recyclerview.widget.RecyclerView recyclerView;
    public AdvResourceListAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.adv_resource_list_pager_fragment;
    }

    @Override
    public void initView() {
        // Views are looked up first because initRefreshLayout and initAdapter both dereference
        // refreshLayout and recyclerView.
        refreshLayout = findViewById(R.id.m_refresh_layout);
        recyclerView = findViewById(R.id.m_recycler_view);
        initRefreshLayout();
        initAdapter();
    }

    @Override
    public void loadData() {
        // The first load goes through the parent with pageType still at its starting value of 1.
        refreshData();
    }

    public void refreshData() {
        // Without a parent fragment this does nothing; a parent of any type other than
        // AdvResourceListFragment makes the cast throw ClassCastException.
        if (getParentFragment() != null) {
            ((AdvResourceListFragment) getParentFragment()).loadData();
        }
    }

    /**
     * 初始化刷新布局
     */
    private void initRefreshLayout() {
        // getRefreshHeader can return null when the layout has no header, hence the check; a
        // header of another class would fail the cast instead.
        CustomRefreshHeader refreshHeader = (CustomRefreshHeader) refreshLayout.getRefreshHeader();
        if (refreshHeader != null) {
            refreshHeader.setGifDrawable(R.drawable.refresh_gold);
        }

        refreshLayout.setOnRefreshLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener() {

            @Override
            public void onRefresh(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                // Refresh restarts from the first page whatever page was reached before.
                pageType = 1;
                refreshData();
            }

            @Override
            public void onLoadMore(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                // Load-more asks for the next page, e.g. after pages 1 and 2 have loaded this sets
                // 3.
                pageType++;
                refreshData();
            }
        });
    }

    /**
     * 初始化适配器
     */
    private void initAdapter() {
        // All child-click listeners are registered before the adapter is attached to the list at
        // the end of this method.
        adapter = new AdvResourceListAdapter(getContext());
        adapter.setOnChildClickListener(R.id.m_tv_call_phone, new BaseAdapter.OnChildClickListener() {

            @Override
            public void onChildClick(RecyclerView recyclerView, View view, int position) {
                LeadInfo info = adapter.getItem(position);
                // The dialog cannot be dismissed by tapping outside or pressing back, so the user
                // must pick a button; only confirm places the call.
                new MessageDialog.Builder(getContext())
                        .setMessage("要电话联系" + info.getName() + "？")
                        .setCancelable(false)
                        .setListener(new MessageDialog.OnListener() {

                            @Override
                            public void onConfirm(BaseDialog dialog) {
                                callPhone(info.getMobile());
                            }
                        })
                        .show();
            }
        });
        adapter.setOnChildClickListener(R.id.m_layout_record, new BaseAdapter.OnChildClickListener() {

            @Override
            public void onChildClick(RecyclerView recyclerView, View view, int position) {
                // Opens the call-record screen for the tapped lead, identified only by its id.
                AdvPhoneRecordActivity.startForResource(getAttachActivity(), adapter.getItem(position).getId());
            }
        });
        adapter.setOnChildClickListener(R.id.m_layout_change_state, new BaseAdapter.OnChildClickListener() {

            @Override
            public void onChildClick(RecyclerView recyclerView, View view, int position) {
                AdvChangeStateActivity.start(getAttachActivity(), adapter.getItem(position).getId());
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * The annotation declares CALL_PHONE as the permission this call needs; the number is passed
     * to PhoneUtils unchanged.
     */
    @Permissions(Manifest.permission.CALL_PHONE)
    private void callPhone(String phone) {
        PhoneUtils.call(phone);
    }

    @Override
    public StatusLayout getStatusLayout() {
        return findViewById(R.id.m_status_layout);
    }
    @Override
    public void showEmpty() {
        // This and each status method below forwards to StatusViewHelper with this fragment as the
        // StatusView.
        StatusViewHelper.showEmpty(this);
    }

    @Override
    public void showLoading() {
        StatusViewHelper.showLoading(this);
    }

    @Override
    public void showErrorWithAction(Drawable errorDrawable, CharSequence errorTextTitle, View.OnClickListener onClickListener) {
        StatusViewHelper.showErrorWithAction(this, errorDrawable, errorTextTitle, onClickListener);
    }

    @Override
    public void showErrorWithTextAndAction(int errorImageResId, String errorText, View.OnClickListener onClickListener) {
        StatusViewHelper.showErrorWithTextAndAction(this, errorImageResId, errorText, onClickListener);
    }

    @Override
    public void showErrorWithImage(int errorImageResId) {
        StatusViewHelper.showErrorWithImage(this, errorImageResId);
    }

    @Override
    public void showErrorWithImageAndAction(int errorImageResId, int errorTextResId, View.OnClickListener onClickListener) {
        StatusViewHelper.showErrorWithImageAndAction(this, errorImageResId, errorTextResId, onClickListener);
    }

    @Override
    public void showErrorText(String errorText) {
        StatusViewHelper.showErrorText(this, errorText);
    }

    @Override
    public void showErrorAction(View.OnClickListener onClickListener) {
        StatusViewHelper.showErrorAction(this, onClickListener);
    }

    @Override
    public void hideStatus() {
        StatusViewHelper.hideStatus(this);
    }
}
