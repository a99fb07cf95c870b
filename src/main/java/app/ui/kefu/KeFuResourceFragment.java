/*
 * Shows the ke_fu_resource_fragment layout with no view setup. It is hosted by CopyActivity and
 * created through newInstance.
 */
package app.ui.kefu;

import com.ralsania.ximoqu.ximoqu.R;

import app.base.BaseFragment;
import app.ui.media.CopyActivity;

public class KeFuResourceFragment extends BaseFragment<CopyActivity> {

    public static KeFuResourceFragment newInstance() {
        return new KeFuResourceFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.ke_fu_resource_fragment;
    }

    @Override
    public void initView() {

    }
}
