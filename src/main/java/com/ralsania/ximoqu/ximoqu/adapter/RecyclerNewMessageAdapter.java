/*
 * Shows MessageNewBean items as rows whose time, text and optional image depend on the message
 * type. Types 1 and 2 set plain fields, while type 3 builds styled text whose leading user name is
 * a tappable link. createSelfViewHolder inflates a row and turns off its swipe. It wires the
 * delete button and selection icon to the ClickListener and the row body to the inherited
 * ItemClickListener, each resolving the item by the holder's position at tap time. setEdit flips
 * the shared edit flag and redraws the rows, and onBindSelfChildHolder uses that flag to show or
 * hide the selection icon, while MyClickableSpan sends taps on the name to onCircle.
 */
package com.ralsania.ximoqu.ximoqu.adapter;

import android.content.Context;
import android.graphics.Color;
import androidx.recyclerview.widget.RecyclerView;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.common.view.SwipeLayout;
import com.ralsania.ximoqu.ximoqu.data.MessageNewBean;
import com.ralsania.ximoqu.ximoqu.utils.GlideUtils;

import java.util.List;

public class RecyclerNewMessageAdapter extends BaseRecylerAdapter<MessageNewBean> {

    /**
     * Callbacks for row actions; onCircle fires from a tap on the commenter's name in type 3
     * messages rather than from a whole view.
     */
    public interface ClickListener<T> {
        void onEdit(T data, int index);

        void onCircle(T data, int index);

        void onDelete(T data, int index);
    }

    /**
     * Package-private so the nested click classes can reach it through an adapter reference; only
     * MyClickableSpan checks it for null.
     */
    ClickListener clickListener;
    private Context mContext;
    private boolean mEdit;

    public void setEdit(boolean edit) {
        this.mEdit = edit;
        // Rebinds all rows so the selection icon appears or disappears at once instead of only on
        // rows bound later.
        notifyDataSetChanged();
    }

