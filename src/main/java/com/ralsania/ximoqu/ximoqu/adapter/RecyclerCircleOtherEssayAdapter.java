/*
 * Shows one user's own posts as list rows: each row gets that user's avatar and name from the
 * shared userBean, the post time, optional text, counts for comments, likes and shares, and a
 * three-column grid of images plus an optional video. Listeners are attached once per holder when
 * it is created and look up the post at the holder's layout position only when fired. Binding
 * builds a fresh child adapter for the grid each time and forwards its image and video taps to the
 * ItemClickListener passed in. setUserBean should be called before rows are bound, since rows
 * bound while it is null keep whatever avatar and name they had.
 */
package com.ralsania.ximoqu.ximoqu.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.data.CircleUserBean;
import com.ralsania.ximoqu.ximoqu.data.GroupPicsBean;
import com.ralsania.ximoqu.ximoqu.data.MyHomePageBean;
import com.ralsania.ximoqu.ximoqu.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class RecyclerCircleOtherEssayAdapter extends BaseRecylerAdapter<MyHomePageBean> {

    /**
     * Receives every row action and media tap; it is called without a null check, so it must be
     * non-null whenever rows can be clicked or bound with media.
     */
    ItemClickListener childItemClickListener;
    private Context mContext;
    /**
     * Author shown on every row; stays null until setUserBean is called.
     */
    private CircleUserBean userBean;

    public void setUserBean(CircleUserBean userBean) {
        this.userBean = userBean;
    }

    public RecyclerCircleOtherEssayAdapter(Context context, List<MyHomePageBean> dataList, int mLOAD_MORE_DATA_COUNT, BaseRecylerAdapter.ItemClickListener itemClickListener, ItemClickListener childItemClickListener) {
        super(dataList, mLOAD_MORE_DATA_COUNT, itemClickListener);
        this.childItemClickListener = childItemClickListener;
        this.mContext = context;
    }

    /**
     * Because listeners are wired here and not in binding, a holder reused for another post needs
     * no rewiring and reports the post it currently shows.
     */
    @Override
    public RecyclerView.ViewHolder createSelfViewHolder(ViewGroup parent, int viewType) {
        View view;
        view = inflate(parent, R.layout.list_item_circle_other_essay);
        ChildHolder childHolder = new ChildHolder(view);
        childHolder.list_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                childItemClickListener.onItemDetail(dataList.get(childHolder.getLayoutPosition()), childHolder.getLayoutPosition());
            }
        });
        // Returning false lets the grid keep handling the touch, so item taps in the child adapter
        // still fire. An ACTION_UP outside any cell opens the post detail.
        childHolder.gv_photos.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP
                        && childHolder.gv_photos.findChildViewUnder(event.getX(), event.getY()) == null) {
                    childItemClickListener.onItemDetail(dataList.get(childHolder.getLayoutPosition()), childHolder.getLayoutPosition());
                }
                return false;
            }
        });
        // Share and like only report the post and its position; the like icon and count change
        // only when the row is bound again with updated data.
        childHolder.tv_menu_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                childItemClickListener.onItemShare(dataList.get(childHolder.getLayoutPosition()), childHolder.getLayoutPosition());
            }
        });
        childHolder.tv_menu_good.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                childItemClickListener.onItemGood(dataList.get(childHolder.getLayoutPosition()), childHolder.getLayoutPosition());
            }
        });

        return childHolder;
    }

    @Override
    public void onBindSelfChildHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ChildHolder childHolder = (ChildHolder) viewHolder;
        final MyHomePageBean bean = dataList.get(position);
        if (userBean != null) {
            GlideUtils.loadCircleImagePlaceholder(mContext, userBean.getHead_img(), childHolder.iv_my_icon, R.mipmap.message_load_icon);
            childHolder.tv_name.setText(userBean.getUser_name());
        }
        //判断视频和图片是否存在
        if (bean.getPost_img() != null | bean.getPost_video() != null) {
            // Example: two image URLs and a video URL give three entries typed 0, 0, 1, which fill
            // one row of the three-column grid.
            List<GroupPicsBean> pics = new ArrayList<>();
            if (bean.getPost_img() != null) {
                for (String url : bean.getPost_img()) {
                    pics.add(new GroupPicsBean(0, url));
                }
            }
            // The video is appended after all images, so image entries keep positions 0 to n-1,
            // the same indexes they have in post_img.
            if (!TextUtils.isEmpty(bean.getPost_video())) {
                pics.add(new GroupPicsBean(1, bean.getPost_video()));
            }
            RecyclerGroupPicsChildAdapter adapter = new RecyclerGroupPicsChildAdapter(mContext, pics, new RecyclerGroupPicsChildAdapter.onClickChild() {
                @Override
                public void onItemPics(List<GroupPicsBean> list, int position, View view) {
                    // Sends the post's own post_img list, not pics; the position still matches
                    // because images come first in pics.
                    childItemClickListener.onItemPics(bean.getPost_img(), position, view);
                }

                @Override
                public void onItemVideo(String userPlayUrl, int position, View view) {
                    childItemClickListener.onItemVideo(userPlayUrl, position, view);
                }
            });
            // A new layout manager and adapter on every bind replace those left from the post this
            // recycled row showed before.
            GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false);
            childHolder.gv_photos.setLayoutManager(layoutManager);
            childHolder.gv_photos.setAdapter(adapter);
            childHolder.gv_photos.setVisibility(View.VISIBLE);
        } else {
            childHolder.gv_photos.setVisibility(View.GONE);
        }
        // Time, text and counters are set on every bind so that a recycled row never keeps another
        // post's values.
        childHolder.tv_time.setText(bean.getPost_time());
        if (!TextUtils.isEmpty(bean.getPost_content())) {
            childHolder.tv_comment.setText(bean.getPost_content());
            childHolder.tv_comment.setVisibility(View.VISIBLE);
        } else {
            childHolder.tv_comment.setVisibility(View.GONE);
        }
        // Counts are shown as plain decimal text, for example 12 comments shows "12".
        childHolder.tv_menu_comment.setText(String.valueOf(bean.getPost_comments()));
        childHolder.tv_menu_good.setText(String.valueOf(bean.getPost_praise()));
        childHolder.tv_menu_share.setText(String.valueOf(bean.getPost_forwarding()));
        // An Is_praise of 0 gives the normal icon with content text color; any other value gives
        // the filled icon in red. setCompoundDrawables draws with the drawable's own bounds, so
        // each branch sets them to its minimum size first or the icon would not appear.
        if (bean.getIs_praise() == 0) {
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.my_main_good_normal);// 获取Drawable对象，即图标路径
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());// 设置Drawable大小
            childHolder.tv_menu_good.setCompoundDrawables(drawable, null, null, null);// 设置图标
            childHolder.tv_menu_good.setTextColor(mContext.getResources().getColor(R.color.text_color_content_text));
        } else {
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.my_main_good);// 获取Drawable对象，即图标路径
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());// 设置Drawable大小
            childHolder.tv_menu_good.setCompoundDrawables(drawable, null, null, null);// 设置图标
            childHolder.tv_menu_good.setTextColor(mContext.getResources().getColor(R.color.color_red));
        }
    }

    /**
     * Looks up each child view by id once, so binding reuses these references instead of searching
     * the layout again.
     */
    static class ChildHolder extends RecyclerView.ViewHolder {
        public RelativeLayout list_item;
        public TextView tv_time;
        public TextView tv_name;
        public TextView tv_comment;
        private RecyclerView gv_photos;
        public TextView tv_menu_comment;
        public TextView tv_menu_good;
        public TextView tv_menu_share;
        public ImageView iv_my_icon;


        public ChildHolder(View headerView) {
            super(headerView);
            list_item = (RelativeLayout) headerView.findViewById(R.id.list_item);
            iv_my_icon = (ImageView) headerView.findViewById(R.id.iv_my_icon);
            tv_time = (TextView) headerView.findViewById(R.id.tv_time);
            tv_name = (TextView) headerView.findViewById(R.id.tv_name);
            tv_comment = (TextView) headerView.findViewById(R.id.tv_comment);
            gv_photos = (RecyclerView) headerView.findViewById(R.id.gv_photos);
            tv_menu_comment = (TextView) headerView.findViewById(R.id.tv_menu_comment);
            tv_menu_good = (TextView) headerView.findViewById(R.id.tv_menu_good);
            tv_menu_share = (TextView) headerView.findViewById(R.id.tv_menu_share);

        }
    }

    /**
     * Row callbacks receive the post and its adapter position; onItemPics receives the post's
     * image URL list with the tapped index and view, and onItemVideo the video URL.
     */
    public interface ItemClickListener<T> {
        void onItemDetail(T t, int position);

        void onItemShare(T t, int position);

        void onItemGood(T t, int position);

        void onItemPics(List<String> media_list, int position, View view);

        void onItemDeleteDataDismiss(T data, int position);

        /**
         * 播放视频
         *
         * @param userPlayUrl
         * @param position
         */
        void onItemVideo(String userPlayUrl, int position, View view);

    }
}
