/*
 * Shows a paged feed of group posts and handles every tap on its rows, the header and the floating
 * buttons. Login state, user id and avatar are re-read from the host activity's shared preferences
 * on refresh, when the fragment is shown again, on resume and before each page load. Each server
 * call builds a Retrofit service, runs it on the IO scheduler and delivers the result on the main
 * thread. After a successful praise, follow or share, the row's GroupDataBean is changed in place
 * and only that adapter position is redrawn. An EventBus subscription applies count and state
 * changes posted from other screens by row position. The isSend and isTopClick flags carry state
 * from a click to the later resume or scroll callbacks that consume them.
 */
package com.ralsania.ximoqu.ximoqu.ui.main;

import android.app.ActivityOptions;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ralsania.ximoqu.ximoqu.BaseListFragment;
import com.ralsania.ximoqu.ximoqu.BaseSubscriber;
import com.ralsania.ximoqu.ximoqu.Constant;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.adapter.RecyclerGroupAdapter;
import com.ralsania.ximoqu.ximoqu.api.GroupApiService;
import com.ralsania.ximoqu.ximoqu.api.MainApiService;
import com.ralsania.ximoqu.ximoqu.api.SelfApiService;
import com.ralsania.ximoqu.ximoqu.custemview.PhotoActivity;
import com.ralsania.ximoqu.ximoqu.data.AwardBaseBean;
import com.ralsania.ximoqu.ximoqu.data.BaseBean;
import com.ralsania.ximoqu.ximoqu.data.GetXiMoneyStructure;
import com.ralsania.ximoqu.ximoqu.data.GroupDataBean;
import com.ralsania.ximoqu.ximoqu.data.GroupDataStructureBean;
import com.ralsania.ximoqu.ximoqu.data.MessageCountBean;
import com.ralsania.ximoqu.ximoqu.data.event.GroupNumChangeEventMessage;
import com.ralsania.ximoqu.ximoqu.ui.MainActivity;
import com.ralsania.ximoqu.ximoqu.ui.group.GroupDetailActivity;
import com.ralsania.ximoqu.ximoqu.ui.group.GroupSendPostActivity;
import com.ralsania.ximoqu.ximoqu.ui.group.GroupShareDialogFragment;
import com.ralsania.ximoqu.ximoqu.ui.loginandregister.LoginActivity;
import com.ralsania.ximoqu.ximoqu.ui.message.MessageNewListActivity;
import com.ralsania.ximoqu.ximoqu.ui.self_circle.OtherCircleActivity;
import com.ralsania.ximoqu.ximoqu.ui.self_circle.SelfCircleActivity;
import com.ralsania.ximoqu.ximoqu.ui.self_circle.VideoPlayActivity;
import com.ralsania.ximoqu.ximoqu.utils.ButtonUtils;
import com.ralsania.ximoqu.ximoqu.utils.GlideUtils;
import com.ralsania.ximoqu.ximoqu.utils.ShareUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Implements the adapter's click callbacks so that every row action arrives here together with the
 * row's bean and adapter position.
 */
public class GroupFragment extends BaseListFragment implements RecyclerGroupAdapter.ItemClickListener {


    /**
     * Header avatar; ButterKnife binds it in onCreateView, and it is reloaded whenever login state
     * is re-read.
     */
    @BindView(R.id.iv_self_icon)
    ImageView ivSelfIcon;
    /**
     * Unread-message dot, shown only when the message-count request reports at least one unread
     * item.
     */
    @BindView(R.id.v_message_doc)
    View vMessageDoc;
    /**
     * Kept so onDestroyView can release the ButterKnife bindings made in onCreateView.
     */
    Unbinder unbinder;

    /**
     * True only when the "isLoading" preference holds the string "true"; a missing key yields null
     * and therefore false.
     */
    public boolean isLogin;
    /**
     * Defaults to 0 when no "userId" is stored. It is sent with list, praise, follow and reward
     * requests and compared with post authors.
     */
    private int userId;
    /**
     * Set when the post composer is opened; onResume consumes it to reload the feed from page 1.
     */
    private boolean isSend;
    @BindView(R.id.iv_to_top)
    ImageView ivToTop;
    /**
     * Set by the back-to-top button so the scroll listener keeps that button hidden until the list
     * is near the top again.
     */
    boolean isTopClick;

