/*
 * Binds a list of information items (title, view count, time and any number of image URLs) to
 * RecyclerView rows, picking one of four image layouts by how many images an item has.
 * createSelfViewHolder inflates each row once and sends a tap on the whole row to the base
 * adapter's itemClickListener. onBindSelfChildHolder fills the text and then shows exactly one of
 * these: the single image view, the two-image pair, the grid, or none of them. For three or more
 * images, each bind builds a fresh CommonAdapter for the grid, and taps on the grid's cells go to
 * the same row listener. The second listener passed to the constructor is stored in
 * childItemClickListener, but nothing in this class calls it.
 */
package com.ralsania.ximoqu.ximoqu.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.custemview.GridViewNoScroll;
import com.ralsania.ximoqu.ximoqu.data.XiMoInformationBean;
import com.ralsania.ximoqu.ximoqu.utils.GlideUtils;
import com.ralsania.ximoqu.ximoqu.viewholder.BaseViewHolder;

import java.util.List;

public class RecyclerXiMoInformaticaAdapter extends BaseRecylerAdapter<XiMoInformationBean> {
    /**
     * Holds an ItemClickListener whose onItemPics carries an image list; this class only stores
     * it.
     */
    private ItemClickListener childItemClickListener;
    /**
     * Used both for the Glide loads and to build the per-row grid adapter in
     * onBindSelfChildHolder.
     */
    Context mContext;

    public RecyclerXiMoInformaticaAdapter(Context mContext, List<XiMoInformationBean> dataList, int itemLayoutId,
                                          BaseRecylerAdapter.ItemClickListener itemClickListener, ItemClickListener childItemClickListener) {
        // The base adapter keeps dataList, the layout id and itemClickListener;
        // createSelfViewHolder below always inflates list_item_ximo_information itself.
        super(dataList, itemLayoutId, itemClickListener);
        this.childItemClickListener = childItemClickListener;
        this.mContext = mContext;
    }

