/*
 * Shows a list of system messages as swipeable rows, each with a head image, name, time, title, an
 * unread dot and a selection icon that appears only in edit mode. createSelfViewHolder builds each
 * row and wires three tap targets once per holder. onBindSelfChildHolder fills the row from the
 * bean at that position in the shared dataList. Delete and check taps go to the ClickListener
 * given at construction, while taps on the row body go to the base class's itemClickListener.
 * setEdit flips the mode flag that binding reads.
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
import com.ralsania.ximoqu.ximoqu.common.view.SwipeLayout;
import com.ralsania.ximoqu.ximoqu.data.SystemMessageBean;
import com.ralsania.ximoqu.ximoqu.utils.GlideUtils;

import java.util.List;

public class RecyclerMessageAdapter extends BaseRecylerAdapter<SystemMessageBean> {
    private Context mContext;
    ClickListener clickListener;
    /**
     * Read on every bind: true shows the check icon with its selected or unselected image, false
     * hides it with GONE so it takes no space in the row.
     */
    private boolean mEdit;

    /**
     * notifyDataSetChanged is what applies the new flag; without it, rows already on screen keep
     * their old icon state until they are rebound.
     */
    public void setEdit(boolean edit) {
        mEdit = edit;
        notifyDataSetChanged();
    }

    /**
     * The list, load-more layout and item listener go to the base class, whose dataList this
     * adapter indexes into; the context is kept only for image loading.
     */
    public RecyclerMessageAdapter(Context context, List<SystemMessageBean> dataList, int loadMoreLayout, ItemClickListener itemClickListener, ClickListener clickListener) {
        super(dataList, loadMoreLayout, itemClickListener);
        this.clickListener = clickListener;
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder createSelfViewHolder(ViewGroup parent, int viewType) {
        View view = inflate(parent, R.layout.list_item_message);
        // Listeners are attached once here rather than in binding, and each reads
        // getLayoutPosition at tap time, so a recycled holder reports the row it currently shows,
        // not the one it was created for.
        final ChildHolderEdit childHolderEdit = new ChildHolderEdit(view);
        childHolderEdit.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onDelete(dataList.get(childHolderEdit.getLayoutPosition()), childHolderEdit.getLayoutPosition());
            }
        });
        childHolderEdit.checkIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onEdit(dataList.get(childHolderEdit.getLayoutPosition()), childHolderEdit.getLayoutPosition());
            }
        });
        childHolderEdit.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Row-body taps go to the base adapter's item listener and receive only the bean,
                // with no position, unlike the delete and check callbacks.
                itemClickListener.onItemClick(dataList.get(childHolderEdit.getLayoutPosition()));
            }
        });
        return childHolderEdit;
    }

    @Override
    public void onBindSelfChildHolder(RecyclerView.ViewHolder holder, int position) {
        // The instanceof guard leaves any holder of another type untouched.
        if (holder instanceof ChildHolderEdit) {
            ChildHolderEdit holderEdit = (ChildHolderEdit) holder;
            SystemMessageBean bean = dataList.get(position);
            if (mEdit) {
                if (bean.isSelect()) {
                    holderEdit.checkIcon.setImageResource(R.mipmap.message_checked);
                } else {
                    holderEdit.checkIcon.setImageResource(R.mipmap.message_check_normal);
                }
                holderEdit.checkIcon.setVisibility(View.VISIBLE);
            } else {
                holderEdit.checkIcon.setVisibility(View.GONE);
            }
            // 是否阅读
            if (bean.getIs_du() == 0){
                // Only an is_du of exactly 0 shows the dot; any other value, such as 1, hides it.
                holderEdit.unreadDot.setVisibility(View.VISIBLE);
            }else {
                holderEdit.unreadDot.setVisibility(View.GONE);
            }
            // GlideUtils puts the head image into giftImage, passing message_load_icon as the
            // resource argument.
            GlideUtils.loadRounedCorners(mContext,bean.getOfficM_head_img(),
                    holderEdit.giftImage, R.mipmap.message_load_icon);
            holderEdit.timeText.setText(bean.getOfficM_time());
            holderEdit.nameText.setText(bean.getOfficM_name());
            holderEdit.contentText.setText(bean.getOfficM_title());
        }
    }

    static class ChildHolderEdit extends RecyclerView.ViewHolder {
        ImageView checkIcon;
        RelativeLayout itemLayout;
        ImageView giftImage;
        TextView nameText;
        TextView timeText;
        TextView contentText;
        TextView deleteButton;
        View unreadDot;
        SwipeLayout swipeLayout;

        ChildHolderEdit(View itemView) {
            super(itemView);
            checkIcon = itemView.findViewById(R.id.iv_edit);
            timeText = itemView.findViewById(R.id.tv_time);
            giftImage = itemView.findViewById(R.id.iv_gift_img);
            nameText = itemView.findViewById(R.id.tv_message_name);
            unreadDot = itemView.findViewById(R.id.v_reading);
            contentText = itemView.findViewById(R.id.tv_message_content);
            itemLayout = itemView.findViewById(R.id.list_item);
            deleteButton = itemView.findViewById(R.id.delete);
            // Dragging from the right edge pulls out the view with id dragChild, in PullOut mode;
            // this is set once per holder, so recycled rows keep it.
            swipeLayout = (SwipeLayout) itemView.findViewById(R.id.recyclerview_swipe);
            swipeLayout.setDrag(SwipeLayout.DragEdge.Right, R.id.dragChild);
            swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);
        }
    }

    /**
     * onDelete comes from the delete button and onEdit from the check icon; both receive the bean
     * and its current layout position.
     */
    public interface ClickListener<T> {
        void onDelete(T t, int position);

        void onEdit(T t, int position);
    }
}
