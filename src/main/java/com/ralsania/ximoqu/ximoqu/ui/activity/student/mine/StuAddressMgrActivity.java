/*
 * Shows the student's saved addresses in a pull-to-refresh list and lets them add, edit or delete
 * entries. fetchAddressList loads the list when the screen starts and on every refresh, replacing
 * the adapter data. Adding or editing opens another screen; when that screen returns RESULT_OK,
 * autoRefresh runs the same fetch. Deleting posts a request for the item's id and removes the
 * matching row on success. After each fetch or delete finishes, the screen shows the empty state
 * when no rows remain and the normal content otherwise.
 */
package com.ralsania.ximoqu.ximoqu.ui.activity.student.mine;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.base.BaseAdapter;
import com.ruffian.library.widget.RTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import app.status.StatusView;
import app.school.client.core.base.BaseActivity;
import app.decoration.DividerDecoration;
import app.data.dashboard.AddressItem;
import app.data.dashboard.AddressListResult;
import school.api.request.AddressTypeRequest;
import school.api.request.DelAddressRequest;
import app.network.config.BaseResponse;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.other.CustomRefreshHeader;
import com.ralsania.ximoqu.ximoqu.ui.adapter.student.StuAddressMgrAdapter;
import com.ralsania.ximoqu.ximoqu.widget.StatusLayout;

import app.school.client.core.base.BaseActivity;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import common.lib.util.ResourceUtils;

import java.util.ArrayList;
import java.util.Objects;

import okhttp3.Call;

/**
 * 地址管理
 */
public class StuAddressMgrActivity extends BaseActivity implements StatusView {
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    /**
     * Holds the rows on screen. Fetch replaces its data, delete removes single rows, and its item
     * count decides the empty state.
     */
    private StuAddressMgrAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.stu_address_mgr_activity;
    }

    @Override
    public void initData() {
        // 获取地址列表
        fetchAddressList();
    }

    @Override
    public void initView() {
        refreshLayout = findViewById(R.id.m_refresh_layout);
        recyclerView = findViewById(R.id.m_recycler_view);
        RTextView addView = findViewById(R.id.m_tv_add);

        // initRefreshLayout and initAdapter use refreshLayout and recyclerView, so the
        // findViewById calls above must come first.
        initRefreshLayout();
        initAdapter();
        setOnClickListener(addView);
    }

    @Override
    public StatusLayout getStatusLayout() {
        // Looks up the status layout from this screen's layout on every call.
        return findViewById(R.id.m_status_layout);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.m_tv_add) {
            startActivityForResult(StuAddressAddActivity.class, new BaseActivity.OnActivityCallback() {
                @Override
                public void onActivityResult(int resultCode, @Nullable Intent data) {
                    if (resultCode == RESULT_OK) {
                        // autoRefresh triggers the refresh listener, which refetches the whole
                        // list so the new address appears.
                        refreshLayout.autoRefresh();
                    }
                }
            });
        }
    }

    /**
     * 初始化刷新视图
     */
    private void initRefreshLayout() {
        // The cast assumes any header set on this layout is a CustomRefreshHeader. With no header,
        // the GIF step is skipped.
        CustomRefreshHeader refreshHeader = (CustomRefreshHeader) refreshLayout.getRefreshHeader();
        if (refreshHeader != null) {
            refreshHeader.setGifDrawable(R.drawable.refresh_red);
        }

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // 重新加载地址列表
                fetchAddressList();
            }
        });
    }

    /**
     * 初始化adapter
     */
    private void initAdapter() {
        adapter = new StuAddressMgrAdapter(this);
        adapter.setOnChildClickListener(R.id.m_iv_edit, new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(RecyclerView recyclerView, View itemView, int position) {
                // The row's AddressItem is passed as it is. A RESULT_OK from the editor reloads
                // the whole list instead of patching this row.
                StuAddressEditActivity.start(StuAddressMgrActivity.this, adapter.getItem(position), new BaseActivity.OnActivityCallback() {
                    @Override
                    public void onActivityResult(int resultCode, @Nullable Intent data) {
                        if (resultCode == RESULT_OK) {
                            refreshLayout.autoRefresh();
                        }
                    }
                });
            }
        });

        adapter.setListener(new StuAddressMgrAdapter.AddressDeleteListener() {
            @Override
            public void onDeleteClick(int position) {
                // deleteAddress only starts the request; the row is removed later in its success
                // callback.
                deleteAddress(position);

                adapter.notifyItemRangeChanged(position, adapter.getItemCount());
            }
        });

        recyclerView.setAdapter(adapter);

        DividerDecoration itemDecoration = new DividerDecoration(getContext(), 0,
                1, ResourceUtils.getColor(R.color.common_line_color));
        recyclerView.addItemDecoration(itemDecoration);
    }

    /**
     * 删除地址
     */
    private void deleteAddress(int position) {
        // The item is captured now because position may point to a different row by the time the
        // response arrives, for example after a refresh.
        AddressItem addressItem = adapter.getItem(position);

        DelAddressRequest delAddressRequest = new DelAddressRequest();
        delAddressRequest.setAddressId(addressItem.getAddressId());
        EasyHttp.post(this).api(delAddressRequest)
                .request(new HttpCallback<BaseResponse>(this) {
                    @Override
                    public void onSucceed(BaseResponse result) {
                        if (adapter.getData() != null) {
                            int index = -1;
                            // The row is found by addressId, not by position. If the list was
                            // replaced or shifted meanwhile, the matching row is still removed. If
                            // the row is gone, index stays -1 and nothing is touched.
                            for (int i = 0; i < adapter.getData().size(); i++) {
                                if (Objects.equals(adapter.getItem(i).getAddressId(), addressItem.getAddressId())) {
                                    index = i;
                                    break;
                                }
                            }
                            if (index >= 0) {
                                adapter.removeItem(index);
                                adapter.notifyItemRemoved(index);
                                // Rows after the removed one are rebound so their positions stay
                                // current.
                                adapter.notifyItemRangeChanged(index, adapter.getItemCount());
                            }
                        }

                    }

                    @Override
                    public void onEnd(Call call) {
                        // onEnd follows the request however it ended, so the empty or content
                        // state is set after a failed delete as well.
                        super.onEnd(call);

                        if (adapter.getItemCount() == 0) {
                            showEmpty("请添加您的收货地址，\n否则无法将物品邮寄给您哟~");
                        } else {
                            showComplete();
                        }
                    }
                });

    }

    /**
     * 获取地址信息
     */
    private void fetchAddressList() {
        EasyHttp.post(this)
                .api(new AddressTypeRequest())
                .request(new HttpCallback<AddressListResult>(this) {
                    @Override
                    public void onSucceed(AddressListResult result) {
                        // The server's list replaces the adapter data as a whole; rows are not
                        // merged.
                        ArrayList<AddressItem> addressItems = result.getAddressInfo();

                        adapter.setData(addressItems);
                    }

                    @Override
                    public void onEnd(Call call) {
                        super.onEnd(call);

                        // Both the refresh and load-more animations stop whether or not the
                        // request succeeded, so a failed reload does not leave the spinner
                        // running.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();

                        // With zero rows, the empty message asks the user to add an address;
                        // otherwise the list is shown.
                        if (adapter.getItemCount() == 0) {
                            showEmpty("请添加您的收货地址，\n否则无法将物品邮寄给您哟~");
                        } else {
                            showComplete();
                        }
                    }
                });
    }
}
