/*
 * Hosts two collection pages in a ViewPager, courses at index 0 and gifts at index 1, with a pair
 * of radio buttons and underline views as tabs and one edit toggle shared by both pages. Tab
 * clicks and page swipes feed into each other: checking a tab moves the pager, and a page change
 * updates mCurrentPage and re-checks the matching tab. Every switch goes through hide, which turns
 * off edit mode in both fragments and resets the toggle label. An EventBus message can also reset
 * the label when a fragment closes its edit mode.
 */
package com.ralsania.ximoqu.ximoqu.ui.self_circle;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralsania.ximoqu.ximoqu.BaseActivity;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.adapter.ViewPagerAdapter;
import com.ralsania.ximoqu.ximoqu.data.event.CloseEditEventMessage;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyCollectActivity extends BaseActivity implements ViewPager.OnPageChangeListener, CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.rb_course)
    RadioButton rbCourse;
    @BindView(R.id.v_course)
    View vCourse;
    @BindView(R.id.rb_gift)
    RadioButton rbGift;
    @BindView(R.id.v_gift)
    View vGift;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.rg_select)
    RadioGroup rgSelect;
    @BindView(R.id.vp_collect)
    ViewPager vpCollect;

    private MyCollectCourseFragment myCollectCourseFragment;
    private MyCollectGiftFragment myCollectGiftFragment;

    /**
     * Index of the selected page, 0 for courses and anything else for gifts; only onPageSelected
     * writes it, and it starts at 0.
     */
    private int mCurrentPage;

    /**
     * Runs on the main thread, because it changes a view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowMessageEvent(CloseEditEventMessage event) {
        // Only events with code 10005 that ask to close change anything, and only the label
        // changes here; the fragment's own edit state is left alone.
        if (event.getEventCode() == 10005) {
            // 刷新界面
            if (event.isClose()) {
                tvEdit.setText("编辑");
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collect);
        ButterKnife.bind(this);
        initView();
        setListener();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    private void initView() {
        // The order of the list fixes the page indexes that onCheckedChanged, onPageSelected and
        // the edit toggle all rely on.
        myCollectCourseFragment = new MyCollectCourseFragment();

        myCollectGiftFragment = new MyCollectGiftFragment();
        List<Fragment> list = new ArrayList<>();
        list.add(myCollectCourseFragment);
        list.add(myCollectGiftFragment);
        FragmentManager fragmentManager = getSupportFragmentManager();
        ViewPagerAdapter adapter = new ViewPagerAdapter(fragmentManager, list);
        vpCollect.setAdapter(adapter);
    }

    private void setListener() {
        rbCourse.setOnCheckedChangeListener(this);
        rbGift.setOnCheckedChangeListener(this);
        vpCollect.addOnPageChangeListener(this);
        // This check fires onCheckedChanged, because the listeners are attached first, which
        // selects page 0 and shows its underline.
        rbCourse.setChecked(true);
        vCourse.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.back, R.id.tv_edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                setActivityOutAnim();
                break;
            case R.id.tv_edit:
                // The toggle flips edit mode only in the fragment on the current page, and the
                // label follows the new state: "编辑" when editing is off and "完成" when it is on.
                if (mCurrentPage == 0) {  //课程
                    if (myCollectCourseFragment.isEdit()) {
                        myCollectCourseFragment.setEdit(false);
                        tvEdit.setText("编辑");
                    } else {
                        myCollectCourseFragment.setEdit(true);
                        tvEdit.setText("完成");
                    }
                } else {
                    if (myCollectGiftFragment.isEdit()) {
                        myCollectGiftFragment.setEdit(false);
                        tvEdit.setText("编辑");
                    } else {
                        myCollectGiftFragment.setEdit(true);
                        tvEdit.setText("完成");
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            hide();
            switch (buttonView.getId()) {
                case R.id.rb_course:
                    rbCourse.setChecked(true);
                    vCourse.setVisibility(View.VISIBLE);
                    vpCollect.setCurrentItem(0);
                    break;
                case R.id.rb_gift:
                    rbGift.setChecked(true);
                    vGift.setVisibility(View.VISIBLE);
                    vpCollect.setCurrentItem(1);
                    break;
            }
        }
    }

    /**
     * Clears both tabs and both underlines, leaves both fragments out of edit mode and resets the
     * label, so a tab or page switch never leaves a hidden page in edit mode. The null checks
     * cover calls made before initView has created the fragments.
     */
    private void hide() {
        rbCourse.setChecked(false);
        rbGift.setChecked(false);
        vCourse.setVisibility(View.GONE);
        vGift.setVisibility(View.GONE);
        if (myCollectCourseFragment != null) {
            myCollectCourseFragment.setEdit(false);
        }
        if (myCollectGiftFragment != null) {
            myCollectGiftFragment.setEdit(false);
        }
        tvEdit.setText("编辑");
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The index is stored before hide, so the edit toggle always acts on the page now on
        // screen.
        mCurrentPage = position;
        hide();
        if (position == 0) {
            rbCourse.setChecked(true);
            vCourse.setVisibility(View.VISIBLE);
        } else {
            rbGift.setChecked(true);
            vGift.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
