/*
 * Shows one group post with its media grid and a paged list of comments, and handles liking,
 * following the author, sharing, commenting and replying. When the screen opens, or a new intent
 * reaches it, the code reads the signed-in user from preferences and the post id, jump target and
 * list position from the intent, then fetches the post detail and the first comment page through
 * two separate Retrofit calls whose RxJava callbacks run on the main thread. Comments and replies
 * the user posts here are added locally as beans flagged falseData, and these are removed again
 * before further pages load. When the screen is destroyed, the counters gathered while it was open
 * are posted on EventBus so the list it came from can update its row.
 */
package com.ralsania.ximoqu.ximoqu.ui.group;

import android.annotation.SuppressLint;
import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import com.google.android.material.appbar.AppBarLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.ralsania.ximoqu.ximoqu.BaseListActivity;
import com.ralsania.ximoqu.ximoqu.BaseSubscriber;
import com.ralsania.ximoqu.ximoqu.Constant;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.adapter.CommonAdapter;
import com.ralsania.ximoqu.ximoqu.adapter.RecyclerDetailCommentsAdapter;
import com.ralsania.ximoqu.ximoqu.api.GroupApiService;
import com.ralsania.ximoqu.ximoqu.api.SelfApiService;
import com.ralsania.ximoqu.ximoqu.custemview.GridViewNoScroll;
import com.ralsania.ximoqu.ximoqu.custemview.PhotoActivity;
import com.ralsania.ximoqu.ximoqu.data.AwardBaseBean;
import com.ralsania.ximoqu.ximoqu.data.BaseBean;
import com.ralsania.ximoqu.ximoqu.data.ChildeGroupCommentsBean;
import com.ralsania.ximoqu.ximoqu.data.CommentsLevel23Bean;
import com.ralsania.ximoqu.ximoqu.data.GetXiMoneyStructure;
import com.ralsania.ximoqu.ximoqu.data.GroupCommentsBean;
import com.ralsania.ximoqu.ximoqu.data.GroupCommentsList2Bean;
import com.ralsania.ximoqu.ximoqu.data.GroupCommentsListBean;
import com.ralsania.ximoqu.ximoqu.data.GroupDataBean;
import com.ralsania.ximoqu.ximoqu.data.GroupDetailDataBean;
import com.ralsania.ximoqu.ximoqu.data.GroupPicsBean;
import com.ralsania.ximoqu.ximoqu.data.event.GroupNumChangeEventMessage;
import com.ralsania.ximoqu.ximoqu.ui.loginandregister.LoginActivity;
import com.ralsania.ximoqu.ximoqu.ui.self_circle.OtherCircleActivity;
import com.ralsania.ximoqu.ximoqu.ui.self_circle.SelfCircleActivity;
import com.ralsania.ximoqu.ximoqu.ui.self_circle.VideoPlayActivity;
import com.ralsania.ximoqu.ximoqu.utils.Arith;
import com.ralsania.ximoqu.ximoqu.utils.GlideUtils;
import com.ralsania.ximoqu.ximoqu.utils.ShareUtil;
import com.ralsania.ximoqu.ximoqu.viewholder.BaseViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Acts both as the list screen of its base class and as the click listener handed to
 * RecyclerDetailCommentsAdapter, so every row action (avatar, name, like, reply, load more
 * replies) arrives in one of the callbacks below.
 */
