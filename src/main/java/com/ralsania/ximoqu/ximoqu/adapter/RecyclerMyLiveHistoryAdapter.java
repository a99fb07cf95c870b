/*
 * Shows MyLiveHistoryBean items as swipeable rows with a course image, a name, a watched-progress
 * label and, in edit mode, a checked or unchecked selection icon. createSelfViewHolder wires three
 * taps per holder to the ClickListener passed in: the delete button, the selection icon and the
 * row body. Each tap reports the item and its current layout position. The ItemClickListener is
 * handed to the base class, but no row here calls it. onBindSelfChildHolder reads the edit flag
 * set by setEdit each time a row is bound.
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
import com.ralsania.ximoqu.ximoqu.common.view.SwipeLayout;
import com.ralsania.ximoqu.ximoqu.data.MyLiveHistoryBean;
import com.ralsania.ximoqu.ximoqu.utils.GlideUtils;

import java.util.List;

public class RecyclerMyLiveHistoryAdapter<T> extends BaseRecylerAdapter<T> {

    /**
     * Callbacks for the three row actions; index is the holder's layout position at the moment of
     * the tap, and onClick also receives the inflated row view.
     */
    public interface ClickListener<T> {
        void onEdit(T data, int index);

        void onClick(T data, int index, View view);

        void onDelete(T data, int index);
    }

    /**
     * Package-private so the nested click classes below can reach it through an adapter reference.
     */
    ClickListener clickListener;
    private Context mContext;
    /**
     * Read only during binding, and false hides the selection icon on rows as they bind.
     */
    private boolean mEdit;
    private int mPage;

    public void setPage(int page) {
        this.mPage = page;
    }

    /**
     * Only stores the flag and redraws nothing, so rows already on screen keep their old icon
     * state until they are bound again.
     */
    public void setEdit(boolean edit) {
        this.mEdit = edit;
    }

    public RecyclerMyLiveHistoryAdapter(Context context, List<T> list, int layoutid, ItemClickListener itemClickListener, ClickListener clickListener) {
        super(list, layoutid, itemClickListener);
        this.clickListener = clickListener;
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder createSelfViewHolder(ViewGroup parent, int viewType) {
        final View itemView = inflate(parent, R.layout.list_item_my_live_history);
        final ChildHolder holder = new ChildHolder(itemView);
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is looked up at tap time, so after items above are removed the
                // correct item and index are still reported.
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
                // itemView is the whole inflated row captured by this listener, even though the
                // tap lands on itemLayout inside it.
                clickListener.onClick(dataList.get(holder.getLayoutPosition()), holder.getLayoutPosition(), itemView);
            }
        });
        return holder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindSelfChildHolder(RecyclerView.ViewHolder holder, final int position) {
        ChildHolder realHolder = (ChildHolder) holder;
        T data = dataList.get(position);
        if (data instanceof MyLiveHistoryBean) {
            MyLiveHistoryBean bean = (MyLiveHistoryBean) data;
            // Both branches set the icon's visibility, so a holder recycled from an edit-mode row
            // does not keep showing a stale icon.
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
            GlideUtils.loadImagePlaceholder(mContext, bean.getChapter_img(), realHolder.courseImage, R.drawable.list_item_banner);
            realHolder.courseName.setText(bean.getChapter_name());
            // The percentage arrives as a string: "1" is matched as text first and gets the
            // under-1% label, any value that parses to 100 or more, e.g. "100" or "120", gets the
            // finished label, and anything else such as "42" is shown as 观看至42%.
            if ("1".equals(bean.getPercentage())) {
                realHolder.coursePercent.setText("观看不足1%");
            } else if (100 <= Integer.valueOf(bean.getPercentage())) {
                realHolder.coursePercent.setText("已看完");
            } else {
                realHolder.coursePercent.setText("观看至" + bean.getPercentage() + "%");
            }
        }
    }


    /**
     * Looks up the row's views once per inflated row, so binding only sets content.
     */
    static class ChildHolder extends RecyclerView.ViewHolder {

        RelativeLayout itemLayout;
        TextView deleteButton;
        ImageView editImage;
        SwipeLayout swipeLayout;
        ImageView courseImage;
        TextView courseName, coursePercent;

        ChildHolder(View itemView) {
            super(itemView);
            editImage = itemView.findViewById(R.id.iv_edit);
            courseImage = itemView.findViewById(R.id.iv_course);
            courseName = itemView.findViewById(R.id.tv_course_name);
            coursePercent = itemView.findViewById(R.id.tv_course_look_per);

            itemLayout = itemView.findViewById(R.id.list_item);
            deleteButton = itemView.findViewById(R.id.delete);
            swipeLayout = itemView.findViewById(R.id.recyclerview_swipe);
            // Configures the SwipeLayout with the dragChild view on the right edge and the PullOut
            // show mode.
            swipeLayout.setDrag(SwipeLayout.DragEdge.Right, R.id.dragChild);
            swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);
        }
    }

    /**
     * Standalone forms of the delete, edit and row listeners from createSelfViewHolder, holding
     * the adapter and holder in fields instead of capturing them.
     */
    static class DeleteClick
            implements android.view.View.OnClickListener {

        final com.ralsania.ximoqu.ximoqu.adapter.RecyclerMyLiveHistoryAdapter adapter;
        final com.ralsania.ximoqu.ximoqu.adapter.RecyclerMyLiveHistoryAdapter.ChildHolder holder;

        DeleteClick(com.ralsania.ximoqu.ximoqu.adapter.RecyclerMyLiveHistoryAdapter adapter, com.ralsania.ximoqu.ximoqu.adapter.RecyclerMyLiveHistoryAdapter.ChildHolder holder) {
            this.adapter = adapter;
            this.holder = holder;
        }

        public void onClick(android.view.View view) {
            this.adapter.clickListener.onDelete(this.adapter.dataList.get(this.holder.getLayoutPosition()), this.holder.getLayoutPosition());
        }
    }

    static class EditClick
            implements android.view.View.OnClickListener {

        final com.ralsania.ximoqu.ximoqu.adapter.RecyclerMyLiveHistoryAdapter adapter;
        final com.ralsania.ximoqu.ximoqu.adapter.RecyclerMyLiveHistoryAdapter.ChildHolder holder;

        EditClick(com.ralsania.ximoqu.ximoqu.adapter.RecyclerMyLiveHistoryAdapter adapter, com.ralsania.ximoqu.ximoqu.adapter.RecyclerMyLiveHistoryAdapter.ChildHolder holder) {
            this.adapter = adapter;
            this.holder = holder;
        }

        public void onClick(android.view.View view) {
            this.adapter.clickListener.onEdit(this.adapter.dataList.get(this.holder.getLayoutPosition()), this.holder.getLayoutPosition());
        }
    }

    static class ItemClick
            implements android.view.View.OnClickListener {

        final com.ralsania.ximoqu.ximoqu.adapter.RecyclerMyLiveHistoryAdapter adapter;
        final com.ralsania.ximoqu.ximoqu.adapter.RecyclerMyLiveHistoryAdapter.ChildHolder holder;
        final android.view.View itemView;

        ItemClick(com.ralsania.ximoqu.ximoqu.adapter.RecyclerMyLiveHistoryAdapter adapter, com.ralsania.ximoqu.ximoqu.adapter.RecyclerMyLiveHistoryAdapter.ChildHolder holder, android.view.View view) {
            this.adapter = adapter;
            this.holder = holder;
            this.itemView = view;
        }

        public void onClick(android.view.View view) {
            // Reports the row view stored at construction, not the view argument that received the
            // click.
            this.adapter.clickListener.onClick(this.adapter.dataList.get(this.holder.getLayoutPosition()), this.holder.getLayoutPosition(), this.itemView);
        }
    }
}
