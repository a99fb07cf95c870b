/*
 * Shows a list of posts in rows. Each row has the avatar and name of one shared author, the post
 * time, the text, the counters, the like state, delete overlays and a nested three-column grid of
 * images with an optional video. createSelfViewHolder attaches the click and touch listeners once
 * per holder. Each listener reads the holder's current layout position when the event fires and
 * passes the matching post to the child ItemClickListener. onBindSelfChildHolder then sets every
 * view of the row from the post at that position. setUserBean must run before rows bind, or the
 * author header is not filled.
 */
package com.ralsania.ximoqu.ximoqu.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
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

public class RecyclerCircleEssayAdapter extends BaseRecylerAdapter<MyHomePageBean> {

    /**
     * Receives every per-row action except the base adapter's own click. Each listener below
     * dereferences it, so it has to be non-null.
     */
    RecyclerCircleEssayAdapter.ItemClickListener childItemClickListener;
    private Context mContext;

    /**
     * One author for every row. A null value leaves the avatar and name as a recycled view last
     * showed them.
     */
    private CircleUserBean userBean;

    /**
     * Nothing is refreshed here. Rows that are already bound keep their old header until they are
     * bound again.
     */
    public void setUserBean(CircleUserBean userBean) {
        this.userBean = userBean;
    }


