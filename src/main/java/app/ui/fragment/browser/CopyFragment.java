/*
 * Fragment hosted by CopyActivity that only inflates copy_fragment. It has no view setup and no
 * arguments.
 */
package app.ui.fragment.browser;

import com.ralsania.ximoqu.ximoqu.R;

import app.base.BaseFragment;
import app.ui.media.CopyActivity;

public final class CopyFragment extends BaseFragment<CopyActivity> {

    public static CopyFragment newInstance() {
        return new CopyFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.copy_fragment;
    }

    @Override
    public void initView() {
    }
}
