/*
 * Shows a paged approval list for one of seven request kinds, chosen by the int that newInstance
 * stores under "type". initView finds the refresh layout and list, wires pull-to-refresh and
 * load-more, and builds the adapter. initData and both refresh gestures call loadByType, which
 * picks one of seven loaders by type. Each loader posts a list request for the shared page, tags
 * every returned LeaveApply with the current type, then replaces or appends rows. When the request
 * ends it closes the refresh indicators and shows the empty state if the adapter has no rows. The
 * tag lets the row click handler choose whether to open the progress screen.
 */
package app.ui.teacher.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import com.hjq.base.BaseAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.other.CustomRefreshHeader;
import com.ralsania.ximoqu.ximoqu.ui.activity.student.mine.StuApplyProgressActivity;
import com.ralsania.ximoqu.ximoqu.ui.adapter.teacher.TeaApprovalAdapter;
import com.ralsania.ximoqu.ximoqu.widget.StatusLayout;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import app.base.BaseFragment;
import app.data.dashboard.LeaveApply;
import app.network.config.BaseResponse;
import school.api.request.ConvertClassListRequest;
import school.api.request.ConvertSchoolListRequest;
import school.api.request.CsIntoListRequest;
import school.api.request.DelClassTimeListRequest;
import school.api.request.FreezeListRequest;
import school.api.request.LeaveListRequest;
import app.status.StatusView;
import app.status.StatusViewHelper;
import app.ui.media.CopyActivity;

import support.util.view.EditTextUtils;

import java.util.ArrayList;

import okhttp3.Call;

/**
 *  审批列表，按参数 type 加载对应类型的申请
 */
public final class TeaApprovalFragment extends BaseFragment<CopyActivity> implements StatusView {

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    /**
     * One-based page number shared by all seven loaders and the refresh listener. Refresh resets
     * it to 1, load-more raises it before the request, and a failed load-more steps it back.
     */
    private int page = 1;
    /**
     * Set by loadByType on every load, not at creation. The callbacks read it when they tag items,
     * so it must be assigned before a loader runs.
     */
    private int type;
    /**
     * Created in setupAdapter. Every callback uses it without a null check, so the list must be
     * set up before any load is started.
     */
    private TeaApprovalAdapter adapter;

    /**
     * Values 1 to 7 each select a loader in loadByType; the same "type" key is read back there.
     */
    public static TeaApprovalFragment newInstance(int type) {
        TeaApprovalFragment fragment = new TeaApprovalFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }
    /**
     * Reads "type" again on every call and dispatches: 1 LeaveListRequest, 2 FreezeListRequest, 3
     * ConvertClassListRequest, 4 and 6 ConvertSchoolListRequest, 5 CsIntoListRequest, 7
     * DelClassTimeListRequest. Any other value sends no request.
     */
    private void loadByType() {
        type = getInt("type");

        if (type == 1) {
            loadTypeOneApprovals();
        } else if (type == 2) {
            loadTypeTwoApprovals();
        } else if (type == 3) {
            loadTypeThreeApprovals();
        } else if (type == 4) {
            loadTypeFourApprovals();
        } else if (type == 5) {
            loadTypeFiveApprovals();
        } else if (type == 6) {
            loadTypeSixApprovals();
        } else if (type == 7) {
            loadTypeSevenApprovals();
        }
    }




