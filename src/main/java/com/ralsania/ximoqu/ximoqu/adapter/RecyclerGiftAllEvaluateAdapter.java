/*
 * Shows a list of gift reviews as RecyclerView rows, one review per row. createSelfViewHolder
 * builds a ChildHolder for each new row view and sends taps on the row to the base
 * itemClickListener. onBindSelfChildHolder then fills that holder for a position: avatar, name,
 * time, text and star rating, plus a picture area. The picture area uses one of three layouts,
 * chosen by how many images the review has, and hides the views the other layouts use. Every
 * picture tap goes to childItemClickListener with the review's full image list and the index of
 * the tapped image.
 */
package com.ralsania.ximoqu.ximoqu.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.willy.ratingbar.ScaleRatingBar;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.custemview.GridViewNoScroll;
import com.ralsania.ximoqu.ximoqu.data.GiftEvaluateBean;
import com.ralsania.ximoqu.ximoqu.utils.GlideUtils;
import com.ralsania.ximoqu.ximoqu.viewholder.BaseViewHolder;

import java.util.List;

public class RecyclerGiftAllEvaluateAdapter extends BaseRecylerAdapter<GiftEvaluateBean> {

    Context mContext;
    /**
     * Second listener, separate from the base class's row listener; it only receives picture taps.
     */
    ItemClickListener childItemClickListener;

    /**
     * Holds the grid adapter built by the latest bind of a review with three or more images; each
     * such bind replaces it.
     */
    private CommonAdapter<String> commonAdapter;

