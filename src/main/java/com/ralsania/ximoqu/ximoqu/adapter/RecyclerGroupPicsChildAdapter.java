/*
 * Shows the pictures or videos of a group post in a grid of thumbnails. Each row's GroupPicsBean
 * type chooses what is shown: 0 loads the picture itself and hides the video overlay, and any
 * other value loads the video cover image and shows the overlay. Image taps send the whole list
 * and the tapped position to onItemPics. Taps on the overlay send the item's picture field to
 * onItemVideo. As in the other adapters here, the view field hands each inflated row to MyHolder's
 * initializers.
 */
package com.ralsania.ximoqu.ximoqu.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.data.GroupPicsBean;
import com.ralsania.ximoqu.ximoqu.utils.GlideUtils;

import java.util.List;

public class RecyclerGroupPicsChildAdapter extends RecyclerView.Adapter<RecyclerGroupPicsChildAdapter.MyHolder> {

    private Context context;
    private LayoutInflater inflater;
    List<GroupPicsBean> list;
    /**
     * Set in onCreateViewHolder just before MyHolder is built; MyHolder's field initializers read
     * it to find rl_video and iv_photo.
     */
    private View view;
    onClickChild onClickChild;
    //写一个回调接口供子条目中的控件使用

    public interface onClickChild {
        /**
         * Gets the full list, not one item, so the receiver can page through every media item
         * starting at position.
         */
        void onItemPics(List<GroupPicsBean> list, int position, View view); //点击图片

        /**
         * url is taken from the item's picture field, the same field that type-0 items load as an
         * image.
         */
        void onItemVideo(String url, int position, View view);  //点击video
    }

    public RecyclerGroupPicsChildAdapter(Context context, List<GroupPicsBean> list, onClickChild onClickChild) {
        this.context = context;
        this.list = list;
        this.onClickChild = onClickChild;//进行实例化
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        view = inflater.inflate(R.layout.list_item_group_pics, parent, false);
        final MyHolder holder = new MyHolder(view);
        // Both listeners read getLayoutPosition() at tap time, so they match the item now bound in
        // the row.
        holder.iv_photo.setOnClickListener(new View.OnClickListener() { //放大图片
            @Override
            public void onClick(View v) {
                onClickChild.onItemPics(list, holder.getLayoutPosition(), holder.iv_photo);
            }
        });
        holder.rl_video.setOnClickListener(new View.OnClickListener() {  //播放视频
            @Override
            public void onClick(View v) {
                // rl_video is only visible for non-zero types, so only video rows can reach this
                // callback.
                onClickChild.onItemVideo(list.get(holder.getLayoutPosition()).getPicture(), holder.getLayoutPosition(), holder.rl_video);
            }
        });

        return holder;
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        // Keeps each holder tied to one position; RecyclerView will not rebind it to another item.
        holder.setIsRecyclable(false);
        GroupPicsBean bean = list.get(position);
        // Only type 0 counts as a picture; every other value is handled as a video.
        if (bean.getType() == 0) {
            holder.rl_video.setVisibility(View.GONE);
            // list_item_banner is shown until the picture loads and is also passed as the
            // placeholder for the cover in the video branch.
            GlideUtils.loadImagePlaceholder(context, bean.getPicture(), holder.iv_photo, R.drawable.list_item_banner);
        } else {
            holder.rl_video.setVisibility(View.VISIBLE);
            GlideUtils.loadImagePlaceholder(context, bean.getPost_video_img(), holder.iv_photo, R.drawable.list_item_banner);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        /**
         * Read from the adapter's view field, not from itemView, so a holder must be created right
         * after view is assigned.
         */
        RelativeLayout rl_video = (RelativeLayout) view.findViewById(R.id.rl_video);
        ImageView iv_photo = (ImageView) view.findViewById(R.id.iv_photo);

        public MyHolder(View itemView) {
            super(itemView);
        }
    }
}
