/*
 * Feeds a staggered list of exchange items, each shown with an image, name, point count and
 * remaining stock. Beside the base class's dataList it keeps heightList, a random image height per
 * item, so rows are uneven but each item keeps its height across rebinds. setList, append and
 * appendStaggered change dataList through the base class and add one height per new item.
 * onBindSelfChildHolder reads the height at the same position. Row taps go to the base
 * ItemClickListener with that row's ConversionBean.
 */
package com.ralsania.ximoqu.ximoqu.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.data.ConversionBean;
import com.ralsania.ximoqu.ximoqu.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class RecyclerMainConversionAdapter extends BaseRecylerAdapter<ConversionBean> {

    private Context context;

    /**
     * Parallel to dataList: entry i is the image height in pixels for item i, from 300 to 399
     * inclusive.
     */
    private List<Integer> heightList = new ArrayList<>();

    public RecyclerMainConversionAdapter(Context context, List<ConversionBean> dataList, int layoutId, ItemClickListener itemClickListener) {
        super(dataList, layoutId, itemClickListener);
        this.context = context;
    }

    @Override
    public void setList(List<ConversionBean> dataList) {
        super.setList(dataList);
        // Cleared before refilling so its indexes line up with the new list; a null or empty list
        // leaves it empty.
        heightList.clear();
        if(dataList!=null&& dataList.size()!=0) {
            for (int i = 0; i < dataList.size(); i++) {

                // nextInt(100) gives 0 to 99, so heights run from 300 to 399; a draw of 42 yields
                // 342.
                int height = new Random().nextInt(100) + 300;

                heightList.add(height);
            }
        }
    }

    @Override
    public void append(List<ConversionBean> dataList) {
        super.append(dataList);
        if(dataList!=null&& dataList.size()!=0) {
            for (int i = 0; i < dataList.size(); i++) {

                int height = new Random().nextInt(100) + 300;

                heightList.add(height);
            }
        }
    }

    @Override
    public void appendStaggered(List<ConversionBean> dataList, int oldCount) {
        // The staggered grid appends its later pages here; their items get heights as in append.
        for (int i = 0; i < dataList.size(); i++) {
            // Heights are added before the base call, so each new position already has a height
            // when that call returns; the loop reads dataList.size(), so this needs a non-null
            // list.
            heightList.add(new Random().nextInt(100) + 300);
        }
        super.appendStaggered(dataList, oldCount);
    }

    @Override
    public int getItemCount() {
        // Counts dataList only; each counted position needs a matching heightList entry, or
        // heightList.get in binding throws IndexOutOfBoundsException.
        return dataList.size();
    }

    @Override
    public RecyclerView.ViewHolder createSelfViewHolder(ViewGroup parent, int viewType) {
        View v = inflate(parent, R.layout.list_item_main_conversion_item);
        final MyHolder holder = new MyHolder(v);
        holder.list_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the layout position at click time, so the bean matches where the row sits
                // now.
                itemClickListener.onItemClick(dataList.get(holder.getLayoutPosition()));
            }
        });
        return holder;
    }

    @Override
    public void onBindSelfChildHolder(RecyclerView.ViewHolder holder, int position) {
        MyHolder myHolder = (MyHolder) holder;
        // Keeps this holder out of reuse, so the height set on its image stays with this item.
        myHolder.setIsRecyclable(false);

        ConversionBean conversionBean = dataList.get(position);

        int height = heightList.get(position);
        // Changes the image's existing LayoutParams height in place, using the height drawn for
        // this position.
        myHolder.iv_main_gift.getLayoutParams().height=height;
        GlideUtils.loadRounedCorners(context,conversionBean.getXbexc_img(),myHolder.iv_main_gift,R.drawable.list_item_banner);
        myHolder.tv_gift_name.setText(conversionBean.getXbexc_name());
        myHolder.tv_gift_price.setText(String.valueOf(conversionBean.getXbexc_num()));
        // Shows the stock as 剩余N个, for example 剩余5个 when total_num is 5.
        myHolder.tv_pop_buy.setText("剩余"+conversionBean.getTotal_num()+"个");
    }

    class MyHolder extends RecyclerView.ViewHolder {
        private RelativeLayout list_item;
        private ImageView iv_main_gift;
        private TextView tv_gift_name;
        private TextView tv_gift_price;
        private TextView tv_pop_buy;

        public MyHolder(View itemView) {
            super(itemView);
            list_item = itemView.findViewById(R.id.list_item);
            iv_main_gift = itemView.findViewById(R.id.iv_main_gift);
            tv_gift_name = itemView.findViewById(R.id.tv_gift_name);
            tv_gift_price = itemView.findViewById(R.id.tv_gift_price);
            tv_pop_buy = itemView.findViewById(R.id.tv_pop_buy);
        }
    }
}
