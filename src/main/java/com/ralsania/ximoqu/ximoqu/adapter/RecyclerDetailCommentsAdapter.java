/*
 * Shows a list of group comments. Each row has an avatar, name, time, text, a like button and an
 * optional nested list of replies. createSelfViewHolder wires the row's click targets once per
 * holder, and each handler resolves its comment at click time from the shared dataList.
 * onBindSelfChildHolder fills the row and builds a fresh RecyclerGroupCommChildAdapter for the
 * replies on every bind. Row and reply actions both go to the second listener given to the
 * constructor, while the first listener goes to the base adapter. addFalseData changes that same
 * dataList and refreshes every row.
 */
package com.ralsania.ximoqu.ximoqu.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.data.ChildeGroupCommentsBean;
import com.ralsania.ximoqu.ximoqu.data.GroupCommentsBean;
import com.ralsania.ximoqu.ximoqu.utils.GlideUtils;

import java.util.List;

public class RecyclerDetailCommentsAdapter extends BaseRecylerAdapter<GroupCommentsBean> {
    /**
     * Receives the message, like, comment, more, reply and name-click events from both the row
     * handlers and the nested reply adapter. It is declared with the raw type, so the T arguments
     * arrive untyped.
     */
    RecyclerDetailCommentsAdapter.ItemClickListener childItemClickListener;
    /**
     * In the first four methods, T is the row's comment and position is its index in dataList. The
     * last two are forwarded from the nested reply list.
     */
    public interface ItemClickListener<T> {
        void onMessage(T bean);

        void onItemGood(T bean, int position);

        void onItemComment(T bean, int position);

        void onItemMore(T bean, int position);

        void onItemReplys(ChildeGroupCommentsBean childeGroupCommentsBean, List<ChildeGroupCommentsBean> childeGroupCommentsBeans, int position);

        void onItemNameClicks(ChildeGroupCommentsBean childeGroupCommentsBean, int parent_position, int childe_position);
    }

    /**
     * Used for image loading, resource lookups and building the nested reply adapter.
     */
    private Context mContext;

    /**
     * listener is handed to the base adapter, and childClickListener handles the in-row actions.
     */
    public RecyclerDetailCommentsAdapter(Context context, List<GroupCommentsBean> dataList, int rcyTyp, BaseRecylerAdapter.ItemClickListener listener,RecyclerDetailCommentsAdapter.ItemClickListener childClickListener) {
        super(dataList, rcyTyp, listener);
        this.childItemClickListener = childClickListener;
        this.mContext = context;
    }

    // Puts the given comment at the top of the list
    public void addFalseData(GroupCommentsBean bean){
        if (bean!=null){
            // Inserting at index 0 shifts every later item down by one. A full rebind recomputes
            // the position captured in each visible row's reply callback.
            dataList.add(0,bean);
            notifyDataSetChanged();
        }

    }