public class GroupDetailActivity extends BaseListActivity implements RecyclerDetailCommentsAdapter.ItemClickListener {
    @BindView(R.id.iv_my_icon)
    ImageView ivMyIcon;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.tv_attention)
    TextView tvAttention;
    @BindView(R.id.my_appbar)
    AppBarLayout myAppbar;
    @BindView(R.id.gv_photos)
    GridViewNoScroll gvPhotos;
    @BindView(R.id.tv_btn_good)
    TextView tvBtnGood;
    @BindView(R.id.cdl_group)
    CoordinatorLayout cdlGroup;
    @BindView(R.id.tv_comment_num)
    TextView tvCommentNum;
    @BindView(R.id.rl_btns)
    RelativeLayout rlBtns;
    /**
     * Whether the signed-in user has liked the post; set from the detail response, flipped only
     * after a successful like or unlike call, and reported in the destroy event.
     */
    boolean isGood;
    private boolean isAnonymous;
    /**
     * Read from the "isLoading" preference; every action that needs an account checks it and opens
     * login otherwise. It is re-read only in initView and onNewIntent.
     */
    public boolean isLogin;
    /**
     * Number of successful shares made from this screen; forwarded in the destroy event and not
     * shown here.
     */
    int mShareNum;
    /**
     * Number of comments and replies this user posted from this screen, one per successful send;
     * unlike mPostComments it starts at zero and is only forwarded in the destroy event.
     */
    int mCommentNum;
    /**
     * Row of this post in the list that opened the screen; -1 when the intent carries none, which
     * suppresses the destroy event.
     */
    private int mPosition;
    /**
     * Grid adapter, rebuilt each time loadPostDetail runs with media; the grid's item click
     * listener reads items back from it.
     */
    CommonAdapter<GroupPicsBean> commonAdapter;
    RecyclerDetailCommentsAdapter recyclerDetailCommentsAdapter;
    /**
     * Signed-in user's id, 0 when the preference is missing; sent with the requests and compared
     * with comment authors to choose the own or the other profile screen.
     */
    int mUserId;
    /**
     * Cached avatar and name, used to build local comment beans without reloading the list.
     */
    String mIcon;
    String mName;
    /**
     * Post being shown; while it is 0, loadData sends no request.
     */
    int mPostId;
    private int mHearId;  //当前Tie的用户Id
    /**
     * Comment id to jump to; a non-zero value adds comments_id to the paging request, and the
     * reply's comments_id_num then tells where that comment sits.
     */
    private int mJumpId;
    /**
     * Can also hold 2 from the server, in which case the follow button is hidden and tapping it
     * sends nothing.
     */
    private int mIsCare; //0 没有关注  1 关注

    /**
     * Total comment count shown in the header; seeded from the detail response and raised by one
     * for each successful comment or reply, so the header updates without a reload.
     */
    int mPostComments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set, the views are bound and setAdapter runs before super.onCreate, so
        // these are already in place when the base class's onCreate executes; initView runs only
        // after super.onCreate has returned.
        setContentView(R.layout.activity_group_detail);
        ButterKnife.bind(this);
        showAnimator = 1;
        setAdapter();
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this intent rather than the one the
        // activity was first started with.
        setIntent(intent);
        // Repeats the reads done in initView because the existing instance is reused for another
        // post, then reloads its detail and comments; the refresh toggle from initView is not
        // repeated.
        isLogin = "true".equals(userSharedPreferences.getString("isLoading", null));
        mUserId = userSharedPreferences.getInt("userId", 0);
        mName = userSharedPreferences.getString("userName", "");
        mIcon = userSharedPreferences.getString("headImg", "");
        mPostId = intent.getIntExtra("postId", 0);
        mJumpId = intent.getIntExtra("jumpId", 0);
        mPosition = intent.getIntExtra("position", -1);
        loadMessage();
        loadData(true);
    }

    private void initView() {
        // Comparing the literal with the stored value gives false when the key is missing, because
        // the default is null.
        isLogin = "true".equals(userSharedPreferences.getString("isLoading", null));
        mUserId = userSharedPreferences.getInt("userId", 0);
        mName = userSharedPreferences.getString("userName", "");
        mIcon = userSharedPreferences.getString("headImg", "");
        Intent intent = getIntent();
        // Missing extras fall back to 0 for the post and jump ids and to -1 for the position.
        mPostId = intent.getIntExtra("postId", 0);
        mJumpId = intent.getIntExtra("jumpId", 0);
        mPosition = intent.getIntExtra("position", -1);
        loadMessage();
        loadData(true);
        // Pull to refresh is turned off, so further comment pages arrive only through load more.
        swipeToLoadLayout.setRefreshEnabled(false);
    }

    /**
     * 获取数据
     */
    void loadMessage() {
        // The user id is sent along with the post id, and the response carries is_praise and
        // is_care, which loadPostDetail treats as this user's like and follow state.
        GroupApiService service = retrofit.create(GroupApiService.class);
        service.getGroupDetail(mPostId, mUserId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<GroupDetailDataBean>(this, false) {

                    @Override
                    public void onSuccess(GroupDetailDataBean detailDataBean) {
                        // error_code 0 with data fills the header; 0 without data, or 1, shows a
                        // toast and closes the screen; any other code leaves the screen unchanged.
                        if (detailDataBean.getError_code() == 0) {
                            if (detailDataBean.getData() != null) {
                                loadPostDetail(detailDataBean.getData());
                            } else {
                                showToast("该帖子已删除！");
                                finish();
                                setActivityOutAnim();
                            }
                        } else if (1 == detailDataBean.getError_code()){
                            showToast("该帖子已删除！");
                            finish();
                            setActivityOutAnim();
                        }
                    }
                });
    }

    /**
     * Fills the header from a post: avatar, name, time, text, like state, follow state and the
     * media grid. mHearId and mIsCare are stored here because the follow button handler uses them
     * as the target user and the current state.
     */
    @SuppressLint("SetTextI18n")
    void loadPostDetail(final GroupDataBean groupDataBean) {
        mHearId = groupDataBean.getUser_id();
        GlideUtils.loadCircleImagePlaceholder(this, groupDataBean.getHead_img(), ivMyIcon,R.mipmap.message_load_icon);
        tvName.setText(groupDataBean.getUser_name());
        isAnonymous = false;
        // is_care 0 shows a filled follow button, 1 an outlined followed one, and 2 hides it; any
        // other value leaves the button as it was.
        switch (groupDataBean.getIs_care()) {
            case 0:
                tvAttention.setVisibility(View.VISIBLE);
                tvAttention.setBackgroundResource(R.drawable.shape_class_red_50_jb);
                tvAttention.setText(" 关注 ");
                tvAttention.setTextColor(getResources().getColor(R.color.color_white));
                break;
            case 1:
                tvAttention.setVisibility(View.VISIBLE);
                tvAttention.setBackgroundResource(R.drawable.shape_class_red_50_k);
                tvAttention.setText("已关注");
                tvAttention.setTextColor(getResources().getColor(R.color.color_red));
                break;
            case 2:
                tvAttention.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        tvTime.setText(groupDataBean.getPost_time());
        mIsCare = groupDataBean.getIs_care();
        mPostComments = groupDataBean.getPost_comments();
        tvCommentNum.setText("评论 (" + mPostComments + ")");
        // Empty or null text hides the text view instead of leaving a blank line.
        if (!TextUtils.isEmpty(groupDataBean.getPost_content())) {
            tvComment.setText(groupDataBean.getPost_content());
            tvComment.setVisibility(View.VISIBLE);
        } else {
            tvComment.setVisibility(View.GONE);
        }
        // Any non-zero is_praise counts as liked.
        isGood = groupDataBean.getIs_praise() != 0;
        if (isGood) {
            tvBtnGood.setText("已点赞");
            tvBtnGood.setTextColor(getResources().getColor(R.color.color_red));
        } else {
            tvBtnGood.setText("点赞");
            tvBtnGood.setTextColor(getResources().getColor(R.color.text_color_black));
        }
        // The grid is built when either the image list or the video is non-null; the single bar
        // evaluates both sides. Images come first with type 0, in post_img order, and the video
        // comes last with type 1 if its URL is non-empty, so a grid position below the image count
        // is also the index into post_img. Example: two images and a video give positions 0 and 1
        // to the images and 2 to the video.
        if (null != groupDataBean.getPost_img() | null != groupDataBean.getPost_video()) {
            List<GroupPicsBean> list = new ArrayList<>();
            if (groupDataBean.getPost_img() != null) {
                for (String url : groupDataBean.getPost_img()) {
                    list.add(new GroupPicsBean(0, url));
                }
            }
            if (!TextUtils.isEmpty(groupDataBean.getPost_video())) {
                list.add(new GroupPicsBean(1, groupDataBean.getPost_video(), groupDataBean.getPost_video_img()));
            }
            // For type 0 a cell shows the picture itself; for type 1 it shows the video cover
            // image with the video overlay visible.
            commonAdapter = new CommonAdapter<GroupPicsBean>(this, list, R.layout.list_item_group_pics) {
                @Override
                protected void convert(int position, BaseViewHolder viewHolder, GroupPicsBean item) {
                    ImageView imageView = (ImageView) viewHolder.getView(R.id.iv_photo);
                    if (item.getType() == 0) { //图片
                        viewHolder.setVisible(R.id.rl_video, View.GONE);
                        GlideUtils.loadImagePlaceholder(GroupDetailActivity.this, item.getPicture(), imageView, R.drawable.list_item_banner);
                    } else { //视频
                        viewHolder.setVisible(R.id.rl_video, View.VISIBLE);
                        GlideUtils.loadImagePlaceholder(GroupDetailActivity.this, item.getPost_video_img(), imageView, R.drawable.list_item_banner);
                    }
                }
            };
            gvPhotos.setAdapter(commonAdapter);
            gvPhotos.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The tapped cell's own image and overlay views are passed on as shared
                    // elements for the transition. Photos open with the full post_img list and the
                    // grid position as the start index, which lines up because images come first.
                    GroupPicsBean bean = commonAdapter.getItem(position);
                    ImageView imageView = (ImageView) view.findViewById(R.id.iv_photo);
                    RelativeLayout videoView = (RelativeLayout) view.findViewById(R.id.rl_video);
                    if (bean != null) {
                        if (bean.getType() == 0) {
                            jumpToPhoto(imageView, groupDataBean.getPost_img(), position);
                        } else {
                            jumpToVideo(videoView, groupDataBean.getPost_video());
                        }
                    }
                }
            });
        }
    }

    /**
     * 跳转到图片
     */
    void jumpToPhoto(View view, List<String> urls, int position) {
        // The URL list goes as the "pic" extra, cast to Serializable, and the start index as
        // "num". From Lollipop on, the tapped view is shared under the transition name "photo";
        // earlier versions start the activity plainly and run setActivityInAnim instead.
        Intent intent = new Intent();
        intent.setClass(GroupDetailActivity.this, PhotoActivity.class);
        intent.putExtra("pic", (Serializable) urls);
        intent.putExtra("num", position);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(this,
                    Pair.create(view, "photo")).toBundle());
        } else {
            this.startActivity(intent);
            setActivityInAnim();
        }
    }

    /**
     * 跳转到视频
     */
    void jumpToVideo(View view, String url) {
        // An empty or null URL makes the tap do nothing. Otherwise the URL goes as "path", with
        // the same version split as jumpToPhoto and the shared name "video".
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent();
            intent.setClass(this, VideoPlayActivity.class);
            intent.putExtra("path", url);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                this.startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(this,
                        Pair.create(view, "video")).toBundle());
            } else {
                this.startActivity(intent);
                setActivityInAnim();
            }
        }
    }

    @Override
    public void loadData(final boolean refresh) {
        // With mPostId at 0, no request is made and neither onLoadSuccess nor onLoadFail is
        // called.
        if (mPostId != 0) {
            // pageFiled persists between calls, so comments_id is removed when mJumpId is 0 rather
            // than left over from an earlier intent.
            pageFiled.put("post_id", mPostId);
            pageFiled.put("user_id", mUserId);
            if (mJumpId != 0) {
                pageFiled.put("comments_id", mJumpId);
            } else {
                pageFiled.remove("comments_id");
            }
            retrofit.create(GroupApiService.class)
                    .getGroupComments(pageFiled)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseSubscriber<GroupCommentsListBean>(this, false) {
                        @Override
                        public void onSuccess(GroupCommentsListBean commentsBeen) {
                            if (commentsBeen.getError_code() == 0) {
                                if (commentsBeen.getData() != null) {
                                    // Load more is decided only on the first page: five or more
                                    // comments enable it and fewer disable it. Later pages keep
                                    // that setting here.
                                    if (1 == currentPage) {
                                        if (5 <= commentsBeen.getData().size()) {
                                            swipeToLoadLayout.setLoadMoreEnabled(true);
                                        } else {
                                            swipeToLoadLayout.setLoadMoreEnabled(false);
                                        }
                                    }
                                    // total holds the size of this page, and onLoadMore checks it
                                    // to decide whether to strip local comments.
                                    total = commentsBeen.getData().size();
                                    onLoadSuccess(commentsBeen.getData(), refresh, total);
                                    // A non-zero comments_id_num marks where the jump target sits:
                                    // currentPage is set to the page that holds it, the app bar
                                    // collapses and the list scrolls to that index.
                                    if (commentsBeen.getComments_id_num() != 0) {
                                        // Rounds the value Arith.div returns for comments_id_num
                                        // and 10 up to a whole number. A result of 2.3 is above
                                        // its int part 2, so the page becomes 3, while a result of
                                        // 2.0 stays at page 2.
                                        currentPage = Arith.div(commentsBeen.getComments_id_num(), 10)
                                                > (int) Arith.div(commentsBeen.getComments_id_num(), 10)
                                                ? (int) Arith.div(commentsBeen.getComments_id_num(), 10) + 1
                                                : (int) Arith.div(commentsBeen.getComments_id_num(), 10);
                                        myAppbar.setExpanded(false);
                                        recyclerView.scrollToPosition(commentsBeen.getComments_id_num());
                                    }
                                } else {
                                    // Null data ends paging. An empty list with total 0 is passed,
                                    // with refresh true on page 1 and false on later pages.
                                    swipeToLoadLayout.setLoadMoreEnabled(false);
                                    total = 0;
                                    if (1 == currentPage) {
                                        onLoadSuccess(new ArrayList<>(), true, 0);
                                    } else {
                                        onLoadSuccess(new ArrayList<>(), false, 0);
                                    }
                                }
                            } else {
                                // Any non-zero error_code goes to onLoadFail with the original
                                // refresh flag.
                                onLoadFail(refresh, 0);
                            }
                        }
                    });
        }
    }

    @Override
    public void setAdapter() {
        // The adapter starts with an empty list, and this activity is passed as two of its
        // arguments. A typed copy is kept in recyclerDetailCommentsAdapter so calls specific to
        // that adapter need no cast.
        adapter = new RecyclerDetailCommentsAdapter(this, new ArrayList<GroupCommentsBean>()
                , 0, this, this);
        recyclerDetailCommentsAdapter = (RecyclerDetailCommentsAdapter) adapter;
    }

    /**
     * Handles the back, like, comment, share and follow buttons bound by ButterKnife.
     */
    @OnClick({R.id.back, R.id.tv_btn_good, R.id.tv_btn_comment, R.id.iv_share, R.id.tv_attention})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                setActivityOutAnim();
                break;
            case R.id.tv_attention:
                if (isLogin) {
                    // The follow state decides the call: 0 follows mHearId and 1 unfollows, while
                    // 2 sends nothing. Both replies, success or not, trigger loadMessage, which
                    // re-reads is_care and redraws the button, so mIsCare is never changed here
                    // directly.
                    if (0 == mIsCare) {
                        retrofit.create(SelfApiService.class)
                                .addCare(mUserId, mHearId)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new BaseSubscriber<BaseBean>(this, false) {
                                    @Override
                                    public void onSuccess(BaseBean baseBean) {
                                        if (baseBean.getError_code() == 0) {
                                            showToast("关注成功");
                                        } else {
                                            showToast("关注失败");
                                        }
                                        loadMessage();
                                    }
                                });
                    } else if (1 == mIsCare) {
                        retrofit.create(SelfApiService.class)
                                .delCare(mUserId, mHearId)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new BaseSubscriber<BaseBean>(this, false) {
                                    @Override
                                    public void onSuccess(BaseBean baseBean) {
                                        if (baseBean.getError_code() == 0) {
                                            showToast("取关成功");
                                        } else {
                                            showToast("取关失败");
                                        }
                                        loadMessage();
                                    }
                                });
                    }
                } else {
                    nologin();
                }
                break;
            case R.id.iv_share:
                // The listener is attached right after show. The dialog passes back "weixin" or
                // "pengyouquan", and any other value is ignored.
                GroupShareDialogFragment dialogFragment = new GroupShareDialogFragment();
                dialogFragment.show(getSupportFragmentManager(), null);
                dialogFragment.setClickListener(new GroupShareDialogFragment.sharelickListener() {
                    @Override
                    public void clickCallBack(String action) {
                        if (!TextUtils.isEmpty(action)) {
                            if ("weixin".equals(action)) {
                                ShareUtil.shareText(GroupDetailActivity.this,
                                        SHARE_MEDIA.WEIXIN, "帖子详情",
                                        new ShareUtil.callback() {
                                            @Override
                                            public void onSuccess(boolean isSuccess) {
                                                // Only a successful share counts: the server's share
                                                // count is raised, the share reward is requested and
                                                // mShareNum grows for the destroy event.
                                                if (isSuccess) {
                                                    upShareNum(mPostId);
                                                    getXiMoney(Constant.ADDXIMONEY_SHARE);
                                                    mShareNum++;
                                                }
                                            }
                                        });
                            } else if ("pengyouquan".equals(action)) {
                                ShareUtil.shareText(GroupDetailActivity.this,
                                        SHARE_MEDIA.WEIXIN_CIRCLE, "帖子详情",
                                        new ShareUtil.callback() {
                                            @Override
                                            public void onSuccess(boolean isSuccess) {
                                                if (isSuccess) {
                                                    upShareNum(mPostId);
                                                    getXiMoney(Constant.ADDXIMONEY_SHARE);
                                                    mShareNum++;
                                                }
                                            }
                                        });
                            }
                        }
                    }
                });
                break;
            case R.id.tv_btn_comment:
                if (isLogin) {
                    // The bottom buttons stay hidden while the dialog is open and come back on
                    // send or dismiss. The dialog is given type 0 and only type 0 callbacks are
                    // handled here, which keeps a comment on the post apart from a reply to a
                    // comment (type 1).
                    rlBtns.setVisibility(View.GONE);
                    GroupSendDialogFragment sendDialogFragment = new GroupSendDialogFragment();
                    sendDialogFragment.setType(0);
                    sendDialogFragment.show(getSupportFragmentManager(), null);
                    sendDialogFragment.setCallBack(new GroupSendDialogFragment.EditDanMuCallBack() {
                        @Override
                        public void callback(int type, String action, String content) {
                            if (!TextUtils.isEmpty(action) && "send".equals(action) && 0 == type) {
                                replyOne(content);
                                rlBtns.setVisibility(View.VISIBLE);
                            } else if (!TextUtils.isEmpty(action) && "dismiss".equals(action) && 0 == type) {
                                rlBtns.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                } else {
                    nologin();
                }
                break;
            case R.id.tv_btn_good:
                if (isLogin) {
                    // isGood picks which request is sent; the flag itself changes only when the
                    // server accepts the request.
                    if (isGood) {
                        unGood();
                    } else {
                        good();
                    }
                } else {
                    nologin();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 分享
     */
    void upShareNum(int postId) {
        // Reports the share for postId; the response changes nothing on screen.
        GroupApiService service = retrofit.create(GroupApiService.class);
        service.upShareNum(postId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseBean>(this, false) {

                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        baseBean.getError_code();
                    }
                });
    }

    /**
     * 获得奖励习币
     */
    void getXiMoney(int xiMoney) {
        // Requests the reward given by xiMoney for this user; the response changes nothing on
        // screen.
        SelfApiService selfApiService = retrofit.create(SelfApiService.class);
        selfApiService.getXiMoney(mUserId, xiMoney)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<GetXiMoneyStructure>(this, false) {
                    @Override
                    public void onSuccess(GetXiMoneyStructure getXiMoneyStructure) {
                        getXiMoneyStructure.getError_code();
                    }
                });
    }

    /**
     * 评论一级
     */
    void replyOne(final String content) {
        // Posts a top-level comment on the post as the signed-in user.
        GroupApiService service = retrofit.create(GroupApiService.class);
        service.addComments(mPostId, mUserId, content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<CommentsLevel23Bean>(this, false) {

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onSuccess(CommentsLevel23Bean bean) {
                        if (bean.getError_code() == 0) {
                            showToast("评论成功");
                            // On success, the new comment is built locally and flagged falseData
                            // instead of reloading, using the server's comments_id and the cached
                            // name and avatar. removeOneFalseData strips such entries before later
                            // pages load.
                            GroupCommentsBean comments = new GroupCommentsBean();
                            comments.setFalseData(true);
                            comments.setComments_content(content);
                            comments.setUser_id(mUserId);
                            comments.setUser_name(mName);
                            comments.setHead_img(mIcon);
                            comments.setComments_id(bean.getComments_id());
                            comments.setComments_time("刚刚");
                            recyclerDetailCommentsAdapter.addFalseData(comments);
                            swipeToLoadLayout.bringToFront();
                            // Both counters rise: mPostComments for the header and mCommentNum for
                            // the destroy event.
                            mPostComments++;
                            tvCommentNum.setText("评论 (" + mPostComments + ")");
                            recyclerView.scrollToPosition(0);
                            mCommentNum++;
                        } else {
                            showToast("评论失败");
                        }
                    }
                });
    }

    /**
     * 评论二级
     */
    void replyTwo(int comments, final String content, final List<ChildeGroupCommentsBean> replies, final int position, final int level, final String pidName, final int pidUserId) {
        // Posts a reply under the comment whose id is comments. Level 0 answers a top-level
        // comment and leaves the target fields empty; any other level answers another reply and
        // records pidUserId and pidName as the person answered. The new reply is added locally
        // with the falseData flag, and the row at position is redrawn.
        GroupApiService service = retrofit.create(GroupApiService.class);
        service.addChildComments(mPostId, mUserId, comments, content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<CommentsLevel23Bean>(this, false) {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onSuccess(CommentsLevel23Bean bean) {
                        if (bean.getError_code() == 0) {
                            showToast("评论成功");
                            mCommentNum++;

                            // If a replies list exists, the bean is appended to it in place; if it
                            // is null, a one-element list is set on the row's comment through
                            // setLevel23. Example: the first reply to a comment with no replies
                            // takes the else branch.
                            if (replies != null) {
                                if (0 == level) {
                                    ChildeGroupCommentsBean groupCommentsBean = new ChildeGroupCommentsBean();
                                    groupCommentsBean.setComments_content(content);
                                    groupCommentsBean.setUser_id(mUserId);
                                    groupCommentsBean.setUser_name(mName);
                                    groupCommentsBean.setComments_id(bean.getComments_id());
                                    groupCommentsBean.setFalseData(true);
                                    replies.add(groupCommentsBean);
                                } else {
                                    ChildeGroupCommentsBean childGroup = new ChildeGroupCommentsBean();
                                    childGroup.setComments_content(content);
                                    childGroup.setUser_id(mUserId);
                                    childGroup.setUser_name(mName);
                                    childGroup.setUser_pid(pidUserId);
                                    childGroup.setComments_pidname(pidName);
                                    childGroup.setComments_id(bean.getComments_id());
                                    childGroup.setFalseData(true);
                                    replies.add(childGroup);
                                }
                                // Only the parent row is redrawn, not the whole list.
                                recyclerDetailCommentsAdapter.notifyItemChanged(position);
                                mPostComments++;
                                tvCommentNum.setText("评论 (" + mPostComments + ")");
                            } else {
                                if (0 == level) {
                                    List<ChildeGroupCommentsBean> list = new ArrayList<>();
                                    ChildeGroupCommentsBean childGroup = new ChildeGroupCommentsBean();
                                    childGroup.setComments_content(content);
                                    childGroup.setUser_id(mUserId);
                                    childGroup.setUser_name(mName);
                                    childGroup.setComments_id(bean.getComments_id());
                                    childGroup.setFalseData(true);
                                    list.add(childGroup);
                                    recyclerDetailCommentsAdapter.get(position).
                                            setLevel23(list);
                                } else {
                                    List<ChildeGroupCommentsBean> list = new ArrayList<>();
                                    ChildeGroupCommentsBean childGroup = new ChildeGroupCommentsBean();
                                    childGroup.setComments_content(content);
                                    childGroup.setUser_id(mUserId);
                                    childGroup.setUser_name(mName);
                                    childGroup.setUser_pid(pidUserId);
                                    childGroup.setComments_pidname(pidName);
                                    childGroup.setComments_id(bean.getComments_id());
                                    childGroup.setFalseData(true);
                                    list.add(childGroup);
                                    recyclerDetailCommentsAdapter.get(position)
                                            .setLevel23(list);
                                }
                                recyclerDetailCommentsAdapter.notifyItemChanged(position);
                                mPostComments++;
                                tvCommentNum.setText("评论 (" + mPostComments + ")");
                            }
                        } else {
                            showToast("评论失败");
                        }
                    }
                });
    }

    /**
     * 点赞
     */
    private void good() {
        // Likes the post. is_add 1 means a reward was granted, and its xibi_num is shown in the
        // toast.
        GroupApiService service = retrofit.create(GroupApiService.class);
        service.groupGood(mPostId, mUserId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<AwardBaseBean>(this, false) {

                    @Override
                    public void onSuccess(AwardBaseBean awardBaseBean) {
                        if (awardBaseBean.getError_code() == 0) {
                            if (1 == awardBaseBean.getIs_add()) {
                                showToast("点赞成功！奖励习币：" + awardBaseBean.getXibi_num());
                            } else {
                                showToast("点赞成功！");
                            }
                            // The button changes only after a zero error_code, so a failed request
                            // leaves it as it was.
                            isGood = true;
                            tvBtnGood.setText("已点赞");
                            tvBtnGood.setTextColor(getResources().getColor(R.color.color_red));
                        } else {
                            showToast("点赞失败");
                        }
                    }
                });
    }

    /**
     * 二级点赞
     */
    private void goodChild(final GroupCommentsBean groupCommentsBean, final int position) {
        // Likes one comment. On success it sets is_praise and raises comments_praise by one on the
        // bean itself, then redraws that row instead of reloading the list.
        GroupApiService service = retrofit.create(GroupApiService.class);
        service.groupChildGood(groupCommentsBean.getComments_id(), mUserId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseBean>(this, false) {

                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        if (baseBean.getError_code() == 0) {
                            showToast("点赞成功");
                            groupCommentsBean.setIs_praise(1);
                            groupCommentsBean.setComments_praise(groupCommentsBean.getComments_praise() + 1);
                            adapter.notifyItemChanged(position);
                        } else {
                            showToast("点赞失败");
                        }
                    }
                });
    }

    /**
     * 取消点赞
     */
    private void unGood() {
        // Removes the like from the post; as in good, isGood and the button change only on
        // success.
        GroupApiService service = retrofit.create(GroupApiService.class);
        service.groupUnGood(mPostId, mUserId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseBean>(this, false) {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        if (baseBean.getError_code() == 0) {
                            showToast("取消点赞成功");
                            isGood = false;
                            tvBtnGood.setText("点赞");
                            tvBtnGood.setTextColor(getResources().getColor(R.color.text_color_black));
                        } else {
                            showToast("取消点赞失败");
                        }
                    }
                });
    }

    /**
     * 二级取消点赞
     */
    private void unGoodChild(final GroupCommentsBean groupCommentsBean, final int position) {
        // Mirror of goodChild: on success it clears is_praise and lowers comments_praise by one.
        GroupApiService service = retrofit.create(GroupApiService.class);
        service.groupChildUnGood(groupCommentsBean.getComments_id(), mUserId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseBean>(this, false) {

                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        if (baseBean.getError_code() == 0) {
                            showToast("取消点赞成功");
                            groupCommentsBean.setIs_praise(0);
                            groupCommentsBean.setComments_praise(groupCommentsBean.getComments_praise() - 1);
                            adapter.notifyItemChanged(position);
                        } else {
                            showToast("取消点赞失败");
                        }
                    }
                });
    }
    @Override
    public void onChildItemClick(Object obj) {

    }
    @Override
    public void onMessage(Object obj) {
        // Avatar tap on a comment opens the own profile screen for the signed-in user's comments,
        // and otherwise the other user's screen with hearId set to the author.
        GroupCommentsBean bean = (GroupCommentsBean) obj;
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

    @Override
    public void onItemComment(Object obj, final int position) {
        if (isLogin) {
            // Replying to a top-level comment: its comments_id becomes the parent, and its current
            // level23 list, which may be null, goes to replyTwo with level 0, so the empty name
            // and the 0 id are not used.
            final GroupCommentsBean comment = (GroupCommentsBean) obj;
            final GroupSendDialogFragment sendDialogFragment = new GroupSendDialogFragment();
            // Type 1 matches the check in the callback below; type 0 callbacks belong to the post
            // comment button.
            sendDialogFragment.setType(1);
            sendDialogFragment.show(getSupportFragmentManager(), null);
            sendDialogFragment.setCallBack(new GroupSendDialogFragment.EditDanMuCallBack() {
                @Override
                public void callback(int type, String action, String content) {
                    if (!TextUtils.isEmpty(action) && "send".equals(action) && 1 == type) {
                        replyTwo(comment.getComments_id(), content, comment.getLevel23(), position, 0, "", 0);
                        rlBtns.setVisibility(View.VISIBLE);
                    } else if (!TextUtils.isEmpty(action) && "dismiss".equals(action) && 1 == type) {
                        rlBtns.setVisibility(View.VISIBLE);
                    }
                }
            });
        } else {
            nologin();
        }
    }

    @Override
    public void onItemGood(Object obj, final int position) {
        if (isLogin) {
            final GroupCommentsBean comment = (GroupCommentsBean) obj;
            // is_praise 0 sends a like, and any other value sends an unlike.
            if (0 == comment.getIs_praise()) {
                goodChild(comment, position);
            } else {
                unGoodChild(comment, position);
            }
        } else {
            nologin();
        }
    }

    @Override
    public void onItemMore(Object obj, final int position) {
        if (isLogin) {
            final GroupCommentsBean comment = (GroupCommentsBean) obj;
            // Local replies are removed before the request, so the list holds only server-loaded
            // replies when the next page is appended. The removal stands even if the request
            // fails, and the row is redrawn only after a successful response.
            if (comment.getLevel23() != null) {
                removeFalseData(comment.getLevel23());
            }
            // level23page counts the reply pages already loaded, and the next one is requested.
            // Example: with level23page at 1, page 2 is fetched, and if data comes back the
            // counter becomes 2.
            int page = comment.getLevel23page() + 1;
            GroupApiService service = retrofit.create(GroupApiService.class);
            service.getGroupComments(mPostId, comment.getComments_id(), page)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseSubscriber<GroupCommentsList2Bean>(this, true) {
                        @Override
                        public void onSuccess(GroupCommentsList2Bean groupCommentsList2Bean) {
                            if (groupCommentsList2Bean.getError_code() == 0) {
                                // A missing replies list, null data or an empty page each end with
                                // a toast and level23_num set to 2.
                                if (comment.getLevel23() == null || groupCommentsList2Bean.getData() == null
                                        || groupCommentsList2Bean.getData().size() <= 0) {
                                    showToast("没有更多数据");
                                    comment.setLevel23_num(2);
                                    adapter.notifyItemChanged(position);
                                } else {
                                    comment.getLevel23().addAll(groupCommentsList2Bean.getData());
                                    comment.setLevel23page(comment.getLevel23page() + 1);
                                    // A page with fewer than three replies sets level23_num to 2;
                                    // otherwise it is set to 5.
                                    if (3 > groupCommentsList2Bean.getData().size()) {
                                        comment.setLevel23_num(2);
                                    } else {
                                        comment.setLevel23_num(5);
                                    }
                                    adapter.notifyItemChanged(position);
                                }
                            }
                        }
                    });
        } else {
            nologin();
        }
    }

    /**
     * Removes every reply flagged falseData. Iterator.remove is used because removing from the
     * list while a for-each loop walks it would throw ConcurrentModificationException.
     */
    private void removeFalseData(List<ChildeGroupCommentsBean> list) {
        Iterator<ChildeGroupCommentsBean> iterator = list.iterator();
        while (iterator.hasNext()) {
            ChildeGroupCommentsBean bean = iterator.next();
            if (bean.isFalseData()) {
                iterator.remove();
            }
        }
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // After super.onLoadMore, local top-level comments are dropped from the adapter's list,
        // but only when currentPage is not 1 and total, the size of the last page, is above 0.
        if (1 != currentPage && total > 0) {
            removeOneFalseData(recyclerDetailCommentsAdapter.getListData());
        }
    }

    /**
     * Same removal as removeFalseData, applied to top-level comments; the adapter is not notified
     * here.
     */
    private void removeOneFalseData(List<GroupCommentsBean> list) {
        Iterator<GroupCommentsBean> iterator = list.iterator();
        while (iterator.hasNext()) {
            GroupCommentsBean bean = iterator.next();
            if (bean.isFalseData()) {
                iterator.remove();
            }
        }
    }

    @Override
    public void onItemNameClicks(ChildeGroupCommentsBean bean, int position, int type) {
        // Type 1 means the reply's author was tapped, so user_id is used; any other type means the
        // name of the person answered was tapped, so user_pid is used. Either way, the signed-in
        // user's own id leads to the own profile screen.
        if (1 == type) {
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
        } else {
            if (mUserId == bean.getUser_pid()) {
                Intent intent = new Intent(this, SelfCircleActivity.class);
                startActivity(intent);
                setActivityInAnim();
            } else {
                Intent intent = new Intent(this, OtherCircleActivity.class);
                intent.putExtra("hearId", bean.getUser_pid());
                startActivity(intent);
                setActivityInAnim();
            }
        }
    }

    @Override
    public void onItemReplys(ChildeGroupCommentsBean bean, final List replies, final int position) {
        if (isLogin) {
            // Replying to a reply: the tapped reply's comments_id becomes the parent, and its
            // author's name and id are passed as the person answered, with level 1. replies and
            // position identify the parent row's list and its row.
            final ChildeGroupCommentsBean comment = bean;
            final GroupSendDialogFragment sendDialogFragment = new GroupSendDialogFragment();
            sendDialogFragment.setType(1);
            sendDialogFragment.show(getSupportFragmentManager(), null);
            sendDialogFragment.setCallBack(new GroupSendDialogFragment.EditDanMuCallBack() {
                @Override
                public void callback(int type, String action, String content) {
                    if (!TextUtils.isEmpty(action) && "send".equals(action) && 1 == type) {
                        replyTwo(comment.getComments_id(), content, replies, position, 1, comment.getUser_name(), comment.getUser_id());
                        rlBtns.setVisibility(View.VISIBLE);
                    } else if (!TextUtils.isEmpty(action) && "dismiss".equals(action) && 1 == type) {
                        rlBtns.setVisibility(View.VISIBLE);
                    }
                }
            });
        } else {
            nologin();
        }
    }

    /**
     * Opens login on top of this screen without finishing it.
     */
    private void nologin() {
        Intent intent = new Intent(GroupDetailActivity.this, LoginActivity.class);
        startActivity(intent);
        setActivityInAnim();
    }

    @Override
    protected void onDestroy() {
        changeMainNum();
        super.onDestroy();
    }

    private void changeMainNum() {
        // Only a signed-in user who came from a list row (mPosition not -1) triggers the event. It
        // carries the row, mCommentNum, mShareNum, the like state, and the follow state as any
        // non-zero mIsCare, so state 2 is sent as true.
        if (isLogin && -1 != mPosition) {
            EventBus.getDefault().post(new GroupNumChangeEventMessage(10006, mPosition, mCommentNum, mShareNum, isGood, 0 != mIsCare));
        }
    }
}
