/*
 * Lists activities awaiting approval and already approved in two pager pages. The pages are
 * fragments built with status 1 and 2, and the tab at index i holds status i + 1. The two tab
 * views follow the pager through onPageSelected and move it when clicked. loadApprovalList fetches
 * one page for a status using the search text and that fragment's pageIndex, then fills the
 * fragment's adapter and updates its refresh layout. Editing the search box resets the visible
 * fragment to page 1 and reloads it.
 */
package com.ralsania.ximoqu.ximoqu.ui.activity.teacher.rector.mine;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.ruffian.library.widget.REditText;
import com.ruffian.library.widget.RTextView;
import com.ralsania.ximoqu.ximoqu.R;

import com.hjq.base.FragmentPagerAdapter;

import app.school.client.core.base.BaseActivity;
import app.data.dashboard.ActivityInfo;
import app.network.config.BaseResponse;
import school.api.request.HeadmasterActivityListRequest;
import app.ui.rector.approval.RecDoingApprovalFragment;

import support.util.view.EditTextUtils;

import java.util.ArrayList;

import okhttp3.Call;

public class RecDoingApprovalActivity extends BaseActivity {
    private REditText searchEdit;
    private RTextView notApprovalTab;
    private RTextView hasApprovalTab;
    private ViewPager viewPager;
    private FragmentPagerAdapter<RecDoingApprovalFragment> pagerAdapter;

    private void initPager() {
        pagerAdapter = new FragmentPagerAdapter<>(this);
        // Order matters: loadApprovalList finds a fragment by approveStatus − 1, so status 1 must
        // sit at index 0 and status 2 at index 1.
        pagerAdapter.addFragment(RecDoingApprovalFragment.newInstance(1));
        pagerAdapter.addFragment(RecDoingApprovalFragment.newInstance(2));
        pagerAdapter.setLazyMode(true);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps exactly one tab marked selected, matching the visible page.
                if (position == 0) {
                    notApprovalTab.setSelected(true);
                    hasApprovalTab.setSelected(false);
                } else {
                    notApprovalTab.setSelected(false);
                    hasApprovalTab.setSelected(true);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.rec_doing_approval_activity;
    }

    @Override
    public void initView() {
        searchEdit = findViewById(R.id.m_et_search);
        notApprovalTab = findViewById(R.id.m_tv_not_approval);
        hasApprovalTab = findViewById(R.id.m_tv_has_approval);
        viewPager = findViewById(R.id.m_view_pager);

        setOnClickListener(notApprovalTab, hasApprovalTab);

        initPager();

        // onPageSelected is not called for the initial page, so the first tab is marked here.
        notApprovalTab.setSelected(true);

        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every text change restarts the visible fragment at page 1, so the new keyword
                // never gets appended to results from the old one.
                pagerAdapter.getItem(viewPager.getCurrentItem()).pageIndex = 1;
                pagerAdapter.getItem(viewPager.getCurrentItem()).loadData();
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.m_tv_not_approval) {
            viewPager.setCurrentItem(0);
        } else if (view.getId() == R.id.m_tv_has_approval) {
            viewPager.setCurrentItem(1);
        }
    }

    /**
     * approveStatus must be 1 or 2; it picks the fragment at index approveStatus − 1, and that
     * fragment's pageIndex, adapter and refresh layout are used throughout.
     */
    public void loadApprovalList(int approveStatus) {
        final RecDoingApprovalFragment page = pagerAdapter.getItem(approveStatus - 1);
        com.hjq.http.EasyHttp.post(this).api(new HeadmasterActivityListRequest()
                .setKeyword(EditTextUtils.getText(searchEdit))
                .setPage(page.pageIndex)
                .setApproveStatus(approveStatus))
                .request(new com.hjq.http.listener.HttpCallback<BaseResponse<ArrayList<ActivityInfo>>>(this) {
                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        // A failed request past page 1 steps pageIndex back by one, e.g. a failed
                        // page 3 leaves 2; page 1 is never lowered.
                        if (page.pageIndex > 1) {
                            page.pageIndex--;
                        }
                    }

                    @Override
                    public void onSucceed(BaseResponse<ArrayList<ActivityInfo>> response) {
                        ArrayList<ActivityInfo> activityList = response.getData();
                        // Page 1 replaces the list and later pages append to it.
                        if (page.pageIndex == 1) {
                            page.approvalAdapter.setData(activityList);
                        } else {
                            page.approvalAdapter.addData(activityList);
                        }
                        // Load-more stays on only while a page returns items; a null or empty page
                        // turns it off.
                        page.refreshLayout.setEnableLoadMore(!(activityList == null || activityList.isEmpty()));
                    }

                    @Override
                    public void onEnd(Call call) {
                        super.onEnd(call);
                        // onEnd runs after success or failure, so both spinners stop here and the
                        // empty view is chosen from the adapter's total count rather than from
                        // this response.
                        page.refreshLayout.finishRefresh();
                        page.refreshLayout.finishLoadMore();
                        if (page.approvalAdapter.getItemCount() == 0) {
                            page.showEmpty();
                        } else {
                            page.showContent();
                        }
                    }
                });
    }
}