    @Override
    public RecyclerView.ViewHolder createSelfViewHolder(ViewGroup parent, int viewType) {
        // Listeners are set once per holder rather than on each bind, so they read the holder's
        // current layout position at the moment of the click.
        final View view = inflate(parent, R.layout.list_item_group_comments);
        final RecyclerDetailCommentsAdapter.ChildHolder holder = new RecyclerDetailCommentsAdapter.ChildHolder(view);
        holder.rl_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The comment is looked up by the holder's current layout position, so a tap on
                // the row now at index 2 reports dataList.get(2).
                childItemClickListener.onMessage(dataList.get(holder.getLayoutPosition()));
            }
        });
        holder.tv_menu_good.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index is passed along with the bean so the receiver knows which row the like
                // applies to.
                childItemClickListener.onItemGood(dataList.get(holder.getLayoutPosition()),holder.getLayoutPosition());
            }
        });
        holder.tv_menu_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                childItemClickListener.onItemComment(dataList.get(holder.getLayoutPosition()),holder.getLayoutPosition());
            }
        });
        holder.tv_comments_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // tv_comments_more is only visible when the reply total exceeds three (see the
                // bind).
                childItemClickListener.onItemMore(dataList.get(holder.getLayoutPosition()),holder.getLayoutPosition());
            }
        });
        return holder;
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void onBindSelfChildHolder(RecyclerView.ViewHolder holder, final int position) {
        // createSelfViewHolder only returns ChildHolder, and this cast relies on that.
        RecyclerDetailCommentsAdapter.ChildHolder childHolder = (RecyclerDetailCommentsAdapter.ChildHolder) holder;
        final GroupCommentsBean bean = dataList.get(position);
        GlideUtils.loadCircleImagePlaceholder(mContext, bean.getHead_img(), childHolder.iv_my_icon, R.mipmap.message_load_icon);
        childHolder.tv_name.setText(bean.getUser_name());
        childHolder.tv_time.setText(bean.getComments_time());
        childHolder.tv_comment.setText(bean.getComments_content());
        // The label is a fixed prefix plus the praise count in parentheses, so a count of 5 gives
        // "点赞(5)".
        childHolder.tv_menu_good.setText("点赞(" + String.valueOf(bean.getComments_praise()) + ")");
        // An is_praise of 0 uses the normal icon and the content text colour, and any other value
        // uses the group_good icon and red text. Both branches set the icon and the colour because
        // a recycled holder may still carry the other state.
        if (bean.getIs_praise()==0){
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.group_good_nurmal);
            // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are
            // set to its minimum size.
            drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
            childHolder.tv_menu_good.setCompoundDrawables(drawable,null,null,null);
            childHolder.tv_menu_good.setTextColor(mContext.getResources().getColor(R.color.text_color_content_text));
        }else {
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.group_good);
            drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
            childHolder.tv_menu_good.setCompoundDrawables(drawable,null,null,null);
            childHolder.tv_menu_good.setTextColor(mContext.getResources().getColor(R.color.color_red));
        }
        // A null or empty reply list hides both the reply list and the more link. Setting
        // visibility in every branch resets whatever a recycled row left behind.
        if (bean.getLevel23()==null||bean.getLevel23().size()<=0){
            childHolder.rl_comments.setVisibility(View.GONE);
            childHolder.tv_comments_more.setVisibility(View.GONE);
        }else{
            childHolder.rl_comments.setVisibility(View.VISIBLE);
            // The more link depends on the total Level23_num, not on the size of the loaded list:
            // a total of 4 shows it and 3 hides it.
            if (3<bean.getLevel23_num()){
                childHolder.tv_comments_more.setVisibility(View.VISIBLE);
            }else{
                childHolder.tv_comments_more.setVisibility(View.GONE);
            }
            // A new child adapter is built on every bind. Its reply callback captures this bind's
            // bean and position, so that position is only as current as the last bind.
            RecyclerGroupCommChildAdapter childAdapter = new RecyclerGroupCommChildAdapter(mContext, bean.getLevel23(),new RecyclerGroupCommChildAdapter.onClickChild() {
                @Override
                public void onItemReply(ChildeGroupCommentsBean childeGroupCommentsBean) {
                    if (childItemClickListener!=null){
                        // The handler passes the tapped reply, the whole reply list and the parent
                        // row's position.
                        childItemClickListener.onItemReplys(childeGroupCommentsBean, bean.getLevel23(),position);
                    }
                }

                @Override
                public void onItemNameClick(ChildeGroupCommentsBean childeGroupCommentsBean, int parent_position, int childe_position) {
                    if (childItemClickListener!=null){
                        // The parent and child positions come from the child adapter and are
                        // passed on unchanged.
                        childItemClickListener.onItemNameClicks(childeGroupCommentsBean,parent_position,childe_position);
                    }
                }
            });
            // A new vertical layout manager on every bind replaces whatever the recycled holder
            // had.
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false);
            childHolder.rcy_comments.setLayoutManager(layoutManager);
            childHolder.rcy_comments.setAdapter(childAdapter);

        }

    }

    /**
     * Holds the row's views, looked up once when the holder is created so that binds don't repeat
     * findViewById.
     */
    static class ChildHolder extends RecyclerView.ViewHolder {
        public ImageView iv_my_icon;
        public TextView tv_time, tv_name, tv_comment, tv_comments_more, tv_menu_good, tv_menu_comment;
        public RelativeLayout rl_message, list_item, rl_comments;
        public RecyclerView rcy_comments;

        public ChildHolder(View itemView) {
            super(itemView);
            list_item = (RelativeLayout) itemView.findViewById(R.id.list_item);
            rl_message = (RelativeLayout) itemView.findViewById(R.id.rl_message);
            iv_my_icon = (ImageView) itemView.findViewById(R.id.iv_my_icon);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_comment = (TextView) itemView.findViewById(R.id.tv_comment);
            rl_comments = (RelativeLayout) itemView.findViewById(R.id.rl_comments);
            rcy_comments = (RecyclerView) itemView.findViewById(R.id.rcy_comments);
            tv_comments_more = (TextView) itemView.findViewById(R.id.tv_comments_more);
            tv_menu_comment = (TextView) itemView.findViewById(R.id.tv_menu_comment);
            tv_menu_good = (TextView) itemView.findViewById(R.id.tv_menu_good);

        }
    }
}