    /**
     * Typed alias of the base class adapter, so the event handler can read and change beans by
     * position.
     */
    private RecyclerGroupAdapter recyclerGroupAdapter;


    /**
     * Reloads login state and the avatar without touching the list; the cast requires the host to
     * be MainActivity.
     */
    public void refresh() {
        SharedPreferences sharedPreferences = ((MainActivity) getActivity()).getAppComponent().getSharedPreferences();
        isLogin = "true".equals(sharedPreferences.getString("isLoading", null));
        userId = sharedPreferences.getInt("userId", 0);
        GlideUtils.loadCircleImagePlaceholder(getActivity(), sharedPreferences.getString("headImg", ""), ivSelfIcon, R.mipmap.message_load_icon);//头像
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The guard stops a recreated view from registering the same subscriber twice;
        // onDestroyView unregisters it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        showAnimator = 1;
        // The adapter is created with an empty list before the layout is inflated, and rows arrive
        // later through loadData.
        setAdapter();//设置适配器
        View v = inflater.inflate(R.layout.fragment_group, container, false);
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Needed because a fragment switched by show/hide gets no onResume, so login changes made
        // elsewhere would otherwise not be seen.
        if (!hidden) {//当fragment不为隐藏的时候回执行那么就是没有隐藏全部都显示
            SharedPreferences sharedPreferences = ((MainActivity) getActivity()).getAppComponent().getSharedPreferences();
            isLogin = "true".equals(sharedPreferences.getString("isLoading", null));
            userId = sharedPreferences.getInt("userId", 0);
            GlideUtils.loadCircleImagePlaceholder(getActivity(), sharedPreferences.getString("headImg", ""), ivSelfIcon, R.mipmap.message_load_icon);//头像
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        SharedPreferences sharedPreferences = ((MainActivity) getActivity()).getAppComponent().getSharedPreferences();
        isLogin = "true".equals(sharedPreferences.getString("isLoading", null));
        userId = sharedPreferences.getInt("userId", 0);
        GlideUtils.loadCircleImagePlaceholder(getActivity(), sharedPreferences.getString("headImg", ""), ivSelfIcon, R.mipmap.message_load_icon);//头像
        // When the user has just come back from the composer, paging resets to page 1 and the list
        // reloads as a pull-to-refresh. Clearing the flag stops later resumes from reloading
        // again.
        if (isSend) {
            currentPage = 1;
            pageFiled.put("page", 1);
            loadData(true);
            isSend = false;
        }
        // The unread dot is queried only for a logged-in user; otherwise it is hidden, since
        // userId would be 0.
        if (isLogin) {
            getMessageNum();
        } else {
            vMessageDoc.setVisibility(View.GONE);
        }
    }

    //收到消息后回执事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowMessageEvent(GroupNumChangeEventMessage btnEevent) {
        // Only events carrying code 10006 are applied; any other code is ignored.
        if (btnEevent.getEventCode() == 10006) {
            int position = btnEevent.getPosition();
            int commentNum = btnEevent.getCommentNum();
            int shareNum = btnEevent.getShareNum();
            boolean isGood = btnEevent.isGood();
            // A position of -1 means no row to update. Everything below indexes the adapter by
            // this position, so it has to match the row the event was raised for.
            if (-1 != position && null != recyclerGroupAdapter) {
                // Counts in the event are deltas: a post with 3 comments and an event commentNum
                // of 2 ends at 5. Zero or negative deltas leave the count unchanged.
                if (commentNum > 0) {
                    int tempCommentNum = recyclerGroupAdapter.get(position).getPost_comments();
                    recyclerGroupAdapter.get(position).setPost_comments(tempCommentNum + commentNum);
                }
                if (shareNum > 0) {
                    int tempShareNum = recyclerGroupAdapter.get(position).getPost_forwarding();
                    recyclerGroupAdapter.get(position).setPost_forwarding(tempShareNum + shareNum);
                }
                // An is_care of 2 is never overwritten; any other value is replaced by 1 or 0 from
                // the event's isCare.
                if (2 != recyclerGroupAdapter.get(position).getIs_care()) {
                    int isCare = btnEevent.isCare() ? 1 : 0;
                    recyclerGroupAdapter.get(position).setIs_care(isCare);
                }
                int tempPrise = recyclerGroupAdapter.get(position).getPost_praise();
                int isPrise = recyclerGroupAdapter.get(position).getIs_praise();
                // Reconciles praise with the event: is_praise 0 with praise 7 and isGood becomes 8
                // and 1. is_praise 1 with praise 8 and not isGood becomes 7 and 0. A count of 0 is
                // never decremented, and any other is_praise value is left as it is.
                if (0 == isPrise) {
                    if (isGood) {
                        recyclerGroupAdapter.get(position).setPost_praise(tempPrise + 1);
                        recyclerGroupAdapter.get(position).setIs_praise(1);
                    }
                } else if (1 == isPrise) {
                    if (!isGood && tempPrise > 0) {
                        recyclerGroupAdapter.get(position).setPost_praise(tempPrise - 1);
                        recyclerGroupAdapter.get(position).setIs_praise(0);
                    }
                }
                // The row is redrawn once, after all fields have been updated.
                recyclerGroupAdapter.notifyItemChanged(position);
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Drives the back-to-top button from the adapter position of the first laid-out child on
        // every scroll.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (null != recyclerView && recyclerView.getChildCount() > 0) {
                    // In normal scrolling the button appears once the first visible row's adapter
                    // position is above 5; at position 6 it shows, and at 5 or less it hides.
                    if (!isTopClick) {
                        try {
                            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams)
                                    recyclerView.getChildAt(0).getLayoutParams();
                            //获取可视的第一个view
                            if (layoutParams.getViewAdapterPosition() > 5) {
                                ivToTop.setVisibility(View.VISIBLE);
                            } else {
                                ivToTop.setVisibility(View.GONE);
                                isTopClick = false;
                            }
                        } catch (Exception e) {
                            ivToTop.setVisibility(View.GONE);
                        }
                    } else {
                        //点击返回之后，在原全部gone
                        ivToTop.setVisibility(View.GONE);
                        //判断是否在顶部了，如果在顶部了，事件除去
                        try {
                            // While the smooth scroll started by the button runs, the flag stays
                            // set until the first visible position drops below 5 (0 to 4). After
                            // that, normal show/hide resumes.
                            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams)
                                    recyclerView.getChildAt(0).getLayoutParams();
                            //获取可视的第一个view
                            if (layoutParams.getViewAdapterPosition() < 5) {
                                isTopClick = false;
                            }
                        } catch (Exception e) {
                            ivToTop.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });
    }