    /**
     * Takes two listeners. The base one goes to super, and the child one handles the per-row
     * actions attached in createSelfViewHolder.
     */
    public RecyclerCircleEssayAdapter(Context context, List<MyHomePageBean> dataList, int mBottomId, BaseRecylerAdapter.ItemClickListener itemClickListener, RecyclerCircleEssayAdapter.ItemClickListener childItemClickListener) {
        super(dataList, mBottomId, itemClickListener);
        this.childItemClickListener = childItemClickListener;
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder createSelfViewHolder(ViewGroup parent, int viewType) {
        View inflate = inflate(parent, R.layout.list_item_circle_essay);
        // Declared final so the anonymous listeners can ask it for its position at click time
        // instead of keeping a bound position, which goes stale once the view is recycled.
        final ChildHolder holder = new ChildHolder(inflate);
        holder.list_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                childItemClickListener.onItemDetail(dataList.get(holder.getLayoutPosition()), holder.getLayoutPosition());
            }
        });
        // Taps on the photo grid would otherwise be eaten by the nested RecyclerView; ACTION_UP
        // outside any cell opens the detail, and returning false still lets the child items get the touch.
        holder.gv_photos.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Only a release outside any cell is forwarded; a cell handles its own tap.
                if(event.getAction() == MotionEvent.ACTION_UP
                        && holder.gv_photos.findChildViewUnder(event.getX(), event.getY()) == null){
                    childItemClickListener.onItemDetail(dataList.get(holder.getLayoutPosition()), holder.getLayoutPosition());
                }

                return false;
            }
        });

        // There are three separate delete callbacks. The icon, the delete text and the dismiss
        // area each report the same post to a different listener method.
        holder.iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                childItemClickListener.onItemDelete(dataList.get(holder.getLayoutPosition()), holder.getLayoutPosition());
            }
        });

        holder.tv_menu_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                childItemClickListener.onItemShare(dataList.get(holder.getLayoutPosition()), holder.getLayoutPosition());
            }
        });

        holder.tv_menu_good.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                childItemClickListener.onItemGood(dataList.get(holder.getLayoutPosition()), holder.getLayoutPosition());
            }
        });

        holder.tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                childItemClickListener.onItemDeleteData(dataList.get(holder.getLayoutPosition()), holder.getLayoutPosition());
            }
        });

        holder.rl_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                childItemClickListener.onItemDeleteDataDismiss(dataList.get(holder.getLayoutPosition()), holder.getLayoutPosition());
            }
        });

        return holder;
    }

    @Override
    public void onBindSelfChildHolder(RecyclerView.ViewHolder hold, final int position) {
        // The cast holds because createSelfViewHolder only ever returns a ChildHolder.
        ChildHolder holder = (ChildHolder) hold;
        final MyHomePageBean bean = dataList.get(position);

        if (userBean!=null){
            GlideUtils.loadCircleImagePlaceholder(mContext, userBean.getHead_img(), holder.iv_my_icon,R.mipmap.message_load_icon);
            holder.tv_name.setText(userBean.getUser_name());
        }

        // The grid is shown when either the image list or the video string is non-null, and hidden
        // otherwise.
        if((bean.getPost_img()!=null) | (bean.getPost_video()!=null)){

            // Images come first with type 0, and the video is appended last with type 1. For
            // example, two images and a video give a list of three, with the video at index 2.
            List<GroupPicsBean> list = new ArrayList<>();

            if (bean.getPost_img() != null) {
                for (String key : bean.getPost_img()) {
                    list.add(new GroupPicsBean(0, key));
                }
            }

            // An empty video string is skipped here even though it passed the non-null check
            // above.
            if(!TextUtils.isEmpty(bean.getPost_video())){
                list.add(new GroupPicsBean(1, bean.getPost_video(), bean.getPost_video_img()));
            }

            // A new child adapter is built on every bind, so the grid always reflects the post now
            // in this row.
            RecyclerGroupPicsChildAdapter pictureAdapter = new RecyclerGroupPicsChildAdapter(mContext, list, new RecyclerGroupPicsChildAdapter.onClickChild() {
                @Override
                public void onItemPics(List<GroupPicsBean> dataList, int position, View view) {
                    // Passes the post's own image URL list and not the merged list, together with
                    // the position the child adapter reports.
                    childItemClickListener.onItemPics(bean.getPost_img(), position, view);
                }

                @Override
                public void onItemVideo(String url, int position, View view) {
                    childItemClickListener.onItemVideo(url, position, view);
                }
            });

            // A new three-column vertical manager is set each time, replacing the one from the
            // previous bind.
            GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3, LinearLayoutManager.VERTICAL, false);
            holder.gv_photos.setLayoutManager(layoutManager);
            holder.gv_photos.setAdapter(pictureAdapter);
            holder.gv_photos.setVisibility(View.VISIBLE);
        }else{
            holder.gv_photos.setVisibility(View.GONE);
        }
        holder.tv_time.setText(bean.getPost_time());

        if(!TextUtils.isEmpty(bean.getPost_content())){
            holder.tv_comment.setText(bean.getPost_content());
            holder.tv_comment.setVisibility(View.VISIBLE);
        }else{
            holder.tv_comment.setVisibility(View.GONE);
        }
        // The counts are ints turned into text. The comment count has no click handler, only a
        // label.
        holder.tv_menu_comment.setText(String.valueOf(bean.getPost_comments()));
        holder.tv_menu_good.setText(String.valueOf(bean.getPost_praise()));
        holder.tv_menu_share.setText(String.valueOf(bean.getPost_forwarding()));

        // An is_praise of 0 gets the normal icon and content colour. Any other value counts as
        // liked and gets the red icon and red text.
        if(bean.getIs_praise() == 0){
            Drawable drawableId = mContext.getResources().getDrawable(R.mipmap.my_main_good_normal);
            // setCompoundDrawables draws with the drawable's own bounds, so they are set here to
            // its minimum size or the icon would not appear.
            drawableId.setBounds(0, 0, drawableId.getMinimumWidth(), drawableId.getMinimumHeight());
            holder.tv_menu_good.setCompoundDrawables(drawableId, null, null, null);
            holder.tv_menu_good.setTextColor(mContext.getResources().getColor(R.color.text_color_content_text));
        }else{
            Drawable drawableId = mContext.getResources().getDrawable(R.mipmap.my_main_good);
            drawableId.setBounds(0, 0, drawableId.getMinimumWidth(), drawableId.getMinimumHeight());
            holder.tv_menu_good.setCompoundDrawables(drawableId, null, null, null);
            holder.tv_menu_good.setTextColor(mContext.getResources().getColor(R.color.color_red));
        }

        // Both overlays are toggled together from the post's isDelete flag. Each is reset on every
        // bind so a recycled row does not keep them.
        if(bean.isDelete()){
            holder.rl_dismiss.setVisibility(View.VISIBLE);
            holder.rl_delete.setVisibility(View.VISIBLE);
        }else{
            holder.rl_dismiss.setVisibility(View.GONE);
            holder.rl_delete.setVisibility(View.GONE);
        }
    }

    /**
     * Callbacks for the actions in a post row. This adapter passes MyHomePageBean items and the
     * layout position, and sends picture and video taps from the nested grid with the tapped view.
     */
    public interface ItemClickListener<T> {

        void onItemDetail(T item, int position);

        void onItemPics(List<String> url, int position, View view);

        void onItemVideo(String url, int position, View view);

        void onItemShare(T item, int position);

        void onItemGood(T item, int position);

        void onItemDelete(T item, int position);

        void onItemDeleteData(T item, int position);

        void onItemDeleteDataDismiss(T item, int position);

    }

    static class ChildHolder extends RecyclerView.ViewHolder {

        public RelativeLayout list_item;
        public ImageView iv_my_icon;
        public TextView tv_time;
        public RelativeLayout rl_dismiss;
        public RelativeLayout rl_delete;
        public ImageView iv_delete;
        public TextView tv_delete;
        public TextView tv_name;
        public TextView tv_comment;
        /**
         * The field is private, but the enclosing adapter can still reach it because ChildHolder
         * is a nested class.
         */
        private RecyclerView gv_photos;
        public TextView tv_menu_comment;
        public TextView tv_menu_good;
        public TextView tv_menu_share;

        public ChildHolder(View itemView) {
            super(itemView);
            list_item = (RelativeLayout) itemView.findViewById(R.id.list_item);
            iv_my_icon = (ImageView) itemView.findViewById(R.id.iv_my_icon);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);

            rl_dismiss = (RelativeLayout) itemView.findViewById(R.id.rl_dismiss);

            rl_delete = (RelativeLayout) itemView.findViewById(R.id.rl_delete);
            iv_delete = (ImageView) itemView.findViewById(R.id.iv_delete);
            tv_delete = (TextView) itemView.findViewById(R.id.tv_delete);

            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_comment = (TextView) itemView.findViewById(R.id.tv_comment);
            gv_photos = (RecyclerView) itemView.findViewById(R.id.gv_photos);
            tv_menu_comment = (TextView) itemView.findViewById(R.id.tv_menu_comment);
            tv_menu_good = (TextView) itemView.findViewById(R.id.tv_menu_good);
            tv_menu_share = (TextView) itemView.findViewById(R.id.tv_menu_share);

        }

    }

}
