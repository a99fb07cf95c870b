/*
 * Hosts two EduDoingApplyFragment pages in a ViewPager with two tab labels and a search box, and
 * sends the list request for both pages. A page calls loadApplyList with its type. The request
 * uses the current keyword and the target page's pageIndex, and the result is written into that
 * page's adapter, refresh layout and status view. Page 0 holds type 2 and matches hasApprovalTab;
 * page 1 holds type 1 and matches notApprovalTab. The tab clicks, selectTab, restoreTab,
 * onRightClick and the page listener all depend on that mapping. Editing the search text restarts
 * the visible page from page 1.
 */
package app.teacher.education.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import androidx.annotation.Nullable;

import com.ruffian.library.widget.REditText;
import com.ruffian.library.widget.RTextView;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.ui.activity.teacher.education.EduHomeActivity;
import com.ralsania.ximoqu.ximoqu.ui.activity.teacher.education.doing.EduAddDoingActivity;

import app.school.client.core.base.BaseActivity;
import com.hjq.base.FragmentPagerAdapter;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import app.base.BaseFragment;
import app.network.config.BaseResponse;
import app.data.dashboard.ActivityInfo;
import school.api.request.ActivityListRequest;
import support.util.view.EditTextUtils;

import java.util.ArrayList;

import okhttp3.Call;

/**
 * Des: 教务-活动
 */
public final class EduDoingFragment extends BaseFragment<EduHomeActivity> {
    private REditText searchEdit;
    private RTextView notApprovalTab;
    private RTextView hasApprovalTab;

    private ViewPager viewPager;
    /**
     * Item order is fixed in setupPager: index 0 is the type 2 page and index 1 is the type 1
     * page.
     */
    private FragmentPagerAdapter<EduDoingApplyFragment> pagerAdapter;

    public static EduDoingFragment newInstance(int tab) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", tab);
        EduDoingFragment fragment = new EduDoingFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void restoreTab() {
        // The "type" argument is used directly as a pager index, so only 0 or 1 select a page.
        viewPager.setCurrentItem(getIntArgument("type"));
    }

    @Override
    public void initViews() {
        searchEdit = findViewById(R.id.m_et_search);

        notApprovalTab = findViewById(R.id.m_tv_not_approval);
        hasApprovalTab = findViewById(R.id.m_tv_has_approval);

        viewPager = findViewById(R.id.m_view_pager);

        setOnClickListeners(notApprovalTab, hasApprovalTab);

        setupPager();
        // Page 0 is current after setup, so its tab starts out selected.
        hasApprovalTab.setSelected(true);

        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}
            // Each edit reloads only the visible page, from page 1, with the new keyword. The
            // other page keeps its old results until it reloads.
            @Override
            public void afterTextChanged(Editable editable) {
                pagerAdapter.getItem(viewPager.getCurrentItem()).pageIndex = 1;
                pagerAdapter.getItem(viewPager.getCurrentItem()).reloadList();
            }
        });
    }

    /**
     * approveStatus comes from the calling page's type. Results are always written to the page
     * that holds that type.
     */
    public void loadApplyList(int approveStatus) {
        // Type 1 maps to item 1 and any other value maps to item 0. The target is captured once,
        // so the callbacks update the page that asked even if the user switches tabs while the
        // request is in flight.
        final EduDoingApplyFragment target = pagerAdapter.getItem(approveStatus == 1 ? 1 : 0);
        EasyHttp.post(this)
                .api(new ActivityListRequest().setKeyword(EditTextUtils.getText(searchEdit))
                        .setPage(target.pageIndex)
                        .setApproveStatus(approveStatus))
                .request(new HttpCallback<BaseResponse<ArrayList<ActivityInfo>>>(this) {
                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        // This undoes the load-more increment so the next load-more asks for the
                        // same page again; page 1 is never lowered.
                        if (target.pageIndex > 1) {
                            target.pageIndex--;
                        }
                    }

                    @Override
                    public void onSucceed(BaseResponse<ArrayList<ActivityInfo>> result) {
                        ArrayList<ActivityInfo> data = result.getData();

                        // Page 1 replaces the adapter's data, and later pages are appended.
                        if (target.pageIndex == 1) {
                            target.adapter.setData(data);
                        } else target.adapter.addData(data);

                        // Load-more stays on only while the last response had entries. For
                        // example, an empty page 3 turns it off until a later response returns
                        // items.
                        target.refreshLayout.setEnableLoadMore(data != null && !data.isEmpty());
                    }

                    @Override
                    public void onEnd(Call call) {
                        // onEnd runs after success or failure. It stops both indicators whichever
                        // one started the request, then picks empty or content from the adapter's
                        // row count.
                        super.onEnd(call);
                        target.refreshLayout.finishRefresh();
                        target.refreshLayout.finishLoadMore();

                        if (target.adapter.getItemCount() == 0) target.showEmpty();
                        else target.showContent();
                    }
                });
    }

    public void selectTab(int tab) {
        // The switch is posted to the pager's message queue, so it runs on a later main-thread
        // pass instead of inside the caller. Tab 1 selects item 1 and any other value selects item
        // 0.
        viewPager.post(new Runnable() {
            @Override
            public void run() {
                if (tab == 1) viewPager.setCurrentItem(1);
                else viewPager.setCurrentItem(0);
            }
        });
    }

    private void setupPager() {
        pagerAdapter = new FragmentPagerAdapter<>(this);
        pagerAdapter.addFragment(EduDoingApplyFragment.newInstance(2));
        pagerAdapter.addFragment(EduDoingApplyFragment.newInstance(1));
        pagerAdapter.setLazyMode(true);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {}
            @Override
            public void onPageSelected(int position) {
                // This keeps the tab highlight in step with swipes as well as clicks.
                if (position == 0) {
                    hasApprovalTab.setSelected(true);
                    notApprovalTab.setSelected(false);
                } else {
                    hasApprovalTab.setSelected(false);
                    notApprovalTab.setSelected(true);
                }
            }
            @Override
            public void onPageScrollStateChanged(int i) {}
        });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.m_tv_not_approval) {
            viewPager.setCurrentItem(1);
        } else if (view.getId() == R.id.m_tv_has_approval) {
            viewPager.setCurrentItem(0);
        }
    }

    @Override
    public void onRightClick(View v) {
        // Opens the add screen. Only RESULT_OK switches to page 1, the type 1 list; any other
        // result leaves the pager as it is.
        startActivityForResult(EduAddDoingActivity.class, new BaseActivity.OnActivityCallback(){
            @Override
            public void onActivityResult(int resultCode, @Nullable Intent data) {
                if (resultCode != Activity.RESULT_OK) return;
                viewPager.setCurrentItem(1);
            }
        });
    }

    @Override
    public boolean isTitleBarHidden() {
        // Returns the opposite of the base class's value.
        return !super.isTitleBarHidden();
    }

    @Override
    public int getLayoutId() {
        return R.layout.edu_doing_fragment;
    }

}
