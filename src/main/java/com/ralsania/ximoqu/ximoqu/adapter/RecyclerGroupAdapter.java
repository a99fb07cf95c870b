/*
 * Renders group posts: author avatar, name and follow state, time, text (cut short when long), a
 * grid of images and an optional video, and comment, like and share counts. BaseRecylerAdapter
 * owns dataList and calls createSelfViewHolder and onBindSelfChildHolder for post rows. Click
 * listeners are attached once per holder when it is created. They look up the post from the
 * holder's current layout position at click time, so they follow whatever row the holder is bound
 * to. Each tap is forwarded to the child ItemClickListener with that post and position.
 */
package com.ralsania.ximoqu.ximoqu.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.data.GroupDataBean;
import com.ralsania.ximoqu.ximoqu.data.GroupPicsBean;
import com.ralsania.ximoqu.ximoqu.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class RecyclerGroupAdapter extends BaseRecylerAdapter<GroupDataBean> {
    /**
     * Handles taps on the parts of a row. Click handlers call it without a null check, so it must
     * be non-null.
     */
    RecyclerGroupAdapter.ItemClickListener childItemClickListener;
    private Context mContext;

    /**
     * Row-part callbacks. onItemPics receives the post's image URL list, and onItemVideo receives
     * the video URL. Both also get the tapped view.
     */
    public interface ItemClickListener<T> {



        void onItemDetail(T item, int position);

        void onItemMessage(T item, int position);

        void onItemShare(T item, int position);

        void onItemGood(T item, int position);
        void onItemAttention(T item, int position);

        void onItemPics(List<String> list,int position,View view);

        void onItemVideo(String url,int position,View view);

    }

    public RecyclerGroupAdapter(Context context,List<GroupDataBean> dataList, int openClose,
                                BaseRecylerAdapter.ItemClickListener<GroupDataBean> itemClickListener,
                                RecyclerGroupAdapter.ItemClickListener childItemClickListener) {
        super(dataList, openClose, itemClickListener);
        this.childItemClickListener=childItemClickListener;
        this.mContext=context;
    }


    @Override
    public RecyclerView.ViewHolder createSelfViewHolder(ViewGroup parent, int viewType) {
        // Handlers are set here rather than in bind so each holder gets them only once. They read
        // holder.getLayoutPosition() when the click happens, not a position fixed at creation.
        View view = inflate(parent, R.layout.list_item_group);
        final RecyclerGroupAdapter.ChildHolder holder = new RecyclerGroupAdapter.ChildHolder(view);
        holder.list_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap on the row body opens the post detail.
                childItemClickListener.onItemDetail(dataList.get(holder.getLayoutPosition()),holder.getLayoutPosition());
            }
        });
        // The nested grid would otherwise take taps meant for the row. On ACTION_UP outside any cell
        // it opens the detail, and returning false still lets the grid's own children handle the touch.
        holder.gv_photos.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if(motionEvent.getAction() == MotionEvent.ACTION_UP
                        && holder.gv_photos.findChildViewUnder(motionEvent.getX(), motionEvent.getY()) == null){
                    childItemClickListener.onItemDetail(dataList.get(holder.getLayoutPosition()),holder.getLayoutPosition());
                }
                return false;//表示不拦截，继续向下传递
            }
        });
        holder.iv_my_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap on the avatar is reported as onItemMessage.
                childItemClickListener.onItemMessage(dataList.get(holder.getLayoutPosition()),holder.getLayoutPosition());
            }
        });
        holder.tv_menu_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                childItemClickListener.onItemShare(dataList.get(holder.getLayoutPosition()),holder.getLayoutPosition());
            }
        });
        holder.tv_menu_good.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                childItemClickListener.onItemGood(dataList.get(holder.getLayoutPosition()),holder.getLayoutPosition());
            }
        });
        holder.tv_attention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                childItemClickListener.onItemAttention(dataList.get(holder.getLayoutPosition()),holder.getLayoutPosition());
            }
        });
        return holder;
    }

    /**
     * 绑定ViewHolder
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindSelfChildHolder(RecyclerView.ViewHolder holder, int position) {
        RecyclerGroupAdapter.ChildHolder childHolder = (RecyclerGroupAdapter.ChildHolder) holder;
        final GroupDataBean bean=dataList.get(position);
        GlideUtils.loadCircleImagePlaceholder(mContext,bean.getHead_img(), childHolder.iv_my_icon,R.mipmap.message_load_icon);
        childHolder.tv_name.setText(bean.getUser_name());
        // 0 shows a filled "关注" button, 1 shows an outlined "已关注", and 2 hides the button. Any
        // other value leaves the button exactly as the holder's previous bind left it.
        switch (bean.getIs_care()){
            case 0://未关注
                childHolder.tv_attention.setVisibility(View.VISIBLE);
                childHolder.tv_attention.setBackgroundResource(R.drawable.shape_class_red_50_jb);//图片
                childHolder.tv_attention.setText(" 关注 ");            //文字
                childHolder.tv_attention.setTextColor(mContext.getResources().getColor(R.color.color_white));//文字颜色
                break;
            case 1://已关注
                childHolder.tv_attention.setVisibility(View.VISIBLE);
                childHolder.tv_attention.setBackgroundResource(R.drawable.shape_class_red_50_k);//图片
                childHolder.tv_attention.setText("已关注");            //文字
                childHolder.tv_attention.setTextColor(mContext.getResources().getColor(R.color.color_red));//文字颜色
                break;
            case 2://是自己
                childHolder.tv_attention.setVisibility(View.GONE);
                break;
        }

        childHolder.tv_time.setText(bean.getPost_time());
        if(!TextUtils.isEmpty(bean.getPost_content())) {
            // Text over 100 characters is cut to its first 88, HTML-escaped so user text can't
            // inject markup, and given <br> for newlines so line breaks survive Html.fromHtml. A
            // red "...显示更多" suffix is then added. For example, 150 characters show 88 plus the
            // suffix, while exactly 100 characters show in full as plain text.
            if (100 < bean.getPost_content().length()) {
                String content = TextUtils.htmlEncode(bean.getPost_content().substring(0, 88)).replace("\n", "<br>") + "<font color='#B81C26'>...显示更多</font>";
                childHolder.tv_comment.setText(Html.fromHtml(content));
            }else {
                childHolder.tv_comment.setText(bean.getPost_content());
            }
            childHolder.tv_comment.setVisibility(View.VISIBLE);
        }else {
            childHolder.tv_comment.setVisibility(View.GONE);
        }
        //判断是否有图片/视频
        boolean isHasPics=(bean.getPost_img()!=null)|(bean.getPost_video()!=null);
        if(isHasPics) {
            // Images are added first as type 0. The video, if non-empty, is appended last as type
            // 1 with its cover image. So a post with 4 images and a video yields 5 cells, with the
            // video at index 4.
            List<GroupPicsBean> arr=new ArrayList<>();
            if (bean.getPost_img() != null) {
                for (String aBean : bean.getPost_img()) {
                    arr.add(new GroupPicsBean(0,aBean));
                }
            }
            if(!TextUtils.isEmpty(bean.getPost_video())) arr.add(new GroupPicsBean(1,bean.getPost_video(),bean.getPost_video_img()));
            // A new child adapter is built on every bind, so the grid always reflects the current
            // post.
            RecyclerGroupPicsChildAdapter picsChildAdapter = new RecyclerGroupPicsChildAdapter(mContext, arr, new RecyclerGroupPicsChildAdapter.onClickChild() {
                @Override
                public void onItemPics(List<GroupPicsBean> items, int position, View view) {
                    // This forwards the post's original image list rather than the combined items.
                    // The position still matches because images come first: index 2 in the grid is
                    // index 2 in post_img.
                    childItemClickListener.onItemPics(bean.getPost_img(),position,view);
                }
                @Override
                public void onItemVideo(String video, int position, View view) {
                    childItemClickListener.onItemVideo(video,position,view);
                }
            });
            // Three vertical columns. Paired with the touch listener above, taps on empty grid
            // space open the detail.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext,3,LinearLayoutManager.VERTICAL,false);
            childHolder.gv_photos.setLayoutManager(gridLayoutManager);
            childHolder.gv_photos.setAdapter(picsChildAdapter);
            childHolder.gv_photos.setVisibility(View.VISIBLE);
        }else {
            childHolder.gv_photos.setVisibility(View.GONE);
        }
        // Counts are shown as plain numbers via String.valueOf, so an int count never gets treated
        // as a resource id by setText.
        childHolder.tv_menu_comment.setText(String.valueOf(bean.getPost_comments()));
        childHolder.tv_menu_good.setText(String.valueOf(bean.getPost_praise()));
        childHolder.tv_menu_share.setText(String.valueOf(bean.getPost_forwarding()));
        // 0 means not yet liked: grey icon and text color. Any other value is shown as liked, in
        // red.
        if(bean.getIs_praise()==0){
            Drawable drawable= mContext.getResources().getDrawable(R.mipmap.my_main_good_normal);
            // setCompoundDrawables draws using the drawable's own bounds, so they are set to its
            // minimum size first. Without bounds the icon would not appear.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
            childHolder.tv_menu_good.setCompoundDrawables(drawable,null, null, null);
            childHolder.tv_menu_good.setTextColor(mContext.getResources().getColor(R.color.text_color_content_text));
        }else {
            Drawable drawable= mContext.getResources().getDrawable(R.mipmap.my_main_good);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
            childHolder.tv_menu_good.setCompoundDrawables(drawable,null, null, null);
            childHolder.tv_menu_good.setTextColor(mContext.getResources().getColor(R.color.color_red));
        }
    }

    /**
     * Holds the row's views, looked up once per inflate. gv_photos is private, but the enclosing
     * adapter can still reach it because ChildHolder is nested.
     */
    static class ChildHolder extends RecyclerView.ViewHolder {

        public RelativeLayout list_item;
        public ImageView iv_my_icon;
        private RecyclerView gv_photos;
        public TextView tv_name;
        public TextView tv_time;
        public TextView tv_comment;
        public TextView tv_attention;
        public TextView tv_menu_comment;
        public TextView tv_menu_share;
        public TextView tv_menu_good;
        public ChildHolder(View view) {
            super(view);
            list_item=view.findViewById(R.id.list_item);
            iv_my_icon=view.findViewById(R.id.iv_my_icon);
            tv_name=view.findViewById(R.id.tv_name);
            tv_time=view.findViewById(R.id.tv_time);
            tv_attention=view.findViewById(R.id.tv_attention);
            tv_comment=view.findViewById(R.id.tv_comment);
            gv_photos=view.findViewById(R.id.gv_photos);
            tv_menu_comment=view.findViewById(R.id.tv_menu_comment);
            tv_menu_good=view.findViewById(R.id.tv_menu_good);
            tv_menu_share=view.findViewById(R.id.tv_menu_share);
        }


    }

}
