/*
 * Hosts the gift home screen as a single GiftMainFragment inside the fl_gift_content container.
 * When the fragment manager has restored a fragment there, that fragment is shown instead of
 * adding a second copy. Giftfinish closes the activity and then calls setActivityOutAnim.
 */
package com.ralsania.ximoqu.ximoqu.ui.gift;

import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ralsania.ximoqu.ximoqu.BaseActivity;
import com.ralsania.ximoqu.ximoqu.R;

public class GiftMainActivity extends BaseActivity {
    private FragmentManager fragmentManager =getSupportFragmentManager();
    private GiftMainFragment giftMainFragment;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before initView so that the fl_gift_content container exists when the
        // fragment transaction runs.
        setContentView(R.layout.activity_gift_main);
        setNavigationBarStatusBarTranslucent(this);
        initView();
    }

    /**
     * 添加或显示礼品主页面
     */
    private void initView(){
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // On a new activity instance, reuse a fragment the manager has restored; a fresh fragment
        // is added only when none exists yet.
        if(giftMainFragment == null){
            giftMainFragment = (GiftMainFragment) fragmentManager.findFragmentById(R.id.fl_gift_content);
        }
        if(giftMainFragment == null){
            giftMainFragment = new GiftMainFragment();
            fragmentTransaction.add(R.id.fl_gift_content,giftMainFragment);
        }else{
            fragmentTransaction.show(giftMainFragment);
        }
        fragmentTransaction.commit();
    }
    public void Giftfinish(){
        finish();
        setActivityOutAnim();
    }
}
