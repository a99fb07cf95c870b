/*
 * Shows the signed-in user's message list with pull-to-refresh, load-more on reaching the bottom,
 * and an edit mode for selecting and deleting messages. Pages come from getNewMessageList using
 * the shared pageFiled map, whose "page" and "user_id" entries are set before each request.
 * Results flow through onLoadSuccess or onLoadFail into the adapter and the stacked empty and
 * failure views. Selection lives as a flag on each MessageNewBean in the adapter's list;
 * isAllCheck and getSelectIdList read those flags to drive the check-all icon, the delete count
 * label and the ids sent for deletion. Each message type has its own delete endpoint, and a
 * single-row delete removes the row locally while a batch delete reloads page one.
 */
package com.ralsania.ximoqu.ximoqu.ui.message;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.ralsania.ximoqu.ximoqu.BaseActivity;
import com.ralsania.ximoqu.ximoqu.BaseSubscriber;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.adapter.BaseRecylerAdapter;
import com.ralsania.ximoqu.ximoqu.adapter.RecyclerNewMessageAdapter;
import com.ralsania.ximoqu.ximoqu.api.MainApiService;
import com.ralsania.ximoqu.ximoqu.data.BaseBean;
import com.ralsania.ximoqu.ximoqu.data.MessageNewBean;
import com.ralsania.ximoqu.ximoqu.data.NewMessageListBean;
import com.ralsania.ximoqu.ximoqu.ui.group.GroupDetailActivity;
import com.ralsania.ximoqu.ximoqu.ui.self_circle.OtherCircleActivity;
import com.ralsania.ximoqu.ximoqu.ui.self_circle.SelfCircleActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MessageNewListActivity extends BaseActivity implements OnLoadMoreListener, OnRefreshListener, BaseRecylerAdapter.ItemClickListener, RecyclerNewMessageAdapter.ClickListener {


    @BindView(R.id.swipe_target)
    RecyclerView recyclerView;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.empty_content)
    TextView emptyContent;
    @BindView(R.id.load_fail)
    TextView loadFail;

    RecyclerNewMessageAdapter recyclerNewMessageAdapter;
    /**
     * Page number sent with the next request; it is reset to 1 for a refresh and otherwise
     * replaced by the page value the server returns with a non-empty result.
     */
    public int currentPage = 1;
    @BindView(R.id.rl_edit)
    RelativeLayout rlEdit;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    /**
     * True while the edit bar is shown and row taps toggle selection instead of opening a detail
     * screen.
     */
    private boolean isEdit;
    /**
     * Reassigned to the adapter's own list before each use, so select flags written through it
     * change the rows the adapter draws.
     */
    private List<MessageNewBean> messageNewBeanList = new ArrayList<>();
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.iv_check_all)
    ImageView ivCheckAll;
    /**
     * Mirrors whether every row is selected; the check-all tap flips it, and isAllCheck recomputes
     * it after each single toggle or non-empty load.
     */
    boolean isCheckAll;
    /**
     * Request parameters reused for every list call: "page" is overwritten by the caller before
     * each load and "user_id" inside loadData.
     */
    public Map<String, Object> pageFiled = new HashMap<>();
    /**
     * Read from preferences in loadData and reused by the official and system delete calls and by
     * onCircle to tell the user's own posts from others'.
     */
    private int mUserId;

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the foreground reloads page one, replacing whatever list was shown.
        currentPage = 1;
        pageFiled.put("page", 1);
        loadData(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_new_list);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        pageFiled.put("page", 1);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The activity is passed twice, once as the row click listener and once as the delete,
        // edit and circle listener; the list starts empty until the first load.
        recyclerNewMessageAdapter = new RecyclerNewMessageAdapter(this, new ArrayList(), 0, this, this);
        recyclerView.setAdapter(recyclerNewMessageAdapter);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        // When scrolling stops at the bottom the layout's load-more state is switched on, so
        // reaching the end of the list starts load-more without a drag.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (!recyclerView.canScrollVertically(1)) {//如果不能上划就是到底部了
                        swipeToLoadLayout.setLoadingMore(true);
                    }
                }

            }
        });

        // Posting defers showing the refresh indicator until after this setup has finished on the
        // UI thread.
        swipeToLoadLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeToLoadLayout.setRefreshing(true);
            }
        });

    }

    /**
     * refresh selects whether a non-empty result replaces the list or is appended; it does not
     * choose the page, which the caller puts into pageFiled first.
     */
    public void loadData(final boolean refresh) {
        // Falls back to 0 when no userId is stored; the value is written into the request map
        // before each call.
        mUserId = userSharedPreferences.getInt("userId", 0);
        pageFiled.put("user_id", mUserId);

        MainApiService mainApiService = retrofit.create(MainApiService.class);
        // The request runs on an IO thread and the callback on the main thread so it can update
        // views.
        mainApiService.getNewMessageList(pageFiled)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<NewMessageListBean>(this, false) {
                    @Override
                    public void onSuccess(NewMessageListBean newMessageListBean) {
                        // Any non-zero error code counts as a failed load, and the failure view
                        // is raised only for a refresh.
                        if (0 != newMessageListBean.getError_code()) {
                            onLoadFail(refresh, 0);
                        } else {
                            if (newMessageListBean.getData() != null && newMessageListBean.getData().size() > 0) {
                                // The next load-more sends whatever page number this response
                                // carried.
                                currentPage = newMessageListBean.getPage();
                                onLoadSuccess(newMessageListBean.getData(), refresh, newMessageListBean.getData().size());

                                // New rows can change whether all are selected, so the check-all
                                // icon is recomputed after every non-empty load.
                                if (isAllCheck()) {
                                    isCheckAll = true;
                                    ivCheckAll.setImageResource(R.mipmap.message_checked);
                                } else {
                                    isCheckAll = false;
                                    ivCheckAll.setImageResource(R.mipmap.message_check_normal);
                                }
                            } else {
                                // For an empty result the branch follows currentPage rather than
                                // refresh: on page 1 the list is cleared and the empty view shown,
                                // on a later page nothing is appended and the no-more-data toast
                                // appears.
                                if (1 == currentPage) {
                                    onLoadSuccess(new ArrayList(), true, 0);
                                } else {
                                    onLoadSuccess(new ArrayList(), false, 0);
                                }
                            }
                        }
                    }
                });
    }


    /**
     * One handler for the header and edit bar buttons, dispatched by view id.
     */
    @OnClick({R.id.back, R.id.rl_check_all, R.id.tv_cancel, R.id.tv_edit, R.id.tv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                setActivityOutAnim();
                break;
            case R.id.rl_check_all:
                // Taken before the null check because the loops below write select flags through
                // the adapter's own list.
                messageNewBeanList = recyclerNewMessageAdapter.getListData();
                if (null != recyclerNewMessageAdapter) {
                    // Sets every row to the opposite of the current check-all state, then redraws
                    // and recounts so the delete label shows the new total, e.g. five rows all
                    // checked gives "删除(5)".
                    if (isCheckAll) {
                        isCheckAll = false;
                        ivCheckAll.setImageResource(R.mipmap.message_check_normal);
                        if (messageNewBeanList.size() > 0) {
                            for (MessageNewBean item : messageNewBeanList) {
                                item.setSelect(false);
                            }
                        }
                        recyclerNewMessageAdapter.notifyDataSetChanged();
                    } else {
                        isCheckAll = true;
                        ivCheckAll.setImageResource(R.mipmap.message_checked);
                        if (messageNewBeanList.size() > 0) {
                            for (MessageNewBean item : messageNewBeanList) {
                                item.setSelect(true);
                            }
                        }
                        recyclerNewMessageAdapter.notifyDataSetChanged();
                    }
                    getSelectIdList(1);
                }
                break;
            case R.id.tv_cancel:
                remake();
                break;
            case R.id.tv_edit:
                // Switching edit mode only changes the adapter's mode and the bar's visibility;
                // select flags are left as they are, while the cancel button goes through remake
                // to clear them.
                if (isEdit) {
                    recyclerNewMessageAdapter.setEdit(false);
                    rlEdit.setVisibility(View.GONE);
                    tvEdit.setText("编辑");
                    isEdit = false;

                } else {
                    recyclerNewMessageAdapter.setEdit(true);
                    rlEdit.setVisibility(View.VISIBLE);
                    tvEdit.setText("完成");
                    isEdit = true;
                }
                break;

            case R.id.tv_delete:

                // Each getSelectIdList call rescans the list and refreshes the delete label; types
                // 2, 3 and 4 return the post, system and official id buckets, and type 1 one entry
                // per selected row.
                List<String> postM_id = getSelectIdList(2);
                List<String> systemM_id = getSelectIdList(3);
                List<String> officM_id = getSelectIdList(4);

                List<String> list_ids = getSelectIdList(1);
                // Up to three requests go out, one per message type that has selections, each with
                // a comma-joined id string and position -1 so its success reloads page one instead
                // of removing a single row. remake runs right away, before any response, clearing
                // the selection and leaving edit mode.
                if (list_ids.size() > 0) {
                    if (postM_id.size() > 0)
                        deleteMessage(dataToString(postM_id), -1);
                    if (systemM_id.size() > 0)
                        deleteSystemMessage(dataToString(systemM_id), -1);
                    if (officM_id.size() > 0)
                        deleteOfficialMessage(dataToString(officM_id), -1);
                    remake();
                } else {
                    showToast("请选择要删除的消息");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Single-row delete from the adapter; messageType 1 is official, 2 system and 3 a group post
     * message, and the row position is passed so a successful response removes only that row.
     * Other types send nothing.
     */
    @Override
    public void onDelete(Object object, int position) {
        MessageNewBean bean = (MessageNewBean) object;
        switch (bean.getMessageType()) {
            case 1:
                deleteOfficialMessage(bean.getOfficM_id() + "", position);
                break;
            case 2:
                deleteSystemMessage(bean.getSystemM_id() + "", position);
                break;
            case 3:
                deleteMessage(bean.getPostM_id() + "", position);
                break;
            default:
                break;
        }
    }

    @Override
    public void onEdit(Object object, int position) {
        MessageNewBean bean = (MessageNewBean) object;
        // Flips this row's flag, then resyncs the check-all icon and the delete count.
        if (bean.isSelect()) {
            bean.setSelect(false);
        } else {
            bean.setSelect(true);
        }
        if (isAllCheck()) {
            isCheckAll = true;
            ivCheckAll.setImageResource(R.mipmap.message_checked);
        } else {
            isCheckAll = false;
            ivCheckAll.setImageResource(R.mipmap.message_check_normal);
        }
        recyclerNewMessageAdapter.notifyDataSetChanged();
        getSelectIdList(1);
    }

    /**
     * mUserId holds the id loaded in loadData; a matching user id opens the user's own circle, any
     * other opens the other-circle screen with that id under "hearId".
     */
    @Override
    public void onCircle(Object object, int position) {
        MessageNewBean bean = (MessageNewBean) object;
        if (mUserId == bean.getUser_id()) {
            Intent intent = new Intent(this, SelfCircleActivity.class);
            startActivity(intent);
            setActivityInAnim();
        } else {
            Intent intent = new Intent(this, OtherCircleActivity.class);
            intent.putExtra("hearId", bean.getUser_id());
            startActivity(intent);
            setActivityInAnim();
        }
    }


    /**
     * Deletes group post messages by one id or a comma-joined list; only the ids go to the server,
     * while the official and system deletes also send mUserId.
     */
    private void deleteMessage(String postM_id, final int position) {
        MainApiService mainApiService = retrofit.create(MainApiService.class);
        mainApiService.delGroupMessage(postM_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseBean>(this, false) {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        // A non-zero error code leads to nothing here: no toast, no row removal,
                        // no reload.
                        if (0 == baseBean.getError_code()) {
                            showToast("删除成功");
                            // -1 marks a batch delete, where positions are not known, so the first
                            // page is reloaded and the delete label recounted; any other value is
                            // an adapter position removed in place.
                            if (-1 != position) {
                                recyclerNewMessageAdapter.removeAt(position);
                            } else {
                                currentPage = 1;
                                pageFiled.put("page", currentPage);
                                loadData(true);
                                getSelectIdList(1);
                            }

                        }
                    }
                });
    }

    /**
     * Same flow as deleteMessage against the official message endpoint, with the user id sent
     * alongside the ids.
     */
    private void deleteOfficialMessage(String officM_id, final int position) {
        MainApiService mainApiService = retrofit.create(MainApiService.class);
        mainApiService.delOfficialMessage(mUserId, officM_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseBean>(this, false) {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        if (0 == baseBean.getError_code()) {
                            showToast("删除成功");
                            if (-1 != position) {
                                recyclerNewMessageAdapter.removeAt(position);

                            } else {
                                currentPage = 1;
                                pageFiled.put("page", currentPage);
                                loadData(true);
                                getSelectIdList(1);
                            }
                        }
                    }
                });
    }

    /**
     * Same flow as deleteMessage against the system message endpoint, with the user id sent
     * alongside the ids.
     */
    private void deleteSystemMessage(String systemM_id, final int position) {
        MainApiService mainApiService = retrofit.create(MainApiService.class);
        mainApiService.delSystemMessage(mUserId, systemM_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseBean>(this, false) {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        if (0 == baseBean.getError_code()) {
                            showToast("删除成功");
                            if (-1 != position) {
                                recyclerNewMessageAdapter.removeAt(position);
                            } else {
                                currentPage = 1;
                                pageFiled.put("page", currentPage);
                                loadData(true);
                                getSelectIdList(1);
                            }
                        }
                    }
                });
    }

    /**
     * Returns the screen to browse mode: hides the edit bar, resets the edit and check-all states
     * and icon, clears every row's select flag and restores the plain delete label. It runs on
     * cancel, after issuing a batch delete and after opening a detail screen.
     */
    private void remake() {
        tvEdit.setText("编辑");
        recyclerNewMessageAdapter.setEdit(false);
        recyclerNewMessageAdapter.notifyDataSetChanged();
        rlEdit.setVisibility(View.GONE);
        isEdit = false;
        isCheckAll = false;
        ivCheckAll.setImageResource(R.mipmap.message_check_normal);
        messageNewBeanList = recyclerNewMessageAdapter.getListData();
        if (messageNewBeanList.size() > 0) {
            for (MessageNewBean bean : messageNewBeanList) {
                bean.setSelect(false);
            }
        }
        tvDelete.setText("删除");
    }

    /**
     * Returns false at the first unselected row; an empty list yields true, though loadData only
     * asks after a non-empty result.
     */
    final boolean isAllCheck() {
        messageNewBeanList = recyclerNewMessageAdapter.getListData();
        for (int i = 0; i < messageNewBeanList.size(); i++) {
            if (!messageNewBeanList.get(i).isSelect()) {
                return false;
            }
        }
        return true;
    }


    /**
     * Scans the adapter's rows once, sorting each selected row's id into a bucket by messageType
     * (1 official, 2 system, 3 post) and adding one entry per selected row to listAll. Whatever
     * type is asked for, it also updates the delete label with the total selected. The type
     * argument uses its own numbering: 1 all, 2 post, 3 system, 4 official, anything else
     * official.
     */
    final List<String> getSelectIdList(int type) {
        List<String> listAll = new ArrayList<>();
        List<String> postM_ids = new ArrayList<>();
        List<String> systemM_ids = new ArrayList<>();
        List<String> officM_ids = new ArrayList<>();
        if (null != recyclerNewMessageAdapter.getListData() && recyclerNewMessageAdapter.getListData().size() > 0) {
            for (MessageNewBean messageBean : recyclerNewMessageAdapter.getListData()) {
                if (messageBean.isSelect()) {
                    // Callers here use only the size of listAll, so this entry serves as a count
                    // of selected rows.
                    listAll.add(TextUtils.isEmpty(String.valueOf(messageBean.getPostM_id())) ? String.valueOf(messageBean.getOfficM_id()) : TextUtils.isEmpty(String.valueOf(messageBean.getPostM_id())) ? String.valueOf(messageBean.getOfficM_id()) : String.valueOf(messageBean.getPostM_id()));
                    switch (messageBean.getMessageType()) {
                        case 1:
                            officM_ids.add(String.valueOf(messageBean.getOfficM_id()));
                            break;
                        case 2:
                            // System messages go into this bucket by their system id, as a
                            // single-row delete in onDelete also sends for type 2.
                            systemM_ids.add(String.valueOf(messageBean.getSystemM_id()));
                            break;
                        case 3:
                            postM_ids.add(String.valueOf(messageBean.getPostM_id()));
                            break;
                        default:
                            break;
                    }
                }
            }
        }
        // The count covers every selected row, including any whose messageType falls in no bucket.
        changeText(listAll.size());
        switch (type) {
            case 1:
                return listAll;
            case 2:
                return postM_ids;
            case 3:
                return systemM_ids;
            case 4:
                return officM_ids;
            default:
                return officM_ids;

        }
    }


    @SuppressLint("SetTextI18n")
    private void changeText(int size) {
        // Example: 0 gives "删除", 3 gives "删除(3)".
        if (size == 0) {
            tvDelete.setText("删除");
        } else if (size > 0) {
            tvDelete.setText("删除" + "(" + size + ")");
        }
    }

    /**
     * Joins ids with commas and no trailing comma: ["12","15"] gives "12,15"; an empty list gives
     * "".
     */
    private String dataToString(List<String> arrayList) {
        StringBuilder sb = new StringBuilder();
        for (int j = 0; j < arrayList.size(); j++) {
            if (sb.length() > 0) {
                sb.append(",");
            }
            sb.append(arrayList.get(j));

        }
        return sb.toString();
    }

    @Override
    public void onItemClick(Object item) {
        MessageNewBean messageNewBean = (MessageNewBean) item;
        // In edit mode a row tap acts like the checkbox handled in onEdit.
        if (isEdit) {
            if (messageNewBean.isSelect()) {
                messageNewBean.setSelect(false);
            } else {
                messageNewBean.setSelect(true);
            }
            if (isAllCheck()) {
                isCheckAll = true;
                ivCheckAll.setImageResource(R.mipmap.message_checked);
            } else {
                isCheckAll = false;
                ivCheckAll.setImageResource(R.mipmap.message_check_normal);
            }
            recyclerNewMessageAdapter.notifyDataSetChanged();
            getSelectIdList(1);
        } else {
            // Outside edit mode, type 3 opens the group post with "postId" and "jumpId" taken from
            // the post and comment ids, type 1 opens the official message by id, and system
            // messages (type 2) open nothing. remake then clears any leftover select flags.
            switch (messageNewBean.getMessageType()) {
                case 3:
                    Intent intent = new Intent(this, GroupDetailActivity.class);
                    intent.putExtra("postId", messageNewBean.getPost_id());
                    intent.putExtra("jumpId", messageNewBean.getComments_id());
                    startActivity(intent);
                    setActivityInAnim();
                    remake();
                    break;
                case 1:
                    Intent intent1 = new Intent(this, MessageDetailActivity.class);
                    intent1.putExtra("id", messageNewBean.getOfficM_id());
                    startActivity(intent1);
                    setActivityInAnim();
                    remake();
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * Sends currentPage as last reported by the server without changing it here; results are
     * appended.
     */
    @Override
    public void onLoadMore() {
        pageFiled.put("page", currentPage);
        loadData(false);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh goes back to page 1 and resets the delete label before results arrive.
        currentPage = 1;
        pageFiled.put("page", currentPage);
        loadData(true);
        changeText(0);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops any running indicator when the screen leaves the foreground; onResume then starts
        // a fresh load.
        dismissLoadMoreOrRefresh();
    }


    /**
     * A refresh replaces the adapter's list and, if loadSize is 0 or less, raises the empty view
     * above the list; a load-more appends and shows the no-more-data toast for an empty batch.
     * Either way the list layout is brought to front first, covering any earlier failure or empty
     * view, and the indicators are dismissed.
     */
    public void onLoadSuccess(List listData, boolean isRefresh, int loadSize) {
        // Returns early when the bound layout is null, leaving the adapter untouched.
        if (swipeToLoadLayout == null) {
            return;
        }
        if (isRefresh) {
            swipeToLoadLayout.bringToFront();
            if (listData != null) {
                recyclerNewMessageAdapter.setList(listData);
            }
            if (loadSize <= 0) {
                emptyContent.bringToFront();
            }
        } else {
            swipeToLoadLayout.bringToFront();
            if (listData != null) {
                recyclerNewMessageAdapter.append(listData);
                if (listData.size() <= 0) {
                    showToast("已无最新数据");
                }

            }
        }
        dismissLoadMoreOrRefresh();
    }

    /**
     * Only a refresh raises the failure view; a failed load-more keeps the current list and just
     * stops the indicator.
     */
    public void onLoadFail(boolean isRefresh, int errorCode) {
        if (swipeToLoadLayout == null) {
            return;
        }
        if (isRefresh) {
            loadFail.bringToFront();
        }
        dismissLoadMoreOrRefresh();
    }

    /**
     * 隐藏刷新和加载更多
     */
    private void dismissLoadMoreOrRefresh() {
        if (swipeToLoadLayout == null) {
            return;
        }
        // Each state is cleared only if set, so calling this when nothing is running has no
        // effect.
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }
        if (swipeToLoadLayout.isLoadingMore()) {
            swipeToLoadLayout.setLoadingMore(false);
        }
    }
}
