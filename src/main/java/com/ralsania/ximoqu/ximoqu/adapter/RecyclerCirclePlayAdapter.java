/*
 * Lists a user's video posts, binding each row's MyJzPlayer to the post's video URL and cover
 * image, plus the shared userBean's avatar and name with the post time. Each player's fullscreen
 * toggle is forwarded, together with the bound post, to the onFullscreenClickCallBack passed as
 * the constructor's first listener, while the second listener goes to the base adapter.
 */
package com.ralsania.ximoqu.ximoqu.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.custemview.MyJzPlayer;
import com.ralsania.ximoqu.ximoqu.data.CircleUserBean;
import com.ralsania.ximoqu.ximoqu.data.MyHomePageVideoBean;
import com.ralsania.ximoqu.ximoqu.utils.GlideUtils;

import java.util.List;

public class RecyclerCirclePlayAdapter extends BaseRecylerAdapter<MyHomePageVideoBean> {

    /**
     * May be null; the fullscreen handler checks for this before calling it.
     */
    onFullscreenClickCallBack clickCallBack;
    private Context mContext;
    private int mPage;
    private CircleUserBean userBean;

    public void setUserBean(CircleUserBean userBean) {
        this.userBean = userBean;
    }

    /**
     * Note the order: the fullscreen callback is kept here, and childItemClickListener is the one
     * handed to the base adapter.
     */
    public RecyclerCirclePlayAdapter(Context context, List<MyHomePageVideoBean> dataList, int mLOAD_MORE_DATA_COUNT, onFullscreenClickCallBack itemClickListener, ItemClickListener childItemClickListener) {
        super(dataList, mLOAD_MORE_DATA_COUNT, childItemClickListener);
        this.mPage = mLOAD_MORE_DATA_COUNT;
        this.mContext = context;
        this.clickCallBack = itemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder createSelfViewHolder(ViewGroup parent, int viewType) {
        View view = inflate(parent, R.layout.list_item_player);
        ChildHolder childHolder = new ChildHolder(view);
        return childHolder;
    }

    @Override
    public void onBindSelfChildHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ChildHolder childHolder = (ChildHolder) viewHolder;
        final MyHomePageVideoBean bean = dataList.get(position);
        // Called on every bind so that a recycled player points at the video of the post now
        // shown.
        childHolder.jzPlayer.setUp(bean.getPost_video(), "", 0);
        GlideUtils.loadImagePlaceholder(mContext, bean.getPost_video_img(), childHolder.jzPlayer.thumbImageView, R.drawable.list_item_banner);
        // The listener is replaced on each bind and captures this bind's bean, so a toggle always
        // reports the post the row currently shows.
        childHolder.jzPlayer.setOnFullscreenClick(new MyJzPlayer.onFullscreenClick() {
            @Override
            public void callback(boolean isFull, View view) {
                if (clickCallBack != null)
                    clickCallBack.onClick(isFull, bean, view);
            }
        });
        // Avatar, name and time are all set only when userBean is present; otherwise the row keeps
        // the values from its earlier use.
        if (userBean != null) {
            GlideUtils.loadCircleImagePlaceholder(mContext,userBean.getHead_img(),childHolder.iv_my_icon,R.mipmap.message_load_icon);
            childHolder.tv_time.setText(bean.getPost_time());
            childHolder.tv_name.setText(userBean.getUser_name());
        }

    }

    static class ChildHolder extends RecyclerView.ViewHolder {
        MyJzPlayer jzPlayer;
        private TextView tv_time;
        private TextView tv_name;
        private ImageView iv_my_icon;

        ChildHolder(View headerView) {
            super(headerView);
            iv_my_icon = (ImageView) headerView.findViewById(R.id.iv_my_icon);
            tv_time = (TextView) headerView.findViewById(R.id.tv_time);
            tv_name = (TextView) headerView.findViewById(R.id.tv_name);
            jzPlayer = headerView.findViewById(R.id.jz_video);
        }
    }

    /**
     * Receives whether the player entered fullscreen, the post it plays and the view from the
     * player.
     */
    public interface onFullscreenClickCallBack {
        void onClick(boolean isFull, MyHomePageVideoBean bean, View view);
    }

}
