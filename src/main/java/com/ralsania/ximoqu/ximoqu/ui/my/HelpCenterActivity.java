/*
 * Shows a fixed help page: four question-and-answer entries are built in code and rendered by
 * RecyclerHelpAdapter in a vertical RecyclerView. The activity serves as both click listeners the
 * adapter takes. Only the two-argument callback acts: it flips the clicked entry's show flag and
 * redraws the list, so each answer opens and closes in place. The back view finishes the activity.
 */
package com.ralsania.ximoqu.ximoqu.ui.my;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralsania.ximoqu.ximoqu.BaseActivity;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.adapter.BaseRecylerAdapter;
import com.ralsania.ximoqu.ximoqu.adapter.RecyclerHelpAdapter;
import com.ralsania.ximoqu.ximoqu.data.MyHelpBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 帮助中心
 *
 */

public class HelpCenterActivity extends BaseActivity implements BaseRecylerAdapter.ItemClickListener, RecyclerHelpAdapter.ItemClickListener {

    @BindView(R.id.rcy_help)
    RecyclerView rcyHelp;
    private RecyclerHelpAdapter recyclerHelpAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_center);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // Entries appear in the order they are added here. The list is handed to the adapter once
        // and not rebuilt, so a new question must be added before the adapter is created.
        List<MyHelpBean> myHelp = new ArrayList<>();
        MyHelpBean myHelpBean = new MyHelpBean("为什么收不到验证码？", "收不到短信验证码，可能是以下原因导致：\n" +
                "1、手机安全软件拦截导致手机验证码直接进入手机垃圾短信中，请打开垃圾箱查看；\n" +
                "2、由于运营商通道故障造短信发送时间延迟，请耐心等候或点击重新获取验证码；\n" +
                "3、请检查您的手机是否是正常能够接收短信的状态，停机、欠费或短信箱存储已满会导致无法接收短信验证码；\n" +
                "4、当前使用的手机号码与青禾书院注册或报名青禾书院的手机号码不一致，短信会发送到原手机号码上；\n" +
                "*注：如提示您验证码超过次数限制，建议您24小时后再进行尝试，24小时可以接收5次验证码。");
        myHelp.add(myHelpBean);

        myHelpBean = new MyHelpBean("为什么任务做完了，习币确没有到账？", "任务中心的任务每天都有次数限制，超出次数再次做任务也不会获取习币，任务每天0点整点刷新。\n" +
                "\t若符合规则完成任务未获得习币，可能会存在服务器网络延迟，请稍后查看。");
        myHelp.add(myHelpBean);

        myHelpBean = new MyHelpBean("商城购买商品后不能快递吗？", "非常抱歉，现在青禾书院商城暂时不支持快递，请继续关注青禾书院更新版本，此项业务会在后续的版本更新中增加。");
        myHelp.add(myHelpBean);

        myHelpBean = new MyHelpBean("播放音频显示错误怎么办？", "若您在播放音频时显示资源错误，建议尝试更换网络或重启设备，若仍无法解决，请联系人工客服查看处理。");
        myHelp.add(myHelpBean);

        // reverseLayout is false, so the first entry added sits at the top.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerHelpAdapter = new RecyclerHelpAdapter(this, myHelp, 0, this, this);
        rcyHelp.setLayoutManager(linearLayoutManager);
        rcyHelp.setAdapter(recyclerHelpAdapter);
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
        setActivityOutAnim();
    }

    @Override
    public void onItemClick(Object itemData) {

    }

    @Override
    public void onItemClick(Object itemData, int state) {
        // The state argument is ignored. The cast holds because only MyHelpBean objects are placed
        // in the list.
        MyHelpBean myHelpBean = ((MyHelpBean) itemData);
        if (myHelpBean.isShow()) {
            myHelpBean.setShow(false);
        } else {
            myHelpBean.setShow(true);
        }
        // Rebinds every row, not just the clicked one, so the adapter reads each entry's current
        // flag.
        recyclerHelpAdapter.notifyDataSetChanged();
    }
}
