/*
 * Screen with no setup logic of its own: it supplies the copy_activity layout and leaves initView
 * empty.
 */
package app.ui.media;

import com.ralsania.ximoqu.ximoqu.R;

import app.school.client.core.base.BaseActivity;

public final class CopyActivity extends BaseActivity {
    public CopyActivity() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.copy_activity;
    }

    @Override
    public void initView() {
    }
}