    /**
     * Loads kind 2 through FreezeListRequest for the current page. The other six loaders follow
     * this same success, failure and end flow, differing only in the request class.
     */
    private void loadTypeTwoApprovals() {
        EasyHttp.post(this)
                .api(new FreezeListRequest().setType(2).setPage(page))
                .request(new HttpCallback<BaseResponse<ArrayList<LeaveApply>>>(this) {
                    @Override
                    public void onFail(Exception e) {
                        // Undoes the increment made by onLoadMore, so the next load-more asks for
                        // the same page again. For example, page 3 fails, page drops back to 2,
                        // and the next pull requests 3. A failed refresh leaves page at 1.
                        super.onFail(e);
                        if (page > 1) {
                            page--;
                        }
                    }

                    @Override
                    public void onSucceed(BaseResponse<ArrayList<LeaveApply>> response) {
                        // 设置类型值
                        ArrayList<LeaveApply> data = response.getData();
                        // A null list skips the tagging loop, but null is still passed on to
                        // setData or addData below.
                        if (data != null) {
                            for (LeaveApply leaveApply : data) {
                                // The tag travels with each row into the adapter. The child click
                                // handler later reads it back through getQueryType to decide which
                                // screen, if any, to open.
                                leaveApply.setQueryType(type); // 设置为类型值
                            }
                        }

                        // page is read when the response arrives, so page 1 goes to setData and every
                        // later page to addData.
                        if (page == 1) {
                            adapter.setData(data);
                        } else {
                            adapter.addData(data);
                        }
                        // A null or empty page turns load-more off, for example when page 4 comes
                        // back with no rows. A later refresh that returns rows for page 1 turns it
                        // back on.
                        refreshLayout.setEnableLoadMore(data != null && !data.isEmpty());
                    }

                    @Override
                    public void onEnd(Call call) {
                        // A single finish path serves both pull-to-refresh and load-more. That is
                        // why both finishRefresh and finishLoadMore are called here.
                        super.onEnd(call);
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        // Runs after either success or failure and counts every row the adapter
                        // holds. A failed load-more that keeps earlier rows hides the status view,
                        // while a first load that yields nothing shows the empty state.
                        if (adapter.getItemCount() == 0) {
                            TeaApprovalFragment.this.showEmpty();
                        } else {
                            TeaApprovalFragment.this.hideStatus();
                        }
                    }
                });
    }

