/*
 * Shows the pictures of a homework detail as a list of full-width images whose heights follow each
 * picture's aspect ratio. Each row's URL is loaded as a Bitmap through Glide. When the Bitmap is
 * ready, the image's layout width is set to the screen width, its height is scaled from the
 * Bitmap's size, and the Bitmap is shown. Image taps send the whole URL list and the tapped
 * position to onItemPics. The view field passes each inflated row to MyHolder's initializer.
 */
package com.ralsania.ximoqu.ximoqu.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.LevelListDrawable;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.SimpleTarget;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.utils.Arith;
import com.ralsania.ximoqu.ximoqu.utils.ScreenUtils;

import java.util.List;

public class RecyclerHomeworkDetailPicsAdapter extends RecyclerView.Adapter<RecyclerHomeworkDetailPicsAdapter.MyHolder> {

    List<String> list;
    onClickChild onClickChild;
    Context context;
    private LayoutInflater inflater;
    /**
     * Set in onCreateViewHolder right before MyHolder is built; MyHolder's initializer finds
     * iv_image through it.
     */
    private View view;

    //写一个回调接口供子条目中的控件使用
    public interface onClickChild {
        /**
         * Gets the full URL list and the tapped position so the receiver can page through all
         * pictures.
         */
        void onItemPics(List<String> list, int position, View view);

    }

    public RecyclerHomeworkDetailPicsAdapter(Context context, List<String> list, onClickChild onClickChild) {
        this.context = context;
        this.list = list;
        this.onClickChild = onClickChild;//进行实例化
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        view = inflater.inflate(R.layout.list_item_homeword_history_detail, parent, false);
        final MyHolder holder = new MyHolder(view);
        holder.iv_image.setOnClickListener(new View.OnClickListener() { //放大图片
            @Override
            public void onClick(View v) {
                // getLayoutPosition() is read at tap time, so the position matches the row as it
                // is shown now.
                onClickChild.onItemPics(list, holder.getLayoutPosition(), holder.iv_image);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyHolder holder, int position) {
        // Keeps this holder bound to one position, so a load started here is not later shown in a
        // holder reused for another row.
        holder.setIsRecyclable(false);
        String item_url = list.get(position);
        LevelListDrawable levelListDrawable = new LevelListDrawable();

        // Loading runs asynchronously; the row's size and image are only set once onResourceReady
        // is called.
        Glide.with(context).asBitmap().load(item_url).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> glideAnimation) {
                if (resource != null) {
                    // This cast requires iv_image's parent in list_item_homeword_history_detail to
                    // be a RelativeLayout, or it throws ClassCastException.
                    RelativeLayout.LayoutParams mParams = (RelativeLayout.LayoutParams) holder.iv_image.getLayoutParams();
                    mParams.width = ScreenUtils.getScreenWidth(context); //设置图片宽度  屏幕的宽度
                    //根据原图的宽高比来设置图片的高度
                    mParams.height = (int) Arith.mul(Arith.div(ScreenUtils.getScreenWidth(context) - 10, resource.getWidth()), resource.getHeight());
                    holder.iv_image.setLayoutParams(mParams);
                    holder.iv_image.setImageBitmap(resource);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        /**
         * Read from the adapter's view field, so a MyHolder must be created right after view is
         * assigned.
         */
        ImageView iv_image = (ImageView) view.findViewById(R.id.iv_image);

        public MyHolder(View itemView) {
            super(itemView);
        }
    }
}
