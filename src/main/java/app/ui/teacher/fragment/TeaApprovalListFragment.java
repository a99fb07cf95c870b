/*
 * Shows a paged list of approval requests of one kind and lets each entry be approved or rejected
 * through a dialog. The kind comes from the integer "type" argument written by newInstance:
 * loadByArgumentType reads it into the type field and calls one of seven loaders, and each loader
 * posts its own list request for the current page. All loaders share page, adapter and
 * refreshLayout. Pull-to-refresh resets page to 1, load-more increments it, and a failed request
 * rolls the increment back. Tapping an item's state view opens the dialog for the current type,
 * and a confirmed decision is posted and the first page is reloaded.
 */
package app.ui.teacher.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import com.hjq.base.BaseAdapter;
import com.hjq.base.BaseDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.other.CustomRefreshHeader;
import com.ralsania.ximoqu.ximoqu.ui.adapter.teacher.TeaApprovalAdapter;
import com.ralsania.ximoqu.ximoqu.ui.dialog.teacher.TeaApprovalFreezeDialog;
import com.ralsania.ximoqu.ximoqu.ui.dialog.teacher.TeaApprovalHolidayDialog;
import com.ralsania.ximoqu.ximoqu.ui.dialog.teacher.TeaApprovalLessonPointDialog;
import com.ralsania.ximoqu.ximoqu.ui.dialog.teacher.TeaApprovalTransferCampusDialog;
import com.ralsania.ximoqu.ximoqu.ui.dialog.teacher.TeaApprovalTransferClassDialog;
import com.ralsania.ximoqu.ximoqu.widget.StatusLayout;

import app.status.StatusView;
import app.base.BaseFragment;
import app.network.config.BaseResponse;
import app.data.dashboard.LeaveApply;
import school.api.request.ClassConfirmRequest;
import school.api.request.ClassTimeDelRequest;
import school.api.request.ConvertClassListRequest;
import school.api.request.ConvertSchoolListRequest;
import school.api.request.CsIntoListRequest;
import school.api.request.CsRollOutListRequest;
import school.api.request.DelClassTimeListRequest;
import school.api.request.FreezeConfirmRequest;
import school.api.request.FreezeListRequest;
import school.api.request.LeaveConfirmRequest;
import school.api.request.LeaveListRequest;
import school.api.request.SchoolConfirmRequest;
import app.ui.media.CopyActivity;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

import okhttp3.Call;

/**
 * 教师端审批列表界面
 */
