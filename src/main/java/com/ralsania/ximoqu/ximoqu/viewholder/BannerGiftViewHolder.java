package com.ralsania.ximoqu.ximoqu.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.data.GiftSlideBean;
import com.ralsania.ximoqu.ximoqu.http.glide.ImageLoader;
import com.zhouwei.mzbanner.holder.MZViewHolder;

/** Banner page showing a gift shop banner slide: its picture, cropped to fill the page. */
public class BannerGiftViewHolder implements MZViewHolder<GiftSlideBean> {

    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void onBind(Context context, int position, GiftSlideBean data) {
        ImageLoader.with(context).load(data == null ? null : data.getgSlide_img())
                .placeholder(R.drawable.list_item_banner).error(R.drawable.list_item_banner).into(imageView);
    }
}
