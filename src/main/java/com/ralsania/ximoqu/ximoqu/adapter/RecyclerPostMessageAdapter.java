/*
 * Shows post-comment notifications in a RecyclerView, binding each GroupMessageBean from the
 * inherited dataList into a swipeable row. Click listeners are attached once per holder in
 * createSelfViewHolder and look up the row's data at click time. Delete, checkbox and avatar taps
 * go to the ClickListener, while a tap on the row body goes to the inherited ItemClickListener.
 * setEdit flips a shared mode flag that onBindSelfChildHolder reads to show or hide the selection
 * icon, while each bean's isSelect decides which icon is drawn when the row is bound.
 */
package com.ralsania.ximoqu.ximoqu.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.common.view.SwipeLayout;
import com.ralsania.ximoqu.ximoqu.data.GroupMessageBean;
import com.ralsania.ximoqu.ximoqu.utils.GlideUtils;

import java.util.List;

/**
 * 功能：帖子消息列表,adapter
 */

public class RecyclerPostMessageAdapter extends BaseRecylerAdapter<GroupMessageBean> {
    /**
     * Edit-mode flag read during binding; when true, every bound row shows its selection icon.
     */
    private boolean mEdit;
    /**
     * Used only as the Glide context for avatar loading.
     */
    private Context mContext;
    ClickListener clickListener;

    /**
     * notifyDataSetChanged rebinds all rows because icon visibility is set only in
     * onBindSelfChildHolder; without it, rows already on screen would keep the old mode.
     */
    public void setEdit(boolean mEdit) {
        this.mEdit = mEdit;
        notifyDataSetChanged();
    }

    /**
     * clickListener receives delete, selection and avatar taps, and itemClickListener receives
     * taps on the row body.
     */
    public RecyclerPostMessageAdapter(Context context, List<GroupMessageBean> list, int layoutResId, ItemClickListener itemClickListener, ClickListener clickListener) {
        super(list, layoutResId, itemClickListener);
        this.clickListener = clickListener;
        this.mContext = context;

    }


    @Override
    public RecyclerView.ViewHolder createSelfViewHolder(ViewGroup parent, int viewType) {
        View v = inflate(parent, R.layout.list_item_group_message);
        // Listeners are created once per holder and read getLayoutPosition inside onClick, so a
        // recycled holder reports the item it currently shows rather than the one it was created
        // for.
        final ChildHolderEdit childHolder = new ChildHolderEdit(v);
        childHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is passed with the bean so the receiver can remove or update that
                // index in its own list.
                clickListener.onDelete(dataList.get(childHolder.getLayoutPosition()), childHolder.getLayoutPosition());
            }
        });
        childHolder.editIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onEdit(dataList.get(childHolder.getLayoutPosition()), childHolder.getLayoutPosition());

            }
        });
        childHolder.headImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onCircle(dataList.get(childHolder.getLayoutPosition()), childHolder.getLayoutPosition());

            }
        });
        childHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(dataList.get(childHolder.getLayoutPosition()));
            }
        });
        return childHolder;
    }

    @Override
    public void onBindSelfChildHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ChildHolderEdit) {
            ChildHolderEdit childHolder = (ChildHolderEdit) holder;
            GroupMessageBean bean = dataList.get(position);
            // Example: in edit mode a bean with isSelect true shows the checked icon and one with
            // false shows the unchecked icon; outside edit mode the icon is hidden whatever
            // isSelect holds.
            if (mEdit) {
                if (bean.isSelect()) {
                    childHolder.editIcon.setImageResource(R.mipmap.message_checked);
                } else {
                    childHolder.editIcon.setImageResource(R.mipmap.message_check_normal);
                }
                childHolder.editIcon.setVisibility(View.VISIBLE);
            } else {
                childHolder.editIcon.setVisibility(View.GONE);
            }
            // Loads the avatar URL into the head image, with the given mipmap shown as the
            // placeholder.
            GlideUtils.loadCircleImagePlaceholder(mContext, bean.getHead_img(), childHolder.headImage, R.mipmap.message_load_icon);

            childHolder.timeText.setText(bean.getPostM_time());
            childHolder.userNameText.setText(bean.getUser_name());
            // TextUtils.isEmpty is true for both null and an empty string, so either one means
            // there is no quoted content: the generic hint is shown and the quote view is hidden.
            // Otherwise the hint ending in a colon is used and the quote is shown. Both branches
            // set visibility because holders are recycled.
            if (TextUtils.isEmpty(bean.getRecipient_id_content())) {
                childHolder.replyHintText.setText("评论了您发表的帖子");
                childHolder.recipientContentText.setVisibility(View.GONE);
            } else {
                childHolder.replyHintText.setText("评论了您发表的：");
                childHolder.recipientContentText.setText(bean.getRecipient_id_content());
                childHolder.recipientContentText.setVisibility(View.VISIBLE);

            }
            childHolder.commentContentText.setText(bean.getUser_id_content());
            // is_du of 0 shows the marker view, and any other value hides it; both branches set
            // visibility because holders are recycled.
            if (bean.getIs_du() == 0) {
                childHolder.readMark.setVisibility(View.VISIBLE);
            } else {
                childHolder.readMark.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Holds the views of one row; the swipe behaviour is set up here once per holder rather than
     * on every bind.
     */
    static class ChildHolderEdit extends RecyclerView.ViewHolder {
        final RelativeLayout itemLayout;
        final ImageView headImage;
        final ImageView editIcon;
        final TextView timeText;
        final TextView userNameText;
        final TextView replyHintText;
        final TextView recipientContentText;
        final TextView commentContentText;
        final View readMark;
        final SwipeLayout swipeLayout;
        final TextView deleteButton;

        ChildHolderEdit(View v) {
            super(v);
            this.editIcon = (ImageView) v.findViewById(R.id.iv_edit);
            this.timeText = (TextView) v.findViewById(R.id.tv_time);
            this.headImage = (ImageView) v.findViewById(R.id.iv_gift_img);
            this.userNameText = (TextView) v.findViewById(R.id.tv_his_name);
            this.replyHintText = (TextView) v.findViewById(R.id.pinlun);
            this.recipientContentText = (TextView) v.findViewById(R.id.tv_group_content);
            this.commentContentText = (TextView) v.findViewById(R.id.tv_comments);
            this.itemLayout = (RelativeLayout) v.findViewById(R.id.list_item);
            this.readMark = v.findViewById(R.id.v_is_yidu);
            this.deleteButton = (TextView) v.findViewById(R.id.delete);
            this.swipeLayout = (SwipeLayout) v.findViewById(R.id.recyclerview_swipe);
            // Swiping is enabled from the right edge, with the view whose id is dragChild as the
            // revealed part, shown in PullOut mode.
            swipeLayout.setDrag(SwipeLayout.DragEdge.Right, R.id.dragChild);
            swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);
        }
    }

    /**
     * Each callback gets the bean and its layout position at the moment of the tap.
     */
    public interface ClickListener<T> {
        void onDelete(T t, int Position);

        void onEdit(T t, int Position);

        void onCircle(T t, int Position);


    }
}