    public RecyclerNewMessageAdapter(Context context, List<MessageNewBean> list,
                                     int layoutid, ItemClickListener itemClickListener,
                                     ClickListener clickListener) {
        super(list, layoutid, itemClickListener);
        this.clickListener = clickListener;
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder createSelfViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflate(parent, R.layout.list_item_new_message);
        final ChildHolderEdit holder = new ChildHolderEdit(itemView);
        // Swiping is switched off on each row built here, after ChildHolderEdit's constructor has
        // already set up the drag edge.
        holder.swipeLayout.setSwipeEnabled(false);
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onDelete(dataList.get(holder.getLayoutPosition()), holder.getLayoutPosition());
            }
        });
        holder.editImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onEdit(dataList.get(holder.getLayoutPosition()), holder.getLayoutPosition());
            }
        });

        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The row body goes to itemClickListener rather than clickListener, so plain taps
                // reach the listener handed to the base class.
                itemClickListener.onItemClick(dataList.get(holder.getLayoutPosition()));
            }
        });
        return holder;
    }

    @Override
    public void onBindSelfChildHolder(RecyclerView.ViewHolder holder, final int position) {
        // Every holder made by createSelfViewHolder is a ChildHolderEdit, so this check passes for
        // all rows it creates.
        if (holder instanceof ChildHolderEdit) {
            ChildHolderEdit realHolder = (ChildHolderEdit) holder;
            MessageNewBean bean = dataList.get(position);
            // Visibility is set in both branches, so a recycled holder never keeps the icon from
            // its previous row.
            if (mEdit) {
                if (bean.isSelect()) {
                    realHolder.editImage.setImageResource(R.mipmap.message_checked);
                } else {
                    realHolder.editImage.setImageResource(R.mipmap.message_check_normal);
                }
                realHolder.editImage.setVisibility(View.VISIBLE);
            } else {
                realHolder.editImage.setVisibility(View.GONE);
            }
            switch (bean.getMessageType()) {
                case 1: // official message
                    realHolder.time.setText(bean.getOfficM_time());
                    realHolder.content.setText(bean.getOfficM_title());
                    // The image is shown only when the official message has a non-empty URL; the
                    // explicit GONE otherwise clears an image left from a reused holder.
                    if (!TextUtils.isEmpty(bean.getOfficM_img())) {
                        realHolder.messageImage.setVisibility(View.VISIBLE);
                        GlideUtils.loadImagePlaceholder(mContext, bean.getOfficM_img(), realHolder.messageImage, R.drawable.list_item_banner);
                    } else {
                        realHolder.messageImage.setVisibility(View.GONE);
                    }
                    break;
                case 2: // system message
                    // Hidden here and in case 3 because only case 1 shows an image, and a reused
                    // holder may still be showing one.
                    realHolder.messageImage.setVisibility(View.GONE);
                    realHolder.time.setText(bean.getSystemM_time());
                    realHolder.content.setText(bean.getSystemM_content());
                    break;
                case 3: // comment on a post
                    realHolder.messageImage.setVisibility(View.GONE);
                    realHolder.time.setText(bean.getPostM_time());
                    /**
                     * 富文本字符
                     */
                    SpannableStringBuilder builder = new SpannableStringBuilder();
                    SpannableString userName = new SpannableString(bean.getUser_name());
                    // The clickable span covers exactly the name's characters, so only taps on the
                    // name trigger onCircle, not taps on the rest of the sentence.
                    userName.setSpan(new MyClickableSpan(position, bean), 0, userName.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);//富文本添加可点击事件
                    // Both colors are built on every bind, but greyColor is applied only when
                    // there is quoted content.
                    ForegroundColorSpan blackColor = new ForegroundColorSpan(Color.parseColor("#FF333333"));
                    ForegroundColorSpan greyColor = new ForegroundColorSpan(Color.parseColor("#FF999999"));
                    // Empty quoted content gives the name, a space and 评论了您发表的帖子; otherwise the
                    // text is the name, a space, the black lead-in 评论了您发表的： and then the quoted
                    // content in grey.
                    if (TextUtils.isEmpty(bean.getRecipient_id_content())) {
                        SpannableString rc = new SpannableString("评论了您发表的帖子");
                        rc.setSpan(blackColor, 0, rc.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        builder.append(userName).append(" ").append(rc);
                    } else {
                        SpannableString rc = new SpannableString("评论了您发表的：");
                        rc.setSpan(blackColor, 0, rc.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        SpannableString postContent = new SpannableString(bean.getRecipient_id_content());
                        postContent.setSpan(greyColor, 0, postContent.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        builder.append(userName).append(" ").append(rc).append(postContent);
                    }
                    realHolder.content.setText(builder);
                    // LinkMovementMethod makes the TextView pass touches to ClickableSpan objects;
                    // without it, tapping the name would do nothing.
                    realHolder.content.setMovementMethod(LinkMovementMethod.getInstance());
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Finds the row's views once per inflated row and sets up its swipe layout with dragChild on
     * the right edge in PullOut mode.
     */
    static class ChildHolderEdit extends RecyclerView.ViewHolder {

        RelativeLayout itemLayout;
        TextView time, content;
        TextView deleteButton;
        ImageView editImage;
        SwipeLayout swipeLayout;
        ImageView messageImage;


        ChildHolderEdit(View itemView) {
            super(itemView);
            editImage = itemView.findViewById(R.id.iv_edit);
            time = itemView.findViewById(R.id.tv_time);
            content = itemView.findViewById(R.id.tv_message_content);
            messageImage = itemView.findViewById(R.id.iv_message);
            itemLayout = itemView.findViewById(R.id.list_item);
            deleteButton = itemView.findViewById(R.id.delete);
            swipeLayout = itemView.findViewById(R.id.recyclerview_swipe);
            swipeLayout.setDrag(SwipeLayout.DragEdge.Right, R.id.dragChild);
            swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);
        }
    }

    /**
     * Inner rather than static, so it can read the adapter's mContext and clickListener.
     */
    class MyClickableSpan extends ClickableSpan {
        /**
         * Captured at bind time, unlike the row listeners, which read the layout position when
         * tapped.
         */
        private int position;
        private MessageNewBean bean;

        public MyClickableSpan(int position, MessageNewBean bean) {
            this.position = position;
            this.bean = bean;
        }

        /**
         * Replaces the default link styling, so the name is drawn in color_black with no underline
         * instead of the link color.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(mContext.getResources().getColor(R.color.color_black));
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
            if (clickListener != null) {
                clickListener.onCircle(bean, position);
            }
        }
    }

    /**
     * Standalone forms of the listeners attached in createSelfViewHolder, holding the adapter and
     * holder in fields instead of capturing them.
     */
    static class DeleteClick
            implements android.view.View.OnClickListener {

        final com.ralsania.ximoqu.ximoqu.adapter.RecyclerNewMessageAdapter adapter;
        final com.ralsania.ximoqu.ximoqu.adapter.RecyclerNewMessageAdapter.ChildHolderEdit holder;

        DeleteClick(com.ralsania.ximoqu.ximoqu.adapter.RecyclerNewMessageAdapter recyclerNewMessageAdapter, com.ralsania.ximoqu.ximoqu.adapter.RecyclerNewMessageAdapter.ChildHolderEdit holder) {
            this.adapter = recyclerNewMessageAdapter;
            this.holder = holder;
        }

        public void onClick(android.view.View view) {
            this.adapter.clickListener.onDelete(this.adapter.dataList.get(this.holder.getLayoutPosition()), this.holder.getLayoutPosition());
        }
    }

    static class EditClick
            implements android.view.View.OnClickListener {

        final com.ralsania.ximoqu.ximoqu.adapter.RecyclerNewMessageAdapter adapter;
        final com.ralsania.ximoqu.ximoqu.adapter.RecyclerNewMessageAdapter.ChildHolderEdit holder;

        EditClick(com.ralsania.ximoqu.ximoqu.adapter.RecyclerNewMessageAdapter recyclerNewMessageAdapter, com.ralsania.ximoqu.ximoqu.adapter.RecyclerNewMessageAdapter.ChildHolderEdit holder) {
            this.adapter = recyclerNewMessageAdapter;
            this.holder = holder;
        }

        public void onClick(android.view.View view) {
            this.adapter.clickListener.onEdit(this.adapter.dataList.get(this.holder.getLayoutPosition()), this.holder.getLayoutPosition());
        }
    }

    static class ItemClick
            implements android.view.View.OnClickListener {

        final com.ralsania.ximoqu.ximoqu.adapter.RecyclerNewMessageAdapter adapter;
        final com.ralsania.ximoqu.ximoqu.adapter.RecyclerNewMessageAdapter.ChildHolderEdit holder;

        ItemClick(com.ralsania.ximoqu.ximoqu.adapter.RecyclerNewMessageAdapter recyclerNewMessageAdapter, com.ralsania.ximoqu.ximoqu.adapter.RecyclerNewMessageAdapter.ChildHolderEdit holder) {
            this.adapter = recyclerNewMessageAdapter;
            this.holder = holder;
        }

        public void onClick(android.view.View view) {
            // Like the anonymous row-body listener, sends the plain tap to itemClickListener, not
            // clickListener.
            this.adapter.itemClickListener.onItemClick(this.adapter.dataList.get(this.holder.getLayoutPosition()));
        }
    }
}