public final class TeaApprovalListFragment extends BaseFragment<CopyActivity>
        implements StatusView {

    /**
     * Holds the rows of whichever list is loaded; page 1 replaces its data, later pages append to
     * it, and onEnd checks its item count to choose between the empty and content states.
     */
    private TeaApprovalAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    /**
     * Page number of the next or in-flight request, starting at 1; it is changed by the refresh
     * listener, the load-more listener, every onFail rollback and every successful approval.
     */
    private int page = 1;
    /**
     * Only assigned inside loadByArgumentType. The click handler and each onSucceed read it, so
     * until the first load runs it is 0 and a tap matches no dialog branch.
     */
    private int type;

    /**
     * Stores the list kind under the key "type" in the arguments bundle, and loadByArgumentType
     * reads it back with the same key. Values 1 to 7 pick a loader, and any other value loads
     * nothing.
     */
    public static TeaApprovalListFragment newInstance(int type) {
        TeaApprovalListFragment fragment = new TeaApprovalListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public int getLayoutId() {
        return R.layout.tea_not_approval_fragment;
    }

    @Override
    public void initView() {
        refreshLayout = findViewById(R.id.m_refresh_layout);
        recyclerView = findViewById(R.id.m_recycler_view);
        initRefreshLayout();
        initRecyclerView();
    }

    private void initRefreshLayout() {
        // The header is cast to CustomRefreshHeader, and the null check skips the animation setup
        // when the layout has no header.
        CustomRefreshHeader header = (CustomRefreshHeader) refreshLayout.getRefreshHeader();
        if (header != null) {
            header.setGifDrawable(R.drawable.refresh_gold);
        }

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh always restarts from the first page, which makes the loader's
                // onSucceed replace the adapter data instead of appending to it.
                page = 1;
                loadByArgumentType();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request is sent; if that request fails, onFail
                // takes it back one step, so the next load-more asks for the same page again.
                page++;
                loadByArgumentType();
            }
        });
    }

    private void initRecyclerView() {
        adapter = new TeaApprovalAdapter(getAttachActivity());
        // The adapter is switched with setCanApprove(false) before any data is bound.
        adapter.setCanApprove(false);
        adapter.setOnChildClickListener(R.id.m_tv_state, new BaseAdapter.OnChildClickListener() {

            @Override
            public void onChildClick(RecyclerView view, View childView, int position) {
                // The item is captured as final so the dialog listener can still read its id after
                // the dialog is shown, even if the list reloads in the meantime.
                final LeaveApply apply = adapter.getItem(position);
                // Picks the dialog from the type field as it stood after the last load. Each
                // branch forwards the dialog's pass value and message to the matching approve
                // method together with the tapped item's id.
                if (type == 1) {
                    new TeaApprovalHolidayDialog.Builder(getAttachActivity())
                            .bindData(apply)
                            .setListener(new TeaApprovalHolidayDialog.ApprovalListener() {
                                @Override
                                public void onConfirm(BaseDialog dialog, int pass, String msg) {
                                    approveHoliday(dialog, apply.getId(), pass, msg);
                                }
                            })
                            .show();
                } else if (type == 2) {
                    new TeaApprovalFreezeDialog.Builder(getAttachActivity())
                            .bindData(apply)
                            .setListener(new TeaApprovalFreezeDialog.ApprovalListener() {
                                @Override
                                public void onConfirm(BaseDialog dialog, int pass, String msg) {
                                    approveFreeze(dialog, apply.getId(), pass, msg);
                                }
                            })
                            .show();
                } else if (type == 3) {
                    new TeaApprovalTransferClassDialog.Builder(getAttachActivity())
                            .bindData(apply)
                            .setListener(new TeaApprovalTransferClassDialog.ApprovalListener() {
                                @Override
                                public void onConfirm(BaseDialog dialog, int pass, String msg) {
                                    approveTransferClass(dialog, apply.getId(), pass, msg);
                                }
                            })
                            .show();
                } else if (type == 4 || type == 5 || type == 6) {
                    // Types 4, 5 and 6 share the campus-transfer dialog and approval request. That
                    // is why approveTransferCampus reloads through loadByArgumentType rather than
                    // through one fixed loader.
                    new TeaApprovalTransferCampusDialog.Builder(getAttachActivity())
                            .bindData(apply)
                            .setListener(new TeaApprovalTransferCampusDialog.ApprovalListener() {
                                @Override
                                public void onConfirm(BaseDialog dialog, int pass, String msg) {
                                    approveTransferCampus(dialog, apply.getId(), pass, msg);
                                }
                            })
                            .show();
                } else if (type == 7) {
                    new TeaApprovalLessonPointDialog.Builder(getAttachActivity())
                            .bindData(apply)
                            .setListener(new TeaApprovalLessonPointDialog.ApprovalListener() {
                                @Override
                                public void onConfirm(BaseDialog dialog, int pass, String msg) {
                                    approveLessonPoint(dialog, apply.getId(), pass, msg);
                                }
                            })
                            .show();
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // The first fetch uses the initial page value of 1, so its result replaces the adapter
        // contents.
        loadByArgumentType();
    }

    private void loadByArgumentType() {
        // The argument is read again on every load, not cached once, so the type field always
        // matches the argument before any loader or click handler uses it.
        type = getInt("type");
        if (type == 1) {
            loadType1();
        } else if (type == 2) {
            loadType2();
        } else if (type == 3) {
            loadType3();
        } else if (type == 4) {
            loadType4();
        } else if (type == 5) {
            loadType5();
        } else if (type == 6) {
            loadType6();
        } else if(type == 7) {
            loadType7();
        }
    }

    /**
     * Loads type 7 through DelClassTimeListRequest. Like the other six loaders, it sends a fixed
     * request type of 1 and the current page, and it handles the reply in the same way.
     */
    private void loadType7() {
        EasyHttp.post(this)
                .api(new DelClassTimeListRequest()
                        .setType(1)
                        .setPage(page))
                .request(new HttpCallback<BaseResponse<ArrayList<LeaveApply>>>(this) {

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        // Only pages after the first are rolled back. For example, if page is 3
                        // when the request fails, it drops to 2, so the next load-more asks for
                        // page 3 again. A failed page 1 has nothing to undo.
                        if (page > 1) {
                            page--;
                        }
                    }

                    @Override
                    public void onSucceed(BaseResponse<ArrayList<LeaveApply>> wrapModel) {
                        // Each returned item is tagged with the current type, so the row records
                        // which list it came from. A null data list skips the tagging but is still
                        // handed to the adapter below.
                        ArrayList<LeaveApply> items = wrapModel.getData();
                        if (items != null) {
                            for (LeaveApply item : items) {
                                item.setQueryType(type);
                            }
                        }
                        // Page 1 replaces the list, whether from the initial load, a refresh or a
                        // post-approval reload. Any later page is appended to the rows already
                        // shown.
                        if (page == 1) {
                            adapter.setData(items);
                        } else {
                            adapter.addData(items);
                        }
                        // Load-more stays enabled only while pages keep returning rows. For
                        // example, if page 4 comes back empty, load-more is switched off until a
                        // later non-empty reply turns it back on.
                        refreshLayout.setEnableLoadMore(items != null && !items.isEmpty());
                    }

                    @Override
                    public void onEnd(Call call) {
                        super.onEnd(call);
                        // onEnd runs after both success and failure, so both indicators are
                        // stopped here. Whichever gesture started the request, its spinner is
                        // ended.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        // The status view follows the adapter's total item count, not the size of
                        // the last page. A failed or empty load-more therefore still shows the
                        // rows already loaded.
                        if (adapter.getItemCount() == 0) {
                            showEmpty();
                        } else {
                            showContent();
                        }
                    }
                });
    }

    /**
     * Loads type 6 through CsRollOutListRequest, with the same paging, tagging and status handling
     * as loadType7.
     */
    private void loadType6() {
        EasyHttp.post(this)
                .api(new CsRollOutListRequest()
                        .setType(1)
                        .setPage(page))
                .request(new HttpCallback<BaseResponse<ArrayList<LeaveApply>>>(this) {

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        if (page > 1) {
                            page--;
                        }
                    }

                    @Override
                    public void onSucceed(BaseResponse<ArrayList<LeaveApply>> wrapModel) {
                        ArrayList<LeaveApply> items = wrapModel.getData();
                        if (items != null) {
                            for (LeaveApply item : items) {
                                item.setQueryType(type);
                            }
                        }
                        if (page == 1) {
                            adapter.setData(items);
                        } else {
                            adapter.addData(items);
                        }
                        refreshLayout.setEnableLoadMore(items != null && !items.isEmpty());
                    }

                    @Override
                    public void onEnd(Call call) {
                        super.onEnd(call);
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        if (adapter.getItemCount() == 0) {
                            showEmpty();
                        } else {
                            showContent();
                        }
                    }
                });
    }

    /**
     * Loads type 5 through CsIntoListRequest, with the same paging, tagging and status handling as
     * loadType7.
     */
    private void loadType5() {
        EasyHttp.post(this)
                .api(new CsIntoListRequest()
                        .setType(1)
                        .setPage(page))
                .request(new HttpCallback<BaseResponse<ArrayList<LeaveApply>>>(this) {

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        if (page > 1) {
                            page--;
                        }
                    }

                    @Override
                    public void onSucceed(BaseResponse<ArrayList<LeaveApply>> wrapModel) {
                        ArrayList<LeaveApply> items = wrapModel.getData();
                        if (items != null) {
                            for (LeaveApply item : items) {
                                item.setQueryType(type);
                            }
                        }
                        if (page == 1) {
                            adapter.setData(items);
                        } else {
                            adapter.addData(items);
                        }
                        refreshLayout.setEnableLoadMore(items != null && !items.isEmpty());
                    }

                    @Override
                    public void onEnd(Call call) {
                        super.onEnd(call);
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        if (adapter.getItemCount() == 0) {
                            showEmpty();
                        } else {
                            showContent();
                        }
                    }
                });
    }

    /**
     * Loads type 4 through ConvertSchoolListRequest, with the same paging, tagging and status
     * handling as loadType7.
     */
    private void loadType4() {
        EasyHttp.post(this)
                .api(new ConvertSchoolListRequest()
                        .setType(1)
                        .setPage(page))
                .request(new HttpCallback<BaseResponse<ArrayList<LeaveApply>>>(this) {

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        if (page > 1) {
                            page--;
                        }
                    }

                    @Override
                    public void onSucceed(BaseResponse<ArrayList<LeaveApply>> wrapModel) {
                        ArrayList<LeaveApply> items = wrapModel.getData();
                        if (items != null) {
                            for (LeaveApply item : items) {
                                item.setQueryType(type);
                            }
                        }
                        if (page == 1) {
                            adapter.setData(items);
                        } else {
                            adapter.addData(items);
                        }
                        refreshLayout.setEnableLoadMore(items != null && !items.isEmpty());
                    }

                    @Override
                    public void onEnd(Call call) {
                        super.onEnd(call);
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        if (adapter.getItemCount() == 0) {
                            showEmpty();
                        } else {
                            showContent();
                        }
                    }
                });
    }

    /**
     * Loads type 3 through ConvertClassListRequest. It is called directly by approveTransferClass
     * as well as by loadByArgumentType.
     */
    private void loadType3() {
        EasyHttp.post(this)
                .api(new ConvertClassListRequest()
                        .setType(1)
                        .setPage(page))
                .request(new HttpCallback<BaseResponse<ArrayList<LeaveApply>>>(this) {

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        if (page > 1) {
                            page--;
                        }
                    }

                    @Override
                    public void onSucceed(BaseResponse<ArrayList<LeaveApply>> wrapModel) {
                        ArrayList<LeaveApply> items = wrapModel.getData();
                        if (items != null) {
                            for (LeaveApply item : items) {
                                item.setQueryType(type);
                            }
                        }
                        if (page == 1) {
                            adapter.setData(items);
                        } else {
                            adapter.addData(items);
                        }
                        refreshLayout.setEnableLoadMore(items != null && !items.isEmpty());
                    }

                    @Override
                    public void onEnd(Call call) {
                        super.onEnd(call);
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        if (adapter.getItemCount() == 0) {
                            showEmpty();
                        } else {
                            showContent();
                        }
                    }
                });
    }


    /**
     * Loads type 2 through FreezeListRequest. It is called directly by approveFreeze as well as by
     * loadByArgumentType.
     */
    private void loadType2() {
        EasyHttp.post(this)
                .api(new FreezeListRequest()
                        .setType(1)
                        .setPage(page))
                .request(new HttpCallback<BaseResponse<ArrayList<LeaveApply>>>(this) {

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        if (page > 1) {
                            page--;
                        }
                    }

                    @Override
                    public void onSucceed(BaseResponse<ArrayList<LeaveApply>> wrapModel) {
                        ArrayList<LeaveApply> items = wrapModel.getData();
                        if (items != null) {
                            for (LeaveApply item : items) {
                                item.setQueryType(type);
                            }
                        }
                        if (page == 1) {
                            adapter.setData(items);
                        } else {
                            adapter.addData(items);
                        }
                        refreshLayout.setEnableLoadMore(items != null && !items.isEmpty());
                    }

                    @Override
                    public void onEnd(Call call) {
                        super.onEnd(call);
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        if (adapter.getItemCount() == 0) {
                            showEmpty();
                        } else {
                            showContent();
                        }
                    }
                });
    }

    /**
     * Loads type 1 through LeaveListRequest. It is called directly by approveHoliday as well as by
     * loadByArgumentType.
     */
    private void loadType1() {
        EasyHttp.post(this)
                .api(new LeaveListRequest()
                        .setType(1)
                        .setPage(page))
                .request(new HttpCallback<BaseResponse<ArrayList<LeaveApply>>>(this) {

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        if (page > 1) {
                            page--;
                        }
                    }

                    @Override
                    public void onSucceed(BaseResponse<ArrayList<LeaveApply>> wrapModel) {
                        ArrayList<LeaveApply> items = wrapModel.getData();
                        if (items != null) {
                            for (LeaveApply item : items) {
                                item.setQueryType(type);
                            }
                        }
                        if (page == 1) {
                            adapter.setData(items);
                        } else {
                            adapter.addData(items);
                        }
                        refreshLayout.setEnableLoadMore(items != null && !items.isEmpty());
                    }

                    @Override
                    public void onEnd(Call call) {
                        super.onEnd(call);
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        if (adapter.getItemCount() == 0) {
                            showEmpty();
                        } else {
                            showContent();
                        }
                    }
                });
    }

    /**
     * Posts the decision for one class-transfer request. The status from the dialog is sent as the
     * request type, and the reason text is sent only when the status is 2; any other status sends
     * null content.
     */
    private void approveTransferClass(BaseDialog dialog, int approvalId, int status, String errorReason) {
        // No onFail is overridden in any of the approve methods, so on failure the dialog stays
        // open and the list is not reloaded.
        EasyHttp.post(this)
                .api(new ClassConfirmRequest()
                        .setId(approvalId)
                        .setType(status)
                        .setContent(status == 2 ? errorReason : null))
                .request(new HttpCallback<BaseResponse>(this) {

                    @Override
                    public void onSucceed(BaseResponse baseResponse) {
                        toast("审批成功");
                        dialog.dismiss();
                        // The page is reset before reloading so the reply replaces the whole list.
                        // Otherwise the reload would append the first page onto rows that were
                        // already loaded.
                        page = 1;
                        loadType3();
                    }
                });
    }

    /**
     * Handles all three types that share the campus-transfer dialog. The status and reason rule is
     * the same as in approveTransferClass.
     */
    private void approveTransferCampus(BaseDialog dialog, int approvalId, int status, String errorReason) {
        EasyHttp.post(this)
                .api(new SchoolConfirmRequest()
                        .setId(approvalId)
                        .setType(status)
                        .setContent(status == 2 ? errorReason : null))
                .request(new HttpCallback<BaseResponse>(this) {

                    @Override
                    public void onSucceed(BaseResponse baseResponse) {
                        toast("审批成功");
                        dialog.dismiss();
                        page = 1;
                        // Reloads through the type field rather than a fixed loader, because 4, 5
                        // or 6 may be active here.
                        loadByArgumentType();
                    }
                });
    }

    /**
     * Posts the decision for a leave request and reloads through loadType1. That is the only
     * loader whose list can open the holiday dialog.
     */
    private void approveHoliday(BaseDialog dialog, int approvalId, int status, String errorReason) {
        EasyHttp.post(this)
                .api(new LeaveConfirmRequest()
                        .setId(approvalId)
                        .setType(status)
                        .setContent(status == 2 ? errorReason : null))
                .request(new HttpCallback<BaseResponse>(this) {

                    @Override
                    public void onSucceed(BaseResponse baseResponse) {
                        toast("审批成功");
                        dialog.dismiss();
                        page = 1;
                        loadType1();
                    }
                });
    }

    /**
     * Posts the decision for a freeze request and reloads through loadType2. That is the only
     * loader whose list can open the freeze dialog.
     */
    private void approveFreeze(BaseDialog dialog, int approvalId, int status, String errorReason) {
        EasyHttp.post(this)
                .api(new FreezeConfirmRequest()
                        .setId(approvalId)
                        .setType(status)
                        .setContent(status == 2 ? errorReason : null))
                .request(new HttpCallback<BaseResponse>(this) {

                    @Override
                    public void onSucceed(BaseResponse baseResponse) {
                        toast("审批成功");
                        dialog.dismiss();
                        page = 1;
                        loadType2();
                    }
                });
    }

    /**
     * ClassTimeDelRequest carries only the id and the status. The message from the lesson-point
     * dialog is accepted here but never placed in the request.
     */
    private void approveLessonPoint(BaseDialog dialog, int approvalId, int status, String errorReason) {
        EasyHttp.post(this)
                .api(new ClassTimeDelRequest()
                        .setId(approvalId)
                        .setType(status))
                .request(new HttpCallback<BaseResponse>(this) {

                    @Override
                    public void onSucceed(BaseResponse baseResponse) {
                        toast("审批成功");
                        dialog.dismiss();
                        page = 1;
                        // Reloads through loadType7, the only list that opens the lesson-point
                        // dialog, after page has been reset to 1.
                        loadType7();
                    }
                });
    }

    @Override
    public StatusLayout getStatusLayout() {
        // The status layout is looked up by id on every call instead of being cached in a field,
        // so showEmpty and showContent find it even though the field is never stored.
        return findViewById(R.id.m_status_layout);
    }
}