    @Override
    public RecyclerView.ViewHolder createSelfViewHolder(ViewGroup parent, int viewType) {
        View view = inflate(parent, R.layout.list_item_ximo_information);
        // The holder is final so the click listener can ask it for its current position when a tap
        // happens.
        final ChildHolder holder = new ChildHolder(view);
        holder.list_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time through getLayoutPosition, because the listener
                // is attached only once per holder and the holder is reused for other positions as
                // rows recycle.
                itemClickListener.onItemClick(dataList.get(holder.getLayoutPosition()));
            }
        });
        return holder;
    }

    /**
     * Covers the view-count text built by string concatenation, e.g. a count of 12 shows as
     * "12次浏览".
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindSelfChildHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Relies on createSelfViewHolder returning only ChildHolder; any other holder type would
        // throw ClassCastException here.
        final ChildHolder holder = (ChildHolder) viewHolder;
        XiMoInformationBean itemBean = dataList.get(position);
        //资讯名字
        holder.tv_information_name.setText(itemBean.getXn_title());
        //浏览数
        holder.tv_look_num.setText(itemBean.getXn_views() + "次浏览");
        //时间
        holder.tv_information_time.setText(itemBean.getXn_time());
        //判断图片
        if (itemBean.getNx_img() != null && itemBean.getNx_img().size() > 0) {
            // A null image list and an empty one both fall through to the no-image branch. Every
            // branch sets the visibility of all four image containers, because a recycled holder
            // that showed two images for an earlier item would otherwise keep showing them.
            if (1 == itemBean.getNx_img().size()) {//一张图片
                holder.iv_information_pic_two_one.setVisibility(View.GONE);
                holder.iv_information_pic_two_two.setVisibility(View.GONE);
                holder.gv_information_more.setVisibility(View.GONE);
                holder.iv_information_pic_one.setVisibility(View.VISIBLE);
                // Only index 0 is loaded; every image load in this adapter passes the same
                // list_item_banner drawable.
                GlideUtils.loadRounedCorners(mContext, itemBean.getNx_img().get(0), holder.iv_information_pic_one, R.drawable.list_item_banner);
            } else if (2 == itemBean.getNx_img().size()) {//两张图片
                holder.iv_information_pic_one.setVisibility(View.GONE);
                holder.gv_information_more.setVisibility(View.GONE);
                holder.iv_information_pic_two_one.setVisibility(View.VISIBLE);
                holder.iv_information_pic_two_two.setVisibility(View.VISIBLE);
                GlideUtils.loadRounedCorners(mContext, itemBean.getNx_img().get(0), holder.iv_information_pic_two_one, R.drawable.list_item_banner);
                GlideUtils.loadRounedCorners(mContext, itemBean.getNx_img().get(1), holder.iv_information_pic_two_two, R.drawable.list_item_banner);
            } else {//多张图片
                holder.iv_information_pic_one.setVisibility(View.GONE);
                holder.iv_information_pic_two_one.setVisibility(View.GONE);
                holder.iv_information_pic_two_two.setVisibility(View.GONE);
                holder.gv_information_more.setVisibility(View.VISIBLE);
                // A new adapter is built on every bind, directly over the bean's own image list.
                CommonAdapter<String> picsAdapter = new CommonAdapter<String>(mContext, itemBean.getNx_img(), R.layout.list_item_gift_evaluate_pics) {
                    @Override
                    protected void convert(int position, BaseViewHolder viewHolder, String item) {
                        // The cell layout is shared with gift evaluation pictures, so its video
                        // container is hidden and only the photo shows.
                        viewHolder.setVisible(R.id.rl_video, View.GONE);
                        ImageView imageView = (ImageView) viewHolder.getView(R.id.iv_photo);
                        // The qualified this picks the outer adapter's mContext from inside the
                        // anonymous CommonAdapter.
                        GlideUtils.loadRounedCorners(RecyclerXiMoInformaticaAdapter.this.mContext, item, imageView, R.drawable.list_item_banner);
                    }
                };
                holder.gv_information_more.setAdapter(picsAdapter);
                // Which cell was tapped is ignored, so a tap on any grid image opens the whole
                // item, the same as a row tap.
                holder.gv_information_more.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        itemClickListener.onItemClick(dataList.get(holder.getLayoutPosition()));
                    }
                });
            }
        }else {//无图
            // No images: all four containers are hidden, which also clears what a recycled holder
            // last showed.
            holder.iv_information_pic_one.setVisibility(View.GONE);
            holder.iv_information_pic_two_one.setVisibility(View.GONE);
            holder.iv_information_pic_two_two.setVisibility(View.GONE);
            holder.gv_information_more.setVisibility(View.GONE);
        }
    }

    /**
     * Callback shape for an image tap: the image list, the tapped index and the view. The type
     * parameter T is not used by the method.
     */
    public interface ItemClickListener<T> {
        void onItemPics(List<String> pics, int position, View v);
    }

    /**
     * Finds each child view once per inflated row, so binding does no findViewById lookups.
     */
    static class ChildHolder extends RecyclerView.ViewHolder {
        public LinearLayout list_item;
        //资讯名字
        public TextView tv_information_name;
        //浏览数
        private TextView tv_look_num;
        //时间
        private TextView tv_information_time;
        //图片
        public ImageView iv_information_pic_one;
        public ImageView iv_information_pic_two_one;
        public ImageView iv_information_pic_two_two;
        //多图容器
        private GridViewNoScroll gv_information_more;


        /**
         * Every id must exist in list_item_ximo_information; a missing one leaves its field null,
         * and the first bind that touches it throws NullPointerException.
         */
        public ChildHolder(View view) {
            super(view);
            list_item = view.findViewById(R.id.list_item);
            tv_information_name = view.findViewById(R.id.tv_information_name);
            iv_information_pic_one = view.findViewById(R.id.iv_information_pic_one);
            iv_information_pic_two_one = view.findViewById(R.id.iv_information_pic_two_one);
            iv_information_pic_two_two = view.findViewById(R.id.iv_information_pic_two_two);
            gv_information_more = view.findViewById(R.id.gv_information_more);
            tv_look_num = view.findViewById(R.id.tv_look_num);
            tv_information_time = view.findViewById(R.id.tv_information_time);
        }
    }
}