    /**
     * Asks for unread counts for userId and shows the dot if any of the post, official or system
     * counts is positive.
     */
    private void getMessageNum() {

        ((MainActivity) getActivity()).getAppComponent().getRetrofit().create(MainApiService.class)
                .getMessageCount(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<MessageCountBean>(getActivity(), false) {
                    @Override
                    public void onSuccess(MessageCountBean structure) {
                        // A non-zero error code hides the dot, so it is never left showing from an
                        // earlier response.
                        if (0 == structure.getError_code()) {
                            if (structure.getPostm() > 0) {
                                vMessageDoc.setVisibility(View.VISIBLE);
                            } else if (structure.getOfficialm() > 0) {
                                vMessageDoc.setVisibility(View.VISIBLE);
                            } else if (structure.getSystemm() > 0) {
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

    /**
     * Login state and userId are read again so the "user_id" sent alongside the current page in
     * pageFiled matches whoever is logged in now.
     */
    @Override
    public void loadData(final boolean pullToRefresh) {
        SharedPreferences sharedPreferences = ((MainActivity) getActivity()).getAppComponent().getSharedPreferences();
        isLogin = "true".equals(sharedPreferences.getString("isLoading", null));
        userId = sharedPreferences.getInt("userId", 0);
        pageFiled.put("user_id", userId);
        ((MainActivity) getActivity()).getAppComponent().getRetrofit().create(GroupApiService.class)
                .getGroupList(pageFiled)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<GroupDataStructureBean>(getActivity(), false) {
                    @Override
                    public void onSuccess(final GroupDataStructureBean dataBean) {
                        if (0 == dataBean.getError_code()) {
                            if (dataBean.getPost() != null) {
                                // The size of the returned page is used both for total and as the
                                // count passed to onLoadSuccess.
                                total = dataBean.getPost().size();
                                onLoadSuccess(dataBean.getPost(), pullToRefresh, dataBean.getPost().size());
                            } else {
                                // A null post list is handled as an empty page. On page 1 it is
                                // always reported with the refresh flag true, whatever
                                // pullToRefresh was; on later pages it is reported with false.
                                total = 0;
                                if (1 == currentPage) {
                                    onLoadSuccess(new ArrayList<>(), true, 0);
                                } else {
                                    onLoadSuccess(new ArrayList<>(), false, 0);
                                }
                            }
                        } else {
                            // A non-zero error code is reported as a failed load, using the
                            // caller's refresh flag.
                            onLoadFail(pullToRefresh, 0);
                        }
                    }
                });
    }

    @Override
    public void setAdapter() {
        // The fragment is passed for two of the adapter's constructor parameters, and 0 for
        // another. The cast copy is kept so typed bean access does not need a cast each time.
        adapter = new RecyclerGroupAdapter(getActivity(), new ArrayList<>(), 0, this, this);
        recyclerGroupAdapter = (RecyclerGroupAdapter) adapter;
    }

    @Override
    public void onItemDetail(Object data, int position) {
        // Each row action passes its own key to isFastDoubleClick, so a rapid repeat of the same
        // action is dropped.
        if (!ButtonUtils.isFastDoubleClick(1001)) {
            final GroupDataBean groupDataBean = (GroupDataBean) data;
            Intent intent = new Intent(getActivity(), GroupDetailActivity.class);
            // The row position is sent along with postId; the event handler above uses a position
            // to find the row it should update.
            intent.putExtra("postId", groupDataBean.getPost_id());
            intent.putExtra("position", position);
            startActivity(intent);
            setActivityInAnim();
        }
    }

    @Override
    public void onItemMessage(Object data, int position) {
        if (!ButtonUtils.isFastDoubleClick(1002)) {
            final GroupDataBean infoBean = (GroupDataBean) data;
            // Posts by the current user open their own circle screen. Any other author opens
            // OtherCircleActivity with the author id under "hearId".
            if (userId == infoBean.getUser_id()) {
                startActivity(new Intent(getActivity(), SelfCircleActivity.class));
                setActivityInAnim();
            } else {
                Intent intent = new Intent(getActivity(), OtherCircleActivity.class);
                intent.putExtra("hearId", infoBean.getUser_id());
                startActivity(intent);
                setActivityInAnim();
            }
        }
    }

    @Override
    public void onItemShare(Object data, final int position) {
        if (!ButtonUtils.isFastDoubleClick(1003)) {
            // Sharing needs a login; otherwise the login screen opens.
            if (isLogin) {
                final GroupDataBean infoBean = (GroupDataBean) data;
                final GroupShareDialogFragment shareDialogFragment = new GroupShareDialogFragment();
                // The dialog reports its choice as a string: "weixin" shares to SHARE_MEDIA.WEIXIN
                // and "pengyouquan" to WEIXIN_CIRCLE. An empty or other value does nothing.
                shareDialogFragment.show(getChildFragmentManager(), null);
                shareDialogFragment.setClickListener(new GroupShareDialogFragment.sharelickListener() {
                    @Override
                    public void clickCallBack(String isLuos) {
                        if (!TextUtils.isEmpty(isLuos)) {
                            if ("weixin".equals(isLuos)) {
                                ShareUtil.shareText(getActivity(), SHARE_MEDIA.WEIXIN, infoBean.getPost_content(), new ShareUtil.callback() {
                                    @Override
                                    public void onSuccess(boolean isOk) {
                                        // Only after a confirmed share is the local count raised
                                        // (4 becomes 5) and the row redrawn. The server is then
                                        // told about the share, and a share reward is requested.
                                        if (isOk) {
                                            int shareNum = infoBean.getPost_forwarding() + 1;
                                            infoBean.setPost_forwarding(shareNum);
                                            adapter.notifyItemChanged(position);
                                            upShareNum(infoBean.getPost_id());
                                            getXiMoney(Constant.ADDXIMONEY_SHARE);
                                        }
                                    }
                                });
                            } else if ("pengyouquan".equals(isLuos)) {
                                ShareUtil.shareText(getActivity(), SHARE_MEDIA.WEIXIN_CIRCLE, infoBean.getPost_content(), new ShareUtil.callback() {
                                    @Override
                                    public void onSuccess(boolean isOk) {
                                        if (isOk) {
                                            int shareNum = infoBean.getPost_forwarding() + 1;
                                            infoBean.setPost_forwarding(shareNum);
                                            adapter.notifyItemChanged(position);
                                            upShareNum(infoBean.getPost_id());
                                            getXiMoney(Constant.ADDXIMONEY_SHARE);
                                        }
                                    }
                                });
                            }
                        }
                    }
                });
            } else {
                nologin();
            }
        }
    }

    //将分享总数上报到服务器
    final void upShareNum(int postId) {
        ((MainActivity) getActivity()).getAppComponent().getRetrofit().create(GroupApiService.class)
                .upShareNum(postId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseBean>(getActivity(), false) {
                    @Override
                    public void onSuccess(BaseBean structure) {
                        structure.getError_code();
                    }
                });
    }

    //获取分享送的
    final void getXiMoney(int id) {
        ((MainActivity) getActivity()).getAppComponent().getRetrofit().create(SelfApiService.class)
                .getXiMoney(userId, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<GetXiMoneyStructure>(getActivity(), false) {
                    @Override
                    public void onSuccess(GetXiMoneyStructure structure) {
                        structure.getError_code();
                    }
                });
    }

    @Override
    public void onItemGood(Object data, int position) {
        if (!ButtonUtils.isFastDoubleClick(1004)) {
            if (isLogin) {
                final GroupDataBean infoBean = (GroupDataBean) data;
                // Any non-zero is_praise counts as already praised and triggers unpraise; only 0
                // triggers praise.
                if (0 != infoBean.getIs_praise()) {
                    unGood(infoBean, position);
                } else {
                    good(infoBean, position);
                }
            } else {
                nologin();
            }
        }
    }

    /**
     * The praise flag and count change only after the server accepts. When is_add is 1, the toast
     * also shows the awarded xibi_num.
     */
    private void good(final GroupDataBean infoBean, final int position) {
        ((MainActivity) getActivity()).getAppComponent().getRetrofit().create(GroupApiService.class)
                .groupGood(infoBean.getPost_id(), userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<AwardBaseBean>(getActivity(), false) {
                    @Override
                    public void onSuccess(AwardBaseBean structure) {
                        if (0 == structure.getError_code()) {
                            if (1 == structure.getIs_add()) {
                                // Example: a post at 7 praises becomes 8 with is_praise 1 once
                                // this response arrives with error code 0.
                                showToast("点赞成功！奖励习币：" + structure.getXibi_num());
                            } else {
                                showToast("点赞成功！");
                            }
                            infoBean.setIs_praise(1);
                            int preiseNum = infoBean.getPost_praise() + 1;
                            infoBean.setPost_praise(preiseNum);
                            adapter.notifyItemChanged(position);
                        } else {
                            showToast("点赞失败");
                        }
                    }
                });
    }

    /**
     * Mirror of good: on success is_praise becomes 0 and the count drops by one, so 8 becomes 7.
     * On failure only a toast is shown.
     */
    private void unGood(final GroupDataBean data, final int position) {
        ((MainActivity) getActivity()).getAppComponent().getRetrofit().create(GroupApiService.class)
                .groupUnGood(data.getPost_id(), userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseBean>(getActivity(), false) {
                    @Override
                    public void onSuccess(BaseBean structure) {
                        if (0 == structure.getError_code()) {
                            showToast("取消点赞成功");
                            data.setIs_praise(0);
                            int preiseNum = data.getPost_praise() - 1;
                            data.setPost_praise(preiseNum);
                            adapter.notifyItemChanged(position);
                        } else {
                            showToast("取消点赞失败");
                        }
                    }
                });
    }

    /**
     * Required by the click interface; taps reported through this callback have no effect here.
     */
    @Override
    public void onChildItemClick(Object itemId) {

    }

    @Override
    public void onItemVideo(String videoPath, final int position, View view) {
        if (!ButtonUtils.isFastDoubleClick(1004)) {
            if (!TextUtils.isEmpty(videoPath)) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), VideoPlayActivity.class);
                intent.putExtra("path", videoPath);
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                    startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(
                            getActivity(), Pair.create(view, "video")).toBundle());
                } else {
                    startActivity(intent);
                    setActivityInAnim();
                }
            }
        }
    }