    /**
     * Loads kind 1 through LeaveListRequest. Rows from this list are tagged 1, which the click
     * handler skips entirely.
     */
    private void loadTypeOneApprovals() {
        EasyHttp.post(this)
                .api(new LeaveListRequest().setType(2).setPage(page))
                .request(new HttpCallback<BaseResponse<ArrayList<LeaveApply>>>(this) {
                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        if (page > 1) {
                            page--;
                        }
                    }

                    @Override
                    public void onSucceed(BaseResponse<ArrayList<LeaveApply>> response) {
                        // 设置类型值
                        ArrayList<LeaveApply> data = response.getData();
                        if (data != null) {
                            for (LeaveApply leaveApply : data) {
                                leaveApply.setQueryType(type); // 设置为类型值
                            }
                        }

                        if (page == 1) {
                            adapter.setData(data);
                        } else {
                            adapter.addData(data);
                        }
                        refreshLayout.setEnableLoadMore(data != null && !data.isEmpty());
                    }

                    @Override
                    public void onEnd(Call call) {
                        super.onEnd(call);
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        if (adapter.getItemCount() == 0) {
                            TeaApprovalFragment.this.showEmpty();
                        } else {
                            TeaApprovalFragment.this.hideStatus();
                        }
                    }
                });
    }


    /**
     * Loads kind 7 through DelClassTimeListRequest. Rows tagged 7 match none of the click
     * handler's branches, so tapping their label opens nothing.
     */
    private void loadTypeSevenApprovals() {
        EasyHttp.post(this)
                .api(new DelClassTimeListRequest().setType(2).setPage(page))
                .request(new HttpCallback<BaseResponse<ArrayList<LeaveApply>>>(this) {
                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        if (page > 1) {
                            page--;
                        }
                    }

                    @Override
                    public void onSucceed(BaseResponse<ArrayList<LeaveApply>> response) {
                        // 设置类型值
                        ArrayList<LeaveApply> data = response.getData();
                        if (data != null) {
                            for (LeaveApply leaveApply : data) {
                                leaveApply.setQueryType(type); // 设置为类型值
                            }
                        }

                        if (page == 1) {
                            adapter.setData(data);
                        } else {
                            adapter.addData(data);
                        }
                        refreshLayout.setEnableLoadMore(data != null && !data.isEmpty());
                    }

                    @Override
                    public void onEnd(Call call) {
                        super.onEnd(call);
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        if (adapter.getItemCount() == 0) {
                            TeaApprovalFragment.this.showEmpty();
                        } else {
                            TeaApprovalFragment.this.hideStatus();
                        }
                    }
                });
    }

    /**
     * Loads kind 5 through CsIntoListRequest. Its rows are tagged 5 and open the progress screen
     * when tapped.
     */
    private void loadTypeFiveApprovals() {
        EasyHttp.post(this)
                .api(new CsIntoListRequest().setType(2).setPage(page))
                .request(new HttpCallback<BaseResponse<ArrayList<LeaveApply>>>(this) {
                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        if (page > 1) {
                            page--;
                        }
                    }

                    @Override
                    public void onSucceed(BaseResponse<ArrayList<LeaveApply>> response) {
                        // 设置类型值
                        ArrayList<LeaveApply> data = response.getData();
                        if (data != null) {
                            for (LeaveApply leaveApply : data) {
                                leaveApply.setQueryType(type); // 设置为类型值
                            }
                        }

                        if (page == 1) {
                            adapter.setData(data);
                        } else {
                            adapter.addData(data);
                        }
                        refreshLayout.setEnableLoadMore(data != null && !data.isEmpty());
                    }

                    @Override
                    public void onEnd(Call call) {
                        super.onEnd(call);
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        if (adapter.getItemCount() == 0) {
                            TeaApprovalFragment.this.showEmpty();
                        } else {
                            TeaApprovalFragment.this.hideStatus();
                        }
                    }
                });
    }

    /**
     * Loads kind 4 through ConvertSchoolListRequest, tagging each row with 4.
     */
    private void loadTypeFourApprovals() {
        EasyHttp.post(this)
                .api(new ConvertSchoolListRequest().setType(2).setPage(page))
                .request(new HttpCallback<BaseResponse<ArrayList<LeaveApply>>>(this) {
                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        if (page > 1) {
                            page--;
                        }
                    }

                    @Override
                    public void onSucceed(BaseResponse<ArrayList<LeaveApply>> response) {
                        // 设置类型值
                        ArrayList<LeaveApply> data = response.getData();
                        if (data != null) {
                            for (LeaveApply leaveApply : data) {
                                leaveApply.setQueryType(type); // 设置为类型值
                            }
                        }

                        if (page == 1) {
                            adapter.setData(data);
                        } else {
                            adapter.addData(data);
                        }
                        refreshLayout.setEnableLoadMore(data != null && !data.isEmpty());
                    }

                    @Override
                    public void onEnd(Call call) {
                        super.onEnd(call);
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        if (adapter.getItemCount() == 0) {
                            TeaApprovalFragment.this.showEmpty();
                        } else {
                            TeaApprovalFragment.this.hideStatus();
                        }
                    }
                });
    }
    /**
     * Sends the same request class as kind 4; only the tag written to each row differs (6). The
     * click handler treats 4 and 6 alike.
     */
    private void loadTypeSixApprovals() {
        EasyHttp.post(this)
                .api(new ConvertSchoolListRequest().setType(2).setPage(page))
                .request(new HttpCallback<BaseResponse<ArrayList<LeaveApply>>>(this) {
                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        if (page > 1) {
                            page--;
                        }
                    }

                    @Override
                    public void onSucceed(BaseResponse<ArrayList<LeaveApply>> response) {
                        // 设置类型值
                        ArrayList<LeaveApply> data = response.getData();
                        if (data != null) {
                            for (LeaveApply leaveApply : data) {
                                leaveApply.setQueryType(type); // 设置为类型值
                            }
                        }

                        if (page == 1) {
                            adapter.setData(data);
                        } else {
                            adapter.addData(data);
                        }
                        refreshLayout.setEnableLoadMore(data != null && !data.isEmpty());
                    }

                    @Override
                    public void onEnd(Call call) {
                        super.onEnd(call);
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        if (adapter.getItemCount() == 0) {
                            TeaApprovalFragment.this.showEmpty();
                        } else {
                            TeaApprovalFragment.this.hideStatus();
                        }
                    }
                });
    }

    /**
     * Loads kind 3 through ConvertClassListRequest, tagging rows with 3.
     */
    private void loadTypeThreeApprovals() {
        EasyHttp.post(this)
                .api(new ConvertClassListRequest().setType(2).setPage(page))
                .request(new HttpCallback<BaseResponse<ArrayList<LeaveApply>>>(this) {
                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        if (page > 1) {
                            page--;
                        }
                    }

                    @Override
                    public void onSucceed(BaseResponse<ArrayList<LeaveApply>> response) {
                        // 设置类型值
                        ArrayList<LeaveApply> data = response.getData();
                        if (data != null) {
                            for (LeaveApply leaveApply : data) {
                                leaveApply.setQueryType(type); // 设置为类型值
                            }
                        }

                        if (page == 1) {
                            adapter.setData(data);
                        } else {
                            adapter.addData(data);
                        }
                        refreshLayout.setEnableLoadMore(data != null && !data.isEmpty());
                    }

                    @Override
                    public void onEnd(Call call) {
                        super.onEnd(call);
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        if (adapter.getItemCount() == 0) {
                            TeaApprovalFragment.this.showEmpty();
                        } else {
                            TeaApprovalFragment.this.hideStatus();
                        }
                    }
                });
    }

    /**
     * Builds the adapter with approval enabled and listens for taps on each row's m_tv_state view.
     * It must run after recyclerView is found in initView.
     */
    private void setupAdapter() {
        adapter = new TeaApprovalAdapter(getAttachActivity());
        adapter.setCanApprove(true);
        adapter.setOnChildClickListener(R.id.m_tv_state,
                new BaseAdapter.OnChildClickListener() {
                    @Override
                    public void onChildClick(RecyclerView parent, View childView, int position) {
                        // Acts only when the tapped label reads "查看" and the row did not come from
                        // kind 1. Any other label text is ignored by this listener.
                        LeaveApply leaveApply = adapter.getItem(position);
                        if ("查看".equals(EditTextUtils.getText((TextView) childView)) && leaveApply.getQueryType() != 1) {
                            // 判断类型来决定跳转到哪个申请页面
                            if (leaveApply.getQueryType() == 2) {
                                StuApplyProgressActivity.start(getContext(), leaveApply.getQueryType(), leaveApply.getStatus());
                            }else if (leaveApply.getQueryType() == 3) {
                                StuApplyProgressActivity.start(getContext(), leaveApply.getQueryType(), leaveApply.getStatus());
                            }else if (leaveApply.getQueryType() == 4||leaveApply.getQueryType() == 5||leaveApply.getQueryType() == 6) {
                                StuApplyProgressActivity.start(getContext(), leaveApply.getQueryType(), leaveApply.getStatus());

                            }
                        }
                    }
                });

        // Attached after the click listener is registered, so the first bound rows already respond
        // to taps.
        recyclerView.setAdapter(adapter);
    }

    /**
     * The cast requires the layout's header to be a CustomRefreshHeader. A null header only skips
     * the GIF, and the listeners are installed either way.
     */
    private void setupRefreshLayout() {
        CustomRefreshHeader refreshHeader = (CustomRefreshHeader) refreshLayout.getRefreshHeader();
        if (refreshHeader != null) {
            refreshHeader.setGifDrawable(R.drawable.refresh_gold);
        }
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                // Refresh restarts at page 1, so the callback passes the result to setData instead of
                // adding it to the old rows.
                page = 1;
                loadByType();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout layout) {
                // Raised before the request, so the callback sees page > 1 and appends with
                // addData. onFail rolls it back if the load fails.
                page++;
                loadByType();
            }
        });
    }

    /**
     * This layout must contain m_refresh_layout, m_recycler_view and m_status_layout, the ids
     * looked up in this class.
     */
    @Override
    public int getLayoutId() {
        return R.layout.tea_has_approval_fragment;
    }

    /**
     * Both views are found first because setupRefreshLayout and setupAdapter dereference them.
     */
    @Override
    public void initView() {
        refreshLayout = findViewById(R.id.m_refresh_layout);
        recyclerView = findViewById(R.id.m_recycler_view);
        setupRefreshLayout();
        setupAdapter();
    }

    /**
     * The first load runs with page still at its initial 1, so its result goes to setData.
     */
    @Override
    public void initData() {
        loadByType();
    }

    /**
     * Each StatusView method below delegates to StatusViewHelper, passing this fragment, which
     * also supplies this lookup of m_status_layout.
     */
    @Override
    public StatusLayout getStatusLayout() {
        return findViewById(R.id.m_status_layout);
    }
    @Override
    public void showEmpty() {
        StatusViewHelper.showEmpty(this);
    }

    @Override
    public void showLoading() {
        StatusViewHelper.showLoading(this);
    }

    @Override
    public void showErrorWithAction(Drawable drawable, CharSequence charSequence, View.OnClickListener onClickListener) {
        StatusViewHelper.showErrorWithAction(this, drawable, charSequence, onClickListener);
    }

    @Override
    public void showErrorWithTextAndAction(int i, String str, View.OnClickListener onClickListener) {
        StatusViewHelper.showErrorWithTextAndAction(this, i, str, onClickListener);
    }

    @Override
    public void showErrorWithImage(int i) {
        StatusViewHelper.showErrorWithImage(this, i);
    }

    @Override
    public void showErrorWithImageAndAction(int i, int i10, View.OnClickListener onClickListener) {
        StatusViewHelper.showErrorWithImageAndAction(this, i, i10, onClickListener);
    }

    @Override
    public void showErrorText(String str) {
        StatusViewHelper.showErrorText(this, str);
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
