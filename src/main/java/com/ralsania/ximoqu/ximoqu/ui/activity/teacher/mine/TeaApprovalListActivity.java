/*
 * Shows approvals of one kind on two swipeable pages, the first from TeaApprovalListFragment and
 * the second from TeaApprovalFragment, both built with the "type" extra that start puts in the
 * intent. Two tab labels mirror the pager: a tap sets the page, and the page listener moves the
 * selected state between the labels. initView builds the pager and marks the first label selected,
 * while initData only sets the title from the same type.
 */
package com.ralsania.ximoqu.ximoqu.ui.activity.teacher.mine;

import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.ruffian.library.widget.RTextView;
import com.ralsania.ximoqu.ximoqu.R;

import app.school.client.core.base.BaseActivity;
import app.base.BaseFragment;
import com.hjq.base.FragmentPagerAdapter;
import app.school.client.core.base.BaseActivity;
import app.ui.teacher.fragment.TeaApprovalFragment;
import app.ui.teacher.fragment.TeaApprovalListFragment;

public class TeaApprovalListActivity extends BaseActivity {

    private RTextView mTvNotApproval, mTvHasApproval;
    private ViewPager mViewPager;
    private FragmentPagerAdapter<BaseFragment<?>> mPagerAdapter;


    private void initPager() {
        mPagerAdapter = new FragmentPagerAdapter<>(this);
        // Both fragments receive the same type; lazy mode is set on the adapter before it is
        // attached to the pager.
        mPagerAdapter.addFragment(TeaApprovalListFragment.newInstance(getInt("type")));
        mPagerAdapter.addFragment(TeaApprovalFragment.newInstance(getInt("type")));
        mPagerAdapter.setLazyMode(true);

        mViewPager.setAdapter(mPagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 selects the first label; any other page, which with two fragments can
                // only be 1, selects the second.
                if (position==0) {
                    mTvNotApproval.setSelected(true);
                    mTvHasApproval.setSelected(false);
                } else {
                    mTvNotApproval.setSelected(false);
                    mTvHasApproval.setSelected(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.tea_approval_list_activity;
    }

    /**
     * Types 1 to 7 each get a title in initData; the message screen passes 1, 2, 3, 4 or 7.
     */
    public static void start(BaseActivity context,int type) {
        Intent intent = new Intent(context, TeaApprovalListActivity.class);
        intent.putExtra("type",type);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        int type = getInt("type");
        if (type == 1){
            setTitle("请假审批");
        }else if (type == 2){
            setTitle("冻结审批");
        }else if (type == 3){
            setTitle("转班审批");
        }else if (type == 4){
            setTitle("转校审批");
        }else if (type == 5){
            setTitle("转校转入审批");
        }else if (type == 6){
            setTitle("转校转出审批");
        }else if (type == 7){
            setTitle("课点删除审批");
        }

    }

    @Override
    public void initView() {
        mTvNotApproval = (RTextView) findViewById(R.id.m_tv_not_approval);
        mTvHasApproval = (RTextView) findViewById(R.id.m_tv_has_approval);
        mViewPager = (ViewPager) findViewById(R.id.m_view_pager);
        setOnClickListener(mTvNotApproval, mTvHasApproval);
        initPager();

        // onPageSelected is not fired for the starting page 0, so the first label is selected here
        // to match it.
        mTvNotApproval.setSelected(true);
    }

    @Override
    public void onClick(View view) {
        if (view.getId()==R.id.m_tv_not_approval) {
            mViewPager.setCurrentItem(0);
        } else if (view.getId()==R.id.m_tv_has_approval) {
            mViewPager.setCurrentItem(1);
        }
    }
}
