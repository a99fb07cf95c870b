/*
 * Shows rows of users, each built from a CircleFensBean or a CircleAttentionBean, with avatar,
 * name, two counts and a follow-state button. A row tap goes to the base adapter's listener with
 * the item only. A tap on the button goes to the child listener with the item and its layout
 * position. Binding picks a branch by the item's runtime type, and the two branches apply the same
 * rules.
 */
package com.ralsania.ximoqu.ximoqu.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.data.CircleAttentionBean;
import com.ralsania.ximoqu.ximoqu.data.CircleFensBean;
import com.ralsania.ximoqu.ximoqu.utils.GlideUtils;

import java.util.List;

/**
 * T has no bound. Only the two bean types checked in onBindSelfChildHolder are drawn, and items of
 * any other type leave a recycled row's views unchanged.
 */
public class RecyclerCircleFansAdapter<T> extends BaseRecylerAdapter<T> {
    /**
     * Gets only the follow-button taps. Each of those taps dereferences it, so it must be set.
     */
    RecyclerCircleFansAdapter.ItemClickListener childItemClickListener;
    private Context mContext;


    public RecyclerCircleFansAdapter(Context context, List<T> dataList, int mBottomId, BaseRecylerAdapter.ItemClickListener itemClickListener, RecyclerCircleFansAdapter.ItemClickListener childItemClickListener) {
        super(dataList, mBottomId, itemClickListener);
        this.childItemClickListener = childItemClickListener;
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder createSelfViewHolder(ViewGroup parent, int viewType) {
        View inflate = inflate(parent, R.layout.list_item_circle_fans);
        final ChildHolder holder = new ChildHolder(inflate);
        holder.list_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, so the item matches the row even after the
                // view is recycled.
                itemClickListener.onItemClick( dataList.get(holder.getLayoutPosition()));
            }
        });

        holder.tv_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the position along so the caller can find the row again after the follow
                // state changes.
                childItemClickListener.onItemType(dataList.get(holder.getLayoutPosition()), holder.getLayoutPosition());
            }
        });

        return holder;
    }

    /**
     * Suppressed because the count labels below are built by string concatenation.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindSelfChildHolder(RecyclerView.ViewHolder hold, final int position) {
        ChildHolder holder = (ChildHolder) hold;
        T t = dataList.get(position);
        // The two branches differ only in the bean type that is cast.
        if(t instanceof  CircleFensBean){
            CircleFensBean bean = (CircleFensBean) t;
            // An is_my of 1 marks the viewer's own entry, and no follow button is shown for it.
            if(1 == bean.getIs_my()){
                //自己
                holder.tv_type.setVisibility(View.GONE);
            }else{
                // Made visible again here because a recycled row may have been hidden by an is_my
                // entry.
                holder.tv_type.setVisibility(View.VISIBLE);
                // If is_care is 1, is_each_other picks between the mutual-follow and followed
                // labels, both with an outlined red style. Any other is_care gives the plain
                // follow label on a filled background with white text, whatever is_each_other
                // holds. For example, is_care 1 with is_each_other 0 gives "已关注".
                if(1 == bean.getIs_care()){
                    if(1 == bean.getIs_each_other()){
                        holder.tv_type.setText("相互关注");
                        holder.tv_type.setBackgroundResource(R.drawable.shape_class_red_50_k);
                        holder.tv_type.setTextColor(mContext.getResources().getColor(R.color.color_red));
                    }else{
                        holder.tv_type.setText("已关注");
                        holder.tv_type.setBackgroundResource(R.drawable.shape_class_red_50_k);
                        holder.tv_type.setTextColor(mContext.getResources().getColor(R.color.color_red));
                    }
                }else{
                    holder.tv_type.setText("关注");
                    holder.tv_type.setBackgroundResource(R.drawable.shape_class_red_50_jb);
                    holder.tv_type.setTextColor(mContext.getResources().getColor(R.color.color_white));
                }
            }

            GlideUtils.loadCircleImagePlaceholder(mContext, bean.getHead_img(), holder.iv_my_icon,R.mipmap.message_load_icon);
            holder.tv_name.setText(bean.getUser_name());
            // Each count is appended to a fixed label prefix, so a care_num of 12 is shown after
            // the prefix as "12".
            holder.tv_attention.setText("关注："+bean.getCare_num());
            holder.tv_fens.setText("粉丝："+bean.getFans_num());

        }

        else if(t instanceof CircleAttentionBean){
            // Same rules as the CircleFensBean branch, read from the attention bean's matching
            // getters.
            CircleAttentionBean bean = (CircleAttentionBean) t;
            if(1 == bean.getIs_my()){
                //自己
                holder.tv_type.setVisibility(View.GONE);
            }else{
                holder.tv_type.setVisibility(View.VISIBLE);
                if(1 == bean.getIs_care()){
                    if(1 == bean.getIs_each_other()){
                        holder.tv_type.setText("相互关注");
                        holder.tv_type.setBackgroundResource(R.drawable.shape_class_red_50_k);
                        holder.tv_type.setTextColor(mContext.getResources().getColor(R.color.color_red));
                    }else{
                        holder.tv_type.setText("已关注");
                        holder.tv_type.setBackgroundResource(R.drawable.shape_class_red_50_k);
                        holder.tv_type.setTextColor(mContext.getResources().getColor(R.color.color_red));
                    }
                }else{
                    holder.tv_type.setText("关注");
                    holder.tv_type.setBackgroundResource(R.drawable.shape_class_red_50_jb);
                    holder.tv_type.setTextColor(mContext.getResources().getColor(R.color.color_white));
                }
            }

            GlideUtils.loadCircleImagePlaceholder(mContext, bean.getHead_img(), holder.iv_my_icon,R.mipmap.message_load_icon);
            holder.tv_name.setText(bean.getUser_name());
            holder.tv_attention.setText("关注："+bean.getCare_num());
            holder.tv_fens.setText("粉丝："+bean.getFans_num());

        }
    }

    /**
     * Callback for the follow button, called with the row's item and layout position.
     */
    public interface ItemClickListener<T> {
        void onItemType(T item, int position);

    }

    /**
     * Holds the row views looked up once at creation, so binding does not search the layout again.
     */
    static class ChildHolder extends RecyclerView.ViewHolder {

        public RelativeLayout list_item;
        public ImageView iv_my_icon;
        public TextView tv_type;

        public TextView tv_name;
        public TextView tv_attention;
        public TextView tv_fens;

        public ChildHolder(View itemView) {
            super(itemView);
            list_item = (RelativeLayout) itemView.findViewById(R.id.list_item);
            iv_my_icon = (ImageView) itemView.findViewById(R.id.iv_my_icon);
            tv_type = (TextView) itemView.findViewById(R.id.tv_type);

            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_attention = (TextView) itemView.findViewById(R.id.tv_attention);
            tv_fens = (TextView) itemView.findViewById(R.id.tv_fens);

        }

    }

}
