/*
 * Binds OtherCircleActivity's views for Butter Knife. The constructor looks up each annotated id
 * in source, casts it into the activity's fields, and routes clicks on the back, attention, fans
 * and follow views to onViewClicked through debouncing listeners. Those four clickable views are
 * kept in fields so unbind can detach their listeners. unbind clears every field and the target,
 * and a second call throws.
 */
package com.ralsania.ximoqu.ximoqu.ui.self_circle;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsania.ximoqu.ximoqu.R;

public class OtherCircleActivity_ViewBinding<T extends OtherCircleActivity> implements Unbinder {
    protected T target;
    private View typeBtnView;
    private View backView;
    private View attentionView;
    private View fansView;

    @UiThread
    public OtherCircleActivity_ViewBinding(final T target, View source) {
        this.target = target;
        target.ivUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'ivUserIcon'", ImageView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
        target.tvUserJoinDay = Utils.findRequiredViewAsType(source, R.id.tv_user_join_day, "field 'tvUserJoinDay'", TextView.class);
        target.tvOtherAttention = Utils.findRequiredViewAsType(source, R.id.tv_other_attention, "field 'tvOtherAttention'", TextView.class);
        target.tvOtherFans = Utils.findRequiredViewAsType(source, R.id.tv_other_fans, "field 'tvOtherFans'", TextView.class);
        // tv_type_btn is both a bound field and a click target, so it is found once and the same
        // View is cast into the field and given the listener.
        View view = Utils.findRequiredView(source, R.id.tv_type_btn, "field 'tvTypeBtn' and method 'onViewClicked'");
        target.tvTypeBtn = Utils.castView(view, R.id.tv_type_btn, "field 'tvTypeBtn'", TextView.class);
        this.typeBtnView = view;
        // The debouncing listener ignores a click that arrives right after another, so a quick
        // double tap on the follow button does not send two requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tb_other_circle, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_tab, "field 'mViewPager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        this.backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_other_attention, "method 'onViewClicked'");
        this.attentionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_other_fans, "method 'onViewClicked'");
        this.fansView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Listeners are removed before their view references are dropped. The target is nulled last so
     * the check at the top catches a repeated unbind.
     */
    @CallSuper
    public void unbind() {
        OtherCircleActivity activity = this.target;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        activity.ivUserIcon = null;
        activity.tvUserName = null;
        activity.tvUserJoinDay = null;
        activity.tvOtherAttention = null;
        activity.tvOtherFans = null;
        activity.tvTypeBtn = null;
        activity.mTabLayout = null;
        activity.mViewPager = null;
        this.typeBtnView.setOnClickListener(null);
        this.typeBtnView = null;
        this.backView.setOnClickListener(null);
        this.backView = null;
        this.attentionView.setOnClickListener(null);
        this.attentionView = null;
        this.fansView.setOnClickListener(null);
        this.fansView = null;
        this.target = null;
    }
}
