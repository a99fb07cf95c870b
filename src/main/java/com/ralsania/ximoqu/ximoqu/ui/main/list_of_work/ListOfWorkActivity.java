/*
 * Shows a list of works fetched from the server and lets each row be shared. onCreate binds the
 * views and then starts the request in initView. The request runs on an IO thread and its result
 * is handled on the main thread. A reply with error_code 0 and at least one work goes to loadData,
 * which fills the ListView through a CommonAdapter; any other reply hides the list and shows the
 * no-data text. Each row's share icon opens a GroupShareDialogFragment, and the tag it returns
 * picks the share target.
 */
package com.ralsania.ximoqu.ximoqu.ui.main.list_of_work;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.ralsania.ximoqu.ximoqu.BaseActivity;
import com.ralsania.ximoqu.ximoqu.BaseSubscriber;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.adapter.CommonAdapter;
import com.ralsania.ximoqu.ximoqu.api.MainApiService;
import com.ralsania.ximoqu.ximoqu.data.WorkListBean;
import com.ralsania.ximoqu.ximoqu.data.WorkListStructuer;
import com.ralsania.ximoqu.ximoqu.ui.group.GroupShareDialogFragment;
import com.ralsania.ximoqu.ximoqu.utils.GlideUtils;
import com.ralsania.ximoqu.ximoqu.utils.ShareUtil;
import com.ralsania.ximoqu.ximoqu.viewholder.BaseViewHolder;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ListOfWorkActivity extends BaseActivity {

    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.lv_list_or_work)
    ListView lvListOrWork;
    /**
     * Replaced by each loadData call, so a second load discards the earlier adapter and its rows.
     */
    private CommonAdapter<WorkListBean> commonAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_of_work);
        // Binding must happen before initView, because the request callback writes to tvNoData and
        // lvListOrWork.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // subscribeOn moves the network call off the main thread, and observeOn brings onSuccess
        // back to it; the visibility and adapter changes below need that.
        retrofit.create(MainApiService.class).getWorkList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<WorkListStructuer>(this,false) {
                    @Override
                    public void onSuccess(WorkListStructuer worksl) {
                        // A non-zero error_code and a null or empty list both end in the same
                        // no-data state.
                        if (worksl.getError_code() == 0) {
                            if (worksl.getWorksdata() != null && worksl.getWorksdata().size() > 0) {
                                tvNoData.setVisibility(View.GONE);
                                lvListOrWork.setVisibility(View.VISIBLE);
                                loadData(worksl.getWorksdata());
                            } else {
                                lvListOrWork.setVisibility(View.GONE);
                                tvNoData.setVisibility(View.VISIBLE);
                            }
                        } else {
                            lvListOrWork.setVisibility(View.GONE);
                            tvNoData.setVisibility(View.VISIBLE);
                        }

                    }
                });
    }

    /**
     * Called only from onSuccess, and only with a non-null, non-empty list; it builds a new
     * adapter over that list and attaches it.
     */
    final void loadData(List<WorkListBean> workslist) {
        commonAdapter = new CommonAdapter<WorkListBean>(ListOfWorkActivity.this, workslist, R.layout.list_item_work_list) {
            @Override
            protected void convert(int position, BaseViewHolder viewHolder, final WorkListBean workslistBean) {
                // A new click listener is set on each convert, replacing any listener left on a
                // recycled row view.
                ImageView ivShare = viewHolder.getView(R.id.iv_work_list_share);
                ivShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A new dialog is created per tap, and the listener is attached right
                        // after show is called.
                        final GroupShareDialogFragment groupShareDialogFragment = new GroupShareDialogFragment();
                        groupShareDialogFragment.show(getSupportFragmentManager(), null);
                        groupShareDialogFragment.setClickListener(new GroupShareDialogFragment.sharelickListener() {
                            @Override
                            public void clickCallBack(String tag) {
                                // A null or empty tag returns without sharing, and any tag other
                                // than the two handled below is also ignored.
                                if (TextUtils.isEmpty(tag)) return;
                                if ("weixin".equals(tag)) {
                                    // Every row shares the same fixed text, and the result
                                    // callback ignores the success flag.
                                    ShareUtil.shareText(ListOfWorkActivity.this, SHARE_MEDIA.WEIXIN, "学员作品", new ShareUtil.callback() {
                                        @Override
                                        public void onSuccess(boolean success) {

                                        }
                                    });
                                } else if ("pengyouquan".equals(tag)) {
                                    ShareUtil.shareText(ListOfWorkActivity.this, SHARE_MEDIA.WEIXIN_CIRCLE, "学员作品", new ShareUtil.callback() {
                                        @Override
                                        public void onSuccess(boolean success) {

                                        }
                                    });
                                }
                            }
                        });
                    }
                });
                // Numbers rows from one: position 0 with a work named A shows "1、A".
                viewHolder.setText(R.id.tv_work_list_name, String.valueOf(position + 1) + "、" + workslistBean.getWorks_name());
                ImageView workImage = viewHolder.getView(R.id.iv_work_list_image);
                GlideUtils.loadRounedCorners(ListOfWorkActivity.this, workslistBean.getWorks_img(), workImage, R.drawable.list_item_banner);
                viewHolder.setText(R.id.tv_work_list_content, workslistBean.getWorks_content());

            }
        };
        lvListOrWork.setAdapter(commonAdapter);
    }

    @OnClick({R.id.back, R.id.tv_award})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                // The activity finishes first, and then setActivityOutAnim applies the exit
                // transition.
                finish();
                setActivityOutAnim();
                break;
        }
    }
}