    /**
     * Follows the post's author when is_care is 0 and unfollows for any other value. Error code 3
     * is handled like success for the row state but shows no toast.
     */
    @Override
    public void onItemAttention(Object data, final int position) {
        if (!ButtonUtils.isFastDoubleClick(1005)) {
            if (isLogin) {
                final GroupDataBean infoBean = (GroupDataBean) data;
                if (0 == infoBean.getIs_care()) {
                    ((MainActivity) getActivity()).getAppComponent().getRetrofit().create(SelfApiService.class).addCare(
                            userId, infoBean.getUser_id())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new BaseSubscriber<BaseBean>(getActivity(), false) {
                                @Override
                                public void onSuccess(BaseBean structure) {
                                    if (0 == structure.getError_code()) {
                                        showToast("关注成功");
                                        infoBean.setIs_care(1);
                                        adapter.notifyItemChanged(position);
                                    } else if (3 == structure.getError_code()) {
                                        infoBean.setIs_care(1);
                                        adapter.notifyItemChanged(position);
                                    } else {
                                        showToast("关注失败");
                                    }
                                }
                            });
                } else {
                    ((MainActivity) getActivity()).getAppComponent().getRetrofit().create(SelfApiService.class).delCare(
                            userId, infoBean.getUser_id())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new BaseSubscriber<BaseBean>(getActivity(), false) {
                                @Override
                                public void onSuccess(BaseBean structure) {
                                    if (0 == structure.getError_code()) {
                                        showToast("取关成功");
                                        infoBean.setIs_care(0);
                                        adapter.notifyItemChanged(position);
                                    } else if (3 == structure.getError_code()) {
                                        infoBean.setIs_care(0);
                                        adapter.notifyItemChanged(position);
                                    } else {
                                        showToast("取关失败");
                                    }
                                }
                            });
                }
            } else {
                nologin();
            }
        }
    }

    @Override
    public void onItemPics(List data, int position, View view) {
        if (!ButtonUtils.isFastDoubleClick(1006)) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), PhotoActivity.class);
            intent.putExtra("pic", (Serializable) data);
            intent.putExtra("num", position);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(
                        getActivity(), Pair.create(view, "photo")).toBundle());
            } else {
                startActivity(intent);
                setActivityInAnim();
            }
        }
    }

    /**
     * Shared fallback for actions that need a login: it opens the login screen with the standard
     * enter animation.
     */
    private void nologin() {
        startActivity(new Intent(getActivity(), LoginActivity.class));
        setActivityInAnim();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    /**
     * Dispatches header and floating-button taps. The message list and composer need a login, and
     * the icon opens the drawer of the MainActivity host.
     */
    @OnClick({R.id.iv_submit, R.id.rl_icon, R.id.iv_to_top, R.id.rl_message})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_message:
                if (isLogin) {
                    startActivity(new Intent(getActivity(), MessageNewListActivity.class));
                    setActivityInAnim();
                } else {
                    nologin();
                }
                break;
            case R.id.rl_icon:
                ((MainActivity) getActivity()).expressDrawer();
                break;
            case R.id.iv_to_top:
                // The flag is set before scrolling so the listener keeps the button hidden
                // throughout the smooth scroll to the top.
                isTopClick = true;
                recyclerView.smoothScrollToPosition(0);
                break;
            case R.id.iv_submit:
                if (isLogin) {
                    // Marks that a post may have been sent, so the next onResume reloads page 1
                    // and shows it.
                    isSend = true;
                    startActivity(new Intent(getActivity(), GroupSendPostActivity.class));
                    setActivityInAnim();
                } else {
                    nologin();
                }
                break;
        }
    }
}
