/*
 * Lists help entries as expandable rows, each with a title bar and a content text that is shown or
 * hidden. It builds on BaseRecylerAdapter, filling in createSelfViewHolder and
 * onBindSelfChildHolder and using its inflate helper and dataList. Taps on a title bar go to the
 * childItemClickListener passed to the constructor, with the item and its position. Whether a row
 * is open is read from MyHelpBean.isShow() at bind time, so callers expand or collapse a row by
 * changing that flag and then rebinding.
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
import com.ralsania.ximoqu.ximoqu.data.MyHelpBean;

import java.util.List;

public class RecyclerHelpAdapter<T> extends BaseRecylerAdapter<T> {

    //标题点击监听
    ItemClickListener childItemClickListener;
    //上下文
    private Context mContext;

    //自定义的ItemClickListener，含有两个参数
    public interface ItemClickListener<T> {
        /**
         * position is the row's layout position at the moment of the tap.
         */
        void onItemClick(T t, int position);
    }

    /**
     * The base listener and clickFlag go to BaseRecylerAdapter; only the title-bar listener is
     * stored here.
     */
    public RecyclerHelpAdapter(Context context, List<T> mDatas, int clickFlag, BaseRecylerAdapter.ItemClickListener itemClickListener, ItemClickListener childItemClickListener) {
        super(mDatas, clickFlag, itemClickListener);
        this.childItemClickListener = childItemClickListener;
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder createSelfViewHolder(ViewGroup viewGroup, int viewType) {
        View view = inflate(viewGroup, R.layout.list_item_my_help);

        final ChildHolder holder = new ChildHolder(view);
        // The listener is attached once per holder and looks up the item at tap time, so it stays
        // correct as the holder shows different rows.
        holder.rl_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                childItemClickListener.onItemClick(dataList.get(holder.getLayoutPosition()), holder.getLayoutPosition());
            }
        });
        return holder;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindSelfChildHolder(RecyclerView.ViewHolder holder, int position) {
        final ChildHolder childHolder = (ChildHolder) holder;
        final T item = dataList.get(position);
        // Only MyHelpBean items are filled in; a holder bound to any other type keeps whatever
        // text and visibility it showed before.
        if (item instanceof MyHelpBean) {
            MyHelpBean myHelpBean = (MyHelpBean) item;
            childHolder.tv_help_title.setText(myHelpBean.getTitle());
            childHolder.tv_content.setText(myHelpBean.getContent());
            // An open row shows help_down and its content, and a closed row shows my_more with the
            // content GONE, so the closed content takes no space.
            if (myHelpBean.isShow()) {
                childHolder.iv_open_type.setImageResource(R.mipmap.help_down);
                childHolder.tv_content.setVisibility(View.VISIBLE);
            } else {
                childHolder.iv_open_type.setImageResource(R.mipmap.my_more);
                childHolder.tv_content.setVisibility(View.GONE);
            }
        }
    }

    static class ChildHolder extends RecyclerView.ViewHolder {
        //标签item
        public RelativeLayout rl_title;
        public ImageView iv_open_type; //打开方式
        public TextView tv_help_title;
        public TextView tv_content;

        /**
         * All four views are looked up once here, so binding touches no view lookups.
         */
        public ChildHolder(View view) {
            super(view);
            rl_title = (RelativeLayout) view.findViewById(R.id.rl_title);
            iv_open_type = (ImageView) view.findViewById(R.id.iv_open_type);
            tv_help_title = (TextView) view.findViewById(R.id.tv_help_title);
            tv_content = (TextView) view.findViewById(R.id.tv_content);
        }
    }
}
