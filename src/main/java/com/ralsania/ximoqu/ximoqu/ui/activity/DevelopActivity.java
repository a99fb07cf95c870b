/*
 * Shows one drawable in a ratio-keeping image view under a given title, inside a refresh layout
 * whose header animation follows a stored preference. start puts the title, drawable id and ratio
 * into the Intent under "title", "id" and "ration", and initData reads them back under the same
 * keys, so the two must change together. initView finds both views and styles the header; initData
 * needs ratioImageView to be found already.
 */
package com.ralsania.ximoqu.ximoqu.ui.activity;

import android.content.Intent;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.other.CustomRefreshHeader;
import com.ralsania.ximoqu.ximoqu.widget.RatioImageView;

import app.school.client.core.base.BaseActivity;
import app.image.PreferenceUtils;
import app.school.client.core.base.BaseActivity;

public class DevelopActivity extends BaseActivity {
    private SmartRefreshLayout refreshLayout;
    private RatioImageView ratioImageView;
    /**
     * id must be a drawable resource, because initData applies it as the view's background, and
     * ration becomes the view's width-to-height ratio.
     */
    public static void start(BaseActivity base, String title, int id, float ration){
        Intent intent = new Intent(base, DevelopActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("id", id);
        intent.putExtra("ration", ration);
        base.startActivity(intent);

    }
    @Override
    public int getLayoutId() {
        return R.layout.develop_activity;
    }

    @Override
    public void initData() {
        setTitle(getString("title"));
        ratioImageView.setRatio(getFloat("ration"));
        ratioImageView.setBackgroundResource(getInt("id"));
    }
    private void applyRefreshHeaderStyle() {
        CustomRefreshHeader header =
                (CustomRefreshHeader) refreshLayout.getRefreshHeader();
        // The header is styled only when the refresh layout has one set.
        if (header != null) {
            // A stored type of 1, which is also the value passed as default, picks the red GIF;
            // any other value picks the gold one.
            int headerType = PreferenceUtils.getInt2("type", 1);
            if (headerType == 1) {
                header.setGifDrawable(R.drawable.refresh_red);
            } else {
                header.setGifDrawable(R.drawable.refresh_gold);
            }
        }
    }

    @Override
    public void initView() {
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.m_refresh_layout);
        ratioImageView = (RatioImageView) findViewById(R.id.m_iv_design);
        applyRefreshHeaderStyle();
    }
}
