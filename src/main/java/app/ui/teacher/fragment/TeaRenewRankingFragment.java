/*
 * Renew-ranking page for the teacher home. It only supplies its layout id, and initView binds no
 * views or data, so the layout shows exactly as inflated.
 */
package app.ui.teacher.fragment;

import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.ui.activity.teacher.TeaHomeActivity;

import app.base.BaseFragment;

/**
 * @description (续费排行)
 */

public class TeaRenewRankingFragment extends BaseFragment<TeaHomeActivity> {

    public static TeaRenewRankingFragment newInstance() {
        return new TeaRenewRankingFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.tea_renew_ranking_fragment;
    }

    @Override
    public void initView() {

    }
}