    /**
     * The base class keeps dataList, itemLayoutId and the row listener; the context is kept here
     * for image loading.
     */
    public RecyclerGiftAllEvaluateAdapter(Context context, List<GiftEvaluateBean> dataList, int itemLayoutId,
                                          BaseRecylerAdapter.ItemClickListener itemClickListener, ItemClickListener childItemClickListener) {
        super(dataList, itemLayoutId, itemClickListener);
        this.childItemClickListener = childItemClickListener;
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder createSelfViewHolder(ViewGroup parent, int viewType) {
        // Inflates the fixed review layout; viewType and the itemLayoutId given to the constructor
        // play no part here.
        View view = inflate(parent, R.layout.list_item_gift_evaluate);
        ChildHolder holder = new ChildHolder(view);
        holder.list_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens, so the item sent matches the row's
                // current place in the layout, not the place it had when the holder was made.
                itemClickListener.onItemClick(dataList.get(holder.getLayoutPosition()));
            }
        });
        return holder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindSelfChildHolder(RecyclerView.ViewHolder holder, int position) {
        ChildHolder childHolder = (ChildHolder) holder;
        GiftEvaluateBean evaluateBean = dataList.get(position);

        GlideUtils.loadCircleImagePlaceholder(mContext, evaluateBean.getHead_img(), childHolder.iv_evaluate_icon, R.mipmap.message_load_icon);
        childHolder.tv_evaluate_name.setText(evaluateBean.getUser_name());

        childHolder.tv_evaluate_time.setText(evaluateBean.getGoods_evaluat_time());
        childHolder.tv_evaluate_content.setText(evaluateBean.getGoods_evaluat_content());
        // One value sets both the star bar and the score text, e.g. 4 gives four stars and the
        // text "4分".
        childHolder.ratingBar_eva_grade.setRating(evaluateBean.getGoods_evaluat_type());
        childHolder.tv_gift_grade.setText(evaluateBean.getGoods_evaluat_type() + "分");

        // A null or empty image list goes to the final else branch, which hides all four picture
        // views.
        if (evaluateBean.getGoods_evaluat_img() != null && evaluateBean.getGoods_evaluat_img().size() > 0) {
            if (1 == evaluateBean.getGoods_evaluat_img().size()) {
                // Holders are recycled, so views left visible by an earlier two-image or grid bind
                // must be hidden here.
                childHolder.iv_evaluate_pic_two_one.setVisibility(View.GONE);
                childHolder.iv_evaluate_pic_two_two.setVisibility(View.GONE);
                childHolder.gv_evaluate_more.setVisibility(View.GONE);

                childHolder.iv_evaluate_pic_one.setVisibility(View.VISIBLE);
                GlideUtils.loadRounedCorners(mContext, evaluateBean.getGoods_evaluat_img().get(0), childHolder.iv_evaluate_pic_one, R.drawable.list_item_banner);

                // The listener is set again on every bind so that it captures this review's list
                // and not the list of a review the holder showed earlier.
                childHolder.iv_evaluate_pic_one.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The whole picture list is passed with the index of the tapped picture.
                        childItemClickListener.onItemPics(evaluateBean.getGoods_evaluat_img(), 0, v);
                    }
                });
            } else if (2 == evaluateBean.getGoods_evaluat_img().size()) {
                // The two-image layout hides the single picture and the grid, then fills both
                // half-width views with images 0 and 1.
                childHolder.iv_evaluate_pic_one.setVisibility(View.GONE);
                childHolder.gv_evaluate_more.setVisibility(View.GONE);

                childHolder.iv_evaluate_pic_two_one.setVisibility(View.VISIBLE);
                childHolder.iv_evaluate_pic_two_two.setVisibility(View.VISIBLE);
                GlideUtils.loadRounedCorners(mContext, evaluateBean.getGoods_evaluat_img().get(0), childHolder.iv_evaluate_pic_two_one, R.drawable.list_item_banner);
                GlideUtils.loadRounedCorners(mContext, evaluateBean.getGoods_evaluat_img().get(1), childHolder.iv_evaluate_pic_two_two, R.drawable.list_item_banner);

                childHolder.iv_evaluate_pic_two_one.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        childItemClickListener.onItemPics(evaluateBean.getGoods_evaluat_img(), 0, v);
                    }
                });
                childHolder.iv_evaluate_pic_two_two.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        childItemClickListener.onItemPics(evaluateBean.getGoods_evaluat_img(), 1, v);
                    }
                });

            } else {
                // Three or more images: the fixed image views are hidden and every image goes into
                // the grid.
                childHolder.iv_evaluate_pic_one.setVisibility(View.GONE);
                childHolder.iv_evaluate_pic_two_one.setVisibility(View.GONE);
                childHolder.iv_evaluate_pic_two_two.setVisibility(View.GONE);

                childHolder.gv_evaluate_more.setVisibility(View.VISIBLE);
                // A new adapter is built over this review's image list on every bind; convert
                // loads each URL into one grid cell.
                commonAdapter = new CommonAdapter<String>(mContext, evaluateBean.getGoods_evaluat_img(), R.layout.list_item_gift_evaluate_pics) {
                    @Override
                    protected void convert(int position, BaseViewHolder holder, String s) {
                        // The cell layout also has a video overlay, which is hidden because every
                        // entry here is a picture.
                        holder.setVisible(R.id.rl_video, View.GONE);
                        ImageView view = (ImageView) holder.getView(R.id.iv_photo);
                        GlideUtils.loadRounedCorners(RecyclerGiftAllEvaluateAdapter.this.mContext, s, view, R.drawable.list_item_banner);
                    }
                };
                childHolder.gv_evaluate_more.setAdapter(commonAdapter);

                // Grid cells report their own index, so a tap on the third cell sends index 2 with
                // the full list.
                childHolder.gv_evaluate_more.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Here the position is the grid cell index, as for the single and double
                        // picture clicks.
                        childItemClickListener.onItemPics(evaluateBean.getGoods_evaluat_img(), position, view);
                    }
                });

            }
        } else {
            // No images: all picture views are hidden so a recycled holder shows none.
            childHolder.iv_evaluate_pic_one.setVisibility(View.GONE);
            childHolder.iv_evaluate_pic_two_one.setVisibility(View.GONE);
            childHolder.iv_evaluate_pic_two_two.setVisibility(View.GONE);
            childHolder.gv_evaluate_more.setVisibility(View.GONE);
        }

    }

    /**
     * Finds each row view once, at creation, so binds don't search the view tree again.
     */
    static class ChildHolder extends RecyclerView.ViewHolder {
        public RelativeLayout list_item;
        /**
         * 头像
         */
        public ImageView iv_evaluate_icon;
        /**
         * 评价等级
         */
        public TextView tv_gift_grade;
        /**
         * 昵称
         */
        public TextView tv_evaluate_name;
        /**
         * 评价星级
         */
        public ScaleRatingBar ratingBar_eva_grade;
        /**
         * 评价时间
         */
        public TextView tv_evaluate_time;
        /**
         * 评价内容
         */
        public TextView tv_evaluate_content;
        /**
         * 图片1
         */
        public ImageView iv_evaluate_pic_one;
        /**
         * 图片2
         */
        public ImageView iv_evaluate_pic_two_one;
        public ImageView iv_evaluate_pic_two_two;
        /**
         * 图片3
         */
        private GridViewNoScroll gv_evaluate_more;

        public ChildHolder(View itemView) {
            super(itemView);
            list_item = itemView.findViewById(R.id.list_item);
            iv_evaluate_icon = itemView.findViewById(R.id.iv_evaluate_icon);
            tv_gift_grade = itemView.findViewById(R.id.tv_gift_grade);

            tv_evaluate_name = itemView.findViewById(R.id.tv_evaluate_name);
            ratingBar_eva_grade = itemView.findViewById(R.id.ratingBar_eva_grade);
            tv_evaluate_time = itemView.findViewById(R.id.tv_evaluate_time);
            tv_evaluate_content = itemView.findViewById(R.id.tv_evaluate_content);

            iv_evaluate_pic_one = itemView.findViewById(R.id.iv_evaluate_pic_one);
            iv_evaluate_pic_two_one = itemView.findViewById(R.id.iv_evaluate_pic_two_one);
            iv_evaluate_pic_two_two = itemView.findViewById(R.id.iv_evaluate_pic_two_two);
            gv_evaluate_more = itemView.findViewById(R.id.gv_evaluate_more);

        }
    }

    /**
     * Callback for media taps inside a review; the adapter passes the whole image list plus the
     * index of the tapped item.
     */
    public interface ItemClickListener<T> {
        /**
         * 点击图片播放
         *
         * @param datas
         * @param postion
         */
        void onItemPics(List<String> datas, int postion, View view);

        /**
         * 点击视频播放
         *
         * @param food_get_video_front
         * @param postion
         * @param view
         */
        void onItemVideo(String food_get_video_front, int postion, View view);
    }
}
